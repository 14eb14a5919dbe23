/*
 * Robolectric tests for the virtual-turn flow on Home against WithBackend's fake backend. Tests
 * log in, fill the request form through its drop-downs and take a turn, then follow, cancel or
 * rate it, while editing backend.data to script what the server answers. Some helpers act as the
 * user: choose sets a field's text and fires its item listener, and click presses a dialog button
 * found by its label. Others wait: settle waits for the loading dialog to go, and advance moves
 * the main looper's clock so that periodic reloads fire. The home field is reassigned by several
 * tests, so the helpers act on whichever screen was last stored there.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityTurnoVirtualCalificacion;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-10: take a virtual turn from Home's turns tab, follow or cancel it, rate it. */
@RunWith(RobolectricTestRunner.class)
public class TurnTest extends WithBackend {
    /**
     * Written by the login helpers, and in the rating test by the rating activity; shows, field
     * and choose read their views from it.
     */
    private Activity home;

    private void click(Dialog dialog, String button) {
        // Looks at both the positive and the negative button and clicks each one whose text equals
        // the label. A dialog that is not an androidx AlertDialog fails the cast.
        for (int which : new int[] {Dialog.BUTTON_POSITIVE, Dialog.BUTTON_NEGATIVE}) {
            TextView b = ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
            if (b != null && b.getText().toString().equals(button)) b.performClick();
        }
    }

    private boolean shows(int id) {
        // A view counts only if it exists and isShown is true, which also needs every parent to be
        // visible, so views of a hidden form read as absent.
        View v = home.findViewById(id);
        return v != null && v.isShown();
    }

    private AutoCompleteTextView field(int id) {
        return home.findViewById(id);
    }

    /** Picks a row of the drop-down as a tap on it does: the row's text, then the item click. */
    private void choose(int id, String item) throws InterruptedException {
        AutoCompleteTextView f = field(id);
        // Waits until the adapter lists the item, because these lists fill from backend answers.
        // The listener then gets no parent or view, only the index as both position and id, and
        // the final idle lets any work the choice started get under way.
        Screens.idleUntil(() -> position(f, item) >= 0);
        int row = position(f, item);
        f.setText(item);
        f.getOnItemClickListener().onItemClick(null, null, row, row);
        Screens.idleUntil(() -> true);
    }

