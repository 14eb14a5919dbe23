/*
 * Robolectric tests that drive request tracking against the fake backend from WithBackend. Before
 * each test the same user logs in, and each test walks from Home's request list into a request,
 * its reservations, its preparations and their timelines. The helpers build on each other:
 * openRequest clicks a row found by its radicado and returns the activity that click started, and
 * clickPreparation binds the reservation's preparation list before touching a row. openCancelForm
 * goes through openRequest to reach the cancel reason form. Several tests edit backend.data in
 * place, removing and restoring a request or reading stock, and then check both the app's screens
 * and the backend's JSON.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.Spinner;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PdfDownloadHandler;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.telsalin.pap.activities.ActivityPdfView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13-17: track requests, their reservations, timelines, shortage letters, history, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends WithBackend {
    /**
     * Set by setUp on every run. Each navigation starts here, and Screens.next(home) reads the
     * activity that the last click on Home started.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from a freshly logged-in Home and not from
        // screens an earlier test left open.
        home = Screens.logIn("1020304050", "Clave2024");
    }

    @Test
    public void requestListOpensItsReservation() throws Exception {
        // Request 100012's row opens its reservation. The check reads all texts under the decor
        // view and looks for the quantity, the pharmacy and the medicine as substrings, using the
        // full text as the failure message.
        RecyclerView rows = Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial);
        Screens.row(rows, "100012").performClick();
        Activity reserva = Screens.next(home);
        String shown = Screens.texts(reserva.getWindow().getDecorView());
        assertTrue(shown, shown.contains("30") && shown.contains("FARMACIA CENTRO") && shown.contains("LOSARTAN 50 MG TAB"));
    }

    @Test
    public void requestRowOpensWriteToUsWithItsRadicado() throws Exception {
        // Only the j2 view inside the row is clicked, not the whole row. The started intent is
        // read from Robolectric's record of started activities, so the write-to-us screen is never
        // created; the intent must carry the code as an int and the type R.
        Screens.row(Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial), "100012").findViewById(R.id.j2).performClick();
        android.content.Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(com.telsalin.pap.activities.ActivityEscribenos.class.getName(), started.getComponent().getClassName());
        assertEquals(100012, started.getIntExtra("codigo", 0));
        assertEquals("R", started.getStringExtra("tipo"));
    }

    /** Opens the request with this radicado and returns the screen it opens. */
    private Activity openRequest(String radicado) throws InterruptedException {
        // Screens.next is read right after the click, so it returns the screen that this click
        // started.
        Screens.row(Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial), radicado).performClick();
        return Screens.next(home);
    }

    /** Clicks the view with this id in the preparation row at this position of the reservation screen. */
    private void clickPreparation(Activity reserva, int position, int id) {
        // The list is bound first so its rows exist before getChildAt reads the one at this
        // position.
        RecyclerView preparations = Screens.bind((RecyclerView) reserva.findViewById(R.id.rvEstados));
        preparations.getChildAt(position).findViewById(id).performClick();
    }

    @Test
    public void requestRowShowsTheRequestsTimeline() throws Exception {
        RecyclerView rows = Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial);
        // The i2 view in the row opens the request's timeline instead of its reservation. The wait
        // for exactly two event rows covers the list filling after the screen opens.
        Screens.row(rows, "100012").findViewById(R.id.i2).performClick();
        Activity timeline = Screens.next(home);
        RecyclerView events = timeline.findViewById(R.id.recyclerView);
        Screens.idleUntil(() -> Screens.bind(events).getChildCount() == 2);
        assertTrue(Screens.texts(events), Screens.texts(events).contains("Listo para alistar"));
    }

    @Test
    public void deliveryPreparationShowsItsTimeline() throws Exception {
        Activity reserva = openRequest("100013");
        // Request 100013 is checked for the expected name before its first preparation's status
        // view is clicked to open the timeline.
        assertTrue(Screens.texts(reserva.getWindow().getDecorView()).contains("Carlos Ruiz"));
        clickPreparation(reserva, 0, R.id.f_alistamiento_estado);
        Activity timeline = Screens.next(reserva);
        RecyclerView events = timeline.findViewById(R.id.recyclerView);
        Screens.idleUntil(() -> Screens.bind(events).getChildCount() == 2);
        assertTrue(Screens.texts(events), Screens.texts(events).contains("Mensajero asignado"));
    }

    @Test
    public void shortageLetterIsDownloadedMergedAndShown() throws Exception {
        Activity detalle = openRequest("100011");
        RecyclerView reservations = Screens.bind((RecyclerView) detalle.findViewById(R.id.recycler_view));
        // Request 100011 has two reservations, and the second row (index 1) is the one whose
        // preparation carries the shortage letter.
        assertEquals(2, reservations.getChildCount());
        reservations.getChildAt(1).performClick();
        Activity reserva = Screens.next(detalle);
        // While the backend no longer holds the request, its letter is refused and the viewer says so.
        com.google.gson.JsonElement request = backend.data.getAsJsonArray("solicitudes").remove(2);
        clickPreparation(reserva, 0, R.id.f_alistamiento_facturas);
        Screens.next(reserva);
        // The failure dialog must appear before the request is restored, so the second click
        // starts a new download instead of racing the first.
        Screens.idleUntil(() -> Screens.dialogWith("No fue posible descargar el documento.") != null);
        // The request goes back at the end of the array, not at its old index; requestState finds
        // entries by code, so it does not depend on the order.
        backend.data.getAsJsonArray("solicitudes").add(request);
        clickPreparation(reserva, 0, R.id.f_alistamiento_facturas);
        Activity viewer = Screens.next(reserva);
        com.github.barteksc.pdfviewer.PDFView pdf = viewer.findViewById(R.id.pdfView);
        // The test succeeds when the viewer's PDFView reports one page for the downloaded letter.
        Screens.idleUntil(() -> pdf.getPageCount() == 1);
    }

    /** Two letters that arrive in the reverse order are merged in the order they were asked for. */
    @Test
    public void shortageLettersMergeInTheOrderAsked() throws Exception {
        // The merged file's name joins CartasDesabastecidos with the dataPDF extra, so orden gives
        // CartasDesabastecidosorden.pdf in this folder.
        String folder = Environment.getExternalStorageDirectory().getPath() + "/Documents/PharmacyApp/";
        new File(folder).mkdirs();
        File merged = new File(folder + "CartasDesabastecidosorden.pdf");
        // An earlier merged file keeps the viewer from downloading; the parts are handed over as their downloads end.
        Files.write(merged.toPath(), page("anterior"));
        Intent intent = new Intent()
                .putStringArrayListExtra("dataList", new ArrayList<>(List.of("primera", "segunda"))).putExtra("dataPDF", "orden");
        ActivityPdfView viewer = Robolectric.buildActivity(ActivityPdfView.class, intent).setup().get();
        String[] parts = {"primera", "segunda"};
        // Position 1 is handed over before position 0, so the parts must be placed by their index
        // and not by when they arrive: segunda comes first yet has to end on page 2.
        for (int position : new int[] {1, 0}) {
            File part = File.createTempFile(parts[position], ".pdf");
            Files.write(part.toPath(), page(parts[position]));
            // Each handler gets the viewer, the folder and the part's index in dataList. Calling
            // onSuccess directly with status 200, no headers and the temp file stands in for a
            // finished download.
            new PdfDownloadHandler(viewer, folder, position).onSuccess(200, null, part);
        }
        // The merged file is read back from disk, and iText numbers its pages from 1.
        PdfReader reader = new PdfReader(merged.getPath());
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("primera"));
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 2).contains("segunda"));
    }

    /** A one-page PDF with this text. */
    private static byte[] page(String text) throws Exception {
        // Builds the PDF in memory with iText. The writer must be attached before open, and close
        // writes the finished bytes into out, so toByteArray has to come after close.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        document.add(new Paragraph(text));
        document.close();
        return out.toByteArray();
    }

    @Test
    public void historyFindsRequestsByDateAndState() throws Exception {
        // The list is opened first so that Home's history button can be reached.
        Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial);
        home.findViewById(R.id.buttonHistory).performClick();
        Activity history = Screens.next(home);
        history.findViewById(R.id.buttonFechaInicio).performClick();
        // A condition that is always true only lets queued main-thread work run, so the date
        // dialog fragment has been added before it is looked up by tag.
        Screens.idleUntil(() -> true);
        DatePickerDialog picker = (DatePickerDialog) ((androidx.fragment.app.FragmentActivity) history).getSupportFragmentManager().findFragmentByTag("fechadialogfragment");
        // The picker takes zero-based months: year 2024, month 10, day 1 shows as 2024-11-01 on
        // the button.
        picker.onDayOfMonthSelected(2024, 10, 1);
        // Hands the chosen date to the screen's listener, which writes the text checked on the
        // next line.
        picker.notifyOnDateListener();
        assertEquals("2024-11-01", ((TextView) history.findViewById(R.id.buttonFechaInicio)).getText().toString());
        ((Spinner) history.findViewById(R.id.spinnerEstado)).setSelection(3);
        history.findViewById(R.id.buttonBuscar).performClick();
        RecyclerView found = history.findViewById(R.id.recyclerViewHistorial);
        Screens.idleUntil(() -> Screens.bind(found).getChildCount() == 2);
        // The second result is opened: its detail must show 29, and its first preparation's
        // timeline link leads to two events.
        found.getChildAt(1).performClick();
        Activity detalle = Screens.next(history);
        assertTrue(Screens.texts(detalle.getWindow().getDecorView()).contains("29"));
        RecyclerView preparations = Screens.bind((RecyclerView) detalle.findViewById(R.id.recyclerViewAlistamientos));
        preparations.getChildAt(0).findViewById(R.id.textViewLineaTiempo).performClick();
        RecyclerView events = Screens.next(detalle).findViewById(R.id.recyclerView);
        Screens.idleUntil(() -> Screens.bind(events).getChildCount() == 2);
    }

    /** Answers yes to the reservation screen's cancel question and returns the reason form's host. */
    private Activity openCancelForm(String radicado) throws InterruptedException {
        Activity reserva = openRequest(radicado);
        // Cancel first asks for confirmation. The positive button is pressed, then the wait for
        // the reason spinner makes sure the form has been inflated inside the same activity before
        // the caller touches it.
        reserva.findViewById(R.id.btnCancelar).performClick();
        ((androidx.appcompat.app.AlertDialog) Screens.dialogWith("¿Esta seguro")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.idleUntilFound(reserva, R.id.fragment_reserva_cancelar_spinner_tipo_cancelacion);
        return reserva;
    }

    /**
     * Scans solicitudes for the matching codSolicitud and returns the name of its estadoSolicitud,
     * or null when no entry has that code. The tests pair code 12 with radicado 100012.
     */
    private String requestState(int codSolicitud) {
        for (com.google.gson.JsonElement e : backend.data.getAsJsonArray("solicitudes")) {
            if (e.getAsJsonObject().get("codSolicitud").getAsInt() == codSolicitud) return e.getAsJsonObject().getAsJsonObject("estadoSolicitud").get("nombre").getAsString();
        }
        return null;
    }

    @Test
    public void cancellingAPickupChangesItsState() throws Exception {
        // The first saldos entry is kept as a live JsonObject, so reading it after cancelling sees
        // the backend's change. The 30 units the request reserved must come back: a saldo of 70
        // has to become 100.
        com.google.gson.JsonObject losartanCentro = backend.data.getAsJsonArray("saldos").get(0).getAsJsonObject();
        int stock = losartanCentro.get("saldo").getAsInt();
        Activity reserva = openCancelForm("100012");
        ((Spinner) reserva.findViewById(R.id.fragment_reserva_cancelar_spinner_tipo_cancelacion)).setSelection(1);
        // Reason 1 is accepted without observations, unlike reason 4 in the next test.
        reserva.findViewById(R.id.fragment_reserva_cancelar_btn_confirmar_cancelacion).performClick();
        Screens.idleUntil(() -> Screens.dialogWith("Tu cancelación fue registrada") != null);
        assertEquals("CANCELADO", requestState(12));
        assertEquals(stock + 30, losartanCentro.get("saldo").getAsInt());
        ((androidx.appcompat.app.AlertDialog) Screens.dialogWith("Tu cancelación fue registrada")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Dismissing the success dialog finishes the screen with RESULT_OK, and Home's list,
        // reopened, labels row 100012 as cancelled by the user.
        Screens.idleUntil(reserva::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reserva).getResultCode());
        assertTrue(Screens.texts(Screens.row(Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial), "100012")).contains("Cancelada por el usuario"));
    }

    @Test
    public void cancelAsksForAReasonAndForObservationsOnOther() throws Exception {
        Activity reserva = openCancelForm("100012");
        View confirm = reserva.findViewById(R.id.fragment_reserva_cancelar_btn_confirmar_cancelacion);
        // Confirming with no reason chosen only shows the toast.
        confirm.performClick();
        assertEquals(reserva.getString(R.string.fragment_reserva_cancel_val_tipo_cancelacion), ShadowToast.getTextOfLatestToast());
        ((Spinner) reserva.findViewById(R.id.fragment_reserva_cancelar_spinner_tipo_cancelacion)).setSelection(4);
        // Reason 4 with empty observations puts an error on the observations field instead. The
        // request stays SOLICITADO, which shows that neither attempt cancelled it.
        confirm.performClick();
        TextView observaciones = reserva.findViewById(R.id.fragment_reserva_cancelar_edit_text_observaciones);
        assertEquals(reserva.getString(R.string.fragment_reserva_cancel_val_error_obs), String.valueOf(observaciones.getError()));
        assertEquals("SOLICITADO", requestState(12));
    }

    @Test
    public void preparationOnItsWayCannotBeCancelled() throws Exception {
        Activity reserva = openRequest("100013");
        // Request 100013's preparation is already being shipped: the screen's cancel button is
        // hidden, and the preparation's own cancel view answers with a dialog instead of the form.
        assertFalse(reserva.findViewById(R.id.btnCancelar).isShown());
        clickPreparation(reserva, 0, R.id.f_alistamiento_cancelar);
        assertTrue(Screens.dialogWith("está en proceso de envío") != null);
    }
}
