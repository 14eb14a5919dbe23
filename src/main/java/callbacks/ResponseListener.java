package callbacks;

/** The response listener under the name AppBroadcastReceiver imports. */
public interface ResponseListener extends app.listeners.ResponseListener {
}