    private static int position(AutoCompleteTextView f, String item) {
        // Compares each item's toString with the text and returns the first exact match, or -1
        // when the adapter is null, empty or lacks the text.
        ListAdapter a = f.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i).toString().equals(item)) return i;
        }
        return -1;
    }

    /** Logs Ana in and opens the request form from Home's "Solicitar turno" card. */
    private void openRequestForm() throws InterruptedException {
        home = Screens.logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> shows(R.id.cardRequestVirtualShift));
        home.findViewById(R.id.cardRequestVirtualShift).performClick();
        // The wait ends only once the city shows MEDELLIN, so the department is read after the
        // form's defaults have arrived.
        Screens.idleUntil(() -> shows(R.id.et_city) && field(R.id.et_city).getText().toString().equals("MEDELLIN"));
        assertEquals("ANTIOQUIA", field(R.id.et_departamento).getText().toString());
    }

    private void takeTurn(String pharmacy) throws InterruptedException {
        // Uses SALUD TOTAL EPS as the client.
        takeTurn("SALUD TOTAL EPS", pharmacy);
    }

    private void takeTurn(String client, String pharmacy) throws InterruptedException {
        openRequestForm();
        // The client is chosen before the pharmacy so that the pharmacy list for this client and
        // the default city can load first.
        choose(R.id.et_cusString, client);
        choose(R.id.et_pharmacy, pharmacy);
        home.findViewById(R.id.order_button).performClick();
    }

    /** Waits until no loading dialog shows (the screen's requests have answered). */
    private static void settle() throws InterruptedException {
        Screens.idleUntil(() -> Screens.dialogWith("Cargando") == null);
    }

    /** Back twice from the turn (to the form, then to the turns tab): Home shows the turn's card. */
    private void backToTurnsTab() throws InterruptedException {
        // settle runs first so no load is pending when back is pressed, and each back waits for
        // the view of its target screen before the next one.
        settle();
        home.onBackPressed();
        Screens.idleUntil(() -> shows(R.id.et_city));
        home.onBackPressed();
        Screens.idleUntil(() -> shows(R.id.cardActiveTurnVirtualShift));
        settle();
    }

    private JsonObject turn() {
        // The first entry of turnos, the turn these tests create.
        return backend.data.getAsJsonArray("turnos").get(0).getAsJsonObject();
    }

    private void advance(int seconds) {
        // Moves the main looper's simulated clock forward, so delayed tasks such as the 30-second
        // reload run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void takesATurnSeesItAndHomeShowsItAgain() throws Exception {
        takeTurn("Centro");
        Screens.idleUntil(() -> Screens.dialogWith("Turno generado") != null);
        assertTrue(Screens.texts(Screens.dialogWith("Turno generado").getWindow().getDecorView()).contains("Tu turno es el C-001"));
        TextView number = home.findViewById(R.id.textView_turnNumber);
        assertEquals("C-001", number.getText().toString());
        assertEquals("FARMACIA CENTRO", ((TextView) home.findViewById(R.id.textView_Pharmacy)).getText().toString());
        assertEquals("activo", turn().get("estado").getAsString());
        // The turn is C-001 at FARMACIA CENTRO, stored as activo with the pharmacy's code 101.
        assertEquals("101", turn().get("codCaf").getAsString());

        // Back on the turns tab, Home shows the turn, and asking again opens the same turn.
        backToTurnsTab();
        assertEquals("C-001", ((TextView) home.findViewById(R.id.textViewTurnVirtual)).getText().toString());
        // Opening the active-turn card must show C-001 again without creating a second turn, so
        // turnos keeps size 1.
        home.findViewById(R.id.cardActiveTurnVirtualShift).performClick();
        Screens.idleUntil(() -> shows(R.id.textView_turnNumber) && ((TextView) home.findViewById(R.id.textView_turnNumber)).getText().toString().equals("C-001"));
        assertEquals(1, backend.data.getAsJsonArray("turnos").size());
    }

    @Test
    public void requestFormChecksItsFields() throws Exception {
        home = Screens.logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> shows(R.id.cardRequestVirtualShift));
        home.findViewById(R.id.cardRequestVirtualShift).performClick();
        // A tap on "Solicitar turno" as the form opens, with no pharmacy chosen.
        Screens.idleUntil(() -> shows(R.id.order_button));
        // The click comes before the city has loaded, and the toast shows that the missing
        // pharmacy is reported first.
        home.findViewById(R.id.order_button).performClick();
        assertEquals(home.getString(R.string.seleccione_farmacia), ShadowToast.getTextOfLatestToast());
        Screens.idleUntil(() -> field(R.id.et_city).getText().toString().equals("MEDELLIN"));
        // A client typed in part, then a city picked: nothing is asked until the client is whole.
        field(R.id.et_cusString).setText("SALUD");
        choose(R.id.et_city, "MEDELLIN");
        assertNull(Screens.dialogWith("Cargando"));
        // A department that is not in the list, confirmed with the keyboard's action key.
        field(R.id.et_departamento).setText("Caldas");
        // IME_ACTION_NEXT plays the keyboard's next key. A department that is not among the list's
        // items gets the not-exist error on its TextInputLayout.
        field(R.id.et_departamento).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        TextInputLayout department = home.findViewById(R.id.txt_f_depa);
        assertEquals(home.getString(R.string.error_item_not_exist), department.getError().toString());
    }

    @Test
    public void cityWithoutPharmaciesShowsTheBackendsMessage() throws Exception {
        openRequestForm();
        // Once both the city BELLO and the client are set, the backend's message fills the error
        // text and the pharmacy field stays hidden.
        choose(R.id.et_city, "BELLO");
        choose(R.id.et_cusString, "SALUD TOTAL EPS");
        Screens.idleUntil(() -> shows(R.id.txt_error_turn));
        assertEquals("No hay farmacias con turno virtual para tu EPS en este municipio", ((TextView) home.findViewById(R.id.txt_error_turn)).getText().toString());
        assertFalse(shows(R.id.et_pharmacy));
    }

    @Test
    public void closedPharmacyIsRefused() throws Exception {
        JsonObject laureles = backend.data.getAsJsonArray("cafs").get(1).getAsJsonObject();
        // cafs index 1 is Laureles; NA as the hours for every day keeps it closed whenever the
        // test runs.
        for (String day : new String[] {"horarioLuVi", "horarioSab", "horarioDom"}) laureles.addProperty(day, "NA");
        takeTurn("Laureles");
        Screens.idleUntil(() -> Screens.dialogWith("Esta farmacia está fuera de horario; elige otra de la lista.") != null);
        // No turn is stored, and after OK the form still shows its order button, so another
        // pharmacy can be chosen.
        assertEquals(0, backend.data.getAsJsonArray("turnos").size());
        click(Screens.dialogWith("Farmacia cerrada"), home.getString(R.string.btn_ok));
        assertTrue(shows(R.id.order_button));
    }

    @Test
    public void onlyPharmacyClosedReturnsHome() throws Exception {
        JsonObject centro = backend.data.getAsJsonArray("cafs").get(0).getAsJsonObject();
        // With Centro closed under NUEVA EPS the message differs, and OK opens a new Home instead
        // of keeping the form open as in the Laureles case.
        for (String day : new String[] {"horarioLuVi", "horarioSab", "horarioDom"}) centro.addProperty(day, "NA");
        takeTurn("NUEVA EPS", "Centro");
        Screens.idleUntil(() -> Screens.dialogWith("La farmacia está fuera de su horario de atención.") != null);
        click(Screens.dialogWith("Farmacia cerrada"), home.getString(R.string.btn_ok));
        assertTrue(Screens.next(home) instanceof ActivityHome);
    }

    @Test
    public void followsTheTurnEvery30Seconds() throws Exception {
        takeTurn("Centro");
        Screens.idleUntil(() -> shows(R.id.buttonCancel));
        settle();
        // Cancelling is allowed while the turn is still waiting.
        assertTrue(home.findViewById(R.id.buttonCancel).isEnabled());
        // The pharmacy calls the user's number: the next reload shows it and cancelling is off.
        backend.data.getAsJsonArray("cafs").get(0).getAsJsonObject().addProperty("ultimoAtendido", "C-001");
        // Thirty simulated seconds trigger the screen's reload, which picks up ultimoAtendido
        // C-001.
        advance(30);
        Screens.idleUntil(() -> ((TextView) home.findViewById(R.id.textView_lastTurn)).getText().toString().equals("C-001"));
        assertFalse(home.findViewById(R.id.buttonCancel).isEnabled());
        // Home's check finds it waiting; served while the screen stays open, Home's next check tells the user.
        advance(30);
        // Home's check stores the turn's state under stateConsultTurn in the data_audifarmapp
        // preferences; activo there means it ran while the turn still waited.
        Screens.idleUntil(() -> home.getSharedPreferences("data_audifarmapp", 0).getString("stateConsultTurn", "").equals("activo"));
        turn().addProperty("estado", "atendido");
        // After the turn is marked served, further advances let Home's check read atendido and
        // show its dialog. settle in between lets the reload's loading dialog close before time
        // moves on.
        advance(30);
        settle();
        advance(30);
        Screens.idleUntil(() -> Screens.dialogWith("Es tu turno") != null);
    }

    private void cancelTurn() throws InterruptedException {
        // Takes a turn at Centro and confirms the cancel question with the yes label; what follows
        // depends on the survey flag each caller sets.
        takeTurn("Centro");
        Screens.idleUntil(() -> shows(R.id.buttonCancel));
        settle();
        home.findViewById(R.id.buttonCancel).performClick();
        Dialog ask = Screens.dialogWith("¿Seguro que quieres cancelar tu turno?");
        click(ask, home.getString(R.string.btn_si));
    }

    @Test
    public void cancellingLeadsToTheSurveyThenHome() throws Exception {
        cancelTurn();
        Screens.idleUntil(() -> shows(R.id.web_survey_view));
        assertEquals("canceladoUsuario", turn().get("estado").getAsString());
        // The survey URL is the backend base with /paprs/webresources/ replaced by /Encuesta/,
        // plus the document, type ACTIVOCANCELADOUSUARIO, survey 3, poc C and the pharmacy.
        // Fetching it must return a page containing a form.
        String url = shadowOf((WebView) home.findViewById(R.id.web_survey_view)).getLastLoadedUrl();
        assertEquals(backend.url().replace("/paprs/webresources/", "/Encuesta/?doc=1020304050&tipo=ACTIVOCANCELADOUSUARIO&survey=3&poc=C&caf=Centro"), url);
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<form"));
        home.findViewById(R.id.web_survey_close).performClick();
        assertTrue(Screens.next(home) instanceof ActivityHome);
    }

    @Test
    public void cancellingWithoutSurveyReturnsHome() throws Exception {
        // Turning off activoCanceladoUsuario in the client menu skips the survey, so cancelling
        // goes straight to a new Home.
        backend.data.getAsJsonObject("menuCliente").getAsJsonObject("encuestaTurnoVirtual").addProperty("activoCanceladoUsuario", false);
        cancelTurn();
        assertTrue(Screens.next(home) instanceof ActivityHome);
        assertEquals("canceladoUsuario", turn().get("estado").getAsString());
    }

    @Test
    public void cancellingATurnNoLongerActiveShowsTheBackendsMessage() throws Exception {
        takeTurn("Centro");
        Screens.idleUntil(() -> shows(R.id.buttonCancel));
        settle();
        // The turn is marked cancelled by the pharmacy after the screen has loaded. The cancel is
        // refused with the backend's message, and the state stays canceladoCaf.
        turn().addProperty("estado", "canceladoCaf");
        home.findViewById(R.id.buttonCancel).performClick();
        click(Screens.dialogWith("¿Seguro que quieres cancelar tu turno?"), home.getString(R.string.btn_si));
        Screens.idleUntil(() -> Screens.dialogWith("El turno ya no está activo") != null);
        assertEquals("canceladoCaf", turn().get("estado").getAsString());
    }

    @Test
    public void homeChecksTheTurnAndOffersTheSurveyWhenServed() throws Exception {
        takeTurn("Centro");
        Screens.idleUntil(() -> shows(R.id.buttonCancel));
        backToTurnsTab();
        // The turn is marked served with a start time and a duration, and sixty seconds let Home's
        // check run. Confirming the dialog opens the survey with type ACTIVOATENDIDO, survey 1 and
        // poc A.
        turn().addProperty("estado", "atendido");
        turn().addProperty("fechaInicioAtencion", "2025-01-10 10:30");
        turn().addProperty("tiempoAtencion", "6");
        advance(60);
        Screens.idleUntil(() -> Screens.dialogWith("Es tu turno") != null);
        click(Screens.dialogWith("Es tu turno"), home.getString(R.string.default_confirm));
        Screens.idleUntil(() -> shows(R.id.web_survey_view));
        String url = shadowOf((WebView) home.findViewById(R.id.web_survey_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("tipo=ACTIVOATENDIDO&survey=1&poc=A&caf=Centro"));
    }

    @Test
    public void ratingRefusesAnEmptyChoiceAndStoresAFullOne() throws Exception {
        home = Screens.logIn("1020304050", "Clave2024");
        Intent intent = new Intent(home, ActivityTurnoVirtualCalificacion.class).putExtra("keyTipoEncuesta", "fragmentTurnoCancelado");
        // The rating screen is built directly with the cancelled-turn survey type, and home now
        // points to it so the helpers read its views. The wait lasts until the option view with id
        // 7 exists.
        home = Robolectric.buildActivity(ActivityTurnoVirtualCalificacion.class, intent).setup().get();
        Screens.idleUntil(() -> home.findViewById(7) != null);
        assertEquals("¿Por qué cancelaste tu turno?", ((TextView) home.findViewById(R.id.txt_descripcion_encuesta)).getText().toString());
        // Sending with nothing chosen asks for a rating, and option 7 alone then asks for an
        // opinion. Option 5 with observation text is sent and leads back to Home.
        home.findViewById(R.id.btnSendRating).performClick();
        assertTrue(Screens.dialogWith(home.getString(R.string.validation_provide_rating)) != null);
        home.findViewById(7).performClick();
        home.findViewById(R.id.btnSendRating).performClick();
        assertTrue(Screens.dialogWith(home.getString(R.string.validation_provide_rating_opinion)) != null);
        home.findViewById(5).performClick();
        ((TextView) home.findViewById(R.id.input_survey_observaciones)).setText("Demasiada fila");
        home.findViewById(R.id.btnSendRating).performClick();
        assertTrue(Screens.next(home) instanceof ActivityHome);
        // The stored answer holds the option 5, the question code 12 and the typed text.
        JsonObject answer = backend.data.getAsJsonArray("calificacionesTurno").get(0).getAsJsonObject();
        assertEquals(5, answer.get("codOpcion").getAsInt());
        assertEquals(12, answer.get("codEncuestaPregunta").getAsInt());
        assertEquals("Demasiada fila", answer.get("respuesta").getAsString());
        // Rated a second time, the server's refusal is shown.
        Activity again = Robolectric.buildActivity(ActivityTurnoVirtualCalificacion.class, intent).setup().get();
        Screens.idleUntil(() -> again.findViewById(5) != null);
        again.findViewById(5).performClick();
        again.findViewById(R.id.btnSendRating).performClick();
        Screens.idleUntil(() -> Screens.dialogWith(backend.data.getAsJsonObject("turnoVirtual").get("yaCalificado").getAsString()) != null);
    }
}
