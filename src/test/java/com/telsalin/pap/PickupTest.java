/*
 * Walks the pharmacy pickup request with an appointment, started from Home. Step one chooses a
 * pharmacy and accepts the terms; step two chooses an authorization, photos, date and hour, then
 * sends. The tests check the backend's JSON for the stored request, reservation, attachment, stock
 * and agenda, and the screens that show it afterwards, including cancelling and booking again.
 * setUp logs in, confirms the opening dialog and keeps the request activity with its pharmacies
 * loaded. stepOne, authorizations and sendWithAPhoto must run in that order, because each acts on
 * the screen the previous one left. NATIVE graphics mode lets the test's Bitmap compress into real
 * JPEG bytes.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.CrearSolicitudFragment;
import app.delivery.PharmacySelectionFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityEncuestaExterna;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A pharmacy pickup with an appointment, from Home's "Agendar en farmacia". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickupTest extends WithBackend {
    /**
     * The request activity. setUp assigns it, and the long booking test calls setUp again to start
     * a second request.
     */
    private Activity solicitud;

    @Before
    public void setUp() throws Exception {
        Activity home = Screens.logIn("1020304050", "Clave2024");
        // The button appears only after Home has loaded, so it is waited for before the click.
        Screens.idleUntil(() -> home.findViewById(R.id.buttonSchedulePharmacy) != null && home.findViewById(R.id.buttonSchedulePharmacy).isShown());
        home.findViewById(R.id.buttonSchedulePharmacy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request activity is the one started after the dialog is confirmed.
        solicitud = Screens.next(home);
        // The step-one fragment is found by its tag "tipo".
        PharmacySelectionFragment step1 = (PharmacySelectionFragment) ((FragmentActivity) solicitud).getSupportFragmentManager().findFragmentByTag("tipo");
        // Picking a pharmacy before the list arrives would find nothing, so the wait comes first.
        Screens.idleUntil(() -> !step1.farmacias.isEmpty());
    }

    /** Step 1 with the given pharmacy (or none) and the terms accepted, then "Siguiente". */
    private void stepOne(String farmacia) throws Exception {
        // With null, no pharmacy is chosen, which reaches the validation for a missing pharmacy.
        if (farmacia != null) {
            solicitud.findViewById(R.id.linearLayoutFarmacia).performClick();
            Screens.pick(solicitud, "farmacias", farmacia);
        }
        ((RadioButton) solicitud.findViewById(R.id.radioButtonTerminosSi)).setChecked(true);
        // The click moves to step two only when the pharmacy and the terms are both set; otherwise
        // it shows a toast or a dialog.
        solicitud.findViewById(R.id.view_next).performClick();
    }

    /** Step 2: loads the patient's authorizations and returns their list, laid out. */
    private RecyclerView authorizations() throws Exception {
        // Pressing the button loads the authorizations, and the label changes to the product
        // prompt once they arrive.
        solicitud.findViewById(R.id.materialButtonAgregarAutorizacion).performClick();
        TextView message = solicitud.findViewById(R.id.textViewMessage);
        Screens.idleUntil(() -> message.getText().toString().equals(solicitud.getString(R.string.label_select_a_product)));
        // The pharmacy's appointment dates arrive by their own request.
        Screens.idleUntil(() -> ((FragmentActivity) solicitud).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CrearSolicitudFragment && !((CrearSolicitudFragment) f).fechasDisponibles.isEmpty()));
        // The list is returned bound so callers can use getChildAt on its rows.
        return Screens.bind(solicitud.findViewById(R.id.recyclerView));
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string is returned when the latest dialog is dismissed, so a check for a
        // message fails instead of reading a closed dialog.
        return dialog.isShowing() ? Screens.texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Adds a photo from the gallery, picks the first date at 10:00 and sends; returns "date hour". */
    private String sendWithAPhoto() throws Exception {
        // A small 8x8 JPEG file that the gallery result will point at.
        File photo = File.createTempFile("formula", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        while (shadowOf(solicitud).getNextStartedActivity() != null) continue;
        // Two photos are added so that deleting one leaves exactly one, the single attachment
        // checked after sending.
        for (int i = 0; i < 2; i++) {
            solicitud.findViewById(R.id.materialButtonIngresarSolicitud).performClick();
            Intent gallery = shadowOf(solicitud).getNextStartedActivity();
            // receiveResult delivers the gallery result to the activity as its activity result,
            // carrying the file Uri.
            shadowOf(solicitud).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // A photo row opens the photo, and its delete button takes it off; so does an authorization's.
        RecyclerView photos = Screens.bind(solicitud.findViewById(R.id.recyclerViewImages));
        photos.getChildAt(0).findViewById(R.id.changeImageButton).performClick();
        // The photo row's change button opens that photo's Uri.
        assertEquals(Uri.fromFile(photo), shadowOf(solicitud).getNextStartedActivity().getData());
        photos.getChildAt(0).findViewById(R.id.deleteImageButton).performClick();
        // Deleting the first of two photos leaves one.
        assertEquals(1, photos.getAdapter().getItemCount());
        ((TextView) solicitud.findViewById(R.id.editTextAutorizacion)).setText("AUT-77");
        // A typed authorization becomes a row, which is then deleted so that no extra
        // authorization is sent.
        solicitud.findViewById(R.id.materialButtonAdjuntarAutorizacion).performClick();
        RecyclerView autorizaciones = Screens.bind(solicitud.findViewById(R.id.recyclerViewAutorizacion));
        autorizaciones.getChildAt(0).findViewById(R.id.deleteItemButton).performClick();
        assertEquals(0, autorizaciones.getAdapter().getItemCount());
        solicitud.findViewById(R.id.textViewFecha).performClick();
        // pick with null takes the first date; the hour is picked by its text, 10:00.
        String fecha = Screens.pick(solicitud, "fechadialogfragment", null);
        solicitud.findViewById(R.id.textViewHora).performClick();
        String hora = Screens.pick(solicitud, "horadialogfragment", "10:00");
        solicitud.findViewById(R.id.view_next).performClick();
        // The result is later compared with fechaAgendamiento and horaAgendamiento joined by a
        // space.
        return fecha + " " + hora;
    }

    @Test
    public void patientBooksAPickupWithAPhotoAndSeesTheRadicado() throws Exception {
        // The first stock entry is read before booking; it must drop by 30 once the request is
        // stored.
        int stock = backend.data.getAsJsonArray("saldos").get(0).getAsJsonObject().get("saldo").getAsInt();
        stepOne("Centro");
        // The first authorization row is chosen for the request.
        authorizations().getChildAt(0).performClick();
        String cita = sendWithAPhoto();

        Activity detalle = Screens.next(solicitud);
        JsonArray solicitudes = backend.data.getAsJsonArray("solicitudes");
        // The last entry of solicitudes is taken as the request just created.
        JsonObject creada = solicitudes.get(solicitudes.size() - 1).getAsJsonObject();
        assertEquals(creada.get("radicado").getAsString(), ((TextView) detalle.findViewById(R.id.txtRadicado)).getText().toString());
        JsonObject reserva = creada.getAsJsonArray("lstReservas").get(0).getAsJsonObject();
        assertEquals(cita, reserva.getAsJsonObject("agendamiento").get("fechaAgendamiento").getAsString() + " " + reserva.getAsJsonObject("agendamiento").get("horaAgendamiento").getAsString());
        // The reservation's first preparation must carry number 5001.
        assertEquals(5001, reserva.getAsJsonArray("lstAlistamientos").get(0).getAsJsonObject().getAsJsonObject("alistamientoPK").get("numeroAlistamiento").getAsInt());
        // One attachment remains because one of the two photos was deleted; it is stored as
        // Archivo1.
        assertEquals(1, backend.data.getAsJsonArray("adjuntos").size());
        assertEquals("Archivo1", backend.data.getAsJsonArray("adjuntos").get(0).getAsJsonObject().get("nombreArchivo").getAsString());
        assertEquals(stock - 30, backend.data.getAsJsonArray("saldos").get(0).getAsJsonObject().get("saldo").getAsInt());
        // The agenda size after booking, so the cancellation can be checked to free exactly one
        // slot.
        int booked = backend.data.getAsJsonArray("agenda").size();

        detalle.findViewById(R.id.btnAccept).performClick();
        // Accepting the detail screen opens the external survey.
        assertEquals(ActivityEncuestaExterna.class.getName(), shadowOf(detalle).getNextStartedActivity().getComponent().getClassName());

        // The new request shows in the request list with its reservation.
        Activity home = Screens.logIn("1020304050", "Clave2024");
        // Screens.openList opens the history list from its card, and Screens.row finds the row
        // with the new radicado.
        Screens.row(Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial), creada.get("radicado").getAsString()).performClick();
        Activity reservation = Screens.next(home);
        String shown = Screens.texts(reservation.getWindow().getDecorView());
        // Passing shown as the message prints the screen's texts if the check fails.
        assertTrue(shown, shown.contains(reserva.get("codReserva").getAsString()) && shown.contains("FARMACIA CENTRO"));
        // ... and its preparation's timeline starts with the reservation.
        Screens.bind((RecyclerView) reservation.findViewById(R.id.rvEstados)).getChildAt(0).findViewById(R.id.f_alistamiento_estado).performClick();
        // The first state's button opens the events screen, whose list must contain the
        // reservation entry.
        RecyclerView events = Screens.next(reservation).findViewById(R.id.recyclerView);
        Screens.idleUntil(() -> Screens.texts(Screens.bind(events)).contains("Reserva registrada"));

        // Cancelled, its slot is free and its authorization is offered again.
        reservation.findViewById(R.id.btnCancelar).performClick();
        ((AlertDialog) Screens.dialogWith("¿Esta seguro")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) Screens.idleUntilFound(reservation, R.id.fragment_reserva_cancelar_spinner_tipo_cancelacion)).setSelection(1);
        // The confirm button is pressed after cancellation type 1 has been chosen in the spinner.
        reservation.findViewById(R.id.fragment_reserva_cancelar_btn_confirmar_cancelacion).performClick();
        Screens.dialogSaying("Tu cancelación fue registrada");
        // Cancelling removes exactly one agenda entry.
        assertEquals(booked - 1, backend.data.getAsJsonArray("agenda").size());
        // Calling setUp again logs in anew and opens a fresh request activity.
        setUp();
        stepOne("Centro");
        // Two authorization rows are expected now.
        assertEquals(2, authorizations().getChildCount());
        // ... and booked again, it is a new request in the first state.
        Screens.bind((RecyclerView) solicitud.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        sendWithAPhoto();
        Screens.next(solicitud);
        // The solicitudes array fetched before the first booking is read again, so the check
        // relies on the new request being added to that same array.
        assertEquals("SOLICITADO", solicitudes.get(solicitudes.size() - 1).getAsJsonObject().getAsJsonObject("estadoSolicitud").get("nombre").getAsString());
    }

    @Test
    public void stepOneAsksForThePharmacyAndTheTerms() throws Exception {
        stepOne(null);
        // The toast text is a resource looked up by a literal id.
        assertEquals(solicitud.getString(2131952366), ShadowToast.getTextOfLatestToast());
        solicitud.findViewById(R.id.linearLayoutFarmacia).performClick();
        Screens.pick(solicitud, "farmacias", "Laureles");
        ((RadioButton) solicitud.findViewById(R.id.radioButtonTerminosSi)).setChecked(false);
        solicitud.findViewById(R.id.view_next).performClick();
        // That dialog's text is also a resource looked up by a literal id.
        assertEquals(true, dialogText().contains(solicitud.getString(2131951760)));
    }

    @Test
    public void stepTwoAsksForAnItemAndTheAppointment() throws Exception {
        // The count before the steps, to show at the end that no failed step created a request.
        int solicitudes = backend.data.getAsJsonArray("solicitudes").size();
        // A pharmacy of another municipality, that takes appointments too.
        PharmacySelectionFragment step1 = (PharmacySelectionFragment) ((FragmentActivity) solicitud).getSupportFragmentManager().findFragmentByTag("tipo");
        // Changing the municipality reloads the pharmacies, so the list is waited for again before
        // stepOne picks Bello.
        solicitud.findViewById(R.id.fragment_location_picker_linear_layout_municipio).performClick();
        Screens.pick(solicitud, "municipios", "BELLO");
        Screens.idleUntil(() -> !step1.farmacias.isEmpty());
        stepOne("Bello");
        RecyclerView list = authorizations();
        // Next with no item selected shows one dialog; after an item is picked, a second dialog
        // asks for the appointment.
        solicitud.findViewById(R.id.view_next).performClick();
        assertEquals(true, dialogText().contains(solicitud.getString(2131951962)));
        // Each dialog is dismissed so that dialogText then reads the next one instead of the old
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        list.getChildAt(0).performClick();
        solicitud.findViewById(R.id.view_next).performClick();
        assertEquals(true, dialogText().contains(solicitud.getString(2131951786)));
        ShadowDialog.getLatestDialog().dismiss();
        solicitud.findViewById(R.id.textViewFecha).performClick();
        // A date is picked but no hour, and the request count must still be unchanged.
        Screens.pick(solicitud, "fechadialogfragment", null);
        assertEquals(solicitudes, backend.data.getAsJsonArray("solicitudes").size());
    }

    @Test
    public void requestOfPhotosOnlyIsFoundInTheHistoryByItsState() throws Exception {
        stepOne("Centro");
        // The authorizations load but none is chosen, so the request carries only the photo.
        authorizations();
        sendWithAPhoto();
        Screens.next(solicitud);

        Activity home = Screens.logIn("1020304050", "Clave2024");
        Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial);
        // The history button opens the search screen.
        home.findViewById(R.id.buttonHistory).performClick();
        Activity history = Screens.next(home);
        ((Spinner) history.findViewById(R.id.spinnerEstado)).setSelection(1);
        history.findViewById(R.id.buttonBuscar).performClick();
        RecyclerView found = history.findViewById(R.id.recyclerViewHistorial);
        Screens.idleUntil(() -> Screens.bind(found).getChildCount() == 1);
        found.getChildAt(0).performClick();
        Activity detalle = Screens.next(history);
        // Opening the found row shows the request's detail with the chosen pharmacy.
        assertTrue(Screens.texts(detalle.getWindow().getDecorView()).contains("FARMACIA CENTRO"));
    }
}
