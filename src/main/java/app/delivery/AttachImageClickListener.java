/*
 * Handles clicks on an attachment picker's buttons, choosing by the action fixed at construction.
 * Action 0 asks the dialog to check permissions and start the camera. Any other value opens the
 * system image picker, unless the dialog already holds ten image URIs, in which case it shows a
 * toast instead.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class AttachImageClickListener implements View.OnClickListener {
    public final AttachmentPickerDialog dialog;
    public final int action;

    public AttachImageClickListener(AttachmentPickerDialog attachmentPickerDialog, int i) {
        this.action = i;
        this.dialog = attachmentPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AttachmentPickerDialog attachmentPickerDialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(attachmentPickerDialog, "this$0");
                attachmentPickerDialog.checkPermissionsAndStartCamera();
                return;
            default:
                Intrinsics.checkNotNullParameter(attachmentPickerDialog, "this$0");
                // The check is for exactly ten stored URIs; below that the picker opens.
                if (attachmentPickerDialog.imageUris.size() == 10) {
                    attachmentPickerDialog.showToast("Se pueden adjuntar maximo 10 im\u00e1genes");
                    return;
                }
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // The dialog's activity-result callback receives request code 20 for this pick.
                attachmentPickerDialog.startActivityForResult(intent, 20);
                return;
        }
    }
}
