/*
 * Robolectric tests that drive the delivery request screens against the backend held by
 * WithBackend, then check the request the backend stored. setUp reaches the services screen by
 * cancelling a scheduled pickup and handing the result back to Home. On the wizard route,
 * openTipo, forMe, wizard, stepOne and stepTwo are chained, each taking the activity the previous
 * one returned. The delivery-button tests instead walk fragments inside Home and use shown to wait
 * for each one to resume. After each flow the newest entry of backend.data "solicitudes" is read
 * as the request created.
 */
package com.telsalin.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.PharmacySelectionFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telsalin.pap.activities.ActivitySolicitudDomicilioParaAlguienMas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A home delivery: through the services screen's "Otros domicilio" and the request wizard, or through "Domicilios" and the delivery form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryTest extends WithBackend {
    /**
     * home is Home after login, where every test starts from the services screen; tipo is filled
     * only by openTipo.
     */
    private Activity home;
    private Activity tipo;

    /**
     * The services screen is opened by the requests list when a scheduled pickup was cancelled:
     * Home, "Estado de tus solicitudes", the pickup 100012, "Cancelar", then "Otros domicilio".
     */
    @Before
    public void setUp() throws Exception {
        // The same document and password that LoginTest's seeded user logs in with.
        home = Screens.logIn("1020304050", "Clave2024");
        ViewGroup tab = home.findViewById(R.id.fragmentHome);
        // Waiting for the home tab to have children puts Home's first fragment in place before the
        // menu is clicked.
        Screens.idleUntil(() -> tab.getChildCount() > 0);
        home.findViewById(R.id.navigation_menu).performClick();
        Screens.idleUntil(() -> home.findViewById(R.id.cardOrdersHistory) != null && home.findViewById(R.id.cardOrdersHistory).isShown());
        home.findViewById(R.id.cardOrdersHistory).performClick();
        RecyclerView rows = Screens.idleUntilFound(home, R.id.recyclerViewHistorial);
        // The bound child count must match the adapter's count so that the loop below can scan
        // every row for the pickup, not only the first few.
        Screens.idleUntil(() -> rows.getAdapter().getItemCount() > 0 && Screens.bind(rows).getChildCount() == rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            // There is no break, so every row whose texts contain 100012 gets clicked.
            if (Screens.texts(rows.getChildAt(i)).contains("100012")) rows.getChildAt(i).performClick();
        }
        // Screens.next returns the activity started by the row click, the pickup's detail.
        Activity reserva = Screens.next(home);
        reserva.findViewById(R.id.btnCancelar).performClick();
        ((AlertDialog) Screens.dialogWith("¿Esta seguro")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The cancellation spinner appears only after the confirmation dialog is accepted, so it
        // is awaited before item 1 is selected.
        Screens.idleUntilFound(reserva, R.id.fragment_reserva_cancelar_spinner_tipo_cancelacion);
        ((Spinner) reserva.findViewById(R.id.fragment_reserva_cancelar_spinner_tipo_cancelacion)).setSelection(1);
        reserva.findViewById(R.id.fragment_reserva_cancelar_btn_confirmar_cancelacion).performClick();
        Screens.dialogSaying("Tu cancelación fue registrada").getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(reserva::isFinishing);
        // Robolectric does not deliver a finished activity's result by itself, so the cancelled
        // screen's result code and intent are passed to Home explicitly.
        shadowOf(home).receiveResult(reserva.getIntent(), shadowOf(reserva).getResultCode(), shadowOf(reserva).getResultIntent());

        // Setup ends only once the services screen's button is visible.
        Screens.idleUntil(() -> home.findViewById(R.id.buttonOtrosDomicilio) != null && home.findViewById(R.id.buttonOtrosDomicilio).isShown());
    }

    /**
     * Opens the delivery type chooser and keeps it in tipo, where the caller picks for whom.
     */
    private void openTipo() throws Exception {
        home.findViewById(R.id.buttonOtrosDomicilio).performClick();
        tipo = Screens.next(home);
    }

    /** "Para <nombre>": the wizard, with the delivery conditions accepted and the first pharmacy. */
    private Activity forMe() throws Exception {
        openTipo();
        tipo.findViewById(R.id.buttonDomicilioParaMi).performClick();
        return wizard(tipo);
    }

    /**
     * Takes the screen that launches the request wizard, whether the type chooser or the
     * someone-else screen. It accepts the conditions dialog shown on arrival, waits for step 1's
     * pharmacies, then picks the first from the "farmacias" dialog.
     */
    private Activity wizard(Activity from) throws Exception {
        Activity solicitud = Screens.next(from);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PharmacySelectionFragment step1 = (PharmacySelectionFragment) ((FragmentActivity) solicitud).getSupportFragmentManager().findFragmentByTag("tipo");
        // Opening the pharmacy picker before the fragment has loaded farmacias would leave nothing
        // to pick.
        Screens.idleUntil(() -> !step1.farmacias.isEmpty());
        solicitud.findViewById(R.id.linearLayoutFarmacia).performClick();
        Screens.pick(solicitud, "farmacias", null);
        return solicitud;
    }

    /** Step 1: the first address (when asked), the phone typed, the terms accepted, then "Siguiente". */
    private Activity stepOne(Activity solicitud, boolean direccion, String telefono) throws Exception {
        // With direccion false the address is left unset, which the validation test uses to
        // provoke the address toast.
        if (direccion) {
            solicitud.findViewById(2131362443).performClick();
            Screens.pick(solicitud, "direcciones", null);
        }
        ((TextView) solicitud.findViewById(2131362445)).setText(telefono);
        ((RadioButton) solicitud.findViewById(R.id.radioButtonTerminosSi)).setChecked(true);
        solicitud.findViewById(R.id.view_next).performClick();
        return solicitud;
    }

    /** Step 2: the first authorization, then the confirmation sent; returns the request created. */
    private JsonObject stepTwo(Activity solicitud, String telefono) throws Exception {
        solicitud.findViewById(R.id.materialButtonAgregarAutorizacion).performClick();
        TextView message = solicitud.findViewById(R.id.textViewMessage);
        // The message switching to the select-a-product label signals that the authorization list
        // has loaded and row 0 can be tapped.
        Screens.idleUntil(() -> message.getText().toString().equals(solicitud.getString(R.string.label_select_a_product)));
        Screens.bind((RecyclerView) solicitud.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        solicitud.findViewById(R.id.view_next).performClick();
        // dialogSaying matches on the phone text, so a phone different from step one's fails here.
        Screens.dialogSaying(telefono).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Activity detalle = Screens.next(solicitud);
        JsonArray solicitudes = backend.data.getAsJsonArray("solicitudes");
        // The last element of the array is taken as the request just created.
        JsonObject creada = solicitudes.get(solicitudes.size() - 1).getAsJsonObject();
        assertEquals("D", creada.get("codTipoSolicitud").getAsString());
        assertEquals(creada.get("radicado").getAsString(), ((TextView) detalle.findViewById(R.id.txtRadicado)).getText().toString());
        return creada;
    }

    @Test
    public void patientAsksForADeliveryHomeAndSeesTheRadicado() throws Exception {
        JsonObject creada = stepTwo(stepOne(forMe(), true, "3001234567"), "3001234567");
        assertEquals("1020304050", creada.get("documentoIdentidad").getAsString());
        // The delivery data sits in informacionDomicilio of the first reservation in lstReservas.
        JsonObject domicilio = creada.getAsJsonArray("lstReservas").get(0).getAsJsonObject().getAsJsonObject("informacionDomicilio");
        assertEquals("3001234567", domicilio.get("telefono").getAsString());
        assertEquals(5000, domicilio.get("valorDomicilio").getAsInt());
        // Its reservation shows the delivery's address, phone and fee.
        Activity home = Screens.logIn("1020304050", "Clave2024");
        Screens.row(Screens.openList(home, R.id.cardOrdersHistory, R.id.recyclerViewHistorial), creada.get("radicado").getAsString()).performClick();
        Activity reserva = Screens.next(home);
        assertEquals("3001234567", ((TextView) reserva.findViewById(R.id.tvTelefono)).getText().toString());
        assertEquals("5000", ((TextView) reserva.findViewById(R.id.tvValorDomicilio)).getText().toString());
    }

    @Test
    public void patientAsksForADeliveryForSomeoneElse() throws Exception {
        openTipo();
        tipo.findViewById(R.id.buttonDomicilioParaOtro).performClick();
        Activity otro = Screens.next(tipo);
        // The document types must load first, or the type picker would have nothing to offer.
        Screens.idleUntil(() -> !((ActivitySolicitudDomicilioParaAlguienMas) otro).tiposDocumento.isEmpty());
        otro.findViewById(R.id.textview_tipodoc).performClick();
        Screens.pick(otro, "tipoDocumentodialogfragment", "CEDULA DE CIUDADANIA");
        ((TextView) otro.findViewById(R.id.edittext_numdoc)).setText("52001002");
        otro.findViewById(R.id.button_consultar).performClick();
        TextView nombre = otro.findViewById(R.id.edittext_nombres);
        // A known document fills the names field and makes it visible.
        Screens.idleUntil(() -> nombre.isShown() && nombre.getText().toString().equals("Marta"));
        // Another number with the type picked anew hides the person found for the first one.
        ((TextView) otro.findViewById(R.id.edittext_numdoc)).setText("52001003");
        // The type is moved to another value and back to the cédula, so the selection really
        // changes twice before the check.
        for (String tipoDocumento : new String[] {"TARJETA DE IDENTIDAD", "CEDULA DE CIUDADANIA"}) {
            otro.findViewById(R.id.textview_tipodoc).performClick();
            Screens.pick(otro, "tipoDocumentodialogfragment", tipoDocumento);
        }
        assertFalse(nombre.isShown());
        ((TextView) otro.findViewById(R.id.edittext_numdoc)).setText("52001002");
        // Looking up the known number again brings the person back before saving.
        otro.findViewById(R.id.button_consultar).performClick();
        Screens.idleUntil(() -> nombre.isShown());
        // Saving opens the same wizard as forMe does, so the shared wizard and step helpers apply
        // from here.
        otro.findViewById(R.id.button_guardar).performClick();
        JsonObject creada = stepTwo(stepOne(wizard(otro), true, "3015550000"), "3015550000");
        // The request is filed under the other person's document, not the logged-in user's.
        assertEquals("52001002", creada.get("documentoIdentidad").getAsString());
    }

    @Test
    public void lookupOfSomeoneElseAsksForTheTypeAndFourDigits() throws Exception {
        openTipo();
        tipo.findViewById(R.id.buttonDomicilioParaOtro).performClick();
        Activity otro = Screens.next(tipo);
        Screens.idleUntil(() -> !((ActivitySolicitudDomicilioParaAlguienMas) otro).tiposDocumento.isEmpty());
        // Consultar with no type picked is refused with a toast before any lookup.
        otro.findViewById(R.id.button_consultar).performClick();
        assertEquals("Selecciona el tipo de documento", ShadowToast.getTextOfLatestToast());
        otro.findViewById(R.id.textview_tipodoc).performClick();
        Screens.pick(otro, "tipoDocumentodialogfragment", "CEDULA DE CIUDADANIA");
        ((TextView) otro.findViewById(R.id.edittext_numdoc)).setText("520");
        otro.findViewById(R.id.button_consultar).performClick();
        assertEquals(otro.getString(2131952370), String.valueOf(((TextView) otro.findViewById(R.id.edittext_numdoc)).getError()));
    }

    /**
     * From the services screen's "Domicilios": "¿Para quién?", "Para mí", the rights check, the delivery form
     * (the first saved address, the pharmacy "Centro", the first phone, the terms), the fee screen (the first
     * authorization), "Último paso" accepted, then the confirmation with the radicado of the request created.
     */
    @Test
    public void deliveryButtonLeadsThroughTheDeliveryFormToTheConfirmation() throws Exception {
        home.findViewById(R.id.btnDelivery).performClick();
        // idleUntilFound waits for the chooser button and returns it, so it is clicked as soon as
        // it exists.
        Screens.idleUntilFound(home, R.id.buttonDomicilioParaMi).performClick();
        androidx.fragment.app.FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        app.delivery.AddressFragment form = shown(fragments, app.delivery.AddressFragment.class);
        // The search label and the form's pharmacy address list must both be in before the address
        // field is tapped.
        Screens.idleUntil(() -> Screens.texts(home.findViewById(R.id.fragmentHome)).contains("Buscar dirección") && !form.listaAddressFarmacias.isEmpty());
        form.textInputAddress.performClick();
        // The address picker's rows live in the sheet's own dialog, not in Home's view tree, so
        // the list is reached through requireDialog.
        Screens.bind((RecyclerView) shown(fragments, app.delivery.AddressPickerSheet.class).requireDialog().findViewById(R.id.addressRecycler)).getChildAt(0).performClick();
        Screens.idleUntil(() -> !form.listaFarmacias.isEmpty());
        // Filtering is turned off so the text is set without opening suggestions. The item
        // listener is then called directly with position 0, standing for a tap on the first
        // suggestion.
        form.dropDownPharmacies.setText("Centro", false);
        form.dropDownPharmacies.getOnItemClickListener().onItemClick(null, null, 0, 0);
        form.textInputphone.performClick();
        Screens.bind((RecyclerView) shown(fragments, app.delivery.PhoneListBottomSheet.class).requireDialog().findViewById(R.id.recyclerViewPhones)).getChildAt(0).performClick();
        form.checkBox.performClick();
        // With address, pharmacy, phone and terms set, the next button must be enabled.
        org.junit.Assert.assertTrue(form.bottomNext.isEnabled());
        form.bottomNext.performClick();

        app.delivery.DeliveryRequestFragment fee = shown(fragments, app.delivery.DeliveryRequestFragment.class);
        fee.cardButtonAutorization.performClick();
        app.delivery.AuthorizationDialog picker = shown(fragments, app.delivery.AuthorizationDialog.class);
        // The authorization is chosen through the first CheckBox in row 0, not through a click on
        // the row itself.
        Screens.first(Screens.bind((RecyclerView) picker.requireDialog().findViewById(R.id.authorizationRv2)).getChildAt(0), android.widget.CheckBox.class).performClick();
        // Cancelling closes the picker. The fee screen enabling its request button shows the
        // selection was kept.
        picker.requireDialog().cancel();
        Screens.idleUntil(() -> fee.buttonRequestDelivery.isEnabled());
        fee.buttonRequestDelivery.performClick();
        ((AlertDialog) Screens.dialogWith("Último paso")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        app.delivery.DeliveryRequestFragment2 hecho = shown(fragments, app.delivery.DeliveryRequestFragment2.class);
        JsonArray solicitudes = backend.data.getAsJsonArray("solicitudes");
        JsonObject creada = solicitudes.get(solicitudes.size() - 1).getAsJsonObject();
        assertEquals("D", creada.get("codTipoSolicitud").getAsString());
        assertEquals("1020304050", creada.get("documentoIdentidad").getAsString());
        // The radicado is shown with a leading space.
        assertEquals(" " + creada.get("radicado").getAsString(), hecho.textViewRequestId.getText().toString());

        // "Aceptar" opens the delivery survey, once.
        int steps = fragments.getBackStackEntryCount();
        hecho.textViewReturn.performClick();
        shown(fragments, app.delivery.SurveyWebFragment.class);
        assertEquals(steps + 1, fragments.getBackStackEntryCount());
        // The survey address is the backend URL with its web-services path replaced, carrying the
        // user's document, the survey number and request type D.
        assertEquals(backend.url().replace("/paprs/webresources/", "/Encuesta/?doc=1020304050&survey=4&poc=D"), shadowOf((WebView) home.findViewById(R.id.web_survey_view)).getLastLoadedUrl());
    }

    /**
     * From the delivery button, for someone else: the person is looked up by the document typed. One the backend does not know leaves
     * the form empty; a known one fills the names, the e-mail and the client.
     */
    @Test
    public void deliveryForSomeoneElseLooksThePersonUp() throws Exception {
        app.delivery.AddressFragment form = formForSomeoneElse();
        for (String documento : new String[] {"99887766", "52001002"}) {
            form.textDocumentNumber.setText(documento);
            // Advancing the main looper's clock by 500 ms lets any delayed work queued by the
            // typing run; the test then waits for the loading dialog to close.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Screens.idleUntil(() -> Screens.dialogWith("Cargando") == null);
            // The first number is unknown and must leave the name empty. The second is known and
            // must fill it.
            assertEquals(documento.equals("52001002") ? "Marta" : "", form.textInputName.getText().toString());
            // The unknown one is refused, so the form is cleared rather than marked as a person with no name.
            assertNull(form.inputLayoutName.getError());
        }
        // These fields come from the second lookup, the known one, and are checked after the loop.
        assertEquals("Pérez", form.textInputLastName.getText().toString());
        assertEquals("marta@example.org", form.textInputEmail.getText().toString());
        assertEquals("Salud total eps", form.epsDropDown.getText().toString());
    }

    /** A form saved for someone else whose EPS the backend no longer lists comes back with the person's name and the EPS to pick again. */
    @Test
    public void savedFormForSomeoneElseWhoseEpsIsNoLongerListedComesBackWithoutIt() throws Exception {
        androidx.fragment.app.FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        app.delivery.AddressFragment form = formForSomeoneElse();
        form.textDocumentNumber.setText("52001002");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // The pharmacy list is awaited after the lookup so that "Centro" can be chosen.
        Screens.idleUntil(() -> !form.listaFarmacias.isEmpty());
        form.dropDownPharmacies.setText("Centro", false);
        form.dropDownPharmacies.getOnItemClickListener().onItemClick(null, null, 0, 0);
        form.checkBox.performClick();
        form.bottomNext.performClick();
        shown(fragments, app.delivery.DeliveryRequestFragment.class);
        // Her EPS (457, the first client) leaves the list. The fee screen swallows Back, so its step is popped; then Back from the
        // form and "Para otro" again, whose form fills her saved document in.
        backend.data.getAsJsonArray("clientes").remove(0);
        fragments.popBackStack();
        // Back is pressed only once the form is resumed again, so it leaves the form and not the
        // fee step.
        Screens.idleUntil(() -> form.isResumed());
        home.onBackPressed();
        Screens.idleUntilFound(home, R.id.buttonDomicilioParaOtro).performClick();
        app.delivery.AddressFragment again = shown(fragments, app.delivery.AddressFragment.class);
        // The new form is ready once its EPS list is in and the saved document has been filled.
        Screens.idleUntil(() -> !again.epsItems.isEmpty() && again.textDocumentNumber.getText().toString().equals("52001002"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Screens.idleUntil(() -> Screens.dialogWith("Cargando") == null);
        assertEquals("Marta", again.textInputName.getText().toString());
        // The saved EPS no longer matches a listed client, so the dropdown is empty while the name
        // still comes from the lookup.
        assertEquals("", again.epsDropDown.getText().toString());
    }

    /** From the delivery button, "Para otro": its form, once the backend's lists are in and the cédula is picked. */
    private app.delivery.AddressFragment formForSomeoneElse() throws Exception {
        home.findViewById(R.id.btnDelivery).performClick();
        Screens.idleUntilFound(home, R.id.buttonDomicilioParaOtro).performClick();
        app.delivery.AddressFragment form = shown(((FragmentActivity) home).getSupportFragmentManager(), app.delivery.AddressFragment.class);
        // The form starts with one document type; the backend's list replaces it and sets the type again.
        Screens.idleUntil(() -> form.documentTypes.size() > 1 && !form.epsItems.isEmpty());
        // The type is set only after the wait, so the backend list's own reset of the type cannot
        // overwrite it.
        form.tipoDocumentoDropDown.setText("CEDULA DE CIUDADANIA", false);
        return form;
    }

    /** The fragment of that class once it is resumed. */
    private static <T extends androidx.fragment.app.Fragment> T shown(androidx.fragment.app.FragmentManager fragments, Class<T> type) throws Exception {
        Screens.idleUntil(() -> fragments.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed()));
        return type.cast(fragments.getFragments().stream().filter(f -> type.isInstance(f) && f.isResumed()).findFirst().get());
    }

    @Test
    public void stepOneAsksForAnAddressAndAPhoneOf7To10Digits() throws Exception {
        // forMe runs once. The second stepOne reuses the same wizard screen, with an address
        // picked and a five-digit phone, under the 7 to 10 digits the name requires.
        Activity solicitud = stepOne(forMe(), false, "3001234567");
        assertEquals("Selecciona una dirección válida", ShadowToast.getTextOfLatestToast());
        stepOne(solicitud, true, "30012");
        assertEquals("Ingresa un teléfono válido", ShadowToast.getTextOfLatestToast());
    }
}
