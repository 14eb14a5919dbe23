/*
 * Runs a two-step flow for creating a request. onCreate reads the request type and patient data
 * from the intent. It then builds either a pharmacy or a delivery selection fragment plus a
 * CrearSolicitudFragment, adds both to one container and shows the selection fragment first.
 * onDataReady stores the step-1 choices in the shared RequestVariables, prepares the second
 * fragment's panels and moves to step 2, and handleBack undoes that. The save response reaches
 * onObjectResponse, which works out the follow-up patient data and hands over to
 * uploadNextAttachment. That method passes queued attachments to ImageUploadTask, and once the
 * queue is empty it opens ActivitySolicitudDetalle and finishes. currentStep, attachments and
 * loadingDialog are the state these methods share.
 */
package com.telsalin.pap.activities;

import androidx.core.content.ContextCompat;

import callbacks.ActivityHolder;

import app.delivery.DeliveryAddressFragment;
import app.delivery.CrearSolicitudFragment;
import app.delivery.PharmacySelectionFragment;
import app.delivery.SolicitudConfirmFragment;
import app.delivery.UrlBuilder;

import app.model.ItemSelected;
import app.model.RequestVariables;
import app.model.DeliveryRequestVariables;
import app.model.PatientRequestVariables;
import app.model.ItemFarmacia;


import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.telsalin.pap.R;
import com.loopj.android.http.RequestParams;

