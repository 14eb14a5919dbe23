/*
 * Drives the chat screen under Robolectric against the JSON backend inherited from WithBackend.
 * Each test logs in, builds the chat activity from an intent, and then works it through its terms
 * dialog, message list and send button. Helpers read state from two sides: the activity's own
 * fields (messages, pollTimer, pollingEnabled) and the JSON in backend.data. A test can therefore
 * act in the UI and also check or change what the backend holds. Waits go through
 * Screens.idleUntil, because the chat's results appear only after the main looper has run.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityChat;
import com.telsalin.pap.activities.ActivityEscribenos;

import app.callbacks.RunOnUiThreadTask;
import app.delivery.TermsDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The in-app chat: nothing in the app opens it, so it is started by intent after login. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends WithBackend {
    /**
     * The activity under test, rebuilt for every test by setUp; tearDown reads its pollTimer.
     */
    private ActivityChat chat;

    @Before
    public void setUp() throws Exception {
        Activity home = Screens.logIn("43215678", "Charla2024");
        chat = Robolectric.buildActivity(ActivityChat.class, new Intent(home, ActivityChat.class)).setup().get();
        // Idles the main looper so work posted during setup has run before a test looks for the
        // terms dialog or the list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Cancels the poll timer that waiting for an agent starts, so it does not outlive the
        // test; the null check covers tests in which the timer was never created.
        if (chat.pollTimer != null) chat.pollTimer.cancel();
    }

    /** The texts of the message list, once it is laid out. */
    private String messages() {
        RecyclerView list = chat.findViewById(R.id.mRecyclerView);
        // A RecyclerView only creates rows for the area it is laid out in. The list is therefore
        // measured and laid out at a fixed 480 by 4000 pixels so that rows exist for Screens.texts
        // to read; without this pass the detached list has no child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return Screens.texts(list);
    }

    /** A view of the terms dialog, which the chat shows until they are accepted. */
    private View terms(int id) {
        // The dialog belongs to a TermsDialogFragment, so the view is looked up in that fragment's
        // dialog, not in the activity's layout.
        for (Fragment shown : chat.getSupportFragmentManager().getFragments()) {
            if (shown instanceof TermsDialogFragment) return ((TermsDialogFragment) shown).requireDialog().findViewById(id);
        }
        // Fails the test when no terms dialog is showing, instead of returning null.
        throw new AssertionError("no terms dialog");
    }

    private void acceptTerms() throws InterruptedException {
        terms(R.id.btnAcceptTermsC).performClick();
        // Acceptance counts as done once the activity holds its first messages.
        Screens.idleUntil(() -> !chat.messages.isEmpty());
    }

    private void send(String text) throws InterruptedException {
        // The count is taken before sending, so the wait ends only after at least one new message
        // has been added.
        int before = chat.messages.size();
        ((TextView) chat.findViewById(R.id.mEditTextMensaje)).setText(text);
        chat.findViewById(R.id.mButtonSend).performClick();
        Screens.idleUntil(() -> chat.messages.size() > before);
    }

    private JsonObject carla() {
        // Finds the seeded user with document 43215678, the one setUp logs in with.
        for (com.google.gson.JsonElement u : backend.data.getAsJsonArray("usuarios")) {
            if (u.getAsJsonObject().get("documentoIdentidad").getAsString().equals("43215678")) return u.getAsJsonObject();
        }
        throw new AssertionError("no seeded chat user");
    }

    private JsonObject storedChat() {
        // Reads the chat at index 0, which assumes the backend holds only the chat this test
        // opened.
        return backend.data.getAsJsonArray("chats").get(0).getAsJsonObject();
    }

    @Test
    public void acceptedTermsOpenTheChatAndTheBotAnswers() throws Exception {
        acceptTerms();
        // Accepting stores "S" in the user's terminosCondiciones field.
        assertEquals("S", carla().get("terminosCondiciones").getAsString());
        assertTrue(messages().contains("Elige una opción"));
        send("1");
        String shown = messages();
        assertTrue(shown.contains("Consulta el estado en Inicio > Estado de tus solicitudes."));
        assertEquals("", ((TextView) chat.findViewById(R.id.mEditTextMensaje)).getText().toString());
        // The stored message at index 4, the fifth, must hold the text that was sent.
        assertEquals("1", storedChat().getAsJsonArray("mensajes").get(4).getAsJsonObject().get("mensaje").getAsString());
    }

    @Test
    public void refusedAccountKeepsTheTermsAndClosingThemLeavesTheChat() throws Exception {
        // Removing the user from the backend makes the accept request fail, so the error toast
        // shows and no messages load.
        backend.data.getAsJsonArray("usuarios").remove(carla());
        terms(R.id.btnAcceptTermsC).performClick();
        Screens.idleUntil(() -> "No se pudo realizar la peticion.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(chat.messages.isEmpty());
        // While the terms are still unaccepted, the dialog's other button finishes the chat.
        terms(R.id.btnViewTermsC).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void tappingTheContactOptionLeadsToWriteToUs() throws Exception {
        acceptTerms();
        // Called only to lay the list out, so that a view holder exists for position 2.
        messages();
        RecyclerView list = chat.findViewById(R.id.mRecyclerView);
        // Position 2 is the third message row, the option whose tap must open the contact dialog.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("CARLA, te redirigiremos al formulario de contacto."));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting that dialog finishes the chat and starts ActivityEscribenos.
        Screens.idleUntil(chat::isFinishing);
        assertTrue(Screens.next(chat) instanceof ActivityEscribenos);
    }

    @Test
    public void waitingForAnAgentPollsForTheAnswer() throws Exception {
        acceptTerms();
        send("0");
        assertTrue(chat.pollingEnabled && chat.pollTimer != null);
        // Copies the first stored message as a template for the reply; deepCopy leaves the stored
        // original unchanged when the copy's fields are set below.
        JsonObject agente = storedChat().getAsJsonArray("mensajes").get(0).getAsJsonObject().deepCopy();
        agente.addProperty("tipoAgente", "A");
        agente.addProperty("mensaje", "Hola Carla, soy Marta. ¿En qué te ayudo?");
        JsonArray mensajes = storedChat().getAsJsonArray("mensajes");
        mensajes.add(agente);
        // Runs one poll tick directly instead of waiting for the timer, so the test does not
        // depend on the timer's period.
        new RunOnUiThreadTask(chat).run();
        // Done once the activity holds as many messages as the backend, which means the added
        // reply has been fetched.
        Screens.idleUntil(() -> chat.messages.size() == mensajes.size());
        assertTrue(messages().contains("Hola Carla, soy Marta."));
    }
}
