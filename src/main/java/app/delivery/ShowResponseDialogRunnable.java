/*
 * When run, builds and shows a notification dialog with activity as its context. It has two
 * buttons, and each hands owner, patient, position and response to a ResponseDialogClickListener:
 * the positive button uses mode 0 and the negative button uses mode 1.
 */
package app.delivery;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.telsalin.pap.R;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ShowResponseDialogRunnable implements Runnable {
    public final DeliveryRequestFragment owner;
    public final JSONObject patient;
    public final int position;
    public final JSONObject response;
    public final FragmentActivity activity;

    public ShowResponseDialogRunnable(FragmentActivity activity, DeliveryRequestFragment owner, JSONObject patient, int position, JSONObject response) {
        this.activity = activity;
        this.owner = owner;
        this.patient = patient;
        this.position = position;
        this.response = response;
    }

    @Override
    public final void run() {
        DeliveryRequestFragment owner = this.owner;
        // These checks throw before any dialog is built if a captured value is null.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        JSONObject patient = this.patient;
        Intrinsics.checkNotNullParameter(patient, "$paciente");
        JSONObject response = this.response;
        Intrinsics.checkNotNullParameter(response, "$respuesta");

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        // Cancelable is set false on both the builder and the created dialog, so back presses and
        // outside touches cannot close it. The only way out is one of the two buttons, and each of
        // their listeners dismisses the dialog.
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle(R.string.notificacion);
        alertBuilder.setMessage(R.string.exsito_al_enviado_reclutamiento);
        alertBuilder.setPositiveButton(R.string.continuar, new ResponseDialogClickListener(this.owner, this.patient, this.position, this.response, 0));
        alertBuilder.setNegativeButton(R.string.reinicia_app_text, new ResponseDialogClickListener(this.owner, this.patient, this.position, this.response, 1));
        Dialog dialog = alertBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
