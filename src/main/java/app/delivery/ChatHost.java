package app.delivery;

/** Marker for the chat activity that the terms dialog reports back to. */
public interface ChatHost {
}
