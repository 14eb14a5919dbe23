package app.network;

/** The response listener under the name some fragments import. */
public interface ResponseListener extends app.listeners.ResponseListener {
}
