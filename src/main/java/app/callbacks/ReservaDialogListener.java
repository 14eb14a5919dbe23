/*
 * Dialog button callback for the reservation status screen: mode 0 closes the dialog and finishes
 * the activity with an esAgendamiento extra copied from its hasAgendamiento flag, and any other
 * mode dismisses the dialog and opens the cancellation fragment.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.telsalin.pap.activities.ActivitySolicitudEstadoReserva;

import kotlin.jvm.internal.Intrinsics;

public final class ReservaDialogListener implements DialogInterface.OnClickListener {
    public final ActivitySolicitudEstadoReserva activity;
    // Selects which dialog action this listener performs.
    public final int mode;

    public ReservaDialogListener(ActivitySolicitudEstadoReserva activitySolicitudEstadoReserva, int i) {
        this.mode = i;
        this.activity = activitySolicitudEstadoReserva;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int mode = this.mode;
        ActivitySolicitudEstadoReserva activitySolicitudEstadoReserva = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activitySolicitudEstadoReserva, "this$0");
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("esAgendamiento", activitySolicitudEstadoReserva.hasAgendamiento);
                // -1 is Activity.RESULT_OK; the result is set before finish so the calling
                // activity receives the extra.
                activitySolicitudEstadoReserva.setResult(-1, intent);
                activitySolicitudEstadoReserva.finish();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activitySolicitudEstadoReserva, "this$0");
                dialog.dismiss();
                activitySolicitudEstadoReserva.showCancelFragment();
                break;
            // Any mode other than 0 and 1 does the same as mode 1.
            default:
                Intrinsics.checkNotNullParameter(activitySolicitudEstadoReserva, "this$0");
                dialog.dismiss();
                activitySolicitudEstadoReserva.showCancelFragment();
                break;
        }
    }
}
