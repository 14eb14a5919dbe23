package api;

/** The URL helper under the name AppBroadcastReceiver imports. */
public class ApiUrls extends app.delivery.ApiUrls {
}
