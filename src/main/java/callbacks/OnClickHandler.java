/*
 * Sends a click on the other-person delivery screen to one of two activity methods, chosen by the
 * kind fixed at construction.
 */
package callbacks;

import android.view.View;

import com.telsalin.pap.activities.ActivitySolicitudDomicilioParaAlguienMas;

/** Buttons of the other-person delivery screen: kind 0 looks the patient up, any other kind saves. */
public final class OnClickHandler implements View.OnClickListener {
    public final ActivitySolicitudDomicilioParaAlguienMas activity;
    public final int kind;

    public OnClickHandler(ActivitySolicitudDomicilioParaAlguienMas activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.consultarPaciente();
                break;
            // Every kind other than 0 lands here, so an unrecognised kind saves the form rather
            // than doing nothing.
            default:
                this.activity.submitForm();
                break;
        }
    }
}
