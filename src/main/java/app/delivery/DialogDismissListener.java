/*
 * Dismiss listener that does nothing when its dialog closes.
 */
package app.delivery;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface di) {
    }
}
