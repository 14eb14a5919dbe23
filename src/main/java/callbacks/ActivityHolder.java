package callbacks;

/** The activity holder under the name ActivitySolicitud imports. */
public interface ActivityHolder extends app.callbacks.ActivityHolder {
}
