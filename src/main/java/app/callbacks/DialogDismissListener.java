/*
 * Dialog button listener that closes the dialog it is attached to, with switching_field choosing
 * between dismiss and cancel. Values 0 through 21 each call dismiss(), and any other value falls
 * to cancel(), which on Android also runs the dialog's cancel listener before closing it. The
 * scheduling-choice dialog built in SolicitudClickListener passes 20, so its negative button only
 * dismisses.
 */
package app.callbacks;

import app.delivery.BaseFragment;
import app.delivery.CrearSolicitudFragment;
import app.delivery.DeliveryRequestFragment;
import app.delivery.VirtualShiftFragment;

import android.content.DialogInterface;

import com.telsalin.pap.activities.ActivityPerfil;
import com.telsalin.pap.activities.ActivityPerfilModificarContrasena;
import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;
import com.telsalin.pap.activities.ActivityRecoveryPasswordAsignNewPassword;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep2;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3;
import com.telsalin.pap.activities.ActivitySolicitudDomicilioParaAlguienMas;
import com.telsalin.pap.activities.ActivitySolicitudEstadoReserva;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. The constructor sets it once and it never changes.
     */
    public final int switching_field;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Every numbered case has the same effect, so only the split between 0–21 and everything
        // else changes behaviour. For example, new DialogDismissListener(20) dismisses, while new
        // DialogDismissListener(22) or -1 reaches default and cancels.
        switch (this.switching_field) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                int i8 = ActivitySolicitudDomicilioParaAlguienMas.defaultValue;
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                int i13 = BaseFragment.$stable;
                dialog.dismiss();
                break;
            case 15:
                int i14 = BaseFragment.$stable;
                dialog.dismiss();
                break;
            case 16:
                int i15 = BaseFragment.$stable;
                dialog.dismiss();
                break;
            case 17:
                int i16 = BaseFragment.$stable;
                dialog.dismiss();
                break;
            case 18:
                dialog.dismiss();
                break;
            case 19:
                dialog.dismiss();
                break;
            case 20:
                dialog.dismiss();
                break;
            case 21:
                dialog.dismiss();
                break;
            default:
                // This is reached for any value outside 0–21. Unlike dismiss(), cancel() also
                // notifies the dialog's OnCancelListener, if one is set.
                dialog.cancel();
                break;
        }
    }

    /**
     * The int is stored as switching_field without a range check, so any out-of-range value
     * selects cancel.
     */
    public DialogDismissListener(int i) {
        this.switching_field = i;
    }
}
