/*
 * Click handler for choosing who a home delivery is for. Mode 0 builds a PatientRequestVariables
 * object for the stored user from preferences and opens ActivitySolicitud on the delivery fragment
 * with it. Any other mode opens the form for requesting on behalf of someone else. Both paths
 * finish the current activity, so going back does not return to this choice.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.telsalin.pap.activities.ActivitySolicitud;
import com.telsalin.pap.activities.ActivitySolicitudDomicilioParaAlguienMas;
import com.telsalin.pap.activities.ActivitySolicitudTipoDomicilio;

import app.model.PatientRequestVariables;
import kotlin.jvm.internal.Intrinsics;

public final class TipoDomicilioClickListener implements View.OnClickListener {
    public final ActivitySolicitudTipoDomicilio activity;
    // Selects which button this listener serves.
    public final int mode;

    public TipoDomicilioClickListener(ActivitySolicitudTipoDomicilio activitySolicitudTipoDomicilio, int i) {
        this.mode = i;
        this.activity = activitySolicitudTipoDomicilio;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PatientRequestVariables patientRequestVariables;
        int mode = this.mode;
        ActivitySolicitudTipoDomicilio activitySolicitudTipoDomicilio = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activitySolicitudTipoDomicilio, "this$0");
                // Values come from the same private preferences file the history screen reads, and
                // are read at click time.
                SharedPreferences sharedPreferences = activitySolicitudTipoDomicilio.getSharedPreferences("data_audifarmapp", 0);
                // Defaults are client code 0, document type 1, empty strings and location codes
                // -1, so missing keys still give a complete object.
                int i2 = sharedPreferences.getInt("codCliente", 0);
                int i3 = sharedPreferences.getInt("codTipoDocumento", 1);
                String string = sharedPreferences.getString("documentoIdentidad", "");
                // checkNotNull throws only if a null was stored, since every default is non-null;
                // address and phone fall back to empty strings instead.
                Intrinsics.checkNotNull(string);
                String str = string;
                String string2 = sharedPreferences.getString("nombre", "");
                Intrinsics.checkNotNull(string2);
                String str2 = string2;
                String string3 = sharedPreferences.getString("apellido", "");
                Intrinsics.checkNotNull(string3);
                String str3 = string3;
                String string4 = sharedPreferences.getString("correo", "");
                Intrinsics.checkNotNull(string4);
                String str4 = string4;
                String string5 = sharedPreferences.getString("direccion", "");
                if (string5 == null) {
                    string5 = "";
                }
                String str5 = string5;
                String string6 = sharedPreferences.getString("telefonoCelular", "");
                if (string6 == null) {
                    string6 = "";
                }
                String str6 = string6;
                String string7 = sharedPreferences.getString("codDpto", "-1");
                Intrinsics.checkNotNull(string7);
                String str7 = string7;
                String string8 = sharedPreferences.getString("codMunicipio", "-1");
                Intrinsics.checkNotNull(string8);
                // The priority flag defaults to false, and the argument order must match the
                // PatientRequestVariables constructor.
                patientRequestVariables = new PatientRequestVariables(i2, i3, str, str2, str3, str4, str5, str6, str7, string8, sharedPreferences.getBoolean("esUsuarioPrioritario", false));
                Intent intent = new Intent(activitySolicitudTipoDomicilio, (Class<?>) ActivitySolicitud.class);
                // The string extra selects the fragment ActivitySolicitud shows, and the patient
                // object travels as a Serializable or Parcelable extra.
                intent.putExtra("keyTipoSolicitud", "fragmentDomicilio");
                intent.putExtra("keyDataPaciente", patientRequestVariables);
                activitySolicitudTipoDomicilio.startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack.
                activitySolicitudTipoDomicilio.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(activitySolicitudTipoDomicilio, "this$0");
                activitySolicitudTipoDomicilio.startActivity(new Intent(activitySolicitudTipoDomicilio, (Class<?>) ActivitySolicitudDomicilioParaAlguienMas.class));
                activitySolicitudTipoDomicilio.finish();
                break;
        }
    }
}
