/*
 * Checks pending medicines after login: the card on the menu tab that opens a medicine's detail,
 * and the answers to a pending-medicine notice. A notice arrives as a dialog opened from Home's
 * intent extras, as a broadcast from notification buttons, or as a push handled by the messaging
 * service. setUp logs in the seeded user before each test. Every answer check reads the
 * respuestasPendientes array that the backend keeps in its data.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 18-19: pending medicines, and answering a pending-medicine notice, pushed or shown. */
@RunWith(RobolectricTestRunner.class)
public class PendingTest extends WithBackend {
    /**
     * Used as a context and for view lookups.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = Screens.logIn("1020304050", "Clave2024");
    }

    /** The answers the backend received so far. */
    private JsonArray answers() {
        // The array is absent until the backend receives its first answer, and an empty array lets
        // size checks start from zero.
        JsonArray answers = backend.data.getAsJsonArray("respuestasPendientes");
        return answers == null ? new JsonArray() : answers;
    }

    @Test
    public void pendingMedicineOpensItsDetail() throws Exception {
        ViewGroup tab = home.findViewById(R.id.fragmentHome);
        // Waits until Home's first tab has put content in the container before the menu tab is
        // clicked.
        Screens.idleUntil(() -> tab.getChildCount() > 0);
        home.findViewById(R.id.navigation_menu).performClick();
        Screens.idleUntil(() -> home.findViewById(R.id.cardPendingStatus) != null && home.findViewById(R.id.cardPendingStatus).isShown());
        home.findViewById(R.id.cardPendingStatus).performClick();
        RecyclerView rows = Screens.idleUntilFound(home, R.id.pendingView);
        // Screens.bind gives the list rows to count, and exactly one pending medicine is expected.
        Screens.idleUntil(() -> Screens.bind(rows).getChildCount() == 1);
        rows.getChildAt(0).performClick();
        String shown = Screens.texts(Screens.next(home).getWindow().getDecorView());
        // Passing shown as the message prints the detail texts if the check fails.
        assertTrue(shown, shown.contains("METFORMINA 850 MG TAB") && shown.contains("Estado actual: En camino") && shown.contains("7788"));
    }

    @Test
    public void pendingNoticeDialogPostsTheAnswer() throws Exception {
        // The tag and dataNotificacion extras make Home open the "Medicamento Pendiente" dialog.
        // The same intent is reused below for the second case.
        Intent notice = new Intent(home, ActivityHome.class).putExtra("tag", "PENDIENTES PR").putExtra("dataNotificacion", "Tu medicamento está pendiente");
        Robolectric.buildActivity(ActivityHome.class, notice).setup();
        AlertDialog dialog = (AlertDialog) Screens.dialogWith("Medicamento Pendiente");
        // The negative button posts an answer whose estado is the tag and whose respuesta is 1,
        // followed by a thank-you dialog.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        Screens.idleUntil(() -> answers().size() == 1 && Screens.dialogWith("Gracias, registramos tu respuesta") != null);
        JsonObject answer = answers().get(0).getAsJsonObject();
        assertEquals("PENDIENTES PR", answer.get("estado").getAsString());
        assertEquals(1, answer.get("respuesta").getAsInt());
        // A user the backend no longer knows is told so, and the answer is not kept.
        backend.data.getAsJsonArray("usuarios").asList().removeIf(u -> u.getAsJsonObject().get("documentoIdentidad").getAsString().equals("1020304050"));
        // After the user is removed from the backend's usuarios, the same answer is refused: the
        // dialog asks for a new login and the count stays at one.
        Robolectric.buildActivity(ActivityHome.class, notice).setup();
        ((AlertDialog) Screens.dialogWith("Medicamento Pendiente")).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        Screens.idleUntil(() -> Screens.dialogWith("Inicia sesión de nuevo.") != null);
        assertEquals(1, answers().size());
    }

    @Test
    public void notificationButtonsPostTheirAnswers() throws Exception {
        // Both actions are sent as broadcasts limited to the app's package and carry the pending
        // flag and tag the receiver checks.
        for (String action : new String[] {"okay_action", "cancel_action"}) {
            Intent intent = new Intent(action).setPackage(home.getPackageName())
                    .putExtra("notification_pending_med", true).putExtra("tagNotification", "PENDIENTES DOMI SI");
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
        }
        Screens.idleUntil(() -> answers().size() == 2);
        // The two answers may arrive in either order, so they are checked through their product.
        // For example, answers 1 and 2 give 1 × 2 + 1 = 3 whichever comes first.
        assertEquals(3, answers().get(0).getAsJsonObject().get("respuesta").getAsInt() * answers().get(1).getAsJsonObject().get("respuesta").getAsInt() + 1);
        // The receiver sends the document of the logged-in user, not one taken from the broadcast.
        assertEquals("1020304050", answers().get(0).getAsJsonObject().get("documentoIdentidad").getAsString());
    }

    @Test
    public void pushedNoticeReachesHomeAndTheReceiver() throws Exception {
        Bundle data = new Bundle();
        data.putString("tag", "PENDIENTES PR");
        data.putString("dataNotificacion", "Tu medicamento está pendiente");
        // The service is created and onMessageReceived is called directly with a RemoteMessage
        // built from the bundle, as a push delivery would.
        Robolectric.buildService(AppMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // A Home started without extras still shows the pushed text, so the test expects the
        // notice to be kept until Home opens.
        Robolectric.buildActivity(ActivityHome.class).setup();
        assertNotNull(Screens.dialogWith("Tu medicamento está pendiente"));
        // Sending the first action's PendingIntent of the posted notification reaches the
        // receiver, which posts respuesta 1.
        shadowOf(home.getSystemService(NotificationManager.class)).getAllNotifications().get(0).actions[0].actionIntent.send();
        Screens.idleUntil(() -> answers().size() == 1);
        assertEquals(1, answers().get(0).getAsJsonObject().get("respuesta").getAsInt());
    }
}
