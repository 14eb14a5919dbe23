/*
 * Dialog button listener that continues an ActivitySolicitud attachment upload sequence. A
 * switching_field of 0 leaves the attachments list unchanged before calling uploadNextAttachment,
 * so the same first attachment is offered again. Any other value removes the first attachment and
 * then continues. Both branches use the position stored at construction, not an advanced one.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.telsalin.pap.activities.ActivitySolicitud;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SolicitudDialogConfirmListener implements DialogInterface.OnClickListener {
    public final int switching_field;
    public final ActivitySolicitud activity;
    public final JSONObject paciente;
    public final int position;
    public final JSONObject respuesta;

    public SolicitudDialogConfirmListener(ActivitySolicitud activity, JSONObject paciente, int position, JSONObject respuesta, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
        this.paciente = paciente;
        this.position = position;
        this.respuesta = respuesta;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivitySolicitud activitySolicitud = this.activity;
        JSONObject paciente = this.paciente;
        int i2 = this.position;
        JSONObject respuesta = this.respuesta;
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(activitySolicitud, "this$0");
                Intrinsics.checkNotNullParameter(paciente, "$paciente");
                Intrinsics.checkNotNullParameter(respuesta, "$respuesta");
                // The dialog is dismissed first so it is gone before the next upload starts.
                dialogInterface.dismiss();
                activitySolicitud.uploadNextAttachment(paciente, i2, respuesta);
                break;
            default:
                Intrinsics.checkNotNullParameter(activitySolicitud, "this$0");
                Intrinsics.checkNotNullParameter(paciente, "$paciente");
                Intrinsics.checkNotNullParameter(respuesta, "$respuesta");
                dialogInterface.dismiss();
                // Drops the head of attachments so the next call starts with the following one.
                activitySolicitud.attachments.remove(0);
                activitySolicitud.uploadNextAttachment(paciente, i2, respuesta);
                break;
        }
    }
}
