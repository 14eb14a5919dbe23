/*
 * Handles a button of a dialog about one entry of AuthorizationDialog's authorizations list. Mode
 * 0 marks the entry checked and any other mode unchecks it; both then tell the adapter to redraw.
 * The position is fixed when the listener is built.
 */
package app.delivery;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;
import app.model.AlistamientoItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCheckDialogListener implements DialogInterface.OnClickListener {
    public final AuthorizationDialog host;
    public final int mode;
    /**
     * Index into authorizations. It must still be valid when the button is pressed, or get throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    public ItemCheckDialogListener(AuthorizationDialog authorizationDialog, int position, int mode) {
        this.mode = mode;
        this.host = authorizationDialog;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which, the pressed button, is ignored; the mode alone decides the new check value.
        int itemPosition = this.position;
        AuthorizationDialog authorizationDialog = this.host;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(authorizationDialog, "this$0");
                ((AlistamientoItem) authorizationDialog.authorizations.get(itemPosition)).check = true;
                // notifyDataSetChanged redraws every row, not just the changed position. The
                // adapter must already be assigned.
                RecyclerView.Adapter adapterRefresher = authorizationDialog.adapter;
                if (adapterRefresher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapterRefresher.notifyDataSetChanged();
                return;
            }
            // Covers every mode except 0 and sets check to false.
            default: {
                Intrinsics.checkNotNullParameter(authorizationDialog, "this$0");
                ((AlistamientoItem) authorizationDialog.authorizations.get(itemPosition)).check = false;
                RecyclerView.Adapter adapterRefresher = authorizationDialog.adapter;
                if (adapterRefresher != null) {
                    adapterRefresher.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        }
    }
}
