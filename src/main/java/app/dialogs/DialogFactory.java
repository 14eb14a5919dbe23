/*
 * Stores the items and the asking field's id in the fragment's arguments under dataArray and
 * dataResource, so they come back if the system recreates the dialog; items must be Parcelable.
 */
package app.dialogs;

import android.os.Bundle;

import java.util.ArrayList;

import app.delivery.ListPickerFragment;

/** Builds the searchable list picker for the given items; resId tells the listener which field asked. */
public final class DialogFactory {
    public static ListPickerFragment newInstance(int resId, ArrayList items) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("dataArray", items);
        args.putInt("dataResource", resId);
        ListPickerFragment dialog = new ListPickerFragment();
        dialog.setArguments(args);
        return dialog;
    }
}
