/*
 * One listener class serves five profile controls, and the kind fixed at construction picks the
 * action at click time. The activity is the shared state: every value sent or shown is read from
 * its fields and preferences. Each result comes back to it, as the picker listener, the date-set
 * callback or an activity result. Kind 4 builds a nested user object from the form and posts it;
 * kinds 0 to 3 only open a picker or another screen.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.delivery.DialogHelper;
import app.delivery.ListPickerFragment;
import app.dialogs.DialogFactory;

import com.telsalin.pap.activities.ActivityComponenteDirecciones;
import com.telsalin.pap.activities.ActivityPerfil;
import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener of the profile screen: kind 0 the address text, 1 the address edit button, 2 the
 * birth-date field, 3 the mobile phone field, 4 the save button (generic/post/actualizarDatosUsuario).
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final ActivityPerfil activity;
    /**
     * A value outside 0 to 4 matches no case, so the click does nothing.
     */
    public final int kind;

    public ProfileClickListener(ActivityPerfil activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Picks one of the loaded addresses; the choice comes back through onClientChosen
                // with the address view id.
                ListPickerFragment picker = DialogFactory.newInstance(2131362006, activity.direccionItems);
                picker.listener = activity;
                picker.show(activity.getSupportFragmentManager(), "direcciondialogfragment");
                break;
            }
            case 1: {
                // Edits the selected address; the result comes back with request code 20.
                Intent intent = new Intent(activity, ActivityComponenteDirecciones.class);
                intent.putExtra("keyDataDireccion", activity.mDireccion);
                activity.startActivityForResult(intent, 20);
                break;
            }
            case 2: {
                Calendar calendar = activity.mCalendar;
                // The picker opens on the date mCalendar already holds, and the activity itself
                // receives the chosen date.
                DatePickerDialog picker = DatePickerDialog.newInstance(activity, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                picker.show(activity.getSupportFragmentManager(), "fechadialogfragment");
                break;
            }
            case 3:
                // The phone is changed only through SMS verification (request code 2).
                activity.startActivityForResult(new Intent(activity, ActivityPerfilVerificarTelefono.class), 2);
                break;
            case 4:
                // Sends the form in the shape of the stored user; the answer comes back to
                // onObjectResponse, which stores it in the preferences.
                try {
                    SharedPreferences prefs = activity.mPreferencias;
                    JSONObject solicitudRegistro = new JSONObject();
                    // mEpsSeleccionada must be set and numeric; a parse failure is a
                    // NumberFormatException, which the JSONException handler below does not catch.
                    solicitudRegistro.put("codCliente", Integer.parseInt(activity.mEpsSeleccionada.value));
                    // With no department or municipality chosen, the string "-1" is sent in their
                    // place.
                    solicitudRegistro.put("codDpto", activity.selectedDepartment != null ? activity.selectedDepartment.value : "-1");
                    solicitudRegistro.put("codMunicipio", activity.selectedMunicipality != null ? activity.selectedMunicipality.value : "-1");
                    JSONObject usuario = new JSONObject();
                    // The document type and number come from preferences, not the form, and
                    // default to 1 and an empty string.
                    usuario.put("codTipoDocumento", prefs.getInt("codTipoDocumento", 1));
                    usuario.put("documentoIdentidad", prefs.getString("documentoIdentidad", ""));
                    usuario.put("nombre", String.valueOf(activity.mEditTextNombre.getText()).trim());
                    usuario.put("apellido", String.valueOf(activity.mEditTextApellido.getText()).trim());
                    usuario.put("fechaNacimiento", activity.mFormatoFechaServidor.format(activity.mCalendar.getTime()));
                    usuario.put("correo", String.valueOf(activity.mEditTextCorreo.getText()).trim());
                    usuario.put("telefono", String.valueOf(activity.mEditTextTelefonoFijo.getText()).trim());
                    // Sends "M", "F", or an empty string when neither button is checked.
                    usuario.put("sexo", activity.mRadioButtonMasculino.isChecked() ? "M" : activity.mRadioButtonFemenino.isChecked() ? "F" : "");
                    // With no address picked on this screen, the one stored in preferences is sent
                    // again.
                    usuario.put("direccion", activity.mDireccion != null ? activity.mDireccion.direccion : prefs.getString("direccion", ""));
                    // An address edited on this screen goes with its location so it joins the
                    // contact's addresses.
                    if (activity.mDireccionModificada && activity.mDireccion != null) {
                        usuario.put("ubicacion", activity.mDireccion.toJson());
                    }
                    usuario.put("solicitudRegistro", solicitudRegistro);
                    // The dialog opens only after every put has succeeded, and it is kept in
                    // mDialog, where the activity can close it.
                    activity.mDialog = DialogHelper.showLoadingDialog(activity);
                    activity.getHttpNetwork().postJson("generic/post/actualizarDatosUsuario", usuario.toString(), "actualizarPerfil");
                } catch (JSONException e) {
                    // A JSON build failure shows a message and sends nothing; since the loading
                    // dialog comes after the puts, none is left open.
                    activity.showToast(2131951892);
                }
                break;
        }
    }
}
