/*
 * Collects a patient's document type and number, asks the server for that patient, and prefills
 * the name, surname, email and client (EPS) fields from the reply. It then passes everything to
 * ActivitySolicitud as a delivery request. onCreate binds the views, wires the consult and save
 * buttons through OnClickHandler, and requests the generic/get/listarTiposDocumentosIdentidad and
 * generic/get/clientes lists; the picker dialogs return choices through onClientChosen.
 * consultarPaciente sends the lookup, and onObjectResponse shows the patient section and either
 * fills it from the found record or clears it for a new patient. submitForm only proceeds while
 * that section is visible, so a lookup has to come first, and a RESULT_OK from request 105 closes
 * this screen with RESULT_OK too.
 */
package com.telsalin.pap.activities;

import app.delivery.ClientPickListener;
import app.delivery.ListPickerFragment;
import app.delivery.UrlBuilder;

import app.model.ItemSelected;
import app.model.PatientRequestVariables;


import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.RequestParams;

import widgets.TextChangeListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialogs.DialogFactory;

import app.callbacks.EditorActionHandler;
import callbacks.OnClickHandler;
import app.callbacks.SolicitudListResponseHandler;
import app.callbacks.BaseActivity;
import kotlin.text.StringsKt;
import android.app.Activity;

public final class ActivitySolicitudDomicilioParaAlguienMas extends BaseActivity implements ClientPickListener {
    public static final int defaultValue = 0;
    /**
     * Patient section. Its visibility is the flag that a lookup reply has been applied for the
     * current document: VISIBLE lets submitForm save, anything else makes it run a lookup.
     */
    public View mView;
    public TextView mTextViewTipoDoc, mTextViewEps;
    public TextInputEditText mEditTextNumDocumento, mEditTextNombre, mEditTextApellido, mEditTextEmail;
    public MaterialButton mButtonConsultar;
    public ProgressBar mProgresBar;
    /**
     * Both stay null until a picker choice or a lookup reply sets them. onObjectResponse sets
     * selectedEps to null when the patient is not found.
     */
    public ItemSelected selectedTipoDocumento, selectedEps;
    /**
     * Document type code from the last lookup reply (or from the chosen type if not found).
     * updateVisibility compares against it together with the numeroDocumento field.
     */
    public int codTipoDocumento;
    public ArrayList tiposDocumento = new ArrayList();
    public ArrayList epsList = new ArrayList();
    /**
     * One instance per screen, filled in two stages and reused on every save. onObjectResponse
     * writes department, municipality, phone, address and the conditions flag, or resets them when
     * not found; submitForm writes client, document and name fields just before sending it.
     */
    public final PatientRequestVariables pacienteData = new PatientRequestVariables(0, 1, "", "", "", "", "", "", "-1", "-1", false);
    public String numeroDocumento = "";

    // Looks up the patient by the selected document type and the typed document number.
    public final void consultarPaciente() {
        // Hides the patient section first, so stale data from an earlier document is not shown and
        // submitForm will consult again until the new reply arrives.
        mView.setVisibility(8);
        mEditTextNumDocumento.setError(null);
        ItemSelected selectedItemSelected = this.selectedTipoDocumento;
        // Falls back to "" when no type has been picked or its value is null, which the blank
        // check below then rejects.
        String str = "";
        if (selectedItemSelected != null) {
            String valor = selectedItemSelected.value;
            if (valor != null) {
                str = valor;
            }
        }
        // This local holds the raw, untrimmed text and shadows the field; the field is only
        // updated from the reply.
        String numeroDocumento = String.valueOf(this.mEditTextNumDocumento.getText());
        // A type value of "  " trims to "" and shows the toast.
        if (StringsKt.trim(str).toString().length() == 0) {
            showToast(2131952374);
        } else if (numeroDocumento.length() < 4) {
            this.mEditTextNumDocumento.setError(getString(2131952370));
            this.mEditTextNumDocumento.requestFocus();
        } else {
            // Button stays disabled and the progress bar visible until onEmptyResponse restores
            // them.
            this.mButtonConsultar.setEnabled(false);
            this.mProgresBar.setVisibility(0);
            RequestParams requestParams = new RequestParams();
            requestParams.put("codTipoDocumento", str);
            requestParams.put("documentoIdentidad", numeroDocumento);
            // Stores the tag in the inherited field and passes the same value to fetch.
            this.tag = "consultarPacienteDomicilio";
            getHttpNetwork().fetch("solicitud/get/consultarPacienteDomicilio/", requestParams, this.tag);
        }
    }

