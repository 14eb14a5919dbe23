/*
 * Checks how the launcher, ActivityRecorrido, routes at start: with no backend it still reaches
 * Login; a newer versionApp shows an update dialog that leads to the store; otherwise it shows
 * client 0's tour, and finishing or skipping that tour opens Login. Each test adjusts
 * backend.data, inherited from WithBackend, before building the launcher.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.delivery.VideoFragment;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityRecorrido;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start's routing: the launcher checks the version and the tour with the backend, then opens Login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithBackend {

    /**
     * Login counts as shown when all four of its inputs and its button are visible on screen.
     */
    private static void assertLoginShown(Activity screen) {
        assertTrue(screen instanceof ActivityLogin);
        for (int id : new int[] {R.id.tipoDocumentoView, R.id.numeroDocumentoView, R.id.passwordView, R.id.btn_Login}) {
            assertTrue(screen.findViewById(id).isShown());
        }
    }

    @Test
    public void launcherLandsOnLoginWithNoBackend() throws Exception {
        // With the backend stopped, the launcher's requests fail, and the test expects Login
        // regardless.
        backend.stop();
        assertLoginShown(Screens.next(Robolectric.buildActivity(ActivityRecorrido.class).setup().get()));
    }

    @Test
    public void newerVersionOnTheBackendAsksForTheUpdate() throws Exception {
        // The backend's config now reports versionApp "409", which this test expects the launcher
        // to treat as newer than the app.
        backend.data.getAsJsonObject("config").addProperty("versionApp", "409");
        ActivityRecorrido start = Robolectric.buildActivity(ActivityRecorrido.class).setup().get();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog update = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(update.getWindow().getDecorView()).contains("Actualizar ahora"));
        // While the update dialog is up, the launcher has started no other screen.
        assertNull(shadowOf(start).getNextStartedActivity());
        update.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> true);
        // The positive button opens a market URI built from the package name.
        assertEquals("market://details?id=" + start.getPackageName(), shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void freshStartShowsTheTourOnceThenLogin() throws Exception {
        // A video entry is inserted at index 1 of client 0's tour, which the test then expects to
        // have three pages.
        backend.data.getAsJsonObject("recorridos").getAsJsonArray("0").asList().add(1, new JsonPrimitive("bienvenida.mp4"));
        ActivityRecorrido start = (ActivityRecorrido) Screens.start();
        ViewPager pager = start.findViewById(R.id.viewPager);
        TextView next = start.findViewById(R.id.buttonNext);
        View back = start.findViewById(R.id.buttonBack);
        assertEquals(3, pager.getAdapter().getCount());
        // On the first page there is nothing to go back to, so Back is invisible.
        assertEquals(View.INVISIBLE, back.getVisibility());
        next.performClick();
        Screens.idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(View.VISIBLE, back.getVisibility());
        VideoFragment video = (VideoFragment) start.videoFragments.get(0);
        // The video's URI is built from the backend URL that Screens.backend set.
        assertTrue(shadowOf(video.videoView).getVideoURIString().startsWith(backend.url() + "pap/get/archivoVideo/"));
        // Starting the video hides its action button, and paging away and back (next lines) shows
        // it again.
        video.actionButton.performClick();
        assertEquals(View.INVISIBLE, video.actionButton.getVisibility());
        back.performClick();
        Screens.idleUntil(() -> pager.getCurrentItem() == 0);
        assertEquals(View.VISIBLE, video.actionButton.getVisibility());
        next.performClick();
        next.performClick();
        Screens.idleUntil(() -> pager.getCurrentItem() == 2);
        // On the last page, Next shows the finish label.
        assertEquals(start.getString(R.string.btn_finalizar), next.getText().toString());
        next.performClick();
        assertLoginShown(Screens.next(start));
        // The launcher finishes itself after it opens Login, so Back does not return to the tour.
        assertTrue(start.isFinishing());
        // Seen once: the next start goes straight on.
        assertLoginShown(Screens.next(Robolectric.buildActivity(ActivityRecorrido.class).setup().get()));
    }

    /** The logged-out start shows client 0's tour; skipping it opens Login. */
    @Test
    public void skippingTheTourOpensLogin() throws Exception {
        ActivityRecorrido start = (ActivityRecorrido) Screens.start();
        // The tour the launcher holds, turned into JSON with Gson, has to equal client 0's entry
        // in the backend data.
        assertEquals(backend.data.getAsJsonObject("recorridos").get("0"), new Gson().toJsonTree(start.versionTutorial));
        start.findViewById(R.id.button_skip).performClick();
        assertLoginShown(Screens.next(start));
    }
}