import dmax.dialog.SpotsDialog;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ApiResponseHandler;
import app.callbacks.SolicitudClickListener;
import app.callbacks.SolicitudDialogConfirmListener;
import app.callbacks.ImageUploadTask;
import app.callbacks.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivitySolicitud extends BaseActivity implements ActivityHolder {
    /**
     * Progress dialog, created on first use in uploadNextAttachment and then reused. It can be
     * null until then, so every dismiss is guarded.
     */
    public AlertDialog loadingDialog;

    /**
     * Raw queue of pending attachments; uploadNextAttachment reads element 0 as a Uri. The queue
     * is emptied when no follow-up patient is found or when the attachment limit is reached.
     */
    public ArrayList attachments = new ArrayList();
    public CrearSolicitudFragment fragmentAutorizaciones;
    public PharmacySelectionFragment fragmentTipo;
    /**
     * 1 while the selection fragment is showing, 2 while CrearSolicitudFragment is showing.
     * onDataReady acts only at 1, and handleBack steps back only from 2.
     */
    public int currentStep = 1;
    public DeliveryRequestVariables variablesSolicitudDomicilio;
    public RequestVariables variablesSolicitud;
    public TextView mTextViewNext;
    /**
     * "F" on the pharmacy path and "D" on the delivery path. It is passed to
     * CrearSolicitudFragment and on to the detail screen.
     */
    public String tipoAlistamiento;
    public String tipoSolicitud;
    public View mViewBack;
    /**
     * Used both as list index 0 and as the lower bound for the queue-size check.
     */
    public static final int NO_FLAG = 0;

    /**
     * Defaults for the pharmacy path; onCreate overwrites both from the intent.
     */
    public ActivitySolicitud() {
        this.tipoSolicitud = "fragmentFarmacia";
        this.tipoAlistamiento = "F";
    }

    // Non-cancelable dialog whose two buttons hand the pending solicitud data to the listener.
    public static final void showConfirmDialog(ActivitySolicitud solicitud, JSONObject idData, int pacienteIteracion, JSONObject solicitudJson) {
        Dialog loadingDialog = solicitud.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(solicitud);
        builder.setCancelable(false);
        builder.setTitle(2131951770);
        builder.setMessage(2131951769);
        builder.setPositiveButton(2131951784, new SolicitudDialogConfirmListener(solicitud, idData, pacienteIteracion, solicitudJson, 0));
        builder.setNegativeButton(2131951832, new SolicitudDialogConfirmListener(solicitud, idData, pacienteIteracion, solicitudJson, 1));
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PatientRequestVariables bundle;
        String string;
        String str;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solicitud);
        setupToolbar();
        // A missing "keyTipoSolicitud" falls back to "fragmentFarmacia". Missing extras altogether
        // give null, which checkNotNull rejects, so the activity needs an intent with extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            string = extras.getString("keyTipoSolicitud", "fragmentFarmacia");
        } else {
            string = null;
        }
        Intrinsics.checkNotNull(string);
        this.tipoSolicitud = string;
        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            // The patient data extra is required: without it, bundle stays null and the check
            // below fails before any view is set up.
            Parcelable parcelable = extras2.getParcelable("keyDataPaciente");
            bundle = (PatientRequestVariables) parcelable;
        } else {
            bundle = null;
        }
        Intrinsics.checkNotNull(bundle);
        // Department and municipality start with only the codes from the patient data, and the
        // pharmacy starts as a blank placeholder. onDataReady replaces all three.
        ItemSelected itemSelected = new ItemSelected("", bundle.departmentCode, "", "", "");
        ItemSelected itemSelected2 = new ItemSelected("", bundle.municipalityCode, "", "", "");
        ItemFarmacia itemFarmacia = new ItemFarmacia(NO_FLAG,"", "", "","", "", false,"", "", false,"");
        this.variablesSolicitud = new RequestVariables(bundle,itemSelected, itemSelected2, itemFarmacia);
        // Any type other than exactly "fragmentFarmacia" takes the delivery branch.
        if (Intrinsics.areEqual(this.tipoSolicitud, "fragmentFarmacia")) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_crear_solicitud_farmacias);
            }
            Bundle arguments = new Bundle();
            arguments.putParcelable("dataPaciente", bundle);
            // On the pharmacy path the selection fragment is a SolicitudConfirmFragment, stored
            // through its PharmacySelectionFragment type.
            PharmacySelectionFragment tipoFragment = new SolicitudConfirmFragment();
            tipoFragment.setArguments(arguments);
            this.fragmentTipo = tipoFragment;
            str = "F";
            this.tipoAlistamiento = str;
        } else {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.title_crear_solicitud_domicilio);
            }
            Bundle arguments = new Bundle();
            arguments.putParcelable("dataPaciente", bundle);
            DeliveryAddressFragment domicilioFragment = new DeliveryAddressFragment();
            domicilioFragment.setArguments(arguments);
            this.fragmentTipo = domicilioFragment;
            str = "D";
            this.tipoAlistamiento = str;
        }
        PharmacySelectionFragment pharmacySelectionFragment = this.fragmentTipo;
        if (pharmacySelectionFragment != null) {
            // The activity is set as host on the selection fragment, and below as callback on
            // CrearSolicitudFragment, before either is added.
            pharmacySelectionFragment.solicitudHost = this;
            String tipoAlistamiento = this.tipoAlistamiento;
            Intrinsics.checkNotNullParameter(tipoAlistamiento, "tipoAlistamiento");
            CrearSolicitudFragment crearSolicitudFragment = new CrearSolicitudFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("tipoAlistamiento", tipoAlistamiento);
            crearSolicitudFragment.setArguments(bundle2);
            this.fragmentAutorizaciones = crearSolicitudFragment;
            crearSolicitudFragment.solicitudCallback = this;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            PharmacySelectionFragment pharmacySelectionFragment2 = this.fragmentTipo;
            if (pharmacySelectionFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentTipo");
                throw null;
            }
            // Both fragments stay attached to the same container, and the flow switches between
            // them with hide and show instead of replace. Each fragment's state therefore survives
            // moving between steps.
            transaction.add(R.id.container, pharmacySelectionFragment2, "tipo");
            CrearSolicitudFragment crearSolicitudFragment2 = this.fragmentAutorizaciones;
            if (crearSolicitudFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentAutorizaciones");
                throw null;
            }
            transaction.add(R.id.container, crearSolicitudFragment2, "autorizaciones");
            transaction.commit();
            

            // Runs as a separate transaction after the add. It hides CrearSolicitudFragment so
            // that only the step-1 fragment is visible at start.
            showAutorizacionesFragment();
            View findViewById = findViewById(R.id.view_back);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.mViewBack = findViewById;
            // The last argument tells the shared listener class which button it serves: 0 for
            // back, 1 for next.
            findViewById.setOnClickListener(new SolicitudClickListener(this, 0));
            View findViewById22 = findViewById(R.id.view_next);
            Intrinsics.checkNotNullExpressionValue(findViewById22, "findViewById(...)");
            findViewById22.setOnClickListener(new SolicitudClickListener(this, 1));
            View findViewById3 = findViewById(R.id.textViewNext);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            TextView textView = (TextView) findViewById3;
            this.mTextViewNext = textView;

            // Draws the indicators for the initial step 1.
            refreshStepIndicators();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTipo");
            throw null;
        }
    }

    /**
     * Rebuilds the step dots from scratch, so repeated calls never pile up views. The loop draws
     * two dots, for i = 1 and 2. The dot equal to currentStep keeps the drawable's own colour, and
     * the other is tinted with SRC_IN. Example: with currentStep 2, dot 1 is tinted and dot 2 is
     * plain. Sizes and margins are raw pixel values.
     */
    public final void refreshStepIndicators(){
        LinearLayout container =findViewById(R.id.view_indicator);
        container.removeAllViews();
        int indicatorWidth = 15;
        int indicatorHeight = 15;
        int margins = 10;
        for(int i = 1; i<3 ; i++) {
            ImageView indicator = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(indicatorWidth,indicatorHeight));
            layoutParams.setMargins(margins,margins,margins,margins);
            indicator.setLayoutParams(layoutParams);
            indicator.setImageResource(R.drawable.circle_shape);
            if(i != currentStep) {
                int color = ContextCompat.getColor(this, R.color.rounded_circles_next_step);
                indicator.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            container.addView(indicator);
        }
    }

    /**
     * Called with the step-1 choices and ignored unless currentStep is 1, so a second call at step
     * 2 changes nothing. The choices are written into variablesSolicitud, and that same object
     * reference is handed to CrearSolicitudFragment, so both work on one instance. The method then
     * configures that fragment's panels, switches to step 2 and may show a notice.
     */
    public final void onDataReady(ItemSelected department, ItemSelected municipality, ItemFarmacia pharmacy) {
        RequestVariables requestVariables;
        RequestVariables requestVariables2;
        if (this.currentStep == 1) {
            requestVariables = this.variablesSolicitud;
            int i = 0;
            if (requestVariables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                throw null;
            }
            requestVariables.department = department;
            if (requestVariables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                throw null;
            }
            requestVariables.municipality = municipality;
            if (requestVariables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                throw null;
            }
            requestVariables.pharmacy = pharmacy;
            CrearSolicitudFragment crearSolicitudFragment = this.fragmentAutorizaciones;
            if (crearSolicitudFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentAutorizaciones");
                throw null;
            }
            requestVariables2 = this.variablesSolicitud;
            if (requestVariables2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                throw null;
            }

            crearSolicitudFragment.variablesSolicitud = requestVariables2;
            SharedPreferences sharedPreferences = crearSolicitudFragment.requireContext().getSharedPreferences("data_audifarmapp", i);
            String tipoAlistamiento = crearSolicitudFragment.tipoAlistamiento;
            // Panel mode defaults to "N". It stays "N" when tipoAlistamiento is neither "F" nor
            // "D", and also when the preference is absent.
            String string2 = "N";
            if (Intrinsics.areEqual(tipoAlistamiento, "F")) {
                String string = sharedPreferences.getString("panelesMostrarFarmacia", string2);
                Intrinsics.checkNotNull(string);
                string2 = string;
                RequestVariables requestVariables3 = crearSolicitudFragment.variablesSolicitud;
                if (requestVariables3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                    throw null;
                }
                // For a pharmacy that handles scheduling ("S"), available dates are requested
                // starting from today's formatted date. Old horariosPorFecha entries are cleared
                // first so slots from an earlier pharmacy do not mix in. The reply goes to
                // ApiResponseHandler in mode 3 along with the start date.
                if (Intrinsics.areEqual(requestVariables3.pharmacy.manejaAgendamiento, "S")) {
                    String format = crearSolicitudFragment.dateFormat.format(new Date());
                    RequestVariables requestVariables4 = crearSolicitudFragment.variablesSolicitud;
                    if (requestVariables4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                        throw null;
                    }
                    ItemFarmacia itemFarmacia = requestVariables4.pharmacy;
                    Intrinsics.checkNotNull(format);
                    crearSolicitudFragment.horariosPorFecha.clear();
                    RequestParams params = new RequestParams();
                    params.put("codEmpresa", itemFarmacia.empresa);
                    params.put("codCaf", itemFarmacia.codigo);
                    params.put("fechaInicio", format);
                    crearSolicitudFragment.getHttpNetwork().client.get(crearSolicitudFragment.requireContext(), UrlBuilder.buildUrl("solicitud/get/consultarFechasAgendamiento/"), params, new ApiResponseHandler(crearSolicitudFragment, 3, format));
                }
            } else if (Intrinsics.areEqual(tipoAlistamiento, "D")) {
                String string3 = sharedPreferences.getString("panelesMostrarDomiclio", string2);
                Intrinsics.checkNotNull(string3);
                string2 = string3;
            }
            // Mode mapping: "I" shows only the S11 container, "A" shows only the attachments
            // container and "M" shows both. Any other value, such as "N", shows neither. Example:
            // "A" gives z3 false and z4 true.
            boolean z3 = !Intrinsics.areEqual(string2, "I") && !Intrinsics.areEqual(string2, "M") ? false : true;
            boolean z4 = !Intrinsics.areEqual(string2, "A") && !Intrinsics.areEqual(string2, "M") ? false : true;
            String string4 = sharedPreferences.getString("mensajeCargarSoportes", "");
            Intrinsics.checkNotNull(string4);
            TextView textView = crearSolicitudFragment.textViewMensajeCargarSoportes;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textViewMensajeCargarSoportes");
                throw null;
            }

            // The upload hint from preferences is rendered as HTML and is empty when the key is
            // absent.
            textView.setText(Html.fromHtml(string4, 63));
            // getView is null if the fragment has no view yet. The panel visibility is then left
            // unchanged.
            View view2 = crearSolicitudFragment.getView();
            View fileContainerID = null;
            if (view2 != null) {
                fileContainerID = view2.findViewById(R.id.fileS11Container);
            }

            if (fileContainerID != null) {
                fileContainerID.setVisibility(z3 ? 0 : 8);
            }

            View view3 = crearSolicitudFragment.getView();
            View fileContainerIDA = null;
            if (view3 != null) {
                fileContainerIDA = view3.findViewById(R.id.fileAnexosContainer);
            }

            if (fileContainerIDA != null) {
                fileContainerIDA.setVisibility(z4 ? 0 : 8);
            }

            View view4 = crearSolicitudFragment.getView();
            View fileContainerAgendamiento = null;
            if (view4 != null) {
                fileContainerAgendamiento = view4.findViewById(R.id.layoutAgendamiento);
            }
            if (fileContainerAgendamiento != null) {
                requestVariables2 = crearSolicitudFragment.variablesSolicitud;
                if (requestVariables2 != null) {
                    // The scheduling layout is shown only when the pharmacy handles scheduling
                    // ("S") and the path is "F".
                    fileContainerAgendamiento.setVisibility((Intrinsics.areEqual(requestVariables2.pharmacy.manejaAgendamiento, "S") && Intrinsics.areEqual(crearSolicitudFragment.tipoAlistamiento, "F")) ? 0 : 8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                    throw null;
                }
            }
            CrearSolicitudFragment crearSolicitudFragmentDomicilio = this.fragmentAutorizaciones;
            if (crearSolicitudFragmentDomicilio == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentAutorizaciones");
                throw null;
            }
            // variablesSolicitudDomicilio must be assigned before step 1 completes. Otherwise this
            // throws after the panels have already been changed, and the step does not advance.
            DeliveryRequestVariables deliveryRequestVariables = this.variablesSolicitudDomicilio;
            if (deliveryRequestVariables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                throw null;
            }
            crearSolicitudFragmentDomicilio.variablesSolicitudDomicilio = deliveryRequestVariables;
            // Moves to step 2, redraws the dots, shows the back view and relabels the next button
            // as the submit action.
            int i2 = this.currentStep + 1;
            this.currentStep = i2;
            refreshStepIndicators();

            View view5 = this.mViewBack;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBack");
                throw null;
            }
            view5.setVisibility(0);
            TextView textView2 = this.mTextViewNext;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTextViewNext");
                throw null;
            }
            textView2.setText(R.string.button_solicitar);
            // Mirror of showAutorizacionesFragment: it hides the selection fragment and shows
            // CrearSolicitudFragment.
            FragmentManager t = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(t, "getSupportFragmentManager(...)");
            FragmentTransaction backStateName = t.beginTransaction();
            PharmacySelectionFragment pharmacySelectionFragment = this.fragmentTipo;
            if (pharmacySelectionFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentTipo");
                throw null;
            }
            backStateName.hide(pharmacySelectionFragment);
            CrearSolicitudFragment removeFragment = this.fragmentAutorizaciones;
            if (removeFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentAutorizaciones");
                throw null;
            }
            backStateName.show(removeFragment);
            backStateName.setTransition(4099);
            backStateName.commit();

            // An extra notice is shown only when the stored codCliente equals 574. The default of
            // 0 never matches, so the notice needs a stored client code.
            SharedPreferences sharedPreferencesEps = getSharedPreferences("data_audifarmapp", 0);
            int codClienteEps = sharedPreferencesEps.getInt("codCliente", 0);
            if(String.valueOf(codClienteEps).equals("574")) {
                String mensajeEps = sharedPreferencesEps.getString("mensajeSoporteNuevaEps", "");
                showMessageDialog("Importante",String.valueOf(mensajeEps));
            }
        }
    }

    /**
     * Forwards to CrearSolicitudFragment, which onCreate always creates. The same holds for
     * seleccionarHora below.
     */
    public final void seleccionarFecha(View view) {
        CrearSolicitudFragment fragment = this.fragmentAutorizaciones;
        if (fragment != null) {
            fragment.seleccionarFecha(view);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAutorizaciones");
            throw null;
        }
    }

    public final void seleccionarHora(View view) {
        CrearSolicitudFragment crearSolicitudFragment = this.fragmentAutorizaciones;
        if (crearSolicitudFragment != null) {
            crearSolicitudFragment.seleccionarHora(view);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAutorizaciones");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean z;
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar home button goes through the same handleBack as the system back key, so both
        // behave alike at each step.
        if (item.getItemId() == android.R.id.home) {
            handleBack();
            z = true;
        } else {
            z = super.onOptionsItemSelected(item);
        }
        return z;
    }

    @Override
    public final void onBackPressed(){
        handleBack();
    }

    /**
     * From step 2 it returns to step 1 inside the activity. It resets the back view, restores the
     * "next" label and shows the selection fragment. From step 1 it falls through to the default
     * back handling of the superclass.
     */
    public final void handleBack() {
        if (this.currentStep == 2) {
            int i = this.currentStep - 1;
            this.currentStep = i;


            refreshStepIndicators();

            View view = this.mViewBack;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBack");
                throw null;
            }
            view.setVisibility(4);
            TextView textView = this.mTextViewNext;
            if (textView != null) {
                textView.setText(R.string.button_siguiente);
                showAutorizacionesFragment();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTextViewNext");
                throw null;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Step-1 view: hides CrearSolicitudFragment and shows the selection fragment, using the same
     * transition as onDataReady.
     */
    public final void showAutorizacionesFragment() {
        FragmentManager t = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(t, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = t.beginTransaction();
        CrearSolicitudFragment crearSolicitudFragment = this.fragmentAutorizaciones;
        if (crearSolicitudFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentAutorizaciones");
            throw null;
        }
        transaction.hide(crearSolicitudFragment);
        PharmacySelectionFragment pharmacySelectionFragment = this.fragmentTipo;
        if (pharmacySelectionFragment != null) {
            transaction.show(pharmacySelectionFragment);
            transaction.setTransition(4099);
            transaction.commit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentTipo");
            throw null;
        }
    }

    @Override
    public final void onDefaultError() {
        // Besides the base error handling, it also dismisses the progress dialog so it never stays
        // on screen after a failed call.
        super.onDefaultError();
        AlertDialog alertDialog = this.loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public final void onObjectResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "jsonObject");
        try {
            if (response.getBoolean("estado")) {
                JSONObject jSONObject = response.getJSONObject("mensaje");
                JSONArray jSONArray = jSONObject.getJSONArray("lstReservas");
                int length = jSONArray.length();
                JSONObject jSONObject2 = null;
                for (int i = NO_FLAG; i < length; i++) {
                    JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                    if (jSONObject3.has("pacienteSeguimiento") && jSONObject3.getInt("codReserva") > 0) {
                        jSONObject2 = jSONObject3.getJSONObject("pacienteSeguimiento");
                    }
                }
                JSONObject jSONObject4 = new JSONObject();
                int i2 = 0;
                if (jSONObject2 != null) {
                    jSONObject4.put("codTipoDocumento", jSONObject2.getInt("codTipoDocumento"));
                    jSONObject4.put("documentoIdentidad", jSONObject2.getString("documentoIdentidad"));
                    jSONObject4.put("iteracion", jSONObject2.getInt("iteracion"));
                    int i3 = jSONObject2.getInt("codReserva");
                    int i4 = jSONObject2.getInt("cantidadAdjuntos");
                    // Attachments already stored plus those queued. Example: 7 stored and 3 queued
                    // gives 10, so with a positive codReserva the queue is emptied and the limit
                    // dialog is shown. 7 plus 2 gives 9, which passes.
                    int size = i4 + this.attachments.size();
                    if (i3 > 0 && size >= 10) {
                        this.attachments.clear();
                        showErrorDialog(R.string.sin_mas_documentos, R.string.mensaje_limite_supero);
                    }
                    // The iteration passed on is one past the stored count, for example 7 gives 8.
                    // It stays 0 when there is no follow-up patient.
                    i2 = i4 + 1;
                } else {
                    // Without follow-up data the queue is dropped. uploadNextAttachment then goes
                    // straight to the detail screen with an empty idData.
                    this.attachments.clear();
                }
                // After the limit case the queue is also empty, so this call likewise moves
                // directly to the detail screen.
                uploadNextAttachment(jSONObject4, i2, jSONObject);
                return;
            }
            AlertDialog alertDialog = this.loadingDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            String string = response.getString("mensaje");
            String string2 = getString(R.string.registro_solicitudes);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            Intrinsics.checkNotNull(string);
            showMessageDialog(string2, string);
        } catch (JSONException unused) {
            AlertDialog alertDialog2 = this.loadingDialog;
            if (alertDialog2 != null) {
                alertDialog2.dismiss();
            }
            showToast(R.string.msg_ocurrido_error_guardar_solicitud);
        }
    }

    /**
     * With items queued, it makes sure the non-cancelable progress dialog is showing and gives the
     * first Uri to ImageUploadTask along with the ids and the saved request. With an empty queue,
     * it opens ActivitySolicitudDetalle with the type and the request JSON as text. It then
     * reports a result to the caller and finishes, so back does not return to the form.
     */
    public final void uploadNextAttachment(JSONObject idData, int pacienteIteracion, JSONObject solicitud) {
        int size = this.attachments.size();
        if (size > NO_FLAG) {
            AlertDialog alertDialog2 = this.loadingDialog;
            if (alertDialog2 == null) {
                AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setCancelable(false).build();
                dialog.show();
                this.loadingDialog = dialog;
            } else if (alertDialog2 != null && !alertDialog2.isShowing()) {
                alertDialog2.show();
            }
            // The raw element is cast to Uri; anything else in the queue would fail here with a
            // ClassCastException.
            new ImageUploadTask(this, this, idData, pacienteIteracion, solicitud).execute((Uri) this.attachments.get(NO_FLAG));
            return;
        }
        AlertDialog alertDialog3 = this.loadingDialog;
        if (alertDialog3 != null) {
            alertDialog3.dismiss();
        }
        Intent intent = new Intent(this, ActivitySolicitudDetalle.class);
        intent.putExtra("tipoSolicitud", this.tipoAlistamiento);
        intent.putExtra("jsonSolicitud", solicitud.toString());
        startActivity(intent);
        setResult(-1);
        finish();
    }
}
