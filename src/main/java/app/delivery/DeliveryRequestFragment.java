/*
 * Runs the delivery-request screen: it reads a server-supplied configuration JSON (delivery cost,
 * which panels are visible, payment methods) from its arguments and lets the user pick
 * authorization items and photo attachments. On confirmation, setConfirmed builds a
 * "crearSolicitud" JSON body, posts it and opens loadingDialog. The reply arrives in
 * onObjectResponse, which computes the next attachment index and calls sendOrUploadAttachments.
 * That method either hands the first pending URI to ImageUploadTask or, when none remain,
 * dismisses the dialog and replaces this screen with DeliveryRequestFragment2. attachmentUris,
 * selectedAuthorizations, loadingDialog and the public variablesSolicitud are shared across these
 * steps, and variablesSolicitud must be assigned before confirming or fetching authorizations.
 */
package app.delivery;

import app.callbacks.UiActionRunnable;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsalin.pap.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.AlistamientoItem;
import app.model.DeliveryRequestVariables;
import app.model.ItemDireccion;
import app.model.ItemFarmacia;
import app.model.PatientRequestVariables;
import app.model.RequestVariables;
import app.listeners.ConfirmListener;
import app.listeners.TypedJsonResponseHandler;
import app.callbacks.ImageUploadTask;
import app.callbacks.SolicitudUploadResponseHandler;

