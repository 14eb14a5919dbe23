/*
 * Checks the surveys opened from the request result screen. accept builds the intent that
 * ActivitySolicitudDetalle receives, with tipoSolicitud "D" or "F" and a minimal request JSON
 * carrying reservation 7001, then presses Aceptar and returns the next screen. The in-app survey
 * is driven through views whose ids equal the question and option codes, and its results are read
 * back from backend.data. The external survey is checked by posting its form directly.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityEncuestaExterna;
import com.telsalin.pap.activities.ActivityEncuestaUsuario;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivitySolicitudDetalle;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Surveys: the request result screen's "Aceptar" opens the in-app survey (delivery) or the
 * external one (pickup). The result screen gets the intent the request screen builds.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends WithBackend {
    private ActivityHome home;

    @Before
    public void setUp() throws Exception {
        // setUp logs in with the seeded credentials and waits for Home's configLoaded flag, so the
        // config is in place before any survey screen opens.
        home = (ActivityHome) Screens.logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> home.configLoaded);
    }

    /** The result screen as the request screen opens it, then its "Aceptar". */
    private Activity accept(String tipoSolicitud) throws InterruptedException {
        // The hand-built intent carries only codSolicitud, the caf name and one reservation code,
        // 7001, which later shows up on every stored answer.
        Intent result = new Intent(home, ActivitySolicitudDetalle.class)
                .putExtra("tipoSolicitud", tipoSolicitud)
                .putExtra("jsonSolicitud", "{\"codSolicitud\":3001,\"caf\":{\"nombre\":\"FARMACIA CENTRO\"},\"lstReservas\":[{\"codReserva\":7001}]}");
        Activity detalle = Robolectric.buildActivity(ActivitySolicitudDetalle.class, result).setup().get();
        detalle.findViewById(R.id.btnAccept).performClick();
        // Aceptar closes the result screen as it opens the survey.
        assertTrue(detalle.isFinishing());
        return Screens.next(detalle);
    }

    private ActivityEncuestaUsuario survey() throws InterruptedException {
        ActivityEncuestaUsuario survey = (ActivityEncuestaUsuario) accept("D");
        // The survey is ready once three question views have been added, one for each question in
        // the backend data.
        Screens.idleUntil(() -> survey.linearLayoutPreguntas.getChildCount() == 3);
        return survey;
    }

    private static void chip(ActivityEncuestaUsuario survey, int codOpcion) {
        // The option chips use their option codes as view ids.
        survey.findViewById(codOpcion).performClick();
    }

    private static void answer(ActivityEncuestaUsuario survey, int codPregunta, int field, String text) {
        ((TextView) survey.findViewById(codPregunta).findViewById(field)).setText(text);
    }

    @Test
    public void deliverySurveyIsStoredWithEveryAnswer() throws Exception {
        ActivityEncuestaUsuario survey = survey();
        assertTrue(Screens.texts(survey.linearLayoutPreguntas).contains("¿Qué podemos mejorar?"));
        chip(survey, 9012);
        chip(survey, 9021);
        chip(survey, 9023);
        // Choosing option 9023 reveals the editTextOtro field of question 902.
        assertEquals(View.VISIBLE, survey.findViewById(902).findViewById(R.id.editTextOtro).getVisibility());
        // The surrounding spaces are trimmed before saving, as the later check on "Más rápido"
        // shows.
        answer(survey, 902, R.id.editTextOpcional, " Más rápido ");
        answer(survey, 903, R.id.textInputEditTextRespuesta, "Todo bien");
        survey.findViewById(R.id.buttonGuardar).performClick();

        Screens.idleUntil(survey::isFinishing);
        assertEquals(survey.getString(R.string.mensaje_encuesta_enviada), ShadowToast.getTextOfLatestToast());
        JsonArray stored = backend.data.getAsJsonArray("respuestasEncuesta");
        // One record is stored per chosen option plus one per text answer: 9012, 9021, 9023 and
        // question 903 make four. The text typed under 902 lands on the 9023 record at index 2.
        assertEquals(4, stored.size());
        JsonObject otro = stored.get(2).getAsJsonObject();
        assertEquals(9023, otro.get("codOpcion").getAsInt());
        assertEquals("Más rápido", otro.get("respuesta").getAsString());
        // codReserva comes from the lstReservas entry in the intent.
        assertEquals(7001, otro.get("codReserva").getAsInt());
        assertEquals("Todo bien", stored.get(3).getAsJsonObject().get("respuesta").getAsString());
    }

    @Test
    public void anUnansweredQuestionIsRefused() throws Exception {
        // The first question's last option carries the second question's code, 902.
        backend.data.getAsJsonArray("preguntasEncuesta").get(0).getAsJsonObject().getAsJsonArray("lstOpciones").get(2).getAsJsonObject().addProperty("codOpcion", 902);
        // Question 902 is left unanswered here, so saving shows the missing-answer dialog and
        // nothing reaches the backend.
        ActivityEncuestaUsuario survey = survey();
        chip(survey, 9011);
        answer(survey, 903, R.id.textInputEditTextRespuesta, "Bien");
        survey.findViewById(R.id.buttonGuardar).performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(survey.getString(R.string.encuesta_faltante)));
        assertTrue(backend.data.getAsJsonArray("respuestasEncuesta").isEmpty());
    }

    @Test
    public void aSecondSurveyForTheReservationShowsTheBackendsReason() throws Exception {
        // A stored answer for the same document and reservation makes the backend refuse the new
        // one, and its reason is shown in a dialog.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("documentoIdentidad", "1020304050");
        earlier.addProperty("codReserva", 7001);
        backend.data.getAsJsonArray("respuestasEncuesta").add(earlier);
        ActivityEncuestaUsuario survey = survey();
        chip(survey, 9011);
        chip(survey, 9022);
        answer(survey, 903, R.id.textInputEditTextRespuesta, "Bien");
        survey.findViewById(R.id.buttonGuardar).performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ya respondiste la encuesta de esta reserva"));
        // Only the seeded record remains, so the refused survey added nothing.
        assertEquals(1, backend.data.getAsJsonArray("respuestasEncuesta").size());
    }

    @Test
    public void pickupOpensTheExternalSurveyThatClosesOnItsRedirect() throws Exception {
        // Type "F" opens the external survey in a WebView instead of the in-app one.
        ActivityEncuestaExterna survey = (ActivityEncuestaExterna) accept("F");
        WebView web = survey.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page's URL comes from the backend URL, with its webresources path replaced by the
        // survey path and the SOLICITUD query.
        assertEquals(backend.url().replace("/paprs/webresources/", "/Encuesta/?tipo=SOLICITUD"), page);
        // Moving to any other page leaves the screen open.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://encuestas.example/pregunta2");
        assertTrue(!survey.isFinishing());
        // The page's form, answered, is stored and redirects to localhost.
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write("respuesta=Buena".getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        assertEquals("Buena", backend.data.getAsJsonArray("encuestasWeb").get(0).getAsJsonObject().get("respuesta").getAsString());
        // Passing the redirect target to the WebView's client is what closes the survey.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, post.getHeaderField("Location"));
        assertTrue(survey.isFinishing());
    }
}