    // Saves the form: once the patient is looked up and the fields are valid, opens the delivery
    // request for this patient (request 105).
    public final void submitForm() {
        String nombre = String.valueOf(this.mEditTextNombre.getText()).trim();
        String apellido = String.valueOf(this.mEditTextApellido.getText()).trim();
        String email = String.valueOf(this.mEditTextEmail.getText()).trim();
        // Not VISIBLE means no reply has been applied for the current document. The save button
        // then acts as a lookup, and the user must press it again once the section appears.
        if (this.mView.getVisibility() != 0) {
            consultarPaciente();
        } else if (this.selectedEps == null) {
            // Shows the same message resource as a missing document type in consultarPaciente.
            showToast(2131952374);
        } else if (nombre.length() == 0) {
            this.mEditTextNombre.setError(getString(R.string.campo_requerido));
            this.mEditTextNombre.requestFocus();
        } else if (apellido.length() == 0) {
            this.mEditTextApellido.setError(getString(R.string.campo_requerido));
            this.mEditTextApellido.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.mEditTextEmail.setError(getString(R.string.correo_invalido));
            this.mEditTextEmail.requestFocus();
        } else {
            PatientRequestVariables paciente = this.pacienteData;
            // The client value comes either from the lookup reply's "codigo" or from the picker
            // list. Integer.parseInt throws NumberFormatException if it is not numeric.
            paciente.clientCode = Integer.parseInt(this.selectedEps.value);
            // Document type and number come from the last reply state, not from the edit text.
            // They match the typed document whenever the section is visible through
            // updateVisibility.
            paciente.docTypeCode = this.codTipoDocumento;
            paciente.identityDocument = this.numeroDocumento;
            paciente.name = nombre;
            paciente.lastName = apellido;
            paciente.email = email;
            Intent intent = new Intent(this, ActivitySolicitud.class);
            intent.putExtra("keyTipoSolicitud", "fragmentDomicilio");
            intent.putExtra("keyDataPaciente", paciente);
            // Request code 105 is the one onActivityResult checks to close this screen on success.
            startActivityForResult(intent, 105);
        }
    }

    // Shows the patient section only when the given document matches the loaded patient.
    public final void updateVisibility(int tipoDocumento, String numero) {
        View view = this.mView;
        // The local, despite its name, holds a visibility value: 8 (GONE) unless both the type and
        // the number match. For example, if the loaded patient is type 1, "123456", picking type 1
        // with "123456" gives 0 (VISIBLE), and type 2 or "12345" gives GONE.
        int codTipoDocumento = 8;
        if (this.codTipoDocumento == tipoDocumento) {
            // Intrinsics.areEqual is a null-safe equals, so a null number never matches a non-null
            // stored one.
            if (!Intrinsics.areEqual(numero, this.numeroDocumento)) {
                codTipoDocumento = 8;
            } else {
                codTipoDocumento = 0;
            }
        }
        view.setVisibility(codTipoDocumento);
    }

    @Override
    public final void onClientChosen(int requestId, ItemSelected selectedItemSelected) {
        String name = selectedItemSelected.name;
        String value = selectedItemSelected.value;
        // The request ids are the ones seleccionarEPS and seleccionarTipoDocumento pass to
        // DialogFactory.newInstance. Re-picking the value already selected does nothing.
        if (requestId == 2131362102) {
            ItemSelected currentEps = this.selectedEps;
            if (!(currentEps != null && Intrinsics.areEqual(currentEps.value, value))) {
                this.selectedEps = selectedItemSelected;
                this.mTextViewEps.setText(name);
            }
        } else if (requestId == 2131362051) {
            ItemSelected currentTipo = this.selectedTipoDocumento;
            if (!(currentTipo != null && Intrinsics.areEqual(currentTipo.value, value))) {
                this.selectedTipoDocumento = selectedItemSelected;
                this.mTextViewTipoDoc.setText(name);
                // Changing the type re-checks visibility against the loaded patient.
                // Integer.parseInt requires the picked value to be numeric.
                updateVisibility(Integer.parseInt(value), StringsKt.trim(String.valueOf(this.mEditTextNumDocumento.getText())).toString());
            }
        }
    }