public final class DeliveryRequestFragment extends BaseFragment implements ResponseHandler, LoadListener, ClickHandler, PhotoCallbacks, ConfirmListener {
    public static final int DEFAULT_VALUE = 0;
    public CardView cardButtonAutorization;
    public CardView cardButtonAddAutorization;
    public CardView cardButtonAttach;
    public MaterialButton buttonRequestDelivery;
    public TextView textViewCostDelivery;
    public TextView textViewInfoAttach;
    /**
     * Configuration object parsed from the "JSONMessage" argument in onCreate; onViewCreated reads
     * it only when it is non-null.
     */
    public JSONObject jsonMessage;
    public AutoCompleteTextView paymentMethod;
    public ArrayAdapter paymentAdapter;
    /**
     * Names of payment methods whose "activo" flag is "S", rebuilt in onViewCreated and copied
     * into paymentAdapter.
     */
    public final ArrayList paymentMethods = new ArrayList<>();
    public TextInputLayout paymentMethodView;
    public boolean paymentListEnabled;
    public TextView textViewSubAddAuth;
    public TextView textViewSubAttach;
    public TextView textViewSubAttachSupp;
    /**
     * Delivery address from the "AddressInfo" argument; its fields go into both
     * "informacionDomicilio" and "pacienteSeguimiento" of the request.
     */
    public ItemDireccion addressSelected;
    public PatientRequestVariables pacienteData;
    public RequestVariables variablesSolicitud;
    /**
     * Raw integer delivery cost from "valorDomicilio"; costDelivery holds the same value as
     * display text with swapped separators.
     */
    public int deliveryCost;
    public String costDelivery = "";
    /**
     * Authorization numbers typed by the user; when non-empty they are joined with ", " into
     * "numeroAutorizacion".
     */
    public ArrayList<String> authorizationNumbers = new ArrayList<>();
    public String confirmationMessage = "";
    /**
     * Pending attachment URIs; the button enable state, the upload loop and the over-limit check
     * in onObjectResponse all read this list.
     */
    public ArrayList<Uri> attachmentUris = new ArrayList<>();
    /**
     * AlistamientoItem objects offered to the user; only those with check set are sent in the
     * request.
     */
    public final ArrayList selectedAuthorizations = new ArrayList<>();
    public final ArrayList selectedItems = new ArrayList<>();
    /**
     * Groups the checked items by their fecha value during setConfirmed; it is cleared again
     * before the request is posted.
     */
    public final HashMap itemsByCode = new HashMap<>();
    /**
     * One reservation JSONObject per fecha group, or a single reservation with an empty item list
     * when nothing is grouped.
     */
    public final ArrayList deliveryRequests = new ArrayList<>();
    /**
     * Created in setConfirmed and openAuthorizationPicker; the response and upload paths dismiss
     * it, so several of them expect it to be non-null.
     */
    public AlertDialog loadingDialog;
    public SharedPreferences preferences;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public DeliveryRequestFragment() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Ends one upload step: it dismisses the loading dialog, then posts a
     * ShowResponseDialogRunnable with the same file JSON, index and server message to the UI
     * thread. The post happens only while the fragment is still added to an activity, so nothing
     * is queued after it has been detached.
     */
    public static final void finishAttachmentUpload(DeliveryRequestFragment fragment, JSONObject archivoJson, int index, JSONObject mensaje) {
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && fragment.isAdded()) {
            activity.runOnUiThread(new ShowResponseDialogRunnable(activity, fragment, archivoJson, index, mensaje));
        }
    }

    /**
     * Sends one attachment as a multipart POST with a "json" part and a "file" part taken from the
     * stream. The file name is "Archivo" plus index, for example index 3 gives "Archivo3". The
     * counter starts at index and is incremented to index + 1 before the handler gets it, so
     * SolicitudUploadResponseHandler receives both the next index (in the counter) and the
     * original index.
     */
    public static final void uploadAttachment(DeliveryRequestFragment fragment, InputStream stream, JSONObject archivoJson, int index, JSONObject mensaje)
            throws JSONException {
        kotlin.jvm.internal.Ref.IntRef counter = new kotlin.jvm.internal.Ref.IntRef();
        counter.element = index;
        archivoJson.put("nombreArchivo", "Archivo" + index);
        RequestParams params = new RequestParams();
        params.put("json", archivoJson);
        params.put("file", stream, "archivo.jpg", "image/jpg");
        params.setForceMultipartEntityContentType(true);
        String url = ApiUrls.buildUrl("solicitud/post/subirArchivo/");
        counter.element++;
        // Setting tag before the post records which request is in flight; setConfirmed and
        // openAuthorizationPicker set their own values the same way.
        fragment.tag = "subirArchivo";
        fragment.getHttpNetwork().client.post(fragment.requireContext(), url, params, new SolicitudUploadResponseHandler(fragment, archivoJson, counter, mensaje, index, 1));
    }

    /**
     * Formats the current moment as day/month/year in the default locale, for example
     * "07/03/2024"; sendOrUploadAttachments passes it as "DeliveryDate".
     */
    public static String currentDate() {
        Date time = Calendar.getInstance().getTime();
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat("dd/MM/yyyy", locale).format(time);
    }

    /**
     * Posts a UiActionRunnable for this fragment to the UI thread, only when the fragment is
     * attached, so callers on background threads can refresh the views.
     */
    public final void refreshViews() {
        Activity activity = this.getActivity();
        if (activity != null && this.isAdded()) {
            activity.runOnUiThread(new UiActionRunnable(10, this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        BackPressCallback callback = new BackPressCallback(this, 0);
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Without arguments, jsonMessage, addressSelected and pacienteData stay null.
            // onViewCreated then skips the configuration block, but setConfirmed would fail on the
            // address and phone fields.
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                String message = arguments.getString("JSONMessage");
                // All three arguments are required once a bundle is present; a missing key throws
                // a NullPointerException, which sneakyThrow rethrows unchanged.
                Objects.requireNonNull(message);
                this.jsonMessage = new JSONObject(message);
                Parcelable address = arguments.getParcelable("AddressInfo");
                Objects.requireNonNull(address);
                this.addressSelected = (ItemDireccion) address;
                Parcelable user = arguments.getParcelable("UserInfo");
                Objects.requireNonNull(user);
                this.pacienteData = (PatientRequestVariables) user;
            }
            ComponentActivity activity = this.getActivity();
            if (activity != null) {
                OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                if (dispatcher != null) {
                    // A second callback, with mode 1, is added here in addition to the mode 0
                    // callback from onAttach; both are tied to this fragment's lifecycle.
                    dispatcher.addCallback(this, new BackPressCallback(this, 1));
                }
            }
        } catch (Throwable thrown) {
            // Checked JSONExceptions from parsing are rethrown as-is without a throws clause, so
            // onCreate keeps the overridden signature.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.delivery_request_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        try {
            // Caches the "data_audifarmapp" preferences for sendOrUploadAttachments and
            // openAuthorizationPicker, which read this field and not the context.
            SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences("data_audifarmapp", 0);
            this.preferences = sharedPreferences;
            ((TextView) view.findViewById(R.id.back_to_address)).setOnClickListener(new FragmentClickListener(this, 0));
            this.textViewCostDelivery = (TextView) view.findViewById(R.id.delivery_cost_text);
            this.textViewInfoAttach = (TextView) view.findViewById(R.id.delivery_i_textview);
            this.cardButtonAutorization = (CardView) view.findViewById(R.id.add_authorization);
            this.cardButtonAddAutorization = (CardView) view.findViewById(R.id.buttom_add_authorization);
            this.cardButtonAttach = (CardView) view.findViewById(R.id.buttom_add_attach);
            this.paymentMethod = (AutoCompleteTextView) view.findViewById(R.id.dropdown_menu);
            this.textViewSubAddAuth = (TextView) view.findViewById(R.id.tv_sub_add_auth);
            this.textViewSubAttach = (TextView) view.findViewById(R.id.tv_sub_attach);
            this.textViewSubAttachSupp = (TextView) view.findViewById(R.id.tv_sub_attach_supp);
            this.buttonRequestDelivery = (MaterialButton) view.findViewById(R.id.buttom_request_delivery);
            this.paymentMethodView = (TextInputLayout) view.findViewById(R.id.delivery_list_payment);
            JSONObject message = this.jsonMessage;
            ArrayList methods = this.paymentMethods;
            if (message != null) {
                // Both the raw integer and the formatted text come from the same "valorDomicilio"
                // key; a missing key throws a JSONException, which aborts view setup.
                this.deliveryCost = message.getInt("valorDomicilio");
                int cost = message.getInt("valorDomicilio");
                String formatted = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.valueOf(cost));
                this.costDelivery = formatted;
                // swap the grouping and decimal separators
                this.costDelivery = formatted.replace(".", "+");
                // Example: with a comma-grouping locale, 12500 formats as "12,500". No "." exists,
                // so the first replace leaves it unchanged, the comma becomes ".", giving
                // "12.500", and no "+" is left to restore.
                this.costDelivery = this.costDelivery.replace(",", ".");
                this.costDelivery = this.costDelivery.replace("+", ",");
                if (message.getBoolean("panelInterfaz")) {
                    // The values 0 and 8 are View.VISIBLE and View.GONE; each of the three panels
                    // is shown or removed according to its boolean flag in the configuration.
                    this.cardButtonAutorization.setVisibility(0);
                } else {
                    this.cardButtonAutorization.setVisibility(8);
                }
                if (message.getBoolean("panelAutorizaciones")) {
                    this.cardButtonAddAutorization.setVisibility(0);
                } else {
                    this.cardButtonAddAutorization.setVisibility(8);
                }
                if (message.getBoolean("panelAdjuntos")) {
                    this.cardButtonAttach.setVisibility(0);
                } else {
                    this.cardButtonAttach.setVisibility(8);
                }
                this.textViewInfoAttach.setText(message.getString("mensajeAdjuntos"));
                this.confirmationMessage = message.getString("mensajeConfirmaDomi");
                // The payment field is hidden when "listaMediosPago" is false, but the active
                // method names are still collected into the list below.
                this.paymentListEnabled = message.getBoolean("listaMediosPago");
                JSONArray paymentArray = message.getJSONArray("listadoMediosPago");
                if (!this.paymentListEnabled) {
                    this.paymentMethodView.setVisibility(8);
                } else {
                    this.paymentMethodView.setVisibility(0);
                }
                methods.clear();
                int length = paymentArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = paymentArray.getJSONObject(i);
                    // Only entries whose "activo" is "S" or "s" are offered; other entries are
                    // skipped without error.
                    if (item.getString("activo").equalsIgnoreCase("S")) {
                        methods.add(item.getString("nombreDetalle"));
                    }
                }
            }

            // The adapter starts empty and is then filled from methods. When jsonMessage was null,
            // methods is whatever paymentMethods already held, which is empty on first creation.
            this.paymentAdapter = new ArrayAdapter<>(view.getContext(), R.layout.payment_list_item, new ArrayList());
            this.paymentAdapter.clear();
            this.paymentAdapter.addAll(methods);
            this.paymentMethod.setAdapter(this.paymentAdapter);
            // Preselects "Efectivo" with filtering off, so the dropdown does not open or narrow
            // its list on this programmatic set.
            this.paymentMethod.setText("Efectivo", false);
            TextView costView = this.textViewCostDelivery;
            CharSequence text = costView.getText();
            // Appends the formatted cost to the label's existing layout text, so calling this
            // twice on the same view would append the amount twice.
            costView.setText(text + " $" + this.costDelivery);
            // FragmentClickListener modes 1 to 4 route clicks from the authorization,
            // add-authorization, attach and request cards; mode 0 is the back link above.
            this.cardButtonAutorization.setOnClickListener(new FragmentClickListener(this, 1));
            this.cardButtonAddAutorization.setOnClickListener(new FragmentClickListener(this, 2));
            this.cardButtonAttach.setOnClickListener(new FragmentClickListener(this, 3));
            this.buttonRequestDelivery.setOnClickListener(new FragmentClickListener(this, 4));
            // Sets the subtitles and the request button's enabled state from the current lists
            // before any user interaction.
            this.updateCounters();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        try {
            // Reply to crearSolicitud: "estado" true continues to attachments, false shows an
            // error. This branch and the JSONException branch both dismiss loadingDialog, which
            // setConfirmed must have created.
            if (jsonObject.getBoolean("estado")) {
                JSONObject mensaje = jsonObject.getJSONObject("mensaje");
                JSONObject archivoJson = new JSONObject();
                JSONArray reservations = mensaje.getJSONArray("lstReservas");
                int length = reservations.length();
                JSONObject patient = null;
                for (int i = 0; i < length; i++) {
                    JSONObject reservation = reservations.getJSONObject(i);
                    // Scans every reservation and keeps the patient of the last one that has
                    // "pacienteSeguimiento" and a positive "codReserva", so later matches override
                    // earlier ones.
                    if (reservation.has("pacienteSeguimiento") && reservation.getInt("codReserva") > 0) {
                        patient = reservation.getJSONObject("pacienteSeguimiento");
                    }
                }

                int nextIndex;
                if (patient != null) {
                    archivoJson.put("codTipoDocumento", patient.getInt("codTipoDocumento"));
                    archivoJson.put("documentoIdentidad", patient.getString("documentoIdentidad"));
                    archivoJson.put("iteracion", patient.getInt("iteracion"));
                    int codReserva = patient.getInt("codReserva");
                    int attachedCount = patient.getInt("cantidadAdjuntos");
                    int total = this.attachmentUris.size() + attachedCount;
                    // Enforces a limit of ten attachments per reservation. For example, 8 stored
                    // plus 3 pending gives 11, which clears the pending list and shows the alert.
                    // The upload call then finds no URIs and goes straight to confirmation.
                    if (codReserva > 0 && total > 10) {
                        this.attachmentUris.clear();
                        this.showTitledDialog(R.string.delivery_alert_title, R.string.delivery_alert_msg);
                    }
                    // Numbering continues after the files the server already holds; for example, 2
                    // existing attachments makes the next file index 3.
                    nextIndex = attachedCount + 1;
                } else {
                    // Without a qualifying patient, pending attachments are dropped, archivoJson
                    // stays empty and the flow proceeds straight to confirmation.
                    this.attachmentUris.clear();
                    nextIndex = 0;
                }

                this.sendOrUploadAttachments(archivoJson, nextIndex, mensaje);
            } else {
                Dialog dialog = this.loadingDialog;
                Objects.requireNonNull(dialog);
                dialog.dismiss();
                DialogHelper.showSimpleDialog(this.requireContext(), "Ocurrió un error", "No pudimos procesar tu domicilio, intenta nuevamente", "Aceptar");
            }
        } catch (JSONException e) {
            Dialog dialog = this.loadingDialog;
            Objects.requireNonNull(dialog);
            dialog.dismiss();
            DialogHelper.showSimpleDialog(this.requireContext(), "Ocurrió un error", "No pudimos procesar tu domicilio, intenta nuevamente", "Aceptar");
        }
    }

    @Override
    public final void setConfirmed(boolean confirmed) {
        try {
            // A false confirmation does nothing. A true one rebuilds deliveryRequests, itemsByCode
            // and selectedItems from scratch, so repeated confirmations do not accumulate old
            // entries.
            if (confirmed) {
                ArrayList requests = this.deliveryRequests;
                requests.clear();
                HashMap groups = this.itemsByCode;
                groups.clear();
                ArrayList items = this.selectedItems;
                items.clear();
                ArrayList checkedItems = new ArrayList<>();
                for (Object item : this.selectedAuthorizations) {
                    if (((AlistamientoItem) item).check) {
                        checkedItems.add(item);
                    }
                }
                items.addAll(checkedItems);
                // A request is built only when at least one item is checked or at least one
                // attachment is pending; otherwise the method returns without posting.
                if (!items.isEmpty() || !this.attachmentUris.isEmpty()) {
                    for (AlistamientoItem item : (ArrayList<AlistamientoItem>) items) {
                        // Groups items by fecha. For example, items dated A, A and B yield two
                        // groups of sizes 2 and 1, and each group becomes one reservation below.
                        ArrayList group = (ArrayList) groups.get(item.fecha);
                        if (group != null) {
                            group.add(item);
                        } else {
                            group = new ArrayList<>();
                            group.add(item);
                        }
                        groups.put(item.fecha, group);
                    }
                    requests.clear();

                    // The municipality object nests the department code; both come from
                    // variablesSolicitud, which must be set before confirmation.
                    JSONObject department = new JSONObject();
                    department.put("codigo", this.variablesSolicitud.department.value);
                    JSONObject municipality = new JSONObject();
                    municipality.put("codigo", this.variablesSolicitud.municipality.value);
                    municipality.put("departamento", department);

                    // This one deliveryInfo object is put into every reservation, so all
                    // reservations share the same address, phone and cost.
                    JSONObject deliveryInfo = new JSONObject();
                    deliveryInfo.put("direccion", this.addressSelected.direccion);
                    deliveryInfo.put("telefono", this.pacienteData.phone);
                    deliveryInfo.put("descripcion", this.addressSelected.descripcion);
                    deliveryInfo.put("codDescripcion", this.addressSelected.codDescripcion);
                    deliveryInfo.put("direccionUbicada", "S");
                    deliveryInfo.put("latitud", this.addressSelected.latitud);
                    deliveryInfo.put("longitud", this.addressSelected.longitud);
                    deliveryInfo.put("valorDomicilio", this.deliveryCost);
                    deliveryInfo.put("municipio", municipality);
                    deliveryInfo.put("ubicacion", this.addressSelected.toJson());

                    Iterator iterator = groups.entrySet().iterator();
                    while (iterator.hasNext()) {
                        ArrayList value = (ArrayList) ((Map.Entry) iterator.next()).getValue();
                        JSONArray array = new JSONArray();
                        for (AlistamientoItem item : (ArrayList<AlistamientoItem>) value) {
                            // Each item's stored jsonInput string is parsed back into an object;
                            // malformed text throws a JSONException out of setConfirmed.
                            array.put(new JSONObject(item.jsonInput));
                        }
                        JSONObject reservation = new JSONObject();
                        reservation.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                        reservation.put("codCaf", this.variablesSolicitud.pharmacy.codigo);
                        reservation.put("objetoDomicilio", true);
                        reservation.put("lstAlistamientos", array);
                        reservation.put("informacionDomicilio", deliveryInfo);
                        requests.add(reservation);
                    }

                    JSONObject client = new JSONObject();
                    client.put("codigo", this.variablesSolicitud.patient.clientCode);
                    JSONObject patientMunicipality = new JSONObject();
                    patientMunicipality.put("codigo", this.variablesSolicitud.municipality.value);
                    JSONObject patientCaf = new JSONObject();
                    patientCaf.put("codigo", this.variablesSolicitud.pharmacy.codigo);

                    JSONObject patient = new JSONObject();
                    patient.put("codTipoDocumento", this.variablesSolicitud.patient.docTypeCode);
                    patient.put("documentoIdentidad", this.variablesSolicitud.patient.identityDocument);
                    patient.put("nombre", this.variablesSolicitud.patient.name);
                    patient.put("apellido", this.variablesSolicitud.patient.lastName);
                    patient.put("correo", this.variablesSolicitud.patient.email);
                    patient.put("cliente", client);
                    patient.put("municipio", patientMunicipality);
                    patient.put("caf", patientCaf);
                    patient.put("envioDomi", false);
                    // "edad" is filled from userMeetsConditions, not from an age value.
                    patient.put("edad", this.variablesSolicitud.userMeetsConditions);
                    patient.put("cobertura", this.variablesSolicitud.coverage);
                    if (!this.authorizationNumbers.isEmpty()) {
                        patient.put("numeroAutorizacion", TextUtils.join(", ", this.authorizationNumbers));
                    }
                    patient.put("usoDatos", this.variablesSolicitud.acceptsTerms);
                    RequestVariables variables = this.variablesSolicitud;
                    // Yields "S" only when the user meets the conditions and either supports are
                    // not required or at least one attachment is pending. For example, meets
                    // conditions, requires supports and has 0 attachments gives "N"; with 1
                    // attachment it gives "S".
                    patient.put("autorizacion", variables.userMeetsConditions ? variables.requiresSupports && this.attachmentUris.size() <= 0 ? "N" : "S" : "N");
                    patient.put("telefono", this.pacienteData.phone);
                    patient.put("direccion", this.addressSelected.direccion);
                    patient.put("ubicacion", this.addressSelected.toJson());
                    patient.put("descripcion", this.addressSelected.descripcion);
                    patient.put("codDescripcion", this.addressSelected.codDescripcion);

                    // When only attachments were chosen, no groups exist, so one reservation with
                    // an empty "lstAlistamientos" is added to carry the delivery data.
                    if (requests.isEmpty()) {
                        JSONObject reservation = new JSONObject();
                        reservation.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                        reservation.put("codCaf", this.variablesSolicitud.pharmacy.codigo);
                        reservation.put("objetoDomicilio", true);
                        reservation.put("lstAlistamientos", new JSONArray());
                        reservation.put("informacionDomicilio", deliveryInfo);
                        requests.add(reservation);
                    }

                    // The same patient object is attached to every reservation.
                    for (JSONObject reservation : (ArrayList<JSONObject>) requests) {
                        reservation.put("pacienteSeguimiento", patient);
                    }

                    groups.clear();
                    SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences("data_audifarmapp", 0);
                    // The requester identity comes from the stored session, defaulting to type 1
                    // and an empty document, and can differ from the patient fields above.
                    int requesterDocType = sharedPreferences.getInt("codTipoDocumento", 1);
                    String requesterDocument = sharedPreferences.getString("documentoIdentidad", "");

                    JSONObject request = new JSONObject();
                    request.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                    request.put("codCaf", this.variablesSolicitud.pharmacy.codigo);
                    request.put("codTipoDocumento", this.variablesSolicitud.patient.docTypeCode);
                    request.put("documentoIdentidad", this.variablesSolicitud.patient.identityDocument);
                    request.put("codTipoDocumentoSolicita", requesterDocType);
                    request.put("documentoIdentidadSolicita", requesterDocument);
                    request.put("dispositivo", "Android");
                    request.put("codTipoSolicitud", "D");
                    JSONObject company = new JSONObject();
                    company.put("codEmpresa", this.variablesSolicitud.pharmacy.empresa);
                    JSONObject caf = new JSONObject();
                    caf.put("codigo", this.variablesSolicitud.pharmacy.codigo);
                    caf.put("nombre", this.variablesSolicitud.pharmacy.nombre);
                    caf.put("domicilioPrioritario", this.variablesSolicitud.pharmacy.domicilioPrioritario);
                    caf.put("empresa", company);
                    request.put("caf", caf);
                    JSONArray reservationArray = new JSONArray();
                    for (JSONObject reservation : (ArrayList<JSONObject>) requests) {
                        reservationArray.put(reservation);
                    }
                    request.put("lstReservas", reservationArray);

                    // The loading dialog is shown here and stays open until onObjectResponse or
                    // the upload path dismisses it; the tag marks the in-flight request as
                    // "crearSolicitud".
                    this.loadingDialog = DialogHelper.showLoadingDialog(this.requireContext());
                    this.tag = "crearSolicitud";
                    this.getHttpNetwork().postJson("solicitud/post/crearSolicitud/", request.toString(), this.tag);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the given list by reference and sets the subtitle with the same one, many or none
     * wording as updateCounters. It does not change the request button's state.
     */
    public final void setAuthorizations(ArrayList<String> listNumber) {
        this.authorizationNumbers = listNumber;
        if (listNumber.size() == 1) {
            this.textViewSubAddAuth.setText(listNumber.size() + " " + this.getString(R.string.delivery_text_auth_sub_added_one));
        } else if (listNumber.size() > 1) {
            this.textViewSubAddAuth.setText(listNumber.size() + " " + this.getString(R.string.delivery_text_auth_sub_added));
        } else {
            this.textViewSubAddAuth.setText(this.getString(R.string.delivery_text_auth_sub));
        }
    }

    /**
     * Opens a full-screen preview of one attachment. The URI text is stored under a null key, so
     * the preview has to read it with the same null key.
     */
    public final void showAttachmentPreview(Uri uri) {
        String uriText = uri.toString();
        PhotoPreviewFragment preview = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(null, uriText);
        preview.setArguments(bundle);
        preview.listener = this;
        FragmentManager manager = this.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.root_fragment);
        if (current != null) {
            // The current root fragment is hidden rather than replaced, so it keeps its state and
            // reappears when the preview's back-stack entry is popped.
            transaction.hide(current);
        }
        transaction.add(R.id.root_fragment, preview, null);
        transaction.addToBackStack("ContentValues");
        transaction.commit();
    }

    /**
     * Drives the upload loop. While URIs remain, only the first one is passed to ImageUploadTask,
     * so completed uploads have to be removed from attachmentUris for the loop to advance. When
     * none remain, the confirmation screen is opened.
     */
    public final void sendOrUploadAttachments(JSONObject archivoJson, int index, JSONObject mensaje) {
        try {
            int size = this.attachmentUris.size();
            Boolean showing = null;
            if (size > 0) {
                Dialog dialog = this.loadingDialog;
                if (dialog != null) {
                    showing = dialog.isShowing();
                }
                // Here loadingDialog must be non-null; otherwise showing stays null and this check
                // throws.
                Objects.requireNonNull(showing);
                if (!showing) {
                    Dialog loading = this.loadingDialog;
                    if (loading != null) {
                        loading.show();
                    }
                }
                Context context = this.requireContext();
                new ImageUploadTask(this, context, archivoJson, index, mensaje).execute(new Uri[]{this.attachmentUris.get(0)});
            } else {
                Dialog dialog = this.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The confirmation text comes from preferences under "mensajeDomicilioSolicitado",
                // defaulting to an empty string.
                String requestedMessage = this.preferences.getString("mensajeDomicilioSolicitado", "");
                Objects.requireNonNull(requestedMessage);
                String deliveryId;
                // Uses the server's "radicado" number as the delivery id when present, and the
                // fixed fallback text otherwise.
                if (mensaje.has("radicado")) {
                    deliveryId = String.valueOf(mensaje.getInt("radicado"));
                } else {
                    deliveryId = "11111111";
                }
                ItemDireccion address = this.addressSelected;
                String phone = this.pacienteData.phone;
                int cost = this.deliveryCost;
                RequestVariables variables = this.variablesSolicitud;
                String departmentName = variables.department.name;
                String municipalityName = variables.municipality.name;
                boolean listEnabled = this.paymentListEnabled;
                String payment = this.paymentMethod.getText().toString();
                DeliveryRequestVariables deliveryVariables = new DeliveryRequestVariables(address, phone, cost, requestedMessage, departmentName, municipalityName, listEnabled, payment);
                String date = currentDate();
                Fragment confirmation = new DeliveryRequestFragment2();
                Bundle bundle = new Bundle();
                bundle.putString("DeliveryID", deliveryId);
                bundle.putString("DeliveryDate", date);
                bundle.putParcelable("VariablesSolDomi", deliveryVariables);
                confirmation.setArguments(bundle);
                FragmentManager manager = this.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Each popBackStack call is queued asynchronously, removing up to three earlier
                // back-stack entries before replaceFragment shows the confirmation screen; the
                // empty transaction commits no operations.
                this.requireActivity().getSupportFragmentManager().popBackStack();
                this.requireActivity().getSupportFragmentManager().popBackStack();
                this.requireActivity().getSupportFragmentManager().popBackStack();
                transaction.commit();
                this.replaceFragment(confirmation);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens AttachmentPickerDialog with the current URI list, the formatted cost and whether to
     * launch the camera right away; results come back through this fragment as its callback.
     */
    public final void openAttachmentPicker(boolean startCamera) {
        ArrayList<Uri> data = this.attachmentUris;
        String cost = this.costDelivery;
        AttachmentPickerDialog picker = new AttachmentPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_data", data);
        bundle.putString("costDelivery", cost);
        bundle.putBoolean("start_camera", startCamera);
        picker.setArguments(bundle);
        picker.callback = this;
        picker.show(this.getParentFragmentManager(), picker.getTag());
    }

    /**
     * Without cached items and without forceList, it fetches authorizations from the server first.
     * The response goes to TypedJsonResponseHandler with this fragment as its target. Otherwise it
     * shows AuthorizationDialog over the cached list.
     */
    public final void openAuthorizationPicker(boolean forceList) {
        ArrayList data = this.selectedAuthorizations;
        if (!forceList && data.size() <= 0) {
            this.loadingDialog = DialogHelper.showLoadingDialog(this.requireContext());
            com.google.gson.Gson parser = new com.google.gson.Gson();
            String docType = this.preferences.getString("Delivery_Info_Cod_Type_Document", "1");
            String docNumber = this.preferences.getString("Delivery_Info_Number_Document", "");
            // The stored address must be present in preferences, because codCiudad is read from
            // the parsed object directly.
            ItemDireccion address = (ItemDireccion) parser.fromJson(this.preferences.getString("Delivery_Info_Address", ""), ItemDireccion.class);
            ItemFarmacia pharmacy = (ItemFarmacia) parser.fromJson(this.preferences.getString("Delivery_Info_Pharmacy", ""), ItemFarmacia.class);
            RequestParams params = new RequestParams();
            params.add("codTipoDocumento", String.valueOf(docType));
            params.add("documentoIdentidad", docNumber);
            // The company code is sent as the fixed value "1", while the pharmacy code comes from
            // variablesSolicitud.
            params.add("codEmpresa", "1");
            params.add("codMunicipio", address.codCiudad);
            params.add("codCaf", this.variablesSolicitud.pharmacy.codigo);
            params.add("tipoAlistamiento", "D");
            String url = ApiUrls.buildUrl("solicitud/get/listarAutorizacionesInterfaz/");
            this.tag = "listarAutorizaciones";
            this.getHttpNetwork().client.get(this.requireContext(), url, params, new TypedJsonResponseHandler(7, this)).setTag(this.tag);
        } else {
            AuthorizationDialog picker = new AuthorizationDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_data", data);
            picker.setArguments(bundle);
            picker.callback = this;
            picker.show(this.getParentFragmentManager(), picker.getTag());
            // The dismiss listener is attached only if the dialog object already exists
            // immediately after show().
            Dialog dialog = picker.getDialog();
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogDismissListener());
            }
        }
    }

    /**
     * Sets both subtitles from the list sizes and enables the request button when at least one
     * item is checked or one attachment is pending. For example, 0 checked and 2 attachments
     * enables it, while 0 and 0 disables it.
     */
    public final void updateCounters() {
        int attachmentCount = this.attachmentUris.size();
        boolean enabled = true;
        if (attachmentCount == 1) {
            this.textViewSubAttachSupp.setText(this.attachmentUris.size() + " " + this.getString(R.string.delivery_text_att_supp_added_one));
        } else if (this.attachmentUris.size() > 1) {
            this.textViewSubAttachSupp.setText(this.attachmentUris.size() + " " + this.getString(R.string.delivery_text_att_supp_added));
        } else {
            this.textViewSubAttachSupp.setText(this.getString(R.string.delivery_text_att_supp));
        }

        if (this.authorizationNumbers.size() == 1) {
            this.textViewSubAddAuth.setText(this.authorizationNumbers.size() + " " + this.getString(R.string.delivery_text_auth_sub_added_one));
        } else if (this.authorizationNumbers.size() > 1) {
            this.textViewSubAddAuth.setText(this.authorizationNumbers.size() + " " + this.getString(R.string.delivery_text_auth_sub_added));
        } else {
            this.textViewSubAddAuth.setText(this.getString(R.string.delivery_text_auth_sub));
        }

        ArrayList list = this.selectedAuthorizations;
        int checkedCount;
        if (list instanceof Collection && list.isEmpty()) {
            checkedCount = 0;
        } else {
            checkedCount = 0;
            for (AlistamientoItem item : (ArrayList<AlistamientoItem>) list) {
                // Counts checked items and throws if the count wraps past Integer.MAX_VALUE.
                if (item.check && ++checkedCount < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        int uriCount = this.attachmentUris.size();
        this.buttonRequestDelivery.setEnabled(checkedCount <= 0 && uriCount <= 0 ? false : enabled);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler accept T as unchecked, so the original exception
        // type reaches the caller unchanged; the declared return value is never produced.
        throw (T) thrown;
    }
}
