package com.telsalin.pap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityRecorrido;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** Job 1's routing: the launcher checks the version and the tour with the backend, then opens Login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void assertLoginShown(Activity screen) {
        assertTrue(screen instanceof ActivityLogin);
        for (int id : new int[] {R.id.tipoDocumentoView, R.id.numeroDocumentoView, R.id.passwordView, R.id.btn_Login}) {
            assertTrue(screen.findViewById(id).isShown());
        }
    }

    @Test
    public void launcherLandsOnLoginThroughTheBackend() throws Exception {
        assertLoginShown(Screens.next(Robolectric.buildActivity(ActivityRecorrido.class).setup().get()));
    }

    @Test
    public void launcherLandsOnLoginWithNoBackend() throws Exception {
        backend.stop();
        assertLoginShown(Screens.next(Robolectric.buildActivity(ActivityRecorrido.class).setup().get()));
    }

    @Test
    public void newerVersionOnTheBackendAsksForTheUpdate() throws Exception {
        backend.data.getAsJsonObject("config").addProperty("versionApp", "409");
        ActivityRecorrido start = Robolectric.buildActivity(ActivityRecorrido.class).setup().get();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Actualizar ahora"));
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
