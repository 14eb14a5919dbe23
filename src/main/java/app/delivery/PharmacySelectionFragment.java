/*
 * Runs the delivery step where the patient chooses a pharmacy and accepts the terms. onCreate
 * requires the patient parcel. onViewCreated binds the views and sends two GET requests: the
 * coverage data, parsed by parseCoverageResponse through FarmaciaResponseHandler kind 0, and the
 * department list, after seeding department and municipality from the patient. When a municipality
 * is shown, the current pharmacy is cleared and the list for that municipality is requested with
 * handler kind 1. That handler fills farmacias and detallesFarmacias. A pick from the picker
 * dialog arrives in onClientChosen, which finds the matching detail by code and fills the detail
 * views. applyTerminosToSolicitud copies the terms answer and coverage flags into the hosting
 * request activity.
 */
package app.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivitySolicitud;
import com.loopj.android.http.RequestParams;

import app.callbacks.ActivityHolder;
import app.model.ItemFarmacia;
import app.model.ItemSelected;
import app.model.PatientRequestVariables;
import app.model.RequestVariables;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivery step where the patient picks the pharmacy (CAF) of the selected
 * municipality and accepts the terms.
 */
public class PharmacySelectionFragment extends LocationPickerFragment implements ClientSelectListener {

    /* Patient passed in the "dataPaciente" argument. */
    public PatientRequestVariables paciente;
    /**
     * These views are assigned in onViewCreated. Each getter path throws
     * UninitializedPropertyAccessException if they are read before that.
     */
    public TextView mTextViewFarmacia;
    public TextView mTextViewFarmaciaDireccion;
    public TextView mTextViewFarmaciaHorario;
    public TextView mTextViewFarmaciaTipo_Servicio;
    public TextView textViewNotificacion;
    public RadioButton mRadioButtonTerminosSi;
    @Nullable
    public ActivityHolder solicitudHost;
    /**
     * The chosen pharmacy, null until picked or preselected, and reset to null whenever a
     * municipality is shown.
     */
    public ItemSelected farmaciaSeleccionada;
    /**
     * Detail record whose codigo matched the current pick, used to fill the address, schedule and
     * service-type views.
     */
    public ItemFarmacia detalleFarmacia;
    @NotNull
    public ArrayList farmacias = new ArrayList();
    @NotNull
    public final ArrayList detallesFarmacias = new ArrayList();
    @NotNull
    public String modulo = "3";
    public boolean terminosAceptados;
    /**
     * Defaults to true and keeps that value unless a successful coverage response supplies
     * another.
     */
    public boolean clienteRequiereSoportes = true;
    public boolean cobertura;
    public boolean usuarioPrioritario;
    @NotNull
    public String ultimoCafDomicilio = "";
    @NotNull
    public String mensajeExtra = "";
    @NotNull
    public String mensajeDomicilio = "Te enviaremos las notificaciones sobre el estado de tu domicilio a través de:";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        PatientRequestVariables dataPaciente;
        if (arguments != null) {
            dataPaciente = (PatientRequestVariables) arguments.getParcelable("dataPaciente");
        } else {
            dataPaciente = null;
        }

