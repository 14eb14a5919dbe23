/*
 * Checks home after login. It covers the bottom tabs and the menu cards the backend enables for
 * the user's client, the jump to the profile when the department is unset, and the push token
 * posted to the backend. It also covers the news popup's view limit across restarts, and log out.
 * Helpers look up whatever fragment sits in the fragmentHome container. tab clicks a bottom item
 * and waits until a fragment of the given class is there with its view created. Backend data is
 * set up and checked through backend.data.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.delivery.MenuFragment;
import app.delivery.MenuFragment2;
import app.delivery.ProfileFragment;
import app.delivery.VirtualShiftFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityPerfil;
import com.telsalin.pap.activities.ActivityRecorrido;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home (tabs and the menu the backend marks active), its news popup, push token, log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithBackend {

    private static Fragment shown(Activity home) {
        // The fragment now in home's fragmentHome container, or null before one has been added.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragmentHome);
    }

    private static Fragment tab(Activity home, int item, Class<? extends Fragment> type) throws InterruptedException {
        home.findViewById(item).performClick();
        // Also waits for the view, because callers read views from the returned fragment.
        Screens.idleUntil(() -> type.isInstance(shown(home)) && shown(home).getView() != null);
        return shown(home);
    }

    /** Home reached again through the launcher, once its start-up requests have answered. */
    private static Activity reopenHome() throws InterruptedException {
        // Starting ActivityRecorrido while still logged in leads on to home; Screens.next returns
        // that home.
        Activity home = Screens.next(Robolectric.buildActivity(ActivityRecorrido.class).setup().get());
        Screens.idleUntil(() -> shown(home) instanceof VirtualShiftFragment);
        return home;
    }

    private JsonObject token() {
        // Returns the token entry for document 1020304050, or null when none is stored, which is
        // how log out is checked.
        for (JsonElement e : backend.data.getAsJsonArray("tokensNotificacion")) {
            if (e.getAsJsonObject().get("documentoIdentidad").getAsString().equals("1020304050")) return e.getAsJsonObject();
        }
        return null;
    }

    /** The menu of the user's client: Nueva EPS has no pending medicines, and home delivery for its priority users. */
    @Test
    public void homeTabsShowTheMenuOfTheUsersClient() throws Exception {
        Activity home = Screens.logIn("80706050", "Prioridad9");
        Screens.idleUntil(() -> shown(home) instanceof VirtualShiftFragment && Screens.texts(shown(home).getView()).contains("¡Hola, Luis!"));
        // This priority user sees the home delivery button.
        assertTrue(home.findViewById(R.id.buttonRequestDomicile).isShown());

        View menu = tab(home, R.id.navigation_menu, MenuFragment.class).getView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cardOrdersHistory).getVisibility());
        // The pending-medicines card is hidden for this client.
        assertEquals(View.GONE, menu.findViewById(R.id.cardPendingStatus).getVisibility());
        View help = tab(home, R.id.navigation_menu2, MenuFragment2.class).getView();
        assertTrue(help.findViewById(R.id.cardButtonFaq).isShown() && help.findViewById(R.id.cardButtonContact).isShown());
        assertTrue(tab(home, R.id.navigation_perfil, ProfileFragment.class).getView().findViewById(R.id.textViewSignOff).isShown());
        tab(home, R.id.navigation_turnos, VirtualShiftFragment.class);
    }

    @Test
    public void homeSendsAUserWithNoDepartmentToTheProfile() throws Exception {
        for (JsonElement u : backend.data.getAsJsonArray("usuarios")) {
            // Sets codDpto to "-1", the value this test treats as no department.
            if (u.getAsJsonObject().get("documentoIdentidad").getAsString().equals("1020304050")) u.getAsJsonObject().getAsJsonObject("solicitudRegistro").addProperty("codDpto", "-1");
        }
        Activity home = Screens.logIn("1020304050", "Clave2024");
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the one being looked for is
        // kept in the array, which the lambda can write to.
        Screens.idleUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null && started[0].getComponent() != null);
        assertEquals(ActivityPerfil.class.getName(), started[0].getComponent().getClassName());
        assertEquals(home.getString(R.string.requerid_department), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homePostsTheDevicesPushToken() throws Exception {
        Screens.logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> token() != null);
        // The stored token must equal the one Firebase Messaging returns in this environment.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), token().get("token").getAsString());
        assertEquals("1", token().get("codTipoDocumento").getAsString());
        assertEquals("A", token().get("sistemaOperativo").getAsString());
    }

    @Test
    public void newsPopupShowsWithinItsViewLimit() throws Exception {
        // A campaign for client 457 that runs from yesterday to tomorrow and allows two views.
        JsonObject campaign = new JsonObject();
        campaign.addProperty("codCliente", 457);
        campaign.addProperty("imagen", Screens.PNG);
        campaign.addProperty("nombre", "Vacunación");
        campaign.addProperty("fecha_ini", LocalDate.now().minusDays(1).toString());
        campaign.addProperty("fecha_fin", LocalDate.now().plusDays(1).toString());
        campaign.addProperty("visualizaciones", 2);
        backend.data.getAsJsonArray("novedades").add(campaign);

        Activity home = Screens.logIn("1020304050", "Clave2024");
        // The popup must show on each of the first two openings of home and must not show on the
        // third.
        for (int view = 1; view <= 2; view++) {
            Activity shownOn = home;
            // shownOn is an effectively final copy for the lambdas, because home is reassigned at
            // the end of each pass.
            Screens.idleUntil(() -> popup(shownOn) != null && popup(shownOn).getDialog() != null && popup(shownOn).getDialog().isShowing());
            View dialog = popup(home).getDialog().getWindow().getDecorView();
            // A non-null drawable shows that the campaign's image was loaded.
            assertNotNull(((ImageView) dialog.findViewById(R.id.imagenNovedad)).getDrawable());
            dialog.findViewById(R.id.CloseInfoDialog).performClick();
            Screens.idleUntil(() -> popup(shownOn) == null);
            // Reopening home counts as one more view of the popup.
            home = reopenHome();
        }
        // After two views the limit is reached, so no popup fragment is added.
        assertNull(popup(home));
    }

    private static DialogFragment popup(Activity home) {
        // The popup is a DialogFragment with tag "dialogNovedades"; the result is null when it is
        // not added.
        return (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("dialogNovedades");
    }

    @Test
    public void logOutDropsTheTokenAndReturnsToLogin() throws Exception {
        Activity home = Screens.logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> token() != null && shown(home) instanceof VirtualShiftFragment);
        tab(home, R.id.navigation_perfil, ProfileFragment.class).getView().findViewById(R.id.textViewSignOff).performClick();
        Activity login = Screens.next(home);
        assertTrue(login instanceof ActivityLogin && home.isFinishing());
        // Login must start in a new task with the old task cleared, so back cannot return to home.
        int alone = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(alone, login.getIntent().getFlags() & alone);
        // Logging out deletes the token from the backend.
        Screens.idleUntil(() -> token() == null);
        // Logged out, the start shows the tour of client 0, then Login.
        Activity tour = Screens.start();
        tour.findViewById(R.id.button_skip).performClick();
        assertTrue(Screens.next(tour) instanceof ActivityLogin);
    }
}
