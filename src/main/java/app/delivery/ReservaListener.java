package app.delivery;

/** Marker for the activity that receives the cancellation dialog's result; cast back to it. */
public interface ReservaListener {
}
