package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityPerfil;
import com.telsalin.pap.activities.ActivityPerfilModificarContrasena;
import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Jobs 21-23: edit the profile, verify the phone by SMS, change the password; from Home's profile menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonObject user(String documento) {
        for (var e : backend.data.getAsJsonArray("usuarios")) {
            if (e.getAsJsonObject().get("documentoIdentidad").getAsString().equals(documento)) return e.getAsJsonObject();
        }
        throw new AssertionError(documento);
    }

    /** Home's profile tab, card "Perfil": the profile screen once its lists have loaded. */
    private ActivityPerfil openProfile(Activity home) throws Exception {
        home.findViewById(R.id.navigation_perfil).performClick();
        Screens.idleUntil(() -> home.findViewById(R.id.cardButtonProfile) != null);
        home.findViewById(R.id.cardButtonProfile).performClick();
        ActivityPerfil perfil = (ActivityPerfil) Screens.next(home);
        TextView municipio = perfil.findViewById(R.id.textView_mpio);
        Screens.idleUntil(() -> !perfil.mListaEps.isEmpty() && !perfil.direccionItems.isEmpty() && !municipio.getText().toString().startsWith("Selec"));
        return perfil;
    }

    private void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void toast(String text) throws Exception {
        Screens.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        Activity home = Screens.logIn("1020304050", "Clave2024");
        ActivityPerfil perfil = openProfile(home);
        assertEquals("Ana", ((TextView) perfil.findViewById(R.id.editTextNombre)).getText().toString());
        assertEquals("SALUD TOTAL EPS", ((TextView) perfil.findViewById(R.id.textViewEps)).getText().toString());
        assertEquals("MEDELLIN", ((TextView) perfil.findViewById(R.id.textView_mpio)).getText().toString());
        type(perfil, R.id.editTextNombre, "Ana María");
        type(perfil, R.id.editTextCorreo, "ana.maria@example.org");
        perfil.findViewById(R.id.textViewEps).performClick();
        Screens.idleUntil(() -> perfil.getSupportFragmentManager().findFragmentByTag("epsdialogfragment") != null);
        DialogFragment picker = (DialogFragment) perfil.getSupportFragmentManager().findFragmentByTag("epsdialogfragment");
        ListView list = picker.getDialog().findViewById(R.id.list);
        shadowOf(list).performItemClick(1);
        perfil.findViewById(R.id.buttonGuardarPerfil).performClick();
        toast(perfil.getString(R.string.perfil_actualizado));

        JsonObject ana = user("1020304050");
        assertEquals("Ana María", ana.get("nombre").getAsString());
        assertEquals("ana.maria@example.org", ana.get("correo").getAsString());
        assertEquals(574, ana.getAsJsonObject("solicitudRegistro").get("codCliente").getAsInt());
        ActivityPerfil again = openProfile(home);
        assertEquals("Ana María", ((TextView) again.findViewById(R.id.editTextNombre)).getText().toString());
        assertEquals("NUEVA EPS", ((TextView) again.findViewById(R.id.textViewEps)).getText().toString());
    }
}
