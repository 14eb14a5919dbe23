/*
 * Robolectric tests that log the test user in, open a Home services card and drive the
 * availability or pharmacy network screen against the seeded backend. setUp rewrites the first
 * caf's opening hours before any screen opens, since several assertions compare the hours text.
 * Helpers wait on the main looper for asynchronous loads, pick entries from location dialogs, type
 * medicines through the suggestion popup and read the result rows; the tests then assert on
 * dialogs, texts and list sizes.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.telsalin.pap.activities.ActivityCantidadFarmacias;
import com.telsalin.pap.activities.ActivityConsultaMedicamentos;
import com.telsalin.pap.activities.ActivityHome;
import com.telsalin.pap.activities.ActivityRedFarmacias;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.LocationPickerActivity;

/** Medicine availability by pharmacy and the pharmacy network, from Home's services cards after login. */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest extends WithBackend {
    /**
     * Validation text shared by the location check and the add-medicine check.
     */
    private static final String FALTAN_CAMPOS = "Recuerda diligenciar correctamente los campos requeridos";
    private ActivityCantidadFarmacias screen;

    @Before
    public void setUp() throws Exception {
        // Centro keeps office hours here (the seed opens it round the clock for virtual turns).
        com.google.gson.JsonObject centro = backend.data.getAsJsonArray("cafs").get(0).getAsJsonObject();
        centro.addProperty("horarioLuVi", "7:00 a 19:00");
        centro.addProperty("horarioSab", "8:00 a 13:00");
        // With Sunday set to NA, the expected texts list weekday and Saturday hours only, with no
        // Sunday line.
        centro.addProperty("horarioDom", "NA");
    }

    /** Logs Ana in, waits for Home's menu configuration to show the card, taps it and returns the screen it opens. */
    private Activity openCard(int cardId) throws Exception {
        ActivityHome home = (ActivityHome) Screens.logIn("1020304050", "Clave2024");
        Screens.idleUntil(() -> home.configLoaded);
        // Switching to the menu tab and idling the looper lets the tab's views be built before the
        // card is looked up.
        home.getBottomNavigationView().setSelectedItemId(R.id.navigation_menu);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(cardId).performClick();
        // Screens.next returns the activity the click started from home.
        return Screens.next(home);
    }

    /** Opens the availability screen with Ana's municipality restored, accepts the data policy and goes on to the medicines. */
    private void openMedicines() throws Exception {
        screen = (ActivityCantidadFarmacias) openCard(R.id.cardQuantityPharmacy);
        // The municipality is restored asynchronously, so the test waits for MEDELLIN before
        // touching the form.
        Screens.idleUntil(() -> screen.mTextViewMpio.getText().toString().equals("MEDELLIN"));
        // Add stays disabled until the data-policy box is checked.
        assertFalse(screen.buttonAdd.isEnabled());
        screen.checkAdd.performClick();
        screen.buttonAdd.performClick();
        // After acceptance the medicines form is shown and the location form hidden.
        assertTrue(screen.includeLayout.isShown() && !screen.excludeLayout.isShown());
    }

    /** Picks the named entry in the location picker the view opens. */
    private static void pick(LocationPickerActivity activity, View field, String tag, String name) throws Exception {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DialogFragment found by tag; its ListView holds ItemSelected entries
        // matched by name substring.
        ListView list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every entry whose name contains the text is clicked, so a text shared by two entries
            // clicks both.
            if (((app.model.ItemSelected) list.getAdapter().getItem(i)).name.contains(name)) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the medicine as a user would: the name from the suggestions, then a presentation and a quantity, then "Agregar". */
    private void addMedicine(String typed, String presentation, String quantity) throws Exception {
        screen.autoTextMedicine.setText(typed);
        // Waits until the popup offers a suggestion starting with the typed prefix, e.g. LOSA
        // matching LOSARTAN, before choosing the first row.
        Screens.idleUntil(() -> screen.autoTextMedicine.isPopupShowing() && screen.autoTextMedicine.getAdapter().getCount() > 0
                && screen.autoTextMedicine.getAdapter().getItem(0).toString().startsWith(typed));
        screen.autoTextMedicine.setListSelection(0);
        screen.autoTextMedicine.performCompletion();
        // Completion triggers a presentation load; the test waits until the first presentation
        // offered equals the one it will type.
        Screens.idleUntil(() -> screen.spinnerMedicine.getAdapter() != null && screen.spinnerMedicine.getAdapter().getCount() > 0
                && presentation.equals(screen.spinnerMedicine.getAdapter().getItem(0)));
        screen.spinnerMedicine.setText(presentation);
        screen.textViewCant.setText(quantity);
        screen.buttonAdd.performClick();
    }

    /** Taps "Consultar" and confirms the dialog that lists the medicines; returns that list. */
    private String consult() {
        screen.buttonSearch.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        String listed = ((TextView) confirm.findViewById(R.id.textView_mensaje)).getText().toString();
        confirm.findViewById(R.id.button_confirmar).performClick();
        return listed;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String rows(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.listaFarmacias);
        Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no rows until measured and laid out, so a fixed 480 by 1600 pass
        // gives Screens.texts something to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.texts(list);
    }

    @Test
    public void twoMedicinesGiveThePharmaciesThatHoldThem() throws Exception {
        openMedicines();
        addMedicine("LOSA", "50 MG TABLETA", "10");
        addMedicine("METF", "850 MG TABLETA", "10");
        assertEquals(2, screen.tableLayout.getChildCount());
        // The confirm dialog lists each medicine as name plus presentation behind an asterisk, one
        // per line.
        assertEquals("* LOSARTAN 50 MG TABLETA \n* METFORMINA 850 MG TABLETA \n", consult());
        ActivityConsultaMedicamentos results = (ActivityConsultaMedicamentos) Screens.next(screen);
        String texts = rows(results);
        // Losartan 10 is held by both Medellín pharmacies, metformin 10 only by Centro (Laureles has none).
        assertEquals(3, results.farmacias.size());
        // Laureles shows 24 H in place of the weekday and Saturday lines.
        assertTrue(texts.contains("FARMACIA LAURELES\nCl 33 # 76-15\n24 H"));
        assertTrue(texts.contains("FARMACIA CENTRO\nCra 50 # 10-20\nLunes a Viernes: 7:00 a 19:00\nSábado: 8:00 a 13:00"));
        results.findViewById(R.id.btnCerrarConsulta).performClick();
        assertTrue(results.isFinishing());
    }

    @Test
    public void quantityAboveAllStockShowsTheNoStockDialogAndThenTheSurvey() throws Exception {
        openMedicines();
        addMedicine("LOSA", "50 MG TABLETA", "500");
        consult();
        // The no-stock dialog comes after an asynchronous search, so the test waits for
        // screen.dialog.
        Screens.idleUntil(() -> screen.dialog != null && screen.dialog.isShowing());
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(message(sorry).startsWith("Actualmente nuestros centros de atención no cuentan con disponibilidad"));
        ((androidx.appcompat.app.AlertDialog) sorry).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("queremos mejorar"));
    }

    @Test
    public void locationWithoutMunicipalityIsRefused() throws Exception {
        screen = (ActivityCantidadFarmacias) openCard(R.id.cardQuantityPharmacy);
        Screens.idleUntil(() -> screen.mTextViewMpio.getText().toString().equals("MEDELLIN"));
        // Choosing BOGOTA replaces the department and leaves no municipality chosen, so the
        // location check fails.
        pick(screen, screen.departmentView, "departamentos", "BOGOTA");
        assertEquals("BOGOTA D.C.", screen.mTextViewDpto.getText().toString());
        screen.checkAdd.performClick();
        screen.buttonAdd.performClick();
        // The refusal appears under the location form, and the medicines form stays hidden.
        assertEquals(FALTAN_CAMPOS, screen.textGeolocationView.getText().toString());
        assertTrue(screen.excludeLayout.isShown() && !screen.includeLayout.isShown());
    }

    @Test
    public void missingMedicinePresentationOrQuantityIsRefused() throws Exception {
        openMedicines();
        // First with every field empty, then with a quantity of 0: both are refused with the same
        // text and add no row.
        screen.buttonAdd.performClick();
        assertEquals(FALTAN_CAMPOS, screen.textAddMedView.getText().toString());
        screen.autoTextMedicine.setText("LOSARTAN");
        screen.spinnerMedicine.setText("50 MG TABLETA");
        screen.textViewCant.setText("0");
        screen.buttonAdd.performClick();
        assertEquals(FALTAN_CAMPOS, screen.textAddMedView.getText().toString());
        assertEquals(0, screen.tableLayout.getChildCount());
        // Search stays disabled while no medicine has been added.
        assertFalse(screen.buttonSearch.isEnabled());
    }

    @Test
    public void unknownMedicineIsRefusedAndCleared() throws Exception {
        openMedicines();
        // A name with no match at all brings up a dialog and empties the field.
        screen.autoTextMedicine.setText("XYZW");
        Screens.idleUntil(() -> screen.dialog != null && screen.dialog.isShowing());
        assertEquals("Debe ingresar un medicamento válido", message(ShadowDialog.getLatestDialog()));
        assertEquals("", screen.autoTextMedicine.getText().toString());
    }

    @Test
    public void sixthMedicineIsRefusedAndRowsCanBeEditedOrDeleted() throws Exception {
        openMedicines();
        // Fields are set directly, bypassing the suggestion popup; quantities 1 to 6 tell the rows
        // apart.
        for (int i = 1; i <= 6; i++) {
            screen.autoTextMedicine.setText("ACETAMINOFEN");
            screen.spinnerMedicine.setText("500 MG TABLETA");
            screen.textViewCant.setText(String.valueOf(i));
            screen.buttonAdd.performClick();
        }
        // Only five rows are kept; the sixth add shows the limit dialog instead.
        assertEquals(5, screen.tableLayout.getChildCount());
        assertEquals("Ya se agregaron 5 medicamentos", message(ShadowDialog.getLatestDialog()));
        // The row's first button takes it back into the form, its last one drops it.
        TableRow first = (TableRow) screen.tableLayout.getChildAt(0);
        // Moving row one back into the form drops the table to 4 and fills the form with
        // ACETAMINOFEN and quantity 1.
        first.getChildAt(0).performClick();
        assertEquals(4, screen.tableLayout.getChildCount());
        assertEquals("ACETAMINOFEN", screen.autoTextMedicine.getText().toString());
        assertEquals("1", screen.textViewCant.getText().toString());
        while (screen.tableLayout.getChildCount() > 0) ((TableRow) screen.tableLayout.getChildAt(0)).getChildAt(3).performClick();
        assertFalse(screen.buttonSearch.isEnabled());
    }

    @Test
    public void pharmacyNetworkListsTheChosenMunicipalitysPharmacies() throws Exception {
        ActivityRedFarmacias network = (ActivityRedFarmacias) openCard(R.id.cardPharmacyNet);
        // Department and municipality lists both load asynchronously, so each wait checks the size
        // the seed gives, 2.
        Screens.idleUntil(() -> network.departments.size() == 2);
        pick(network, network.mTextViewDpto, "departamentos", "ANTIOQUIA");
        Screens.idleUntil(() -> network.municipalities.size() == 2);
        pick(network, network.mTextViewMpio, "municipios", "MEDELLIN");
        String texts = rows(network);
        // Each row's texts run in order, Centro before Laureles, with Laureles' 24 H in place of
        // the schedule.
        assertEquals("Centro\nCra 50 # 10-20\nLunes a Viernes: 7:00 a 19:00\nSábado: 8:00 a 13:00\nAmbulatorio\n"
                + "Laureles\nCl 33 # 76-15\n24 H\nAmbulatorio 24 horas\n", texts);
    }

    @Test
    public void municipalityWithoutPharmaciesShowsTheBackendsMessage() throws Exception {
        // Moving every caf to codMunicipio 05001 leaves BELLO with no pharmacies, so the backend
        // answers with its empty-municipality message.
        for (JsonElement caf : backend.data.getAsJsonArray("cafs")) caf.getAsJsonObject().addProperty("codMunicipio", "05001");
        ActivityRedFarmacias network = (ActivityRedFarmacias) openCard(R.id.cardPharmacyNet);
        Screens.idleUntil(() -> network.departments.size() == 2);
        pick(network, network.mTextViewDpto, "departamentos", "ANTIOQUIA");
        Screens.idleUntil(() -> network.municipalities.size() == 2);
        pick(network, network.mTextViewMpio, "municipios", "BELLO");
        Screens.idleUntil(() -> network.dialog != null && network.dialog.isShowing());
        assertEquals("No hay farmacias disponibles en el municipio seleccionado", message(ShadowDialog.getLatestDialog()));
        assertEquals(0, network.farmacias.size());
    }
}
