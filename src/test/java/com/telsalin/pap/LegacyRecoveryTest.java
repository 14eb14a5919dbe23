/*
 * Robolectric tests that start the older password recovery activities directly and run their SMS
 * code flow against the backend of WithBackend. send fills and submits the first screen. typeCode
 * spreads a code over the four boxes, and lastCode reads the newest code stored in "codigosSMS",
 * so a test can type the real code without a phone. One test goes through to a new password and
 * checks the stored user. The other checks refusals for an unknown document, a wrong code and an
 * expired one.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityRecuperarContrasena;
import com.telsalin.pap.activities.ActivityRecuperarContrasenaValidaSMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older recovery screens (no route leads to them): their SMS flow when started by intent. */
@RunWith(RobolectricTestRunner.class)
public class LegacyRecoveryTest extends WithBackend {

    /** The first screen, the document type picked from its list and the number sent. */
    private ActivityRecuperarContrasena send(String documento) throws Exception {
        ActivityRecuperarContrasena start = Robolectric.buildActivity(ActivityRecuperarContrasena.class).setup().get();
        // The picker is opened only after five document types have loaded.
        Screens.idleUntil(() -> start.tiposDocumento.size() == 5);
        start.findViewById(R.id.activity_recuperar_contrasena_tipo_documento).performClick();
        Screens.idleUntil(() -> start.getSupportFragmentManager().findFragmentByTag("tipoDocumentodialogfragment") != null);
        DialogFragment picker = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("tipoDocumentodialogfragment");
        ListView list = picker.getDialog().findViewById(R.id.list);
        // performItemClick at position 0 selects the first type as a tap would; the view argument
        // may be null here.
        list.performItemClick(null, 0, 0);
        ((TextView) start.findViewById(R.id.activity_recuperar_contrasena_numero_documento)).setText(documento);
        start.findViewById(R.id.activity_recuperar_contrasena_enviar).performClick();
        return start;
    }

    private static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.activity_verifica_sms_codigo1, R.id.activity_verifica_sms_codigo2, R.id.activity_verifica_sms_codigo3, R.id.activity_verifica_sms_codigo4};
        // code needs at least four characters, and each box gets one of them.
        for (int i = 0; i < 4; i++) ((TextView) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    private String lastCode() {
        JsonArray codes = backend.data.getAsJsonArray("codigosSMS");
        // The last entry of "codigosSMS" is read as the code just sent.
        return codes.get(codes.size() - 1).getAsJsonObject().get("codigo").getAsString();
    }

    @Test
    public void smsCodeAndNewPasswordWhenStartedByIntent() throws Exception {
        ActivityRecuperarContrasena start = send("1020304050");
        // The confirmation dialog is matched by the masked phone it shows, and its positive button
        // moves on to the SMS screen.
        Screens.dialogSaying("XXX XXXX567").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity sms = Screens.next(start);
        // Counter text appears once the code reply has been handled, so the code is typed only
        // after that.
        Screens.idleUntil(() -> ((TextView) sms.findViewById(R.id.activity_verifica_sms_contador)).getText().length() > 0);
        typeCode(sms, lastCode());
        sms.findViewById(R.id.activity_verifica_sms_continuar).performClick();
        Activity nueva = Screens.next(sms);
        // Waiting until the stored code is marked used confirms the server accepted it.
        Screens.idleUntil(() -> backend.data.getAsJsonArray("codigosSMS").get(0).getAsJsonObject().get("usado").getAsBoolean());

        ((TextView) nueva.findViewById(R.id.activity_recuperar_contrasena_nueva_pass1)).setText("Legado2025");
        ((TextView) nueva.findViewById(R.id.activity_recuperar_contrasena_nueva_pass2)).setText("Legado2025");
        nueva.findViewById(R.id.activity_recuperar_contrasena_nueva_continuar).performClick();
        // The success dialog is matched by a string resource, and its positive button leads to the
        // login screen.
        Screens.dialogSaying(nueva.getString(R.string.activity_recuperar_contrasena_nueva_text)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.next(nueva) instanceof ActivityLogin);
        // Only the user with this document has its password checked.
        for (JsonElement u : backend.data.getAsJsonArray("usuarios")) {
            if (u.getAsJsonObject().get("documentoIdentidad").getAsString().equals("1020304050")) {
                assertEquals("Legado2025", u.getAsJsonObject().get("contrasena").getAsString());
            }
        }
    }

    @Test
    public void unknownDocumentAndWrongCodeAreRefused() throws Exception {
        send("999999999");
        Screens.dialogSaying(backend.data.getAsJsonObject("textosCuenta").get("usuarioNoExiste").getAsString());

        // The SMS screen is started directly with the document type, number and phone extras,
        // skipping the first screen.
        Intent intent = new Intent().putExtra("dataCodTipoDocumento", 1).putExtra("dataNumeroDocumento", "1020304050").putExtra("dataTelefono", "3001234567");
        ActivityRecuperarContrasenaValidaSMS sms = Robolectric.buildActivity(ActivityRecuperarContrasenaValidaSMS.class, intent).setup().get();
        // codigoSms is set by SmsResponseCallback when the code request returns, so non-null means
        // the reply has arrived.
        Screens.idleUntil(() -> sms.codigoSms != null);
        // The code typed always differs from the real one: 2222 if the real code is 1111,
        // otherwise 1111.
        typeCode(sms, sms.codigoSms.equals("1111") ? "2222" : "1111");
        sms.findViewById(R.id.activity_verifica_sms_continuar).performClick();
        assertEquals(sms.getString(R.string.activity_perfil_verificar_telefono_codigo_errado), ShadowToast.getTextOfLatestToast());

        // The code sent, once its time has run out at the server, is refused there: no new password screen opens.
        JsonArray codes = backend.data.getAsJsonArray("codigosSMS");
        // Setting expiraEn to 0 makes the stored code expired at the server.
        codes.get(codes.size() - 1).getAsJsonObject().addProperty("expiraEn", 0);
        typeCode(sms, sms.codigoSms);
        sms.findViewById(R.id.activity_verifica_sms_continuar).performClick();
        String refused = backend.data.getAsJsonObject("textosCuenta").get("codigoInvalido").getAsString();
        // The expected toast comes from the backend's textosCuenta, so the refusal seen is the
        // server's.
        Screens.idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sms).getNextStartedActivity());
    }
}
