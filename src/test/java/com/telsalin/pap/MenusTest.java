/*
 * Robolectric tests of Home's menus after login, checking that lists from the backend of
 * WithBackend reach the screens and that buttons open the right fragments or intents. logIn waits
 * for the turns tab and its tips, and tab switches the bottom navigation and runs the looper. rows
 * waits for a list's item count, lays the list out at a fixed size so its rows bind, and returns
 * the texts of the fragment on screen. started reads the next activity Home launched.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.delivery.HtmlDetailFragment;
import app.delivery.ProfileFragment;
import app.delivery.VirtualShiftFragment;

import com.google.gson.JsonArray;
import com.telsalin.pap.activities.ActivityConsejoSalud;
import com.telsalin.pap.activities.ActivityEscribenos;
import com.telsalin.pap.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 20 (notifications), 26 (FAQ), 27 (contact) and 30 (health tips), from Home after login. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest extends WithBackend {
    private ActivityHome home;

    /** Logs in and waits until Home has its menu configuration and shows the turns tab with its tips. */
    private void logIn(String documento, String contrasena) throws Exception {
        home = (ActivityHome) Screens.logIn(documento, contrasena);
        // Home is usable only once the turns tab fragment is shown with at least one tip loaded.
        Screens.idleUntil(() -> shown() instanceof VirtualShiftFragment && ((VirtualShiftFragment) shown()).items.size() > 0);
    }

    private Fragment shown() {
        // The fragment in fragmentHome is the one on screen, and tests compare its class to see
        // where a click led.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentHome);
    }

    private void tab(int id) {
        home.getBottomNavigationView().setSelectedItemId(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list has the rows, lays it out so they bind, and returns the screen's texts. */
    private String rows(int listId, int count) throws Exception {
        // The one-element array lets the polling lambda hand back the list it found.
        RecyclerView[] found = new RecyclerView[1];
        Screens.idleUntil(() -> (found[0] = home.findViewById(listId)) != null && found[0].getAdapter().getItemCount() == count);
        RecyclerView list = found[0];
        // A fixed 480 by 1600 measure and layout pass attaches the rows, which getChildAt and the
        // text scan depend on.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.texts(shown().requireView());
    }

    private Intent started() {
        // Each call takes the next started intent in turn, so successive calls read successive
        // launches.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void notificationsCardListsTheUsersNotifications() throws Exception {
        logIn("1020304050", "Clave2024");
        tab(R.id.navigation_perfil);
        home.findViewById(R.id.cardButtonNotifications).performClick();
        String texts = rows(R.id.fragment_notifications_current_recycler_view, 2);
        // Both notification titles and one of their timestamps must appear in the list.
        assertTrue(texts.contains("Solicitud registrada") && texts.contains("Medicamento disponible") && texts.contains("2025-01-10 16:40"));
        assertTrue(!home.findViewById(R.id.fragment_notifications_current_empty_view).isShown());
        home.findViewById(R.id.fragment_notifications_text_view_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ProfileFragment);
    }

    @Test
    public void userWithoutNotificationsSeesTheEmptyText() throws Exception {
        // This user has no notifications.
        logIn("80706050", "Prioridad9");
        tab(R.id.navigation_perfil);
        home.findViewById(R.id.cardButtonNotifications).performClick();
        rows(R.id.fragment_notifications_current_recycler_view, 0);
        TextView empty = home.findViewById(R.id.fragment_notifications_current_empty_view);
        Screens.idleUntil(() -> empty.getText().toString().equals("No tienes notificaciones") && empty.isShown());
    }

    @Test
    public void faqCardListsTheQuestionsAndATapShowsTheAnswer() throws Exception {
        logIn("1020304050", "Clave2024");
        tab(R.id.navigation_menu2);
        home.findViewById(R.id.cardButtonFaq).performClick();
        String texts = rows(R.id.itemList, 3);
        assertTrue(texts.contains("¿Cómo pido un domicilio?") && texts.contains("¿Cómo cancelo una cita?"));
        assertTrue(!texts.contains("la autorización") && !texts.contains("No hay preguntas frecuentes"));
        RecyclerView list = home.findViewById(R.id.itemList);
        // The button in the second row expands that row, and the answer then shows in the same
        // row.
        list.getChildAt(1).findViewById(R.id.imageButton20).performClick();
        TextView answer = list.getChildAt(1).findViewById(R.id.textView42);
        assertTrue(answer.isShown() && answer.getText().toString().contains("la autorización"));
        home.findViewById(R.id.textViewReturn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof app.delivery.MenuFragment2);
    }

    @Test
    public void emptyFaqAndTipsListsShowTheirEmptyText() throws Exception {
        // The FAQ list is emptied before login and the tips list only after it, since logIn waits
        // for tips and would never finish with none.
        backend.data.add("preguntasFrecuentes", new JsonArray());
        logIn("1020304050", "Clave2024");
        backend.data.add("consejosSalud", new JsonArray());
        tab(R.id.navigation_menu2);
        home.findViewById(R.id.cardButtonFaq).performClick();
        rows(R.id.itemList, 0);
        Screens.idleUntil(() -> Screens.texts(shown().requireView()).contains("No hay preguntas frecuentes"));
        // Setting selectedItemId and calling showSelectedFragment switches Home's fragment without
        // a menu click.
        home.selectedItemId = 11;
        home.showSelectedFragment();
        shadowOf(Looper.getMainLooper()).idle();
        rows(R.id.itemList, 0);
        Screens.idleUntil(() -> Screens.texts(shown().requireView()).contains("No hay consejos de salud"));
    }

    @Test
    public void contactCardOpensTheChatTheFormAndTheSocialLinks() throws Exception {
        logIn("1020304050", "Clave2024");
        tab(R.id.navigation_menu2);
        home.findViewById(R.id.cardButtonContact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btnHelp).performClick();
        // The chat opens as a custom tab, which shows in the session extra on the view intent.
        Intent chat = started();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://chat.examplepharmacy.example/formularioSeguimiento/faces/chat.xhtml", chat.getDataString());
        assertTrue(chat.hasExtra("android.support.customtabs.extra.SESSION"));
        home.findViewById(R.id.btnEmail).performClick();
        assertEquals(ActivityEscribenos.class.getName(), started().getComponent().getClassName());
        // With no Facebook app installed, the plain web address is opened.
        home.findViewById(R.id.btnFacebook).performClick();
        assertEquals("https://www.facebook.com/examplepharmacy", started().getDataString());
        home.findViewById(R.id.btnTwitter).performClick();
        assertEquals("https://twitter.com/ExamplePharmacy", started().getDataString());
    }

    @Test
    public void facebookLinkOpensTheInstalledAppByItsVersion() throws Exception {
        logIn("1020304050", "Clave2024");
        tab(R.id.navigation_menu2);
        home.findViewById(R.id.cardButtonContact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Version 3002850 gets the facewebmodal link and 3002849 falls back to the page link, so
        // the switch lies between those two codes.
        facebook.setLongVersionCode(3002850L);
        shadowOf(home.getPackageManager()).installPackage(facebook);
        home.findViewById(R.id.btnFacebook).performClick();
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/examplepharmacy", started().getDataString());
        facebook.setLongVersionCode(3002849L);
        shadowOf(home.getPackageManager()).installPackage(facebook);
        home.findViewById(R.id.btnFacebook).performClick();
        assertEquals("fb://page/ExamplePharmacy", started().getDataString());
    }

    @Test
    public void tipOnTheTurnsTabOpensItsDetail() throws Exception {
        logIn("1020304050", "Clave2024");
        // The tips grid on the turns tab must hold three tips.
        String texts = rows(2131362381, 3);
        assertTrue(texts.contains("Toma tus medicamentos a tiempo") && texts.contains("Hidrátate bien"));
        RecyclerView grid = home.findViewById(2131362381);
        // Tapping the second tip opens its detail, whose title must be that tip's.
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HtmlDetailFragment);
        assertEquals("Hidrátate bien", ((TextView) home.findViewById(R.id.text_title)).getText().toString());
        // Closing the detail must return to the turns tab.
        home.findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof VirtualShiftFragment);
    }

    @Test
    public void tipsListOpensThePagerAtTheTappedTip() throws Exception {
        logIn("1020304050", "Clave2024");
        home.selectedItemId = 11;
        home.showSelectedFragment();
        shadowOf(Looper.getMainLooper()).idle();
        String texts = rows(R.id.itemList, 3);
        assertTrue(texts.contains("Guarda bien tus medicamentos") && !texts.contains("No hay consejos de salud"));
        RecyclerView list = home.findViewById(R.id.itemList);
        list.getChildAt(2).performClick();
        // Turned, the screen is made anew and its pager keeps the tips.
        ActivityConsejoSalud pager = Robolectric.buildActivity(ActivityConsejoSalud.class, shadowOf(home).getNextStartedActivity()).setup().recreate().get();
        ViewPager pages = pager.findViewById(R.id.viewPagerConsejos);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        String page = Screens.texts(pages);
        // The page texts are passed as the assertion message, so a failure prints what the page
        // held.
        assertTrue(page, page.contains("Guarda bien tus medicamentos") && page.contains("Lejos del calor, la humedad y los niños."));
    }
}
