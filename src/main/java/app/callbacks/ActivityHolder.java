package app.callbacks;

/** Marker for the activity hosting the request steps; always cast back to that activity. */
public interface ActivityHolder {
}
