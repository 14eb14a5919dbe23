/*
 * Callback contract receiving a chosen position and its ItemSelected value.
 */
package app.delivery;

import app.model.ItemSelected;

public interface ClientPickListener {
    void onClientChosen(int index, ItemSelected itemSelected);
}
