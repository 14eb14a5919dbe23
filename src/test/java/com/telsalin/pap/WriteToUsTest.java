/*
 * Covers the contact form's send flow. setUp logs in, opens the contact screen from Home's second
 * bottom tab and waits until the form has its request types and the MEDELLIN municipality
 * prefilled. The helpers fill fields by setting text and pick rows from the form's list dialog
 * fragments. Gallery images are attached by answering the pick intent with a registered content
 * URI. Medicines are added by running the picker activity and handing its result back to the form
 * by hand. Each test then checks the toasts or dialogs on screen and the pqrs stored in
 * backend.data.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivityEscribenos;
import com.telsalin.pap.activities.ActivityEscribenosAgregarMedicamento;
import com.telsalin.pap.activities.ActivityHome;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Write to us: from Home's contact screen, a message with attachments and medicines. */
@RunWith(RobolectricTestRunner.class)
public class WriteToUsTest extends WithBackend {
    private ActivityEscribenos form;
    /**
     * Count of attached images, so each one gets its own content URI.
     */
    private int images;

    @Before
    public void setUp() throws Exception {
        ActivityHome home = (ActivityHome) Screens.logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> home.configLoaded);
        home.getBottomNavigationView().setSelectedItemId(R.id.navigation_menu2);
        Screens.idleUntil(() -> home.findViewById(R.id.cardButtonContact) != null);
        home.findViewById(R.id.cardButtonContact).performClick();
        Screens.idleUntil(() -> home.findViewById(R.id.btnEmail) != null);
        home.findViewById(R.id.btnEmail).performClick();
        form = (ActivityEscribenos) Screens.next(home);
        // Both must hold before any test starts: request types loaded for pick, and a municipality
        // the validation checks rely on.
        Screens.idleUntil(() -> !form.tipoSolicitudOptions.isEmpty() && form.mTextViewMpio.getText().toString().equals("MEDELLIN"));
    }

    private void type(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Taps a picker field and chooses the row of the list dialog it opens. */
    private void pick(int field, String tag, int row) throws InterruptedException {
        form.findViewById(field).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The list dialog is looked up by fragment tag. The idle before this lets the fragment
        // transaction commit and inflate its view; without it requireView would throw.
        ListView list = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(R.id.list);
        // Clicks by position with a null view, passing the row as the id too.
        list.performItemClick(null, row, row);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void send() {
        // Sends through the options menu item, as the toolbar action does.
        shadowOf(form).clickMenuItem(R.id.action_enviar);
    }

    private void assertToast(int text) throws InterruptedException {
        Screens.idleUntil(() -> form.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks an image from the gallery, as its content URI. */
    private void attachImage() throws Exception {
        form.findViewById(R.id.buttonSelectAttachments).performClick();
        // Takes the pick intent from the started activities so the result can be matched to it.
        Intent pick = shadowOf(form).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 PNG gives the attachment real bytes, which the later tamano > 0 check relies
        // on.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // ++images gives the URIs 1, 2, 3 and so on, so repeated attachments never share a URI.
        Uri image = Uri.parse("content://galeria/imagen/" + (++images));
        shadowOf(form.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** Opens the medicine picker and searches; the picker is returned once the results show. */
    private ActivityEscribenosAgregarMedicamento searchMedicine(String query) throws Exception {
        form.findViewById(R.id.buttonSelectMedicamentos).performClick();
        // The picker runs as its own activity. setQuery with submit true runs the search as the
        // search key would.
        ActivityEscribenosAgregarMedicamento picker = (ActivityEscribenosAgregarMedicamento) Screens.next(form);
        ((SearchView) picker.findViewById(R.id.searchView_medicamento)).setQuery(query, true);
        return picker;
    }

    private void addMedicine(String query, int row, String cantidad) throws Exception {
        ActivityEscribenosAgregarMedicamento picker = searchMedicine(query);
        Screens.idleUntil(() -> picker.progressBar.getVisibility() != android.view.View.VISIBLE && !picker.medicamentos.isEmpty());
        ((ListView) picker.findViewById(R.id.listView_medicamentos)).performItemClick(null, row, row);
        ((TextView) picker.findViewById(R.id.editText_cantidad_medicamento)).setText(cantidad);
        picker.findViewById(R.id.button_agregar_medicamento).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result to the form by hand, using the picker's own intent, result
        // code and data.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void messageWithAnAttachmentAndAMedicineIsFiled() throws Exception {
        pick(R.id.textViewTipoSolicitud, "tipoSolicituddialogfragment", 1);
        type(R.id.editTextAsunto, "Entrega incompleta");
        type(R.id.editTextMensaje, "Faltó una caja de losartán.");
        addMedicine("losartan", 1, "2");
        attachImage();
        send();

        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(done.getWindow().getDecorView()).contains(form.getString(R.string.escribenos_enviado_mensaje)));
        JsonObject pqr = backend.data.getAsJsonArray("pqrs").get(0).getAsJsonObject();
        // The first stored message gets number 1001, and attachment names start with it, as in
        // 1001-Archivo1.
        assertEquals(1001, pqr.get("nroPqr").getAsInt());
        // Row 1 of the request type list is stored as code Q.
        assertEquals("Q", pqr.get("tipoSolicitud").getAsString());
        assertEquals("Entrega incompleta", pqr.get("asunto").getAsString());
        JsonObject medicamento = pqr.getAsJsonArray("medicamentos").get(0).getAsJsonObject();
        // Row 1 of the losartan results is stored as commercial code M004 with quantity 2.
        assertEquals("M004", medicamento.get("codigoComercial").getAsString());
        assertEquals(2, medicamento.get("cantidad").getAsInt());
        assertEquals("1001-Archivo1", pqr.getAsJsonArray("adjuntos").get(0).getAsJsonObject().get("nombreArchivo").getAsString());
        assertTrue(pqr.getAsJsonArray("adjuntos").get(0).getAsJsonObject().get("tamano").getAsInt() > 0);

        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on the confirmation closes the form.
        Screens.idleUntil(form::isFinishing);
    }

    @Test
    public void eachMissingFieldIsNamedBeforeSending() throws Exception {
        // Each send stops at the first missing field: request type, then mobile number, then
        // subject with message. The last step picks a new department, which leaves the
        // municipality missing.
        send();
        assertToast(R.string.escribenos_falta_tipo_solicitud);
        pick(R.id.textViewTipoSolicitud, "tipoSolicituddialogfragment", 0);
        type(R.id.editTextTelefonoCelular, "");
        send();
        assertToast(R.string.escribenos_falta_celular);
        type(R.id.editTextTelefonoCelular, "3001234567");
        type(R.id.editTextMensaje, "Hola");
        send();
        assertToast(R.string.escribenos_falta_asunto_mensaje);
        pick(R.id.textView_dpto, "departamentos", 1);
        send();
        assertToast(R.string.missingMunicipality);
        // None of the refused sends reached the backend.
        assertTrue(backend.data.getAsJsonArray("pqrs").isEmpty());
    }

    @Test
    public void refusedMessageShowsTheBackendsReason() throws Exception {
        pick(R.id.textViewTipoSolicitud, "tipoSolicituddialogfragment", 0);
        // The chosen type is removed from the backend after it was picked, so the server refuses
        // the message and the form shows the reason in a dialog.
        backend.data.getAsJsonArray("tiposSolicitudPQR").remove(0);
        type(R.id.editTextAsunto, "Consulta");
        type(R.id.editTextMensaje, "¿Tienen metformina?");
        send();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("El tipo de solicitud no existe"));
        assertTrue(backend.data.getAsJsonArray("pqrs").isEmpty());
    }

    @Test
    public void aFifthAttachmentIsRefused() throws Exception {
        // Four images fill the cap. The fifth tap only shows the cap toast and starts no pick
        // intent.
        for (int i = 0; i < 4; i++) attachImage();
        form.findViewById(R.id.buttonSelectAttachments).performClick();
        assertToast(R.string.string_max_attachment_cap);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertTrue(next == null || !Intent.ACTION_PICK.equals(next.getAction()));
    }

    @Test
    public void medicinePickerNeedsThreeLettersAMedicineAndAQuantity() throws Exception {
        ActivityEscribenosAgregarMedicamento picker = searchMedicine("lo");
        // A two-letter query is refused; the toast shown uses string_max_attachment_quantity.
        Screens.idleUntil(() -> picker.getString(R.string.string_max_attachment_quantity).equals(ShadowToast.getTextOfLatestToast()));
        ((SearchView) picker.findViewById(R.id.searchView_medicamento)).setQuery("metf", true);
        Screens.idleUntil(() -> picker.medicamentos.size() == 1);
        // Tapping add with no row chosen, and again with quantity 0, gives a separate toast each
        // time while the picker stays open.
        picker.findViewById(R.id.button_agregar_medicamento).performClick();
        Screens.idleUntil(() -> picker.getString(R.string.agregar_medicamento_sin_seleccion).equals(ShadowToast.getTextOfLatestToast()));
        ((ListView) picker.findViewById(R.id.listView_medicamentos)).performItemClick(null, 0, 0);
        ((TextView) picker.findViewById(R.id.editText_cantidad_medicamento)).setText("0");
        picker.findViewById(R.id.button_agregar_medicamento).performClick();
        Screens.idleUntil(() -> picker.getString(R.string.agregar_medicamento_cantidad_invalida).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!picker.isFinishing());
    }

    @Test
    public void theSameMedicineTwiceIsListedOnce() throws Exception {
        addMedicine("losartan", 0, "1");
        // Two searches that choose the same medicine leave one entry in the form's list.
        addMedicine("losartan 50", 0, "3");
        assertEquals(1, form.medicamentos.size());
    }
}
