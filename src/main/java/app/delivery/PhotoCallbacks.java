package app.delivery;

/**
 * @see DeliveryRequestFragment
 */
public interface PhotoCallbacks {
}
