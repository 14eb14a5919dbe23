/*
 * Handles the buttons of the delivery address screen, choosing the action by the control id given
 * at construction. Id 0 clears the activity's delivery info and pops the fragment, and id 1
 * downloads a PDF whose link is cut out of a stored markup string. Id 2 either asks the fragment
 * for the shipping value or validates rights over HTTP. Ids 3 and 4 lead to address entry or the
 * saved-address picker, and any other id opens the phone picker. Address entry is started with
 * request code 20.
 */
package app.delivery

import android.content.Intent
import android.os.Environment
import android.os.StrictMode
import android.view.View
import com.telsalin.pap.R
import com.telsalin.pap.activities.ActivityComponenteDirecciones
import com.telsalin.pap.activities.ActivityHome
import com.loopj.android.http.RequestParams
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONException

class RequestActionClickListener(val fragment: AddressFragment, val controlId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (controlId) {
            0 -> {
                (fragment.requireActivity() as ActivityHome).clearDeliveryInfo()
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }

            1 -> {
                // The download runs on a new thread and reports back through runOnUiThread; the
                // activity?. call skips the toast when the fragment is already detached.
                Thread {
                try {
                    val urlString = fragment.preferences.getString("linkTerminosCondiciones", "")
                    // Allowing all thread policies lets the download below run on this worker thread
                    // without a StrictMode violation.
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
                    val urlStr = urlString.toString()
                    // The URL lies between the first '=' and the first '>': +2 skips the '=' and
                    // the opening quote, and -1 drops the closing quote. For <a href="X">, '=' is
                    // at 7 and '>' is at 11, so substring(9, 10) yields X. Without a '>', the end
                    // index goes negative and substring throws, which ends in the failure toast.
                    val posIni = urlStr.indexOf("=", 0, false)
                    val posFin = urlStr.indexOf(">", 0, false)
                    val url = URL(urlStr.substring(posIni + 2, posFin - 1))
                    val connection = url.openConnection() as HttpsURLConnection
                    connection.connect()
                    // Only a 200 response is written to disk; any other status shows the failure
                    // toast without creating a file.
                    if (connection.responseCode == 200) {
                        val input = BufferedInputStream(connection.inputStream)
                        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        val time = System.currentTimeMillis()
                        val output = FileOutputStream(
                            folder.toString() + "/"  + "TRATAMIENTO_DATOS" + time + ".pdf"
                        )
                        val data = ByteArray(1024)
                        var total: Int
                        // Each pass reads up to 1024 bytes and writes only the count actually
                        // read, stopping when read returns -1 at end of stream.
                        while ((input.read(data).also { total = it }) != -1) {
                            output.write(data, 0, total)
                        }
                        input.close()
                        output.close()
                        fragment.activity?.runOnUiThread { fragment.showToastMessage("Se ha descargado el archivo correctamente.") }
                    } else {
                        fragment.activity?.runOnUiThread { fragment.showToastMessage("Se ha presentado una falla descargando el archivo, por favor intentelo nuevamente.") }
                    }
                    connection.disconnect()
                } catch (e: Exception) {
                    fragment.activity?.runOnUiThread { fragment.showToastMessage("Se ha presentado una falla descargando el archivo, por favor intentelo nuevamente.") }
                }
                }.start()
            }

            2 -> {
                // For any client code other than these three, the fragment fetches the shipping
                // value itself. The three listed codes first go through the validarDerechos
                // request, which DeliveryResponseHandler answers.
                if (fragment.codCliente != "457" && fragment.codCliente != "574"  && fragment.codCliente != "1284")  {
                    fragment.fetchShippingValue()
                } else {
                    val typeCode: String = fragment.documentTypeCode
                    val documentNumber: String = fragment.documentoIdentidad
                    val clientCode : String = fragment.codCliente
                    val params = RequestParams().apply {
                        add("codTipoDocumento", typeCode)
                        add("documentoIdentidad", documentNumber)
                        add("codCliente", clientCode)
                    }
                    val destination: String = UrlBuilder.buildUrl("solicitud/get/validarDerechos/")
                    fragment.tag = "validarDerechos"
                    try {
                        fragment.httpNetwork.client.get(
                            fragment.requireContext(),
                            destination,
                            params,
                            DeliveryResponseHandler(fragment, 4)
                        ).setTag(fragment.tag)
                    } catch (e: JSONException) {
                        // If a JSONException escapes the request call, a generic error dialog is
                        // shown instead.
                        DialogHelper.showSimpleDialog(fragment.requireContext(), fragment.getString(R.string.error), fragment.getString(R.string.simple_error), fragment.getString(R.string.ok))
                    }

                }
            }

            3 -> {
                val intent = Intent(fragment.activity, ActivityComponenteDirecciones::class.java)
                fragment.startActivityForResult(intent, 20)
            }

            4 -> {
                // With saved pharmacy addresses the picker sheet opens; with none, the user goes
                // straight to entering a new address, under the same request code 20 as id 3.
                if (fragment.listaAddressFarmacias.size > 0) {
                    fragment.showAddressPicker()
                } else {
                    val intent = Intent(fragment.activity, ActivityComponenteDirecciones::class.java)
                    fragment.startActivityForResult(intent, 20)
                }
            }

            else -> {
                fragment.showPhonePicker()
            }
        }
    }
}
