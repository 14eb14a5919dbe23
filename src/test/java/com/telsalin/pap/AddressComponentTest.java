/*
 * Robolectric tests for the address component against the test backend. setUp logs in, launches
 * the component with a known address and keeps its WebView. Each test reads the URL the WebView
 * was told to load, posts that page's form over real HTTP with one field changed, and passes the
 * resulting redirect to the app's WebView client to see how the activity finishes and what it
 * returns.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.telsalin.pap.activities.ActivityComponenteDirecciones;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ItemDireccion;

/**
 * The address component, started as the profile's address edit starts it (the user's
 * address in "keyDataDireccion", request code 20). The test plays the browser: it reads the page
 * the WebView loads, submits its form and hands the redirect to the app's WebView client.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressComponentTest extends WithBackend {
    private ActivityComponenteDirecciones component;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // The home activity only serves as the context of the launching Intent.
        Activity home = Screens.logIn("1020304050", "Clave2024");
        // The first test expects these values back in the page URL: MEDELLIN, the street, El
        // Poblado, Torre 2 and description code 5.
        ItemDireccion actual = new ItemDireccion("", "MEDELLIN", "Cl 10 # 5-20", "Torre 2", "El Poblado", "", "", "5", "RESIDENCIA", "6.2100", "-75.5700", true, "05001", "05");
        Intent intent = new Intent(home, ActivityComponenteDirecciones.class).putExtra("keyDataDireccion", actual);
        // setup runs the lifecycle through resume, so the WebView has been given its page before
        // any test starts.
        component = Robolectric.buildActivity(ActivityComponenteDirecciones.class, intent).setup().get();
        webView = component.findViewById(R.id.mWebView);
    }

    /** Submits the page's form with one field changed and returns where the page redirects. */
    private String submit(String field, String value) throws Exception {
        String page = shadowOf(webView).getLastLoadedUrl();
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        String html = new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder form = new StringBuilder();
        // Only inputs written as name then value, both double-quoted, with word-character names
        // are matched; other markup is ignored.
        Matcher input = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (input.find()) {
            // Only &amp; and &quot; are unescaped before re-encoding, e.g. A&amp;B is sent as
            // A%26B.
            String v = input.group(1).equals(field) ? value : input.group(2).replace("&amp;", "&").replace("&quot;", "\"");
            form.append(input.group(1)).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&');
        }
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302 and its Location header stay readable.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    @Test
    public void locatedAddressReturnsWithItsCoordinates() throws Exception {
        String page = shadowOf(webView).getLastLoadedUrl();
        // The page URL is the backend base with /paprs/webresources/ replaced by
        // /ModuloDirecciones/?App=.
        assertTrue(page, page.startsWith(backend.url().replace("/paprs/webresources/", "/ModuloDirecciones/?App=")));
        // Spaces encode as + and # as %23, e.g. Cl 10 # 5-20 becomes Cl+10+%23+5-20.
        assertTrue(page, page.contains("Ciudad=MEDELLIN&Direccion=Cl+10+%23+5-20&Localidad=El+Poblado&ComoLlegar=Torre+2&LimpiarCampos=N&CodDescripcion=5"));
        String redirect = submit("Direccion", "Cra 43A # 1-50");
        assertTrue(redirect, redirect.startsWith("http://localhost/?Ciudad=MEDELLIN&Direccion=Cra+43A+%23+1-50"));
        // False lets the localhost redirect through, and handling it finishes the component with
        // RESULT_OK and the parsed address.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        assertTrue(component.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(component).getResultCode());
        ItemDireccion picked = shadowOf(component).getResultIntent().getParcelableExtra("keyDataDireccion");
        assertEquals("Cra 43A # 1-50", picked.direccion);
        assertEquals("MEDELLIN", picked.ciudad);
        assertEquals("El Poblado", picked.localidad);
        assertEquals("Torre 2", picked.comoLlegar);
        // The coordinates and ALTA come from the redirect, not from the starting 6.2100, -75.5700.
        assertEquals("6.2442", picked.latitud);
        assertEquals("-75.5812", picked.longitud);
        assertEquals("ALTA", picked.precision);
    }

    @Test
    public void unlocatedAddressOtherHostsAndCancelGiveNoAddress() throws Exception {
        // Navigation away from the page to another host is blocked and keeps the component open.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://maps.example/"));
        assertFalse(component.isFinishing());
        String redirect = submit("Ciudad", "CALI");
        // With CALI the address is not located, so Coordenadas is empty in the redirect.
        assertTrue(redirect, redirect.contains("Coordenadas=&"));
        // The return value is not checked; an empty Coordenadas must finish with RESULT_CANCELED
        // and no result Intent.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        assertTrue(component.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(component).getResultCode());
        assertEquals(null, shadowOf(component).getResultIntent());
    }

    @Test
    public void cancelButtonClosesWithoutAddress() {
        // Clicking mButtonSave before any submit closes with RESULT_CANCELED.
        component.findViewById(R.id.mButtonSave).performClick();
        assertTrue(component.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(component).getResultCode());
    }
}
