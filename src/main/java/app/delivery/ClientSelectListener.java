/*
 * Callback taking an index and an ItemSelected, with the same method signature as
 * ClientPickListener.
 */
package app.delivery;

import app.model.ItemSelected;

public interface ClientSelectListener {
    void onClientChosen(int index, ItemSelected itemSelected);
}
