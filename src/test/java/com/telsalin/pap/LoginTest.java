package com.telsalin.pap;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.telsalin.pap.activities.ActivityLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** Job 2, log in: what the backend answers reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendStandIn backend;
    private ActivityLogin login;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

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
        backend.stop();
        logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && Screens.texts(dialog.getWindow().getDecorView()).contains(login.getString(R.string.not_connection));
        });
        assertTrue(login.findViewById(R.id.btn_Login).isEnabled());
    }
}
