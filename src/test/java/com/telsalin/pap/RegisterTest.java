/*
 * Robolectric tests for the registration screen opened from Login's "Regístrate" link, run against
 * the backend from WithBackend. Setup reaches the screen and waits for the client and security
 * question lists. Each test then types a document, lets the lookup delay pass, and either fills
 * the form, which appears for new documents, or checks the recover strip shown for known ones.
 * Field errors are read from the TextInputLayouts, and the backend's usuarios array shows whether
 * a user was created.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep1;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register a new account: from Login's "Regístrate" link to a user who can log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends WithBackend {
    /**
     * Set anew in setUp for each test, after the dropdown lists have loaded.
     */
    private Activity registro;

    @Before
    public void setUp() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Screens.withText(login.getWindow().getDecorView(), "Regístrate").performClick();
        registro = Screens.next(login);
        AutoCompleteTextView clients = registro.findViewById(R.id.dropDownClients);
        AutoCompleteTextView questions = registro.findViewById(R.id.dropDownQuestionsSecurity);
        // Four clients and three questions mean both lists have arrived, so choose can select rows
        // by index.
        Screens.idleUntil(() -> clients.getAdapter().getCount() == 4 && questions.getAdapter().getCount() == 3);
    }

    /** Types the number and lets the code's delay pass, so the document is looked up. */
    private void typeDocument(String number) {
        type(R.id.editTextNumberDocument, number);
        // The lookup runs only after the code's delay; advancing the looper 500 ms lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void type(int id, String text) {
        ((TextView) registro.findViewById(id)).setText(text);
    }

    private static void choose(AutoCompleteTextView dropDown, int position) {
        dropDown.showDropDown();
        // Idling lets the popup lay out its rows before a position is selected; the completion
        // then fills the field as a tap would.
        shadowOf(Looper.getMainLooper()).idle();
        dropDown.setListSelection(position);
        dropDown.performCompletion();
    }

    private JsonObject user(String documento) {
        for (JsonElement u : backend.data.getAsJsonArray("usuarios")) {
            if (u.getAsJsonObject().get("documentoIdentidad").getAsString().equals(documento)) return u.getAsJsonObject();
        }
        // Returns null instead of failing, so tests can assert that no user was created.
        return null;
    }

    private String error(int layoutId) {
        CharSequence error = ((TextInputLayout) registro.findViewById(layoutId)).getError();
        // Null means the layout shows no error.
        return error == null ? null : error.toString();
    }

    /** A new document, the whole form filled in valid, and the button pressed. */
    private void fillNewUser(String number, String password, String confirmation) throws Exception {
        typeDocument(number);
        View form = registro.findViewById(R.id.constrainForm);
        // The form appears only after the lookup finds the document unknown.
        Screens.idleUntil(form::isShown);
        // Row 1 of clients is expected to store codCliente 574, as the first test asserts.
        choose(registro.findViewById(R.id.dropDownClients), 1);
        choose(registro.findViewById(R.id.dropDownQuestionsSecurity), 0);
        type(R.id.editTextAddress, "Cl 50 # 12-30");
        type(R.id.editTextEmail, "nueva@example.org");
        type(R.id.editTextCellphone, "3115550000");
        type(R.id.editTextPassword, password);
        type(R.id.editTextPasswordConfirm, confirmation);
        // The answer is typed as "Rocky"; the backend ends up with "rocky", as asserted below.
        type(R.id.editTextAnswer, "Rocky");
        ((CheckBox) registro.findViewById(R.id.checkBox)).setChecked(true);
    }

    @Test
    public void newDocumentRegistersAndLogsInWithItsPassword() throws Exception {
        fillNewUser("5566778899", "NuevaClave1", "NuevaClave1");
        registro.findViewById(R.id.buttonSingUp).performClick();
        AlertDialog success = Screens.dialogSaying(registro.getString(R.string.app_text_alert_data_correct_alredy_send));
        // Read before the dialog is closed, so the user already exists once the success dialog
        // shows.
        assertEquals("574", user("5566778899").getAsJsonObject("solicitudRegistro").get("codCliente").getAsString());
        assertEquals("rocky", user("5566778899").get("respuestaPregSeguridad").getAsString());

        success.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Activity login = Screens.next(registro);
        ((TextView) login.findViewById(R.id.numeroDocumentoView)).setText("5566778899");
        ((TextView) login.findViewById(R.id.passwordView)).setText("NuevaClave1");
        login.findViewById(R.id.btn_Login).performClick();
        assertTrue(Screens.next(login) instanceof ActivityHome);
    }

    @Test
    public void registeredDocumentShowsTheRecoverStripThatOpensRecovery() throws Exception {
        typeDocument("1020304050");
        View strip = registro.findViewById(R.id.layoutRecoverPassword);
        Screens.idleUntil(strip::isShown);
        assertFalse(registro.findViewById(R.id.constrainForm).isShown());
        assertFalse(registro.findViewById(R.id.buttonSingUp).isEnabled());
        // A known document hides the form, disables sign-up and marks the number field with the
        // "already exists" message.
        assertEquals(registro.getString(R.string.text_title_document_exist), error(R.id.inputLayoutDocumentNumber));

        Screens.withText(strip, "¿Olvidaste tu contraseña?").performClick();
        assertTrue(Screens.next(registro) instanceof ActivityRecoveryPasswordStep1);
    }

    @Test
    public void shortDocumentNumberIsRefusedWithoutLookup() throws Exception {
        // Three digits fail the length check, so no lookup runs and the form never appears.
        typeDocument("123");
        assertEquals(registro.getString(R.string.item_search_invalid), error(R.id.inputLayoutDocumentNumber));
        assertFalse(registro.findViewById(R.id.constrainForm).isShown());
    }

    @Test
    public void emptyFormShowsEachFieldsMessage() throws Exception {
        typeDocument("5566778899");
        Screens.idleUntil(registro.findViewById(R.id.constrainForm)::isShown);
        registro.findViewById(R.id.buttonSingUp).performClick();
        String empty = registro.getString(R.string.field_empty);
        assertEquals(empty, error(R.id.inputLayoutAddress));
        assertEquals(empty, error(R.id.inputLayoutEmail));
        assertEquals(empty, error(R.id.inputLayoutCellphone));
        assertEquals(empty, error(R.id.inputLayoutAnswer));
        assertEquals(empty, error(R.id.inputLayoutPassword));
        // Both dropdowns use the same message when nothing is chosen.
        assertEquals(registro.getString(R.string.registro_error_cliente), error(R.id.inputLayoutDropDownClient));
        assertEquals(registro.getString(R.string.registro_error_cliente), error(R.id.inputLayoutDropDownQuestion));
        assertTrue(registro.findViewById(R.id.textViewErrorMessageCheckBox).isShown());
        // Nothing was sent to the backend, since validation stopped the request.
        assertNull(user("5566778899"));
    }

    @Test
    public void invalidValuesShowTheirMessages() throws Exception {
        fillNewUser("5566778899", "corta", "corta");
        type(R.id.editTextEmail, "nueva@");
        type(R.id.editTextCellphone, "300123");
        registro.findViewById(R.id.buttonSingUp).performClick();
        assertEquals(registro.getString(R.string.field_invalid), error(R.id.inputLayoutEmail));
        assertEquals(registro.getString(R.string.field_invalid), error(R.id.inputLayoutCellphone));
        assertEquals(registro.getString(R.string.field_passwords_length), error(R.id.inputLayoutPassword));
        assertNull(user("5566778899"));
        // Typing on until the password is long enough takes its error away.
        ((TextView) registro.findViewById(R.id.editTextPassword)).append("Larga1");
        assertNull(error(R.id.inputLayoutPassword));
    }

    @Test
    public void mismatchedPasswordsShowTheirMessage() throws Exception {
        fillNewUser("5566778899", "NuevaClave1", "NuevaClave2");
        registro.findViewById(R.id.buttonSingUp).performClick();
        assertEquals(registro.getString(R.string.field_passwords_dont_match), error(R.id.inputLayoutPasswordConfirm));
        assertNull(user("5566778899"));
    }

    @Test
    public void documentRegisteredMeanwhileIsRefusedWithTheBackendsMessage() throws Exception {
        fillNewUser("5566778899", "NuevaClave1", "NuevaClave1");
        // The copy keeps the inserted user separate from the original record, so changing its
        // document leaves the original as it was.
        JsonObject other = user("1020304050").deepCopy();
        other.addProperty("documentoIdentidad", "5566778899");
        backend.data.getAsJsonArray("usuarios").add(other);
        registro.findViewById(R.id.buttonSingUp).performClick();
        // The dialog must show the backend's own usuarioYaExiste text, which proves the refusal
        // came from the server after the local checks had passed.
        Screens.dialogSaying(backend.data.getAsJsonObject("textosCuenta").get("usuarioYaExiste").getAsString());
    }
}
