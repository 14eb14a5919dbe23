/*
 * Robolectric tests that drive the profile screens against the backend inherited from WithBackend,
 * then read its JSON data to check what was saved. Each test logs in, drains the activities Home
 * starts, opens the profile from Home's profile tab and waits until its lists have loaded before
 * touching any field. List pickers are found by their fragment tags. Results from child screens
 * are handed back with receiveResult. The user helper returns the backend's own JSON object, so a
 * test can change it before login to shape what the app reads, and can read it afterwards to see
 * what the app wrote.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.model.ItemDireccion;

import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityPerfil;
import com.telsalin.pap.activities.ActivityPerfilModificarContrasena;
import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21-23: edit the profile, verify the phone by SMS, change the password; from Home's profile menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends WithBackend {

    /**
     * Scans the backend's usuarios array for the matching documentoIdentidad and returns that
     * element itself, not a copy. Changes made to the result therefore reach the backend. A
     * missing document fails the test with an AssertionError that carries the document.
     */
    private JsonObject user(String documento) {
        for (var e : backend.data.getAsJsonArray("usuarios")) {
            if (e.getAsJsonObject().get("documentoIdentidad").getAsString().equals(documento)) return e.getAsJsonObject();
        }
        throw new AssertionError(documento);
    }

    /** Logs in; Home's permission request on start is left aside. */
    private Activity home(String documento, String contrasena) throws Exception {
        Activity home = Screens.logIn(documento, contrasena);
        // The empty loop pops every activity Home has started so far, such as the permission
        // screen, so the next Screens.next call sees only the profile screen this test opens.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** Home's profile tab, card "Perfil": the profile screen once its lists have loaded. */
    private ActivityPerfil openProfile(Activity home) throws Exception {
        // The profile tab is clicked only once Home's fragment is attached; before that, the
        // navigation click may find nothing to act on.
        Screens.idleUntil(() -> ((ActivityHome) home).getSupportFragmentManager().findFragmentById(R.id.fragmentHome) != null);
        home.findViewById(R.id.navigation_perfil).performClick();
        // The card appears only after the profile tab's content has been inflated, so its lookup
        // waits until then.
        Screens.idleUntil(() -> home.findViewById(R.id.cardButtonProfile) != null);
        home.findViewById(R.id.cardButtonProfile).performClick();
        ActivityPerfil perfil = (ActivityPerfil) Screens.next(home);
        TextView municipio = perfil.findViewById(R.id.textView_mpio);
        // Waits for three asynchronous loads: the EPS list, the address list, and a municipality
        // label that no longer shows a placeholder starting with "Selec". Asserting earlier could
        // read default texts.
        Screens.idleUntil(() -> !perfil.mListaEps.isEmpty() && !perfil.direccionItems.isEmpty() && !municipio.getText().toString().startsWith("Selec"));
        return perfil;
    }

    /** Taps the field, then the row of the list picker it opens. */
    private void pick(ActivityPerfil perfil, int field, String tag, int row) throws Exception {
        perfil.findViewById(field).performClick();
        // The picker is shown as a DialogFragment on a later looper pass, so its tag is polled for
        // before the fragment is cast.
        Screens.idleUntil(() -> perfil.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) perfil.getSupportFragmentManager().findFragmentByTag(tag);
        // Clicks the row by index on the ListView inside the picker's dialog. This runs the app's
        // own item listener, just as a tap would.
        shadowOf((ListView) picker.getDialog().findViewById(R.id.list)).performItemClick(row);
    }

    private void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void toast(String text) throws Exception {
        // Waits until the latest toast's text equals the expected string. An older toast with
        // other text does not satisfy it.
        Screens.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Carla has no stored contacts, as a user who registered through the app. */
    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        // This user's stored data yields "SALUD TOTAL EPS" and "MEDELLIN" on first load, which the
        // next assertions rely on.
        Activity home = home("43215678", "Charla2024");
        ActivityPerfil perfil = openProfile(home);
        assertEquals("Carla", ((TextView) perfil.findViewById(R.id.editTextNombre)).getText().toString());
        assertEquals("SALUD TOTAL EPS", ((TextView) perfil.findViewById(R.id.textViewEps)).getText().toString());
        assertEquals("MEDELLIN", ((TextView) perfil.findViewById(R.id.textView_mpio)).getText().toString());
        type(perfil, R.id.editTextNombre, "Carla María");
        type(perfil, R.id.editTextCorreo, "carla.maria@example.org");
        perfil.findViewById(R.id.buttonDireccion).performClick();
        // Built as the result the address screen is made to return. Its neighbourhood, street,
        // reference and type fields later reappear in the address list label at the end of this
        // test.
        ItemDireccion located = new ItemDireccion("", "MEDELLIN", "Cra 70 # 44-10", "Casa azul", "Laureles", "ALTA", "", "5", "RESIDENCIA", "6.2500", "-75.5900", true, "05001", "05");
        // The button started the address screen; this delivers RESULT_OK with the item under
        // "keyDataDireccion" back to the profile, as if that screen had finished.
        shadowOf(perfil).receiveResult(shadowOf(perfil).getNextStartedActivity(), Activity.RESULT_OK, new android.content.Intent().putExtra("keyDataDireccion", located));
        // Row 1 of the EPS picker is expected to be "NUEVA EPS", which is asserted after reopening
        // the profile.
        pick(perfil, R.id.textViewEps, "epsdialogfragment", 1);
        perfil.findViewById(R.id.editTextFechaNacimiento).performClick();
        Screens.idleUntil(() -> perfil.getSupportFragmentManager().findFragmentByTag("fechadialogfragment") != null);
        DatePickerDialog fecha = (DatePickerDialog) perfil.getSupportFragmentManager().findFragmentByTag("fechadialogfragment");
        // The picker's months are zero-based, so month 2 is March. That gives "15/03/1991" on
        // screen and "1991-03-15" in the backend.
        fecha.onDayOfMonthSelected(1991, 2, 15);
        fecha.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals("15/03/1991", ((TextView) perfil.findViewById(R.id.editTextFechaNacimiento)).getText().toString());
        perfil.findViewById(R.id.buttonGuardarPerfil).performClick();
        // The toast confirms the save call has returned, so the backend data read right after
        // already holds the edits.
        toast(perfil.getString(R.string.perfil_actualizado));

        JsonObject carla = user("43215678");
        assertEquals("Carla María", carla.get("nombre").getAsString());
        assertEquals("carla.maria@example.org", carla.get("correo").getAsString());
        assertEquals("1991-03-15", carla.get("fechaNacimiento").getAsString());
        // codCliente stays 574 after the update, so saving keeps the registration record's other
        // fields.
        assertEquals(574, carla.getAsJsonObject("solicitudRegistro").get("codCliente").getAsInt());
        // A fresh profile screen loads everything again from the backend, so these assertions
        // check what was stored, not what is left in the old views.
        ActivityPerfil again = openProfile(home);
        assertEquals("Carla María", ((TextView) again.findViewById(R.id.editTextNombre)).getText().toString());
        assertEquals("NUEVA EPS", ((TextView) again.findViewById(R.id.textViewEps)).getText().toString());
        // The address list label joins neighbourhood, street and reference with " - " and appends
        // the type in brackets, e.g. "Laureles - Cra 70 # 44-10 - Casa azul [RESIDENCIA]". The
        // list's text is the failure message.
        assertTrue(again.direccionItems.toString(), again.direccionItems.stream().anyMatch(d -> ((app.model.ItemSelected) d).name.equals("Laureles - Cra 70 # 44-10 - Casa azul [RESIDENCIA]")));
    }

    @Test
    public void homeSendsAUserWithoutDepartmentToTheProfile() throws Exception {
        // registro is the live object inside the backend data, so the codes set to "-1" here are
        // what the app reads at login. The same object later shows the values the app saved.
        JsonObject registro = user("1020304050").getAsJsonObject("solicitudRegistro");
        registro.addProperty("codDpto", "-1");
        registro.addProperty("codMunicipio", "-1");
        Activity home = home("1020304050", "Clave2024");
        // With no department, Home itself starts the profile screen right after login, without any
        // menu clicks.
        ActivityPerfil perfil = (ActivityPerfil) Screens.next(home);
        assertEquals(home.getString(R.string.requerid_department), ShadowToast.getTextOfLatestToast());
        Screens.idleUntil(() -> !perfil.departments.isEmpty());
        // Departments load asynchronously, so the picker is opened only once the list is filled.
        // Row 0 is expected to carry code "05".
        pick(perfil, R.id.textView_dpto, "departamentos", 0);
        Screens.idleUntil(() -> !perfil.municipalities.isEmpty());
        // Municipalities load only after a department is chosen. Row 1 is expected to be BELLO,
        // saved as "05088".
        pick(perfil, R.id.textView_mpio, "municipios", 1);
        assertEquals("BELLO", ((TextView) perfil.findViewById(R.id.textView_mpio)).getText().toString());
        perfil.findViewById(R.id.buttonGuardarPerfil).performClick();
        toast(perfil.getString(R.string.perfil_actualizado));
        assertEquals("05", registro.get("codDpto").getAsString());
        assertEquals("05088", registro.get("codMunicipio").getAsString());
    }

    /** The verification screen, opened from the profile's menu while the phone is unverified, after a code was sent. */
    private ActivityPerfilVerificarTelefono sendCode(ActivityPerfil perfil, String telefono) throws Exception {
        // While the phone is unverified, this menu item opens the verification screen, as the cast
        // on the next line requires.
        shadowOf(perfil).clickMenuItem(R.id.action_cambiar_contrasena);
        ActivityPerfilVerificarTelefono verificar = (ActivityPerfilVerificarTelefono) Screens.next(perfil);
        type(verificar, R.id.editTextTelefonoCelular, telefono);
        verificar.findViewById(R.id.buttonContinuar).performClick();
        // The code boxes become visible only after the send request has returned. Waiting for that
        // means a code is stored in codigosSMS before the caller reads it.
        Screens.idleUntil(() -> verificar.findViewById(R.id.llCodigo).getVisibility() == android.view.View.VISIBLE);
        return verificar;
    }

    private void typeCode(Activity verificar, String codigo) {
        int[] boxes = {R.id.editTextCode1, R.id.editTextCode2, R.id.editTextCode3, R.id.editTextCode4};
        // Puts one character of codigo into each of the four boxes, so codigo must be at least
        // four characters long.
        for (int i = 0; i < 4; i++) type(verificar, boxes[i], codigo.substring(i, i + 1));
    }

    @Test
    public void phoneIsVerifiedWithTheSmsCode() throws Exception {
        ActivityPerfil perfil = openProfile(home("80706050", "Prioridad9"));
        ActivityPerfilVerificarTelefono verificar = sendCode(perfil, "3157654321");
        // The subtitle shows the number with the country prefix and masks all but the last three
        // digits: "3157654321" becomes "+57 XXX XXXX321".
        assertEquals("+57 XXX XXXX321", ((TextView) verificar.findViewById(R.id.textViewSubtitle1)).getText().toString());
        // The countdown reads between 01:00 and 02:59, which shows it started and has not yet run
        // out.
        assertTrue(((TextView) verificar.findViewById(R.id.textViewTimer)).getText().toString().matches("0[12]:\\d\\d"));
        var codigos = backend.data.getAsJsonArray("codigosSMS");
        // The most recent code in codigosSMS is the one sent to this number.
        typeCode(verificar, codigos.get(codigos.size() - 1).getAsJsonObject().get("codigo").getAsString());
        // A correct fourth digit completes the code, and the screen finishes itself without any
        // further click.
        Screens.idleUntil(verificar::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verificar).getResultCode());
        // Hands the finished screen's RESULT_OK back to the profile, which then shows the verified
        // number.
        shadowOf(perfil).receiveResult(verificar.getIntent(), Activity.RESULT_OK, null);
        assertEquals("3157654321", ((TextView) perfil.findViewById(R.id.editTextTelefonoCelular)).getText().toString());
        JsonObject luis = user("80706050");
        assertEquals("3157654321", luis.get("telefonoCelular").getAsString());
        assertEquals("S", luis.get("telefonoVerificado").getAsString());
    }

    @Test
    public void shortPhoneAndWrongCodeAreRefused() throws Exception {
        ActivityPerfil perfil = openProfile(home("80706050", "Prioridad9"));
        shadowOf(perfil).clickMenuItem(R.id.action_cambiar_contrasena);
        ActivityPerfilVerificarTelefono verificar = (ActivityPerfilVerificarTelefono) Screens.next(perfil);
        type(verificar, R.id.editTextTelefonoCelular, "315765");
        verificar.findViewById(R.id.buttonContinuar).performClick();
        toast(verificar.getString(R.string.verificar_telefono_numero_invalido));
        // The short number is rejected on the device: no code reaches the backend.
        assertEquals(0, backend.data.getAsJsonArray("codigosSMS").size());

        type(verificar, R.id.editTextTelefonoCelular, "3157654321");
        verificar.findViewById(R.id.buttonContinuar).performClick();
        Screens.idleUntil(() -> verificar.findViewById(R.id.llCodigo).getVisibility() == android.view.View.VISIBLE);
        String codigo = backend.data.getAsJsonArray("codigosSMS").get(0).getAsJsonObject().get("codigo").getAsString();
        // Types whichever of "1111" and "2222" differs from the real code, so the entry is always
        // wrong.
        typeCode(verificar, codigo.equals("1111") ? "2222" : "1111");
        toast(verificar.getString(R.string.verificar_telefono_codigo_errado));
        assertEquals("N", user("80706050").get("telefonoVerificado").getAsString());
    }

    @Test
    public void resendSendsANewCodeAndWrongNumberStartsOver() throws Exception {
        ActivityPerfil perfil = openProfile(home("80706050", "Prioridad9"));
        ActivityPerfilVerificarTelefono verificar = sendCode(perfil, "3157654321");
        type(verificar, R.id.editTextCode1, "5");
        // Resend asks for confirmation first; the positive button of that dialog sends the second
        // code.
        verificar.findViewById(R.id.buttonReenviar).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> backend.data.getAsJsonArray("codigosSMS").size() == 2);
        // After a resend, the partly typed code is cleared.
        assertEquals("", ((TextView) verificar.findViewById(R.id.editTextCode1)).getText().toString());
        verificar.findViewById(R.id.buttonNumeroEquivocado).performClick();
        // Wrong number hides the code section again and lets the phone field be edited, so the
        // flow starts over.
        assertEquals(android.view.View.GONE, verificar.findViewById(R.id.llCodigo).getVisibility());
        assertTrue(verificar.findViewById(R.id.editTextTelefonoCelular).isEnabled());
    }

    @Test
    public void passwordChangesAndTheNextLoginNeedsTheNewOne() throws Exception {
        ActivityPerfil perfil = openProfile(home("1020304050", "Clave2024"));
        shadowOf(perfil).clickMenuItem(R.id.action_cambiar_contrasena);
        ActivityPerfilModificarContrasena cambiar = (ActivityPerfilModificarContrasena) Screens.next(perfil);
        // Both fields get the same value, which the screen compares before it sends anything.
        type(cambiar, R.id.editTextContrasenaActual, "NuevaClave7");
        type(cambiar, R.id.editTextContrasenaNueva, "NuevaClave7");
        cambiar.findViewById(R.id.buttonModificar).performClick();
        // Success is recognised by a showing dialog whose view tree contains the success message,
        // not by just any dialog.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(cambiar.getString(R.string.contrasena_modificada_mensaje)));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(cambiar::isFinishing);
        assertEquals("NuevaClave7", user("1020304050").get("contrasena").getAsString());
        // A fresh login with the new password reaching Home shows the backend now accepts it.
        assertTrue(Screens.logIn("1020304050", "NuevaClave7") instanceof ActivityHome);
    }

    @Test
    public void shortOrDifferentPasswordsAreNotSent() throws Exception {
        ActivityPerfil perfil = openProfile(home("1020304050", "Clave2024"));
        shadowOf(perfil).clickMenuItem(R.id.action_cambiar_contrasena);
        ActivityPerfilModificarContrasena cambiar = (ActivityPerfilModificarContrasena) Screens.next(perfil);
        type(cambiar, R.id.editTextContrasenaActual, "Corta1");
        type(cambiar, R.id.editTextContrasenaNueva, "Corta1");
        cambiar.findViewById(R.id.buttonModificar).performClick();
        // The length error is set on the first field and blocks the request.
        assertEquals(cambiar.getString(R.string.perfil_error_contrasena), ((TextView) cambiar.findViewById(R.id.editTextContrasenaActual)).getError().toString());
        type(cambiar, R.id.editTextContrasenaNueva, "OtraClave8");
        type(cambiar, R.id.editTextContrasenaActual, "NuevaClave7");
        cambiar.findViewById(R.id.buttonModificar).performClick();
        // Values of valid length that differ produce a toast instead, and the stored password
        // stays "Clave2024".
        toast(cambiar.getString(R.string.perfil_error_contrasenas_diferentes));
        assertEquals("Clave2024", user("1020304050").get("contrasena").getAsString());
    }
}
