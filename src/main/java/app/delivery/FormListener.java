package app.delivery;

/** Marks the screen that owns the delivery form; listeners cast it back to AddressFragment. */
public interface FormListener {
}