    @Override
    public final void onObjectResponse(JSONObject jSONObject) {
        String str;
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        // The section becomes visible whatever "estado" says. A not-found reply shows empty fields
        // so a new patient can be entered.
        this.mView.setVisibility(0);
        try {
            // true means the server found the patient and "mensaje" holds the record; any JSON key
            // missing below throws JSONException.
            boolean z = jSONObject.getBoolean("estado");
            PatientRequestVariables patientRequestVariables = this.pacienteData;
            String nombre = "";
            String email = "";
            if (z) {
                JSONObject response = jSONObject.getJSONObject("mensaje");
                this.codTipoDocumento = response.getInt("codTipoDocumento");
                String documento = response.getString("documentoIdentidad");
                Intrinsics.checkNotNullExpressionValue(documento, "getString(...)");
                this.numeroDocumento = documento;
                nombre = response.getString("nombre");
                Intrinsics.checkNotNullExpressionValue(nombre, "getString(...)");
                str = response.getString("apellido");
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                String valorCorreo = response.getString("correo");
                Intrinsics.checkNotNullExpressionValue(valorCorreo, "getString(...)");
                String correo = valorCorreo;
                JSONObject cliente = response.getJSONObject("cliente");
                String nombreCliente = cliente.getString("nombre");
                Intrinsics.checkNotNullExpressionValue(nombreCliente, "getString(...)");
                String codigoCliente = cliente.getString("codigo");
                Intrinsics.checkNotNullExpressionValue(codigoCliente, "getString(...)");
                // An ItemSelected is built from the client's name and code so submitForm can parse
                // the code just like a picker choice.
                this.selectedEps = new ItemSelected(nombreCliente, codigoCliente, "", "", "");
                this.mTextViewEps.setText(cliente.getString("nombre"));
                JSONObject municipio = response.getJSONObject("municipio");
                String codigoDepartamento = municipio.getJSONObject("departamento").getString("codigo");
                Intrinsics.checkNotNullExpressionValue(codigoDepartamento, "getString(...)");
                patientRequestVariables.departmentCode = codigoDepartamento;
                String codigoMunicipio = municipio.getString("codigo");
                Intrinsics.checkNotNullExpressionValue(codigoMunicipio, "getString(...)");
                patientRequestVariables.municipalityCode = codigoMunicipio;
                String telefono = response.getString("telefono");
                Intrinsics.checkNotNullExpressionValue(telefono, "getString(...)");
                patientRequestVariables.phone = telefono;
                String direccion = response.getString("direccion");
                Intrinsics.checkNotNullExpressionValue(direccion, "getString(...)");
                patientRequestVariables.address = direccion;
                // The "edad" boolean goes straight into userMeetsConditions.
                patientRequestVariables.userMeetsConditions = response.getBoolean("edad");
                email = correo;
            } else {
                // Not found: the typed document becomes the reference (type 0 if none picked,
                // number trimmed), so updateVisibility keeps the empty section open for this
                // document. The client choice and address data are reset.
                ItemSelected selectedItemSelected = this.selectedTipoDocumento;
                int codigo = 0;
                if (selectedItemSelected != null) {
                    String valor = selectedItemSelected.value;
                    if (valor != null) {
                        codigo = Integer.parseInt(valor);
                    }
                }
                this.codTipoDocumento = codigo;
                this.numeroDocumento = StringsKt.trim(String.valueOf(this.mEditTextNumDocumento.getText())).toString();
                this.selectedEps = null;
                this.mTextViewEps.setText(getString(2131952273));
                patientRequestVariables.clientCode = 0;
                patientRequestVariables.departmentCode = "-1";
                patientRequestVariables.municipalityCode = "-1";
                patientRequestVariables.phone = "";
                patientRequestVariables.address = "";
                patientRequestVariables.userMeetsConditions = false;
                str = "";
            }
            // Found-branch values fill the fields; in the not-found branch all three are cleared
            // to "".
            this.mEditTextNombre.setText(nombre);
            this.mEditTextApellido.setText(str);
            this.mEditTextEmail.setText(email);
        } catch (JSONException e) {
            showToast(e.toString());
        }
    }

