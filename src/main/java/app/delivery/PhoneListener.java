/*
 * A phone list reports its choice through this one method.
 */
package app.delivery;

import app.model.PhoneItem;

/** Receives the phone chosen in the phone list. */
public interface PhoneListener {
    void onPhoneSelected(PhoneItem item);
}
