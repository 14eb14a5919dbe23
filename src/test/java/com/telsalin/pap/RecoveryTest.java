/*
 * Robolectric tests for password recovery, run against the backend from WithBackend. Every route
 * starts at Login's "forgot" link or the registration screen's recover strip: a document is
 * searched, the channels screen offers SMS, e-mail or the security question, and a code or answer
 * leads to the new-password screen. Each test walks the screens in order with Screens.next, taking
 * codes from the backend's codigosSMS array, and then checks the screen state or the backend data.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityRecoveryPasswordAsignNewPassword;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep1;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recover a forgotten password: from Login's link, by SMS or e-mail code or by the security question. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest extends WithBackend {

    /** Login's "forgot" link, the document typed and searched: the screen the search leads to. */
    private Activity search(String documento) throws Exception {
        // A new login screen per call keeps each search's back stack separate.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Screens.withText(login.getWindow().getDecorView(), "¿Olvidaste tu contraseña?").performClick();
        Activity step1 = Screens.next(login);
        AutoCompleteTextView types = step1.findViewById(R.id.actDocumentType);
        // The document types load asynchronously; five entries means the list has arrived, so the
        // search does not run before it.
        Screens.idleUntil(() -> types.getAdapter().getCount() == 5);
        ((TextView) step1.findViewById(R.id.edtNumberDocument)).setText(documento);
        step1.findViewById(R.id.btnSearch).performClick();
        // Returns step 1 itself. Where the search succeeds, the caller follows it with
        // Screens.next, while an unknown document keeps the test on this screen.
        return step1;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void typeCode(Activity step3, String code) {
        int[] boxes = {R.id.editTextInputCode1, R.id.editTextInputCode2, R.id.editTextInputCode3, R.id.editTextInputCode4};
        // One character per box, in order, so code needs at least four characters.
        for (int i = 0; i < 4; i++) type(step3, boxes[i], code.substring(i, i + 1));
    }

    private String lastCode() {
        JsonArray codes = backend.data.getAsJsonArray("codigosSMS");
        // The last entry is the newest code, which is the one to use after a resend.
        return codes.get(codes.size() - 1).getAsJsonObject().get("codigo").getAsString();
    }

    /** The question route up to the new-password screen. */
    private Activity answerQuestion() throws Exception {
        Activity step2 = Screens.next(search("1020304050"));
        step2.findViewById(R.id.buttonRequestQuestion).performClick();
        Activity question = Screens.next(step2);
        // "Firulais" is this user's stored answer; the question test shows "Rocky" being refused.
        type(question, R.id.editTextQuestion, "Firulais");
        question.findViewById(R.id.buttonValid).performClick();
        return Screens.next(question);
    }

    @Test
    public void smsCodeSetsANewPasswordThatLoginAccepts() throws Exception {
        Activity step2 = Screens.next(search("1020304050"));
        // The SMS channel shows the phone with only its leading "300" and last two digits visible.
        assertEquals("300 ** ** *67", ((TextView) step2.findViewById(R.id.textViewSMS)).getText().toString());
        step2.findViewById(R.id.buttonRequestSMS).performClick();
        Activity step3 = Screens.next(step2);
        typeCode(step3, lastCode());
        step3.findViewById(R.id.buttonContinue).performClick();
        Activity newPassword = Screens.next(step3);
        type(newPassword, R.id.edtPassword, "OtraClave7");
        type(newPassword, R.id.edtPasswordConfirm, "OtraClave7");
        newPassword.findViewById(R.id.btnChange).performClick();
        Screens.dialogSaying(newPassword.getString(R.string.update_password_success_message)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity login = Screens.next(newPassword);
        type(login, R.id.numeroDocumentoView, "1020304050");
        type(login, R.id.passwordView, "Clave2024");
        login.findViewById(R.id.btn_Login).performClick();
        // A wrong password keeps Login open and shows this message view. Waiting for it proves the
        // old password no longer works.
        TextView message = login.findViewById(R.id.messageErrorView);
        Screens.idleUntil(message::isShown);
        type(login, R.id.passwordView, "OtraClave7");
        login.findViewById(R.id.btn_Login).performClick();
        assertTrue(Screens.next(login) instanceof ActivityHome);
    }

    @Test
    public void wrongCodeShowsItsMessageAndExpiryLocksTheBoxes() throws Exception {
        Activity step2 = Screens.next(search("1020304050"));
        step2.findViewById(R.id.buttonRequestSMS).performClick();
        Activity step3 = Screens.next(step2);
        // Types whichever of "1111" and "2222" is not the real code, so the check always fails.
        typeCode(step3, lastCode().equals("1111") ? "2222" : "1111");
        step3.findViewById(R.id.buttonContinue).performClick();
        TextView message = step3.findViewById(R.id.messageErrorView);
        assertTrue(message.isShown());
        assertEquals(step3.getString(R.string.recovery_codigo_incorrecto), message.getText().toString());
        // No screen was started, so the wrong code keeps the user on step 3.
        assertFalse(shadowOf(step3).getNextStartedActivity() != null);

        // Moves the main looper's clock 121 seconds forward so the code's countdown runs out; the
        // next assertions show the expired message, the hidden boxes and the disabled button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(step3.getString(R.string.codigo_expirado), message.getText().toString());
        assertFalse(step3.findViewById(R.id.linearLayoutCode).isShown());
        assertFalse(step3.findViewById(R.id.buttonContinue).isEnabled());

        step3.findViewById(R.id.textCounter).performClick();
        // The counter text acts as resend: a second code is stored and the error message is
        // hidden.
        Screens.idleUntil(() -> backend.data.getAsJsonArray("codigosSMS").size() == 2 && !message.isShown());
        assertTrue(step3.findViewById(R.id.buttonContinue).isEnabled());
    }

    @Test
    public void leavingTheCodeScreenAfterTheNewPasswordScreenReturnsToTheChannels() throws Exception {
        Activity step2 = Screens.next(search("1020304050"));
        step2.findViewById(R.id.buttonRequestSMS).performClick();
        Activity step3 = Screens.next(step2);
        typeCode(step3, lastCode());
        step3.findViewById(R.id.buttonContinue).performClick();
        // Consumes the new-password screen's start, so the next Screens.next sees only what
        // "Volver" starts.
        Screens.next(step3);

        Screens.withText(step3.getWindow().getDecorView(), "Volver").performClick();
        // The negative button of the exit dialog leaves step 3. Coming from the channels screen,
        // it returns there with the channels still enabled.
        Screens.dialogSaying(step3.getString(R.string.recovery_salir_mensaje)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity channels = Screens.next(step3);
        assertEquals("300 ** ** *67", ((TextView) channels.findViewById(R.id.textViewSMS)).getText().toString());
        assertTrue(channels.findViewById(R.id.buttonRequestQuestion).isEnabled());
    }

    @Test
    public void unknownDocumentShowsItsError() throws Exception {
        Activity step1 = search("999999999");
        TextView error = step1.findViewById(R.id.tvError);
        Screens.idleUntil(error::isShown);
        assertEquals(step1.getString(R.string.activity_recuperar_contrasena_not_existe), error.getText().toString());
        // The search stays on step 1 and only shows its error, with no next screen.
        assertTrue(step1 instanceof ActivityRecoveryPasswordStep1);
    }

    @Test
    public void unverifiedPhoneAndNoQuestionLeaveOnlyTheEmailCode() throws Exception {
        Activity step2 = Screens.next(search("80706050"));
        // This user has an unverified phone and no security question, so both buttons are disabled
        // and only e-mail remains.
        assertFalse(step2.findViewById(R.id.buttonRequestSMS).isEnabled());
        assertFalse(step2.findViewById(R.id.buttonRequestQuestion).isEnabled());
        step2.findViewById(R.id.buttonRequestEmail).performClick();
        Activity step3 = Screens.next(step2);
        // The address is masked on screen, while the backend's codigosEmail entry records the full
        // address it was sent to.
        assertEquals("lu*s@example.org", ((TextView) step3.findViewById(R.id.textPhoneEmailSent)).getText().toString());
        assertEquals("luis@example.org", backend.data.getAsJsonArray("codigosEmail").get(0).getAsJsonObject().get("correo").getAsString());
    }

    @Test
    public void questionRouteRefusesAnEmptyOrWrongAnswerAndAcceptsTheRightOne() throws Exception {
        Activity step2 = Screens.next(search("1020304050"));
        step2.findViewById(R.id.buttonRequestQuestion).performClick();
        Activity question = Screens.next(step2);
        TextInputLayout answer = question.findViewById(R.id.inputLayoutQuestion);
        assertEquals("¿Nombre de tu primera mascota?", answer.getHint().toString());
        question.findViewById(R.id.buttonValid).performClick();
        // An empty answer is caught on the device as a required field, before anything is sent.
        assertEquals(question.getString(R.string.campo_requerido), answer.getError().toString());

        type(question, R.id.editTextQuestion, "Rocky");
        question.findViewById(R.id.buttonValid).performClick();
        // A wrong answer is checked by the backend; the screen shows its error view and stays
        // open.
        Screens.idleUntil(question.findViewById(R.id.messageErrorView)::isShown);

        type(question, R.id.editTextQuestion, "Firulais");
        question.findViewById(R.id.buttonValid).performClick();
        assertTrue(Screens.next(question) instanceof ActivityRecoveryPasswordAsignNewPassword);
    }

    @Test
    public void shortOrMismatchedNewPasswordShowsItsMessage() throws Exception {
        Activity newPassword = answerQuestion();
        TextView error = newPassword.findViewById(R.id.tvError);
        type(newPassword, R.id.edtPassword, "corta");
        // Validation runs as text changes: a short password shows the format message at once and
        // keeps the button disabled.
        assertEquals(newPassword.getString(R.string.add_password_error_format_field), error.getText().toString());
        assertFalse(newPassword.findViewById(R.id.btnChange).isEnabled());

        type(newPassword, R.id.edtPassword, "OtraClave7");
        type(newPassword, R.id.edtPasswordConfirm, "OtraClave8");
        // A mismatched confirmation replaces the format message with the "equals" message in the
        // same view.
        assertEquals(newPassword.getString(R.string.add_password_error_equals_field), error.getText().toString());
        assertTrue(error.isShown());
    }

    @Test
    public void leavingTheCodeScreenFromRegistrationGoesBackToLogin() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Screens.withText(login.getWindow().getDecorView(), "Regístrate").performClick();
        Activity registro = Screens.next(login);
        ((TextView) registro.findViewById(R.id.editTextNumberDocument)).setText("1020304050");
        // The registration screen looks up the document after a delay, so 500 ms pass before
        // waiting for the recover strip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.idleUntil(registro.findViewById(R.id.layoutRecoverPassword)::isShown);
        Screens.withText(registro.findViewById(R.id.layoutRecoverPassword), "¿Olvidaste tu contraseña?").performClick();
        Activity step1 = Screens.next(registro);
        ((TextView) step1.findViewById(R.id.edtNumberDocument)).setText("1020304050");
        step1.findViewById(R.id.btnSearch).performClick();
        Activity step2 = Screens.next(step1);
        step2.findViewById(R.id.buttonRequestSMS).performClick();
        Activity step3 = Screens.next(step2);

        Screens.withText(step3.getWindow().getDecorView(), "Volver").performClick();
        Screens.dialogSaying(step3.getString(R.string.recovery_salir_mensaje)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Started from registration, leaving step 3 through the exit dialog goes to Login instead
        // of the channels screen.
        assertTrue(Screens.next(step3) instanceof ActivityLogin);
    }
}