    @Override
    public final void onEmptyResponse() {
        this.mButtonConsultar.setEnabled(true);
        this.mProgresBar.setVisibility(8);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the delivery request's success up to this screen's caller and closes it.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_solicitud_domicilio_para_alguien_mas);
        setupToolbar();
        View viewPaciente = findViewById(R.id.layout_paciente);
        Intrinsics.checkNotNullExpressionValue(viewPaciente, "findViewById(...)");
        this.mView = viewPaciente;
        View viewTipoDoc = findViewById(R.id.textview_tipodoc);
        Intrinsics.checkNotNullExpressionValue(viewTipoDoc, "findViewById(...)");
        this.mTextViewTipoDoc = (TextView) viewTipoDoc;
        View viewEps = findViewById(R.id.textview_eps);
        Intrinsics.checkNotNullExpressionValue(viewEps, "findViewById(...)");
        this.mTextViewEps = (TextView) viewEps;
        View viewNumDoc = findViewById(R.id.edittext_numdoc);
        Intrinsics.checkNotNullExpressionValue(viewNumDoc, "findViewById(...)");
        this.mEditTextNumDocumento = (TextInputEditText) viewNumDoc;
        this.mEditTextNumDocumento.setOnEditorActionListener(new EditorActionHandler(this, 1));
        this.mEditTextNumDocumento.addTextChangedListener(new TextChangeListener(this, 4));
        View viewNombres = findViewById(R.id.edittext_nombres);
        Intrinsics.checkNotNullExpressionValue(viewNombres, "findViewById(...)");
        this.mEditTextNombre = (TextInputEditText) viewNombres;
        View viewApellidos = findViewById(R.id.edittext_apellidos);
        Intrinsics.checkNotNullExpressionValue(viewApellidos, "findViewById(...)");
        this.mEditTextApellido = (TextInputEditText) viewApellidos;
        View viewEmail = findViewById(R.id.edittext_email);
        Intrinsics.checkNotNullExpressionValue(viewEmail, "findViewById(...)");
        this.mEditTextEmail = (TextInputEditText) viewEmail;
        View viewProgress = findViewById(R.id.progressbar);
        Intrinsics.checkNotNullExpressionValue(viewProgress, "findViewById(...)");
        this.mProgresBar = (ProgressBar) viewProgress;
        View viewConsultar = findViewById(R.id.button_consultar);
        Intrinsics.checkNotNullExpressionValue(viewConsultar, "findViewById(...)");
        MaterialButton materialButton = (MaterialButton) viewConsultar;
        this.mButtonConsultar = materialButton;
        // OnClickHandler index 0 is attached to the consult button and index 1 to the save button.
        materialButton.setOnClickListener(new OnClickHandler(this, 0));
        ((MaterialButton) findViewById(R.id.button_guardar)).setOnClickListener(new OnClickHandler(this, 1));
        // Both lists are fetched again on every onCreate and are handled by
        // SolicitudListResponseHandler with indices 0 and 1.
        getHttpNetwork().client.get(this, UrlBuilder.build("generic/get/listarTiposDocumentosIdentidad"), new SolicitudListResponseHandler(this, 0));
        getHttpNetwork().client.get(this, UrlBuilder.build("generic/get/clientes"), new SolicitudListResponseHandler(this, 1));
    }

    public final void seleccionarEPS(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The id 2131362102 is the one onClientChosen checks for the client branch. Setting the
        // listener to this routes the pick back there.
        ListPickerFragment dialog = DialogFactory.newInstance(2131362102, this.epsList);
        dialog.listener = this;
        dialog.show(supportFragmentManager, "epsdialogfragment");
    }

    public final void seleccionarTipoDocumento(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // Uses the id 2131362051, which onClientChosen treats as a document-type pick.
        ListPickerFragment dialog = DialogFactory.newInstance(2131362051, this.tiposDocumento);
        dialog.listener = this;
        dialog.show(supportFragmentManager, "tipoDocumentodialogfragment");
    }
}
