/*
 * Routes taps on the home menu by the option index fixed at construction. Option 0 packs the
 * stored patient profile into a PatientRequestVariables extra for ActivitySolicitud, and option 1
 * opens ActivitySolicitudTipoDomicilio. Option 2 queries the user's virtual turn over HTTP. Any
 * other value switches the home bottom navigation to the delivery tab. The fragment supplies the
 * context, preferences, HTTP client and request tag used along the way.
 */
package app.delivery

import android.content.Context
import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Ref
import com.telsalin.pap.R
import com.telsalin.pap.activities.ActivityHome
import com.telsalin.pap.activities.ActivitySolicitud
import com.telsalin.pap.activities.ActivitySolicitudTipoDomicilio
import app.model.PatientRequestVariables
import com.loopj.android.http.RequestParams

class HomeMenuClickListener(val fragment: ServicesFragment, val option: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(option) {
            0 -> {
                // Missing keys fall back to their defaults, so the profile fields read here are
                // not null: codDpto and codMunicipio default to "-1" and the document type to 1.
                val prefs = fragment.requireContext().getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE)
                val patientCode = prefs.getInt("codCliente", 0)
                val documentTypeCode = prefs.getInt("codTipoDocumento", 1)
                val documentNumber = prefs.getString("documentoIdentidad", "")!!
                val patientName = prefs.getString("nombre","")!!
                val patientLastname = prefs.getString("apellido","")!!
                val patientEmail = prefs.getString("correo","")!!
                val patientAddress: String = prefs.getString("direccion", "").orEmpty()
                val patientPhone: String = prefs.getString("telefonoCelular", "").orEmpty()
                val departmentCode = prefs.getString("codDpto", "-1")!!
                val municipalityCode = prefs.getString("codMunicipio", "-1")!!
                val isPriority = prefs.getBoolean("esUsuarioPrioritario", false)

                // The arguments are positional, so their order must match the
                // PatientRequestVariables constructor.
                val patientVariables = PatientRequestVariables(
                    patientCode, documentTypeCode, documentNumber, patientName, patientLastname,
                    patientEmail, patientAddress, patientPhone, departmentCode, municipalityCode, isPriority
                )
                val intent = Intent(fragment.requireContext(), ActivitySolicitud::class.java).apply {
                    putExtra("keyTipoSolicitud", "fragmentFarmacia")
                    putExtra("keyDataPaciente", patientVariables)
                }
                fragment.startActivity(intent)
            }

            1 -> {
                val intent = Intent(fragment.requireContext(), ActivitySolicitudTipoDomicilio::class.java)
                fragment.startActivity(intent)
            }

            2 -> {
                val dialog = DialogHelper.showLoadingDialog(fragment.requireContext())
                val preferences = fragment.preferences
                val typeCode = preferences.getInt("codTipoDocumento", 1)
                val number = preferences.getString("documentoIdentidad", "")
                // This mutable holder starts as an empty string and is handed to
                // TurnoVirtualCallback together with the loading dialog.
                val data = Ref.ObjectRef<String>()
                data.element = ""
                val params = RequestParams().apply {
                    put("codTipoDocumento", typeCode)
                    put("documentoIdentidad", number)
                }
                // The fragment's tag is set first and then attached to the request handle, so the
                // request carries that same label.
                fragment.tag = "validarTurnoVirtual"
                fragment.httpNetwork.client.get(fragment.requireContext(), UrlBuilder.buildUrl("turnoVirtual/get/consultarTurnoVirtualUsuario/"), params, TurnoVirtualCallback(data, fragment, dialog)).setTag(fragment.tag)
            }

            else -> {
                // If the cast raises a NullPointerException, the tap is ignored and nothing
                // changes.
                try {
                    (fragment.activity as ActivityHome).bottomNavigationView.selectedItemId = R.id.delivery
                } catch (_: NullPointerException) {
                    // ignored
                }
            }
        }
    }
}
