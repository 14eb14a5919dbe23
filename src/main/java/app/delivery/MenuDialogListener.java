/*
 * Button handler for the virtual-shift dialogs, set up with the fragment and an action code.
 * Action 0 builds the patient data from stored preferences and opens the request screen. Action 1
 * opens a second, non-cancelable confirmation whose positive button is a new listener with action
 * 2. Any other code, 2 included, logs out through the host. So a logout takes two confirmations:
 * action 1, then action 2. Every path dismisses the dialog that was clicked before doing its own
 * work.
 */
package app.delivery;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;

import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivitySolicitud;

import app.callbacks.DialogDismissListener;
import app.model.PatientRequestVariables;
import kotlin.jvm.internal.Intrinsics;

public final class MenuDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final VirtualShiftFragment mainFragment;

    public MenuDialogListener(VirtualShiftFragment mainFragment, int action) {
        this.action = action;
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final int action = this.action;
        final VirtualShiftFragment mainFragment = this.mainFragment;
        // The default branch is written first, but switch order does not matter: codes 0 and 1
        // match their cases, and every other code falls to default.
        switch (action) {
            default: {
                final int flag = VirtualShiftFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                dialogInterface.dismiss();
                // With no host set, dismissing is the only effect. A host that is not an
                // ActivityHome fails the cast with a ClassCastException.
                final MainHost homeListener = mainFragment.listener;
                if (homeListener != null) {
                    ((ActivityHome) homeListener).logout();
                }
                break;
            }
            case 1: {
                final int flag = VirtualShiftFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                dialogInterface.dismiss();
                final String message = mainFragment.getString(2131951697);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // The string resource may hold markup, so it is parsed as HTML and shown
                // formatted.
                final Spanned fromHtml = Html.fromHtml(message, 0);
                final AlertDialog.Builder builder = new AlertDialog.Builder(mainFragment.requireContext());
                // Making both the builder and the created dialog non-cancelable means back presses
                // and outside touches do not close it; only its two buttons do.
                builder.setCancelable(false);
                builder.setTitle(2131952028);
                builder.setMessage(fromHtml);
                // The positive button chains to action 2, which reaches the logout branch; the
                // negative button only dismisses.
                builder.setPositiveButton(2131952130, new MenuDialogListener(mainFragment, 2));
                builder.setNegativeButton(2131951832, new DialogDismissListener(19));
                final Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            case 0: {
                final int flag = VirtualShiftFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                dialogInterface.dismiss();
                final SharedPreferences sharedPreferences = mainFragment.requireContext().getSharedPreferences("data_audifarmapp", 0);
                // When a key is missing, the defaults are client code 0, document type 1, empty
                // strings, and "-1" for the department and municipality codes.
                final int clientCode = sharedPreferences.getInt("codCliente", 0);
                final int documentTypeCode = sharedPreferences.getInt("codTipoDocumento", 1);
                final String documentId = sharedPreferences.getString("documentoIdentidad", "");
                Intrinsics.checkNotNull(documentId);
                final String firstName = sharedPreferences.getString("nombre", "");
                Intrinsics.checkNotNull(firstName);
                final String lastName = sharedPreferences.getString("apellido", "");
                Intrinsics.checkNotNull(lastName);
                final String email = sharedPreferences.getString("correo", "");
                Intrinsics.checkNotNull(email);
                final String address = sharedPreferences.getString("direccion", "");
                final String phone = sharedPreferences.getString("telefonoCelular", "");
                final String departmentCode = sharedPreferences.getString("codDpto", "-1");
                Intrinsics.checkNotNull(departmentCode);
                final String municipalityCode = sharedPreferences.getString("codMunicipio", "-1");
                Intrinsics.checkNotNull(municipalityCode);
                final boolean priorityUser = sharedPreferences.getBoolean("esUsuarioPrioritario", false);
                // Address and phone are not null-checked like the other strings; a null from
                // either becomes an empty string instead.
                final PatientRequestVariables patientData = new PatientRequestVariables(clientCode, documentTypeCode, documentId, firstName, lastName, email, address == null ? "" : address, phone == null ? "" : phone, departmentCode, municipalityCode, priorityUser);
                // The patient data goes as an extra under "keyDataPaciente", next to the request
                // type "fragmentFarmacia" under "keyTipoSolicitud".
                mainFragment.startActivity(new Intent(mainFragment.requireContext(), ActivitySolicitud.class).putExtra("keyTipoSolicitud", "fragmentFarmacia").putExtra("keyDataPaciente", patientData));
                break;
            }
        }
    }
}
