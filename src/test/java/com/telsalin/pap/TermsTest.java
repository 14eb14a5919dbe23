/*
 * Checks the terms link on Login: it opens a screen whose WebView gets the backend's terms text
 * through loadDataWithBaseURL, and that screen's "Volver" closes it.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.telsalin.pap.activities.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Read the terms and conditions: Login's link shows the backend's text. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest extends WithBackend {

    @Test
    public void loginsTermsLinkShowsTheTermsAndGoesBack() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // The link is found by its exact visible text, so a change in wording breaks this lookup.
        Screens.withText(login.getWindow().getDecorView(), "Términos y condiciones").performClick();
        Activity terms = Screens.next(login);
        WebView page = terms.findViewById(R.id.webViewTerminos);
        String text = backend.data.getAsJsonObject("textosCuenta").get("terminos").getAsString();
        // The wait ends once the loaded data contains the backend's terms text.
        Screens.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null && shadowOf(page).getLastLoadDataWithBaseURL().data.contains(text));

        Screens.withText(terms.getWindow().getDecorView(), "Volver").performClick();
        assertTrue(terms.isFinishing());
    }
}
