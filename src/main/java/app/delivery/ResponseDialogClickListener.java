/*
 * Button handler for the dialog that ShowResponseDialogRunnable builds. It holds the patient JSON,
 * a position and the response JSON, dismisses the dialog, and passes all three to
 * owner.sendOrUploadAttachments. The mode picks the path: mode 1 first removes the first entry of
 * owner.attachmentUris, so that send starts with one attachment fewer.
 */
package app.delivery;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ResponseDialogClickListener implements DialogInterface.OnClickListener {
    public final DeliveryRequestFragment owner;
    public final JSONObject patient;
    public final int position;
    public final JSONObject response;
    public final int mode;

    public ResponseDialogClickListener(DeliveryRequestFragment owner, JSONObject patient, int position, JSONObject response, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.patient = patient;
        this.position = position;
        this.response = response;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        int defaultValue;
        int mode = this.mode;
        int position = this.position;
        JSONObject response = this.response;
        JSONObject patient = this.patient;
        DeliveryRequestFragment owner = this.owner;
        switch (mode) {
            case 0:
                defaultValue = DeliveryRequestFragment.DEFAULT_VALUE;
                // These checks throw before the dialog is dismissed if any captured value is null.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(patient, "$paciente");
                Intrinsics.checkNotNullParameter(response, "$respuesta");
                di.dismiss();
                owner.sendOrUploadAttachments(patient, position, response);
                return;
            default:
                defaultValue = DeliveryRequestFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(patient, "$paciente");
                Intrinsics.checkNotNullParameter(response, "$respuesta");
                di.dismiss();
                // The removal runs before the send, so sendOrUploadAttachments already sees the
                // shorter list; with three URIs, it sees two.
                owner.attachmentUris.remove(0);
                owner.sendOrUploadAttachments(patient, position, response);
        }
    }
}