        // Throws NullPointerException when there are no arguments or no "dataPaciente" parcel, so
        // the fragment must be created with one.
        Intrinsics.checkNotNull(dataPaciente);
        this.paciente = dataPaciente;
        // Runs after paciente is set, so subclasses can call getPaciente from initState.
        this.initState();
    }

    /* Hook run at the end of onCreate, once the patient is read; nothing more to prepare here. */
    protected void initState() {
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has stored the
     * patient.
     */
    public final PatientRequestVariables getPaciente() {
        PatientRequestVariables current = this.paciente;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paciente");
            throw null;
        } else {
            return current;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the host when the view goes keeps applyTerminosToSolicitud from writing into an
        // activity after the view is destroyed.
        this.solicitudHost = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // checkNotNullExpressionValue throws if the layout lacks any of these ids, so layout and
        // code must stay in step.
        View found = view.findViewById(R.id.textView50);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.mTextViewFarmacia = (TextView) found;
        found = view.findViewById(R.id.textView51);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.mTextViewFarmaciaDireccion = (TextView) found;
        found = view.findViewById(R.id.textView52);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.mTextViewFarmaciaHorario = (TextView) found;
        found = view.findViewById(R.id.textView55);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.mTextViewFarmaciaTipo_Servicio = (TextView) found;
        found = view.findViewById(R.id.textView53);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.textViewNotificacion = (TextView) found;
        found = view.findViewById(R.id.radioButtonTerminosSi);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.mRadioButtonTerminosSi = (RadioButton) found;
        this.bindViews(view);
        ((LinearLayout) view.findViewById(R.id.linearLayoutFarmacia)).setOnClickListener((View.OnClickListener) this);
        // The coverage request is keyed by the patient's document type, document number, client
        // and municipality.
        RequestParams params = new RequestParams();
        params.add("codTipoDocumento", String.valueOf(this.getPaciente().docTypeCode));
        params.add("documentoIdentidad", this.getPaciente().identityDocument);
        params.add("codCliente", String.valueOf(this.getPaciente().clientCode));
        params.add("codMunicipio", this.getPaciente().municipalityCode);
        String url = ApiUrls.build("solicitud/get/cargarDatosFormularioCOVID/");
        // Kind 0 routes the answer to parseCoverageResponse, which sets the coverage flags and
        // ultimoCafDomicilio.
        this.getHttpNetwork().client.get(requireContext(), url, params, new FarmaciaResponseHandler(this, 0));
        String codDpto = this.getPaciente().departmentCode;
        String codMpio = this.getPaciente().municipalityCode;
        Intrinsics.checkNotNullParameter(codDpto, "codDpto");
        Intrinsics.checkNotNullParameter(codMpio, "codMpio");
        // Only codes are known here, so name and other fields are left empty. Department and
        // municipality are preset from the patient before the department list is requested.
        this.selectedDepartamento = new ItemSelected("", codDpto, "", "", "");
        this.selectedMunicipio = new ItemSelected("", codMpio, "", "", "");
        this.getHttpNetwork().client.get(requireContext(), ApiUrls.build("generic/get/departamentos"),
                new LocationListResponseHandler(this, 0));
    }

    /* Pharmacy chosen in the picker dialog; other results are handled by the
       location picker. */
    @Override
    public void onClientChosen(int resourceId, @NotNull ItemSelected client) {
        // The superclass runs first, so location picks still reach it. Only the pharmacy picker's
        // id is handled below.
        super.onClientChosen(resourceId, client);
        if (resourceId == R.id.textView50) {
            chooseFarmacia:
            {
                // Picking the entry already selected, compared by value, leaves the selection and
                // detail views unchanged.
                if (this.farmaciaSeleccionada != null) {
                    String value = client.value;
                    ItemSelected current = this.farmaciaSeleccionada;
                    if (Intrinsics.areEqual(current.value, value)) {
                        break chooseFarmacia;
                    }
                }

                this.farmaciaSeleccionada = client;
                TextView textView = this.mTextViewFarmacia;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmacia");
                    throw null;
                }
                textView.setText(client.name);
                // Linear search for the first detail whose codigo equals the picked value. For
                // example, picking value "105" fills the views from the first ItemFarmacia with
                // codigo "105". If none matches, detalleFarmacia and the three detail views keep
                // their previous contents.
                Iterator iterator = this.detallesFarmacias.iterator();

                while (true) {
                    ItemFarmacia detalle;
                    String code;
                    ItemSelected selected;
                    do {
                        if (!iterator.hasNext()) {
                            detalle = null;
                            break;
                        }

                        detalle = (ItemFarmacia) iterator.next();
                        code = detalle.codigo;
                        selected = this.farmaciaSeleccionada;
                    } while (!Intrinsics.areEqual(code, selected != null ? selected.value : null));

                    if (detalle != null) {
                        this.detalleFarmacia = detalle;
                        textView = this.mTextViewFarmaciaDireccion;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaDireccion");
                            throw null;
                        }

                        textView.setText(detalle.direccion);
                        textView = this.mTextViewFarmaciaHorario;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaHorario");
                            throw null;
                        }

                        textView.setText(detalle.horario);
                        textView = this.mTextViewFarmaciaTipo_Servicio;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaTipo_Servicio");
                            throw null;
                        }

                        textView.setText(detalle.tipoServicio);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        super.onClick(view);
        if (view != null && view.getId() == R.id.linearLayoutFarmacia) {
            FragmentManager fm = this.getParentFragmentManager();
            // Both pickers get the same bundle: the current pharmacy list as "dataArray" and the
            // pharmacy text view's id as "dataResource". That id is the one onClientChosen checks
            // for.
            if (Intrinsics.areEqual(this.modulo, "4")) {
                ArrayList list = this.farmacias;
                Intrinsics.checkNotNullParameter(list, "arrayString");
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("dataArray", list);
                bundle.putInt("dataResource", R.id.textView50);
                ListPickerFragment picker = new ListPickerFragment();
                picker.setArguments(bundle);
                // ListPickerFragment reports through its listener field. ItemPickerDialogFragment
                // in the other branch uses selectedItem instead.
                picker.listener = this;
                picker.show(fm, "farmacias");
            } else {
                ArrayList list = this.farmacias;
                Intrinsics.checkNotNullParameter(list, "arrayString");
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("dataArray", list);
                bundle.putInt("dataResource", R.id.textView50);
                ItemPickerDialogFragment picker = new ItemPickerDialogFragment();
                picker.setArguments(bundle);
                picker.selectedItem = this;
                picker.show(fm, "farmacias");
            }
        }
    }

    @Override
    public void showSelectedMunicipio() {
        super.showSelectedMunicipio();
        // A new municipality makes the earlier pick invalid, so the selection is cleared and the
        // pharmacy text goes back to a placeholder from a string resource.
        this.farmaciaSeleccionada = null;
        TextView textView = this.mTextViewFarmacia;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmacia");
            throw null;
        }

        textView.setText(getString(2131952273));
        textView = this.mTextViewFarmaciaDireccion;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaDireccion");
            throw null;
        }

        textView.setText("");
        textView = this.mTextViewFarmaciaHorario;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaHorario");
            throw null;
        }

        textView.setText("");
        textView = this.mTextViewFarmaciaTipo_Servicio;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaTipo_Servicio");
            throw null;
        }

        textView.setText("");
        // Both lists are emptied before the new request, so a reply for this municipality fills
        // them from scratch.
        this.farmacias.clear();
        this.detallesFarmacias.clear();
        ItemSelected municipio = this.selectedMunicipio;
        // No municipality selected means no pharmacy request, and the lists stay empty.
        if (municipio != null) {
            this.farmacias.clear();
            this.detallesFarmacias.clear();
            RequestParams params = new RequestParams();
            // The company code is sent as the fixed value "1". modulo and the patient's client and
            // document complete the query.
            params.add("codEmpresa", "1");
            params.add("codMunicipio", municipio.value);
            params.add("codCliente", String.valueOf(this.getPaciente().clientCode));
            params.add("documentoIdentidad", this.getPaciente().identityDocument);
            params.add("modulo", this.modulo);
            String url = ApiUrls.build("generic/get/listarCaf/");
            // Kind 1 parses the pharmacy list and replaces farmacias.
            this.getHttpNetwork().client.get(requireContext(), url, params, new FarmaciaResponseHandler(this, 1));
            // Preselection scans farmacias as they stand at this call.
            this.populateSelectedFarmacia();
        }
    }

    /* Preselects the pharmacy used for the patient's last delivery, if listed. */
    public final void populateSelectedFarmacia() {
        // Uses the same first-match-by-code lookup as onClientChosen, but always applies the
        // match, even when it equals the current pick. Only the first pharmacy whose value equals
        // ultimoCafDomicilio is used.
        if (ultimoCafDomicilio.length() > 0) {
            Iterator<ItemSelected> it = farmacias.iterator();
            while (it.hasNext()) {
                ItemSelected farmacia = it.next();
                if (Intrinsics.areEqual(farmacia.value, ultimoCafDomicilio)) {
                    if (farmacia != null) {
                        farmaciaSeleccionada = farmacia;
                        TextView textView = mTextViewFarmacia;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmacia");
                            throw null;
                        }
                        textView.setText(farmacia.name);

                        Iterator<ItemFarmacia> it2 = detallesFarmacias.iterator();
                        while (it2.hasNext()) {
                            ItemFarmacia detalle = it2.next();
                            String detalleCode = detalle.codigo;
                            ItemSelected selected = farmaciaSeleccionada;
                            String selectedValue = selected != null ? selected.value : null;
                            if (Intrinsics.areEqual(detalleCode, selectedValue)) {
                                if (detalle != null) {
                                    detalleFarmacia = detalle;
                                    TextView tv2 = mTextViewFarmaciaDireccion;
                                    if (tv2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaDireccion");
                                        throw null;
                                    }
                                    tv2.setText(detalle.direccion);

                                    TextView tv3 = mTextViewFarmaciaHorario;
                                    if (tv3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaHorario");
                                        throw null;
                                    }
                                    tv3.setText(detalle.horario);

                                    TextView tv4 = mTextViewFarmaciaTipo_Servicio;
                                    if (tv4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mTextViewFarmaciaTipo_Servicio");
                                        throw null;
                                    }
                                    tv4.setText(detalle.tipoServicio);
                                }
                                break;
                            }
                        }
                    }
                    // Stops after the first matching pharmacy, whether or not a detail record was
                    // found for it.
                    break;
                }
            }
        }
    }

    public void parseCoverageResponse(@NotNull JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");

        try {
            // On success "mensaje" is an object of flags. On failure it is a plain string shown as
            // a toast.
            if (response.getBoolean("estado")) {
                JSONObject mensaje = response.getJSONObject("mensaje");
                // The three flags are required keys. If a later one is missing, the flags set
                // before it keep their new values, and onDefaultError runs.
                this.usuarioPrioritario = mensaje.getBoolean("esUsuarioPrioritario");
                this.clienteRequiereSoportes = mensaje.getBoolean("clienteRequiereSoportes");
                this.cobertura = mensaje.getBoolean("cobertura");
                // Optional keys, so a response without them leaves the current defaults in place.
                if (mensaje.has("mensajeExtra")) {
                    String mensajeExtra = mensaje.getString("mensajeExtra");
                    Intrinsics.checkNotNullExpressionValue(mensajeExtra, "getString(...)");
                    this.mensajeExtra = mensajeExtra;
                }

                if (mensaje.has("mensajeDomicilio")) {
                    String mensajeDomicilio = mensaje.getString("mensajeDomicilio");
                    Intrinsics.checkNotNullExpressionValue(mensajeDomicilio, "getString(...)");
                    this.mensajeDomicilio = mensajeDomicilio;
                }

                if (mensaje.has("ultimoCafDomicilio")) {
                    String ultimoCafDomicilio = mensaje.getString("ultimoCafDomicilio");
                    Intrinsics.checkNotNullExpressionValue(ultimoCafDomicilio, "getString(...)");
                    this.ultimoCafDomicilio = ultimoCafDomicilio;
                }
            } else {
                String message = response.getString("mensaje");
                Intrinsics.checkNotNull(message);
                this.showToastMessage(message);
            }
        } catch (JSONException e) {
            // Any JSONException, whether a missing key or a wrong type, leads to the generic error
            // handling, and the exception is not rethrown.
            this.onDefaultError();
        }

    }

    public void applyTerminosToSolicitud() {
        CompoundButton termsButton = this.mRadioButtonTerminosSi;
        if (termsButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRadioButtonTerminosSi");
            throw null;
        } else {
            // The terms flag is always updated from the radio button, even when there is no host
            // to receive it.
            this.terminosAceptados = termsButton.isChecked();
            ActivityHolder host = this.solicitudHost;
            if (host != null) {
                boolean prioritario = this.usuarioPrioritario;
                boolean requiereSoportes = this.clienteRequiereSoportes;
                boolean cobertura = this.cobertura;
                // The host is cast to ActivitySolicitud, and its variablesSolicitud must already
                // be set, or this throws.
                RequestVariables variables = ((ActivitySolicitud) host).variablesSolicitud;
                if (variables == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                    throw null;
                }
                // The priority-user flag is stored as userMeetsConditions. The other three flags
                // keep their own names.
                variables.userMeetsConditions = prioritario;
                variables.requiresSupports = requiereSoportes;
                variables.coverage = cobertura;
                variables.acceptsTerms = this.terminosAceptados;
            }
        }
    }

}
