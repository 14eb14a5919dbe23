/*
 * Dialog button callback: mode 0 dismisses the dialog and returns to home, and any other mode
 * opens the survey and then dismisses.
 */
package app.callbacks;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final int mode;
    public final BaseActivity activity;

    public DialogActionListener(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                BaseActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                // goToHome receives null because a dialog callback has no clicked view to pass.
                activity.goToHome(null);
                break;
            default:
                BaseActivity baseActivity = this.activity;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // The survey is requested while the dialog is still up and the dismiss follows,
                // the reverse of mode 0's order.
                baseActivity.showSurvey();
                dialog.dismiss();
                break;
        }
    }
}
