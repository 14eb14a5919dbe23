/*
 * Robolectric tests of the login screen against the backend of WithBackend. setUp builds a fresh
 * ActivityLogin for each test, and logIn fills the number and password and clicks the button. The
 * tests check the backend's error text, the connection error when the backend is stopped, and Home
 * opening in a cleared task. They also check the document type sent with the login, the marks on
 * empty fields and the attempt limit.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityRecorrido;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log in: what the backend answers reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithBackend {
    private ActivityLogin login;

    @Before
    public void setUp() throws Exception {
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    /**
     * Only the number and password are set; the document type stays whatever the screen has
     * selected.
     */
    private void logIn(String documento, String contrasena) {
        ((TextView) login.findViewById(R.id.numeroDocumentoView)).setText(documento);
        ((TextView) login.findViewById(R.id.passwordView)).setText(contrasena);
        login.findViewById(R.id.btn_Login).performClick();
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        logIn("1020304050", "otraClave1");
        TextView message = login.findViewById(R.id.messageErrorView);
        Screens.idleUntil(() -> message.isShown() && message.getText().toString().equals("Usuario o contraseña incorrectos"));
    }

    @Test
    public void backendDownShowsTheConnectionError() throws Exception {
        // With the backend stopped the request fails, which should bring up the not_connection
        // dialog.
        backend.stop();
        logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> Screens.dialogWith(login.getString(R.string.not_connection)) != null);
        // The button must be enabled again after the failure so the user can retry.
        assertTrue(login.findViewById(R.id.btn_Login).isEnabled());
    }

    @Test
    public void seededUserLogsInAndReachesHome() throws Exception {
        logIn("1020304050", "Clave2024");
        Activity home = Screens.next(login);
        assertTrue(home instanceof ActivityHome && login.isFinishing());
        // Masking with both flags checks that Home was started as the only activity of a new task.
        int alone = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(alone, home.getIntent().getFlags() & alone);
        Screens.idleUntil(() -> Screens.texts(home.getWindow().getDecorView()).contains("¡Hola, Ana!"));
        // The password typed is not kept on the device.
        assertFalse(home.getSharedPreferences("data_audifarmapp", 0).contains("contrasena"));
        // The stored user: the launcher now opens Home.
        assertTrue(Screens.next(Robolectric.buildActivity(ActivityRecorrido.class).setup().get()) instanceof ActivityHome);
    }

    @Test
    public void documentTypeFromTheBackendGoesWithTheLogin() throws Exception {
        AutoCompleteTextView tipo = login.findViewById(R.id.tipoDocumentoView);
        // All five types from the backend must be in the adapter before the dropdown is used.
        Screens.idleUntil(() -> tipo.getAdapter().getCount() == 5);
        TextView numero = login.findViewById(R.id.numeroDocumentoView);
        numero.setText("1020304050");
        tipo.showDropDown();
        // The looper is idled after showing the dropdown and after moving the selection, so each
        // takes effect before performCompletion takes item 3.
        shadowOf(Looper.getMainLooper()).idle();
        tipo.setListSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        tipo.performCompletion();
        assertEquals("Pasaporte", tipo.getText().toString());
        // Choosing a type clears the number typed before and makes the field plain text.
        assertEquals("", numero.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT, numero.getInputType());
        logIn("1020304050", "Clave2024");
        TextView message = login.findViewById(R.id.messageErrorView);
        // The same user logging in under the passport type is refused, which shows the selected
        // type goes with the login.
        Screens.idleUntil(() -> message.getText().toString().equals("Usuario o contraseña incorrectos"));
    }

    @Test
    public void emptyFieldsAreMarked() {
        logIn("", "");
        // A single space is the error set on both layouts, marking them without any message text
        // under each.
        assertEquals(" ", ((TextInputLayout) login.findViewById(R.id.layout_NumeroDocumento)).getError());
        assertEquals(" ", ((TextInputLayout) login.findViewById(R.id.layout_Password)).getError());
        TextView message = login.findViewById(R.id.messageErrorView);
        assertTrue(message.isShown());
        assertEquals(login.getString(R.string.message_error_campos_obligatorios), message.getText().toString());
    }

    @Test
    public void maxAttemptsBlockTheButtonUntilTheDelayPasses() throws Exception {
        View button = login.findViewById(R.id.btn_Login);
        TextView message = login.findViewById(R.id.messageErrorView);
        // The limit comes from a string resource, so the loop follows whatever value it holds.
        int max = Integer.parseInt(login.getString(R.string.MAX_ATTEMPTS));
        for (int i = 0; i < max; i++) {
            int attempts = i + 1;
            logIn("1020304050", "otraClave" + i);
            // Each attempt must be counted and its loading dialog closed before the next login is
            // sent.
            Screens.idleUntil(() -> login.loginAttempts == attempts && !ShadowDialog.getLatestDialog().isShowing());
        }
        assertFalse(button.isEnabled());
        assertEquals(login.getString(R.string.limit_attempt_login), message.getText().toString());
        // Opened again meanwhile, Login stays blocked too.
        ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertFalse(again.findViewById(R.id.btn_Login).isEnabled());

        // Advancing the main looper by 20 seconds passes the delay. Both buttons enable again and
        // the message hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(button.isEnabled() && again.findViewById(R.id.btn_Login).isEnabled());
        assertFalse(message.isShown());
    }
}
