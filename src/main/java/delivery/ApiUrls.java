package delivery;

/** The URL helper under the name ActivityLogin imports. */
public class ApiUrls extends app.delivery.ApiUrls {
}
