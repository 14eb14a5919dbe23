package app.delivery;

/** Marks the screen a child dialog reports back to; it is always cast back to DeliveryRequestFragment. */
public interface ResponseHandler {
}
