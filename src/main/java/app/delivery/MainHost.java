package app.delivery;

/** Marker for the activity that hosts the main fragments. */
public interface MainHost {
}
