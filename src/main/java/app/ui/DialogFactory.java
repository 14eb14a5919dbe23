/*
 * Dialog button listener that records a yes-or-no answer on a ConfirmListener and then dismisses
 * the dialog, with the answer chosen by the kind fixed at construction.
 */
package app.ui;

import android.content.DialogInterface;

import app.listeners.ConfirmListener;
import kotlin.jvm.internal.Intrinsics;


public final class DialogFactory implements DialogInterface.OnClickListener {
    public final ConfirmListener resultListener;

    /**
     * Fixed per instance and the only input to the answer; the clicked button index passed to
     * onClick is ignored, so kind must match the button this listener is attached to.
     */
    public final int kind;

    public DialogFactory(ConfirmListener confirmListener, int i) {
        this.kind = i;
        this.resultListener = confirmListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;

        ConfirmListener confirmListener = this.resultListener;

        // Kinds 0 and 1 confirm, every other kind declines.
        switch (kind) {
            case 0:
                // The listener's null check runs at click time, not in the constructor, so a null
                // listener fails only when a button is pressed.
                Intrinsics.checkNotNullParameter(confirmListener, "$resultListener");

                confirmListener.setConfirmed(true);

                // Dismissing only after setConfirmed means the listener already holds the answer
                // when dismissal begins.
                dialogInterface.dismiss();

                return;

            case 1:
                Intrinsics.checkNotNullParameter(confirmListener, "$resultListener");

                confirmListener.setConfirmed(true);

                dialogInterface.dismiss();

                return;

            case 2:
                Intrinsics.checkNotNullParameter(confirmListener, "$resultListener");

                confirmListener.setConfirmed(false);

                dialogInterface.dismiss();

                return;

            default:
                Intrinsics.checkNotNullParameter(confirmListener, "$resultListener");

                confirmListener.setConfirmed(false);

                dialogInterface.dismiss();

                return;
        }
    }
}
