/*
 * Runs the home screen: it shows one fragment at a time in a container driven by a bottom
 * navigation bar, and it loads and stores the client's configuration in private preferences.
 * onCreate clears old delivery form data, starts the messaging-token upload and handles the
 * launching intent. onStart shows a pending-medication dialog stored for today and requests the
 * configuration while configLoaded is false. onObjectResponse stores the reply, sets the two
 * option flags and picks a screen through selectedItemId and showSelectedFragment. isResumed and
 * configDropped let a reply that arrives while paused be requested again on resume. The two
 * turn-status countdown timers are cancelled on every resume, pause and destroy, and
 * startStateTimers creates them only when both fields are null.
 */
package com.telsalin.pap.activities;

import app.listeners.ConfirmListener;

import app.callbacks.ApiResponseHandler;
import app.callbacks.BaseActivity;
import app.callbacks.DialogActionListener2;
import app.callbacks.HomeCountdownTimer;
import app.callbacks.ResponseCallback;
import app.callbacks.TokenUploadCallback;

import app.delivery.DialogHelper;
import app.delivery.FaqFragment;
import app.delivery.HealthTipsFragment;
import app.delivery.MainHost;
import app.delivery.MenuFragment;
import app.delivery.MenuFragment2;
import app.delivery.NotificationsFragment;
import app.delivery.PendingOrdersFragment;
import app.delivery.ProfileFragment;
import app.delivery.SocialLinksFragment;
import app.delivery.OrdersHistoryFragment;
import app.delivery.TermsFragment;
import app.delivery.UrlBuilder;
import app.delivery.VirtualShiftFragment;



import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.util.Patterns;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsalin.pap.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.time.LocalDate;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

/**
 * Home activity that also acts as the confirm listener for its own confirm dialog (setConfirmed)
 * and as the MainHost.
 */
public final class ActivityHome extends BaseActivity implements ConfirmListener, MainHost {
    public static final int INITIAL_CODE = 0;
    /**
     * Assigned in onCreate; null before that.
     */
    public BottomNavigationView bottomNavigationView;
    // The user's stored data, kept for the listeners that work on this screen.
    public SharedPreferences preferences;
    /**
     * True from onStart or onResume until onPause; onObjectResponse only acts on a reply while it
     * is true.
     */
    public boolean isResumed;
    /**
     * Reset to false in onCreate and set to true only after a successful configuration reply is
     * stored, so onStart requests the configuration once per activity instance until one succeeds.
     */
    public boolean configLoaded;
    /**
     * Set when a configuration reply arrives while the activity is not resumed, so onResume can
     * request it again.
     */
    private boolean configDropped;
    /**
     * Taken from server menu option code 12 and passed to the home fragment; false until a
     * configuration reply sets it.
     */
    public boolean agendarFarmaciaEnabled;
    /**
     * Taken from server menu option code 13, the same way as agendarFarmaciaEnabled.
     */
    public boolean pedirDomicilioEnabled;
    /**
     * The support fragment manager, saved in onCreate and used by showFragment.
     */
    public FragmentManager fragmentManager;
    /**
     * Timer that startStateTimers creates with mode 1 after the start delay; a non-null value
     * blocks new timers.
     */
    public HomeCountdownTimer refreshTimer;
    /**
     * Timer that startStateTimers creates with mode 0 before the refresh timer is due; a non-null
     * value also blocks new timers.
     */
    public CountDownTimer consultTimer;
    /**
     * The pending-medication dialog on screen, kept so the next one can cancel it first and only
     * one is shown at a time.
     */
    public AlertDialog dialog2;
    /**
     * Either a bottom navigation id or a server menu option code, read by showSelectedFragment;
     * branches that open an activity reset it to place_holder.
     */
    public int selectedItemId = R.id.navigation_turnos;
    /**
     * Decimal text of the stored codCliente int, or "0" when it is missing; it is appended to the
     * configuration request URL.
     */
    public String clientCode = "";
    public boolean firstStart;

    public ActivityHome() {
        firstStart = true;
    }

    public final BottomNavigationView getBottomNavigationView() {
        return this.bottomNavigationView;
    }

    /**
     * Unlike the inherited version, this sets only the support action bar title; without an action
     * bar the call does nothing.
     */
    @Override
    public final void setTitle(CharSequence title) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }

    /**
     * Same as the CharSequence version, but takes a string resource id.
     */
    @Override
    public final void setTitle(int resId) {

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(resId);
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * The layout must be set before findViewById, and preferences must be loaded before clientCode
     * is read. Passing the launching intent to onNewIntent handles a notification that started the
     * activity the same way as one that arrives later.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);

        // Delivery form data is dropped each time the activity is created, with commit writing it
        // before the next steps run.
        clearDeliveryInfo();
        this.bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        // A null tint list keeps the icons' own colours instead of the bar's tint.
        getBottomNavigationView().setItemIconTintList(null);

        // Returning true tells the bar to show the tapped item as selected.
        getBottomNavigationView().setOnItemSelectedListener(menuItem -> {
            onBottomMenuItemSelected(menuItem);
            return true;
        });

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.fragmentManager = supportFragmentManager;

        // Mode 0 is MODE_PRIVATE. The same instance is kept in the preferences field.
        SharedPreferences shared_pref = preferences = getSharedPreferences("data_audifarmapp", 0);

        clientCode = String.valueOf(shared_pref.getInt("codCliente", 0));
        // Forces onStart to request the configuration for this new instance.
        this.configLoaded = false;

        int i = shared_pref.getInt("codTipoDocumento", 0);
        String valueOf = String.valueOf(shared_pref.getString("documentoIdentidad", ""));
        // The messaging token is fetched asynchronously and, when ready, handed together with the
        // stored document type and number to TokenUploadCallback.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenUploadCallback(i, 1, this, valueOf));

        onNewIntent(getIntent());


    }

    /**
     * A stored pending notification is shown again only on the calendar day it was saved: with a
     * saved date one day old, no dialog appears and the flag stays true. LocalDate.parse throws if
     * the stored text is not an ISO date. Then, unless the configuration is already loaded, it is
     * requested.
     */
    @Override
    public final void onStart() {
        super.onStart();

        // validamos si hay que mostrar notificacion de pendientes
        SharedPreferences shared_pref = getSharedPreferences("data_audifarmapp", 0);
        if (shared_pref.getBoolean("dataNotificationPending", false)) {
            String datePend = String.valueOf(shared_pref.getString("dataNotificationPendingDate", "2020-01-01"));
            LocalDate localDate = LocalDate.parse(datePend);

            boolean dtEquals = LocalDate.now().isEqual(localDate);
            if (dtEquals) {
                String dataPending = String.valueOf(shared_pref.getString("dataNotificationPendingMsg", ""));
                String tagNotPend = String.valueOf(shared_pref.getString("dataNotificationPendingTag", ""));
                showPendingDialog(dataPending, tagNotPend);
            }

        }

        this.isResumed = true;
        // Cleared because this start either has loaded configuration or issues a fresh request
        // just below.
        this.configDropped = false;
        if (configLoaded) {
            return;
        }

        Ref.ObjectRef I_Imagen = new Ref.ObjectRef();
        ApiResponseHandler response = new ApiResponseHandler(I_Imagen, 0, this);
        // With no stored client code the query ends in codCliente=0.
        String builtUrl = UrlBuilder.buildUrl("pap/get/imagenesNovedad/?codCliente=" + this.clientCode);
        getHttpNetwork().client.get(this, builtUrl, response);

    }

    /**
     * onStart has already cleared configDropped, so a new request here happens only when resuming
     * without a stop, after a reply was dropped while paused. Both timers are cancelled and set to
     * null so startStateTimers can build fresh ones.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
        if (this.configDropped && !this.configLoaded) {
            this.configDropped = false;
            ApiResponseHandler response = new ApiResponseHandler(new Ref.ObjectRef(), 0, this);
            getHttpNetwork().client.get(this, UrlBuilder.buildUrl("pap/get/imagenesNovedad/?codCliente=" + this.clientCode), response);
        }

        CountDownTimer countDownTimer = this.refreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        this.refreshTimer = null;
        CountDownTimer countDownTimer2 = this.consultTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.consultTimer = null;


    }

    /**
     * After this, replies reaching onObjectResponse are dropped and marked for onResume. The
     * timers are cancelled but not nulled, so startStateTimers returns early until onResume clears
     * them.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;

        CountDownTimer countDownTimer = this.refreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        CountDownTimer countDownTimer2 = this.consultTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    /**
     * Cancels both timers and drops the references so nothing ticks into a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        CountDownTimer countDownTimer = this.refreshTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.refreshTimer = null;

        CountDownTimer countDownTimer2 = this.consultTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.consultTimer = null;
    }

    /**
     * Saves the current selection under the key SELECTED_ID.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("SELECTED_ID", this.selectedItemId);

    }


    /**
     * Picks one timer from stored values in seconds, multiplied by 1000. When stateConsultTurn is
     * empty and an average is stored (not the -500 sentinel) that exceeds the refresh value, a
     * mode 0 timer runs for the difference: refresh 10 and average 70 give 60000. Otherwise, with
     * stateConsultTurn non-empty or the average not above the refresh value, a mode 1 timer runs
     * for the start value, 60 by default, giving 60000. An empty state with no stored average
     * starts nothing.
     */
    public final void startStateTimers() {
        if (this.consultTimer != null) {
            return;
        }

        if (this.refreshTimer != null) {
            return;
        }

        SharedPreferences shared_pref = getSharedPreferences("data_audifarmapp", 0);
        int refreshTime = shared_pref.getInt("tiempoRefrescaEstadoTurno", 10);
        int attentionAvg = shared_pref.getInt("tiempoIniciaConsultaEstadoTurno", 60);
        int averageWaiting = shared_pref.getInt("promedioAtencionTurnoVirtual", -500);
        String noTurn = shared_pref.getString("stateConsultTurn", "");

        if (noTurn == null) {
            return;
        }

        if (noTurn.length() == 0) {
            if (averageWaiting == -500) {
                return;
            }

            if (refreshTime < averageWaiting) {
                int countdownMilis = (averageWaiting - refreshTime) * 1000;
                CountDownTimer countDownTimer2 = this.consultTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }

                this.consultTimer = null;
                CountDownTimer countDownTimer = new HomeCountdownTimer(this, countdownMilis, 0);
                this.consultTimer = countDownTimer;
                countDownTimer.start();
                return;
            }
        }
        CountDownTimer countDownTimer3 = this.refreshTimer;
        if (countDownTimer3 != null) {
            countDownTimer3.cancel();
        }
        this.refreshTimer = null;

        HomeCountdownTimer countDownTimer = new HomeCountdownTimer(this, attentionAvg * 1000, 1);
        this.refreshTimer = countDownTimer;
        countDownTimer.start();
    }

    /**
     * Removes each delivery form key by its exact stored name; commit writes synchronously, so the
     * data is gone when this returns.
     */
    public final void clearDeliveryInfo() {
        SharedPreferences.Editor shared_pref_editor = getSharedPreferences("data_audifarmapp", 0).edit();
        shared_pref_editor.remove("Delivery_Info_Pharmacy");
        shared_pref_editor.remove("Delivery_Info_Address");
        shared_pref_editor.remove("Delivery_Info_Phone");
        shared_pref_editor.remove("Delivery_Info_Cod_EPS");
        shared_pref_editor.remove("Delivery_Info_Fill_Data");
        shared_pref_editor.remove("Delivery_Info_Cod_Type_Document");
        shared_pref_editor.remove("Delivery_Info_Number_Document");
        shared_pref_editor.remove("Delivery_Info_Name");
        shared_pref_editor.remove("Delivery_Info_Last_Name");
        shared_pref_editor.remove("Delivery_Info_email");
        shared_pref_editor.remove("Delivey_list_Address");
        shared_pref_editor.remove("Delivey_list_phones");
        shared_pref_editor.commit();
    }

    /**
     * Deleting the average and the turn state means a later startStateTimers finds the -500
     * sentinel with an empty state and starts no timer. The reply must carry tituloRespuesta and
     * mensajeRespuesta, or a JSONException reaches the caller. This activity is passed as the
     * dialog's confirm listener.
     */
    public final void showTurnResponseDialog(JSONObject jsonObject) throws JSONException {
        SharedPreferences.Editor editor = getSharedPreferences("data_audifarmapp", 0).edit();
        editor.remove("promedioAtencionTurnoVirtual");
        editor.remove("stateConsultTurn");
        editor.commit();

        String title = jsonObject.getString("tituloRespuesta");
        String message = jsonObject.getString("mensajeRespuesta");

        DialogHelper.showConfirmDialog(this, title, message, getString(R.string.default_confirm), this);

    }

    /**
     * Same title and message keys as showTurnResponseDialog, but a plain dialog with no listener
     * and no preference changes.
     */
    public final void showResponseMessage(JSONObject jsonObject) throws JSONException {
        String title = jsonObject.getString("tituloRespuesta");
        String message = jsonObject.getString("mensajeRespuesta");

        DialogHelper.showSimpleDialog(this, title, message, getString(R.string.default_confirm));
    }

    /**
     * The token removal request is built from the stored identity before the preferences are
     * cleared, because the clear erases those values. Document type defaults to 1 here. A
     * JSONException is rethrown unchecked.
     */
    public final void logout() {
        try {
            SharedPreferences shared_pref = getSharedPreferences("data_audifarmapp", 0);
            int i = shared_pref.getInt("codTipoDocumento", 1);

            String valueOf = shared_pref.getString("documentoIdentidad", "");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("codTipoDocumento", i);
            jSONObject.put("documentoIdentidad", valueOf);

            String jSONObject2 = jSONObject.toString();
            UrlBuilder.postRequest(this, "generic/post/eliminarTokenNotificacion", jSONObject2);

            // apply empties the in-memory preferences at once and writes to disk in the
            // background.
            shared_pref.edit().clear().apply();
            Intent intent = new Intent(this, ActivityLogin.class);
            // The back stack is emptied.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);


            shared_pref.edit().remove("codRegistroTurnoVirtual");
            shared_pref.edit().remove("jsonTurnoVirtual");

            // finish removes this screen, so the login screen is left alone in the new task.
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Needs a stored jsonTurnoVirtual with a numeroTurno field; a missing or malformed value
     * throws a JSONException, rethrown unchecked. The turn number is sent as consecutivo next to
     * the user's document. The request handle is labelled with the tag validarEstadoTurnoVirtual.
     * A failure to start the request shows the connection error state.
     */
    public final void checkVirtualTurnStatus() {
        try {
            SharedPreferences shared_pref = getSharedPreferences("data_audifarmapp", 0);
            int i = shared_pref.getInt("codTipoDocumento", 1);
            String valueOf = shared_pref.getString("documentoIdentidad", "");
            String string = shared_pref.getString("jsonTurnoVirtual", "");
            JSONObject jSONObject = new JSONObject(string);
            String string2 = jSONObject.getString("numeroTurno");

            RequestParams requestParams = new RequestParams();
            requestParams.put("codTipoDocumento", i);
            requestParams.put("documentoIdentidad", valueOf);
            requestParams.put("consecutivo", string2);

            this.tag = "validarEstadoTurnoVirtual";
            try {
                ResponseCallback response = new ResponseCallback(this, 0);
                getHttpNetwork().client.get(this, UrlBuilder.buildUrl("turnoVirtual/get/consultarEstadoTurnoVirtualUsuario/"), requestParams, response).setTag(this.tag);
            } catch (Exception unused) {
                showConnectionError();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The stored pending flag is cleared before sending, so the dialog will not come back in
     * onStart even if the post fails. The body is UTF-8 JSON with the user's document, estado as
     * the notification state and respuesta as the chosen answer code.
     */
    public final void sendPendingResponse(int i, String str) {
        try {
            this.clearNotificationPending();
            SharedPreferences shared_pref = getSharedPreferences("data_audifarmapp", 0);
            int i4 = shared_pref.getInt("codTipoDocumento", 1);
            String valueOf = shared_pref.getString("documentoIdentidad", "");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("codTipoDocumento", i4);
            jSONObject.put("documentoIdentidad", valueOf);
            jSONObject.put("estado", str);
            jSONObject.put("respuesta", i);
            StringEntity stringEntity = new StringEntity(jSONObject.toString(), "UTF-8");

            ResponseCallback responseCallback = new ResponseCallback(this, 1);
            getHttpNetwork().client.post(this, UrlBuilder.buildUrl("pap/post/respuestaPendientes"), stringEntity, "application/json", responseCallback);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Only the flag is reset; the stored message, date and tag stay, and onStart ignores them
     * while the flag is false.
     */
    public final void clearNotificationPending() {
        SharedPreferences.Editor edit = getSharedPreferences("data_audifarmapp", 0).edit();
        edit.putBoolean("dataNotificationPending", false);
        edit.apply();
    }

    /**
     * Falls back to place_holder and redraws through showSelectedFragment, which acts only on the
     * ids it lists.
     */
    @Override
    public final void onDefaultError() {
        this.selectedItemId = R.id.place_holder;
        showSelectedFragment();
    }

    /**
     * Same fallback as onDefaultError.
     */
    @Override
    public final void showConnectionError() {
        this.selectedItemId = R.id.place_holder;
        showSelectedFragment();
    }

    /**
     * Handles the configuration reply. Nothing is stored when estado is false, so configLoaded
     * stays false and the next onStart asks again. The required keys (the cancel message, both
     * timings, both panel lists, listaOpcionesCliente, the terms link and both survey fields)
     * throw a JSONException, rethrown unchecked, when missing. The optional messages default to an
     * empty string. Because apply runs after every read, a failed read writes no preferences.
     */
    @Override
    public final void onObjectResponse(JSONObject jSONObject) {
        try {
            this.configDropped = !this.isResumed;
            if (this.isResumed) {
                if (isFinishing()) {
                    return;
                }

                boolean z = jSONObject.getBoolean("estado");
                String str = "";
                if (z) {
                    SharedPreferences.Editor edit = getSharedPreferences("data_audifarmapp", 0).edit();

                    JSONObject jSONObject2 = jSONObject.getJSONObject("mensaje");
                    String string = jSONObject2.getString("mensajeCancelarTurno");
                    int tiempoIniciaConsulta = jSONObject2.getInt("tiempoIniciaConsultaEstadoTurno");
                    int tiempoRefrescaMin = jSONObject2.getInt("tiempoRefrescaEstadoTurno");
                    String panelFarmaciaAMostrar = jSONObject2.getString("panelesAMostrarFarmacia");
                    String panelDomicilioAMostrar = jSONObject2.getString("panelesAMostrarDomicilio");
                    // listaOpcionesCliente holds a JSON array encoded as a string, so it is read
                    // as text and parsed again.
                    JSONArray jSONArray = new JSONArray(jSONObject2.getString("listaOpcionesCliente"));

                    String mensajeAgendamientoSolicitado;
                    if (jSONObject2.has("mensajeAgendamientoSolicitado")) {
                         mensajeAgendamientoSolicitado = jSONObject2.getString("mensajeAgendamientoSolicitado");
                    } else {
                         mensajeAgendamientoSolicitado = "";
                    }


                    String mensajeAgendamientoSolicitadoNoDt;
                    if (jSONObject2.has("mensajeAgendamientoSolicitadoNoDt")) {
                         mensajeAgendamientoSolicitadoNoDt = jSONObject2.getString("mensajeAgendamientoSolicitadoNoDt");
                    } else {
                         mensajeAgendamientoSolicitadoNoDt = "";
                    }

                    String mensajeSoportes;
                    if (jSONObject2.has("mensajeCargarSoportes")) {
                         mensajeSoportes = jSONObject2.getString("mensajeCargarSoportes");
                    } else {
                         mensajeSoportes = "";
                    }


                    String mensajeFarmaciaAgend;
                    if (jSONObject2.has("mensajeInforFarmaciaAgendamiento")) {
                        mensajeFarmaciaAgend = jSONObject2.getString("mensajeInforFarmaciaAgendamiento");
                    } else {
                         mensajeFarmaciaAgend = "";
                    }


                    String linkEncuestaAgend;
                    if (jSONObject2.has("linkEncuestaSolicitudAgendamiento")) {
                         linkEncuestaAgend = jSONObject2.getString("linkEncuestaSolicitudAgendamiento");
                    } else {
                         linkEncuestaAgend = "";
                    }

                    String mensajeAlertaSoporteNuevaEps;
                    if (jSONObject2.has("mensajeSoporteNuevaEps")) {
                         mensajeAlertaSoporteNuevaEps = jSONObject2.getString("mensajeSoporteNuevaEps");
                    } else {
                          mensajeAlertaSoporteNuevaEps = "";
                    }

                    String mensajeAlertasolicitudDomicilio;
                    if (jSONObject2.has("mensajeAlertaSolicitudDomi")) {
                         mensajeAlertasolicitudDomicilio = jSONObject2.getString("mensajeAlertaSolicitudDomi");
                    } else {
                         mensajeAlertasolicitudDomicilio = "";
                    }


                    String mensajeDomicilioSolicitado;
                    if (jSONObject2.has("mensajeDomicilioSolicitado")) {
                         mensajeDomicilioSolicitado = jSONObject2.getString("mensajeDomicilioSolicitado");
                    } else {
                        mensajeDomicilioSolicitado = str;
                    }

                    // Only codes 12 and 13 set flags; other codes are ignored. If a code repeats,
                    // the last entry wins.
                    int length = jSONArray.length();
                    for (int i10 = 0; i10 < length; i10 = i10 + 1) {
                        JSONObject obj = jSONArray.getJSONObject(i10);
                        obj.getJSONObject("opcionMenuApp").getString("nombre");
                        int codOpcion = obj.getInt("codOpcion");
                        boolean activo = obj.getBoolean("activo");

                        if (codOpcion == 12) {
                            this.agendarFarmaciaEnabled = activo;
                            edit.putBoolean("botonAgendarFarmacia", activo);
                        } else if (codOpcion == 13) {
                            this.pedirDomicilioEnabled = activo;
                            edit.putBoolean("botonPedirDomicilio", activo);
                        }
                    }


                    edit.putString("linkTerminosCondiciones", jSONObject2.getString("linkTerminosCondiciones"));
                    edit.putString("encuestaTurnoVirtual", jSONObject2.getString("encuestaTurnoVirtual"));
                    edit.putString("encuestaDomicilio", jSONObject2.getString("encuestaDomicilio"));

                    edit.putString("opcionesMenuPrinci", jSONArray.toString());

                    edit.putString("mensajeCancelarTurno", string);
                    edit.putInt("tiempoIniciaConsultaEstadoTurno", tiempoIniciaConsulta);
                    edit.putInt("tiempoRefrescaEstadoTurno", tiempoRefrescaMin);

                    // The panel lists are stored under names that differ from the reply's keys;
                    // readers must use these stored names.
                    edit.putString("panelesMostrarFarmacia", panelFarmaciaAMostrar);
                    edit.putString("panelesMostrarDomiclio", panelDomicilioAMostrar);

                    edit.putString("mensajeAgendamientoSolicitado", mensajeAgendamientoSolicitado);
                    edit.putString("mensajeAgendamientoSolicitadoNoDt", mensajeAgendamientoSolicitadoNoDt);
                    edit.putString("mensajeCargarSoportes", mensajeSoportes);
                    edit.putString("mensajeInforFarmaciaAgendamiento", mensajeFarmaciaAgend);
                    edit.putString("linkEncuestaSolicitudAgendamiento", linkEncuestaAgend);
                    edit.putString("mensajeSoporteNuevaEps", mensajeAlertaSoporteNuevaEps);
                    edit.putString("mensajeAlertaSolicitudDomi", mensajeAlertasolicitudDomicilio);
                    edit.putString("mensajeDomicilioSolicitado", mensajeDomicilioSolicitado);

                    edit.apply();

                    // Marks the configuration as loaded so later starts skip the request, and
                    // returns the selection to the home tab.
                    this.configLoaded = true;
                    this.selectedItemId = R.id.navigation_turnos;

                    SharedPreferences shared_pref = getSharedPreferences("data_audifarmapp", 0);

                    // A missing department (default "-1") sends the user to the profile:
                    // setSelectedItemId runs the listener set in onCreate, which shows the profile
                    // fragment, and the profile activity is opened on top.
                    String departamento = shared_pref.getString("codDpto", "-1");
                    if (departamento == null || departamento.equals("-1")) {
                        showToast(R.string.requerid_department);
                        this.selectedItemId = R.id.navigation_perfil;
                        this.getBottomNavigationView().setSelectedItemId(R.id.navigation_perfil);
                        startActivity(new Intent(this, ActivityPerfil.class));

                    }

                    this.showSelectedFragment();


                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Any error reply falls back to place_holder, as onDefaultError does.
     */
    @Override
    public final void onErrorResponse(JSONObject jSONObject) {
        this.selectedItemId = R.id.place_holder;

        this.showSelectedFragment();

    }

    /**
     * Runs when the user confirms the dialog from showTurnResponseDialog. It needs the stored
     * encuestaTurnoVirtual and dataTurn as JSON objects; a missing or malformed one throws a
     * JSONException, rethrown unchecked.
     */
    @Override
    public final void setConfirmed(boolean isSurvey) {
        try {
            SharedPreferences shared_pref = getSharedPreferences("data_audifarmapp", 0);
            String string = shared_pref.getString("encuestaTurnoVirtual", "");
            JSONObject jSONObject = new JSONObject(string);

            String type = shared_pref.getString("tipoEncuestaTurnoVirtual", "");
            String str2 = shared_pref.getString("dataTurn", "");
            JSONObject jSONObject2 = new JSONObject(str2);


            // encuestaTurnoVirtual maps each survey type to a flag. A missing type key throws.
            // When the flag is false, the home screen is restarted as a clean task.
            if (!jSONObject.getBoolean(type)) {
                Intent intent = new Intent(this, ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                // The survey fragment receives the survey type and the stored turn data written
                // out again as JSON text.
                showFragment(UrlBuilder.createSurveyFragment(String.valueOf(type), jSONObject2.toString()));

            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * The pending dialog's positive and negative button texts, which the notification's buttons
     * share. Button labels depend on the notification tag. The order matters: the "DOMI SI" tags
     * must be tested before the plain "PENDIENTES PR" tag.
     */
    public static String[] pendingLabels(String tag) {
        String negativeBtnText;
        String positiveBtnText;
        // Matching is case sensitive. "PENDIENTES PR DOMI SI" also contains "PENDIENTES PR", so
        // this branch gives it "Actualizar" and "Confirmar" before the next test can match.
        if (StringsKt.contains(tag, "PENDIENTES DOMI SI", false) || StringsKt.contains(tag, "PENDIENTES PR DOMI SI", false)) {
            positiveBtnText = "Actualizar";
            negativeBtnText = "Confirmar";

        } else if (StringsKt.contains(tag, "PENDIENTES PR", false)) {
            positiveBtnText = "No continuar";
            negativeBtnText = "Continuar";
        } else {
            // For example, "PENDIENTES LINK" gets "Actualizar dirección" and "Aceptar"; any other
            // tag, such as one with only "PENDIENTES", gets "Cancelar" and "Aceptar".
            if (StringsKt.contains(tag, "PENDIENTES LINK", false)) {
                positiveBtnText = "Actualizar dirección";
            } else {
                positiveBtnText = "Cancelar";
            }
            negativeBtnText = "Aceptar";
        }
        // Index 0 is the positive label and index 1 the negative one.
        return new String[] {positiveBtnText, negativeBtnText};
    }

    /**
     * Cancels any pending dialog still shown, then builds a new one that cannot be dismissed with
     * back or an outside tap, so the user has to press a button.
     */
    public final void showPendingDialog(String message, String tag) {
        String[] labels = pendingLabels(tag);
        String positiveBtnText = labels[0];
        String negativeBtnText = labels[1];
        Dialog dialog = this.dialog2;
        if (dialog != null) {
            dialog.cancel();
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);



        // Exact match here, while the labels above use StringsKt.contains. The link dialog gets a single button
        // that opens the URL.
        if (tag.equals("PENDIENTES LINK")) {
            Object tagDpartamento = null;
            // The first word of the message that looks like a URL
            Iterator it = ((Iterable) StringsKt.split(message, new String[]{" "}, false, 0)).iterator();
            // The message is split on single spaces only. When no word matches, urlLink stays null
            // and the listener gets null.
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    String str = (String) next;
                    if (Patterns.WEB_URL.matcher(str).find()) {
                        tagDpartamento = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            String urlLink = (String) tagDpartamento;

            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("Medicamento Pendiente");
            dialogBuilder.setMessage(message);
            DialogActionListener2 listener2 = new DialogActionListener2(urlLink, this);
            dialogBuilder.setPositiveButton(positiveBtnText, listener2);
        } else {


            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("Medicamento Pendiente");
            dialogBuilder.setMessage(message);
            // Both buttons use the same tag; code 1 marks the positive button and code 2 the
            // negative one.
            DialogActionListener2 onClickListener2 = new DialogActionListener2(this, tag, 1);
            dialogBuilder.setPositiveButton(positiveBtnText, onClickListener2);

            onClickListener2 = new DialogActionListener2(this, tag, 2);
            dialogBuilder.setNegativeButton(negativeBtnText, onClickListener2);
        }
        this.dialog2 = dialogBuilder.create();
        this.dialog2.setCancelable(false);
        Dialog pendingDialog = this.dialog2;
        pendingDialog.show();
    }

    /**
     * The home tab uses the option flags current at tap time, so both are false before a
     * configuration reply arrives. Ids with no branch show nothing new. Each branch adds a back
     * stack entry through showFragment.
     */
    public final void onBottomMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.navigation_turnos) {
            VirtualShiftFragment virtualShiftFragment = UrlBuilder.createHomeFragment(this.agendarFarmaciaEnabled, this.pedirDomicilioEnabled);
            setTitle(2131952139);
            this.showFragment(virtualShiftFragment);
        } else if (itemId == R.id.navigation_menu) {
            this.showFragment(new MenuFragment());
        } else if (itemId == R.id.navigation_menu2) {
            this.showFragment(new MenuFragment2());
        } else if (itemId == R.id.navigation_perfil) {
            this.showFragment(new ProfileFragment());
        } else if (itemId == R.id.delivery) {
            this.showFragment(new app.listeners.SignOffFragment());
        }
    }

    // Besides navigation ids, selectedItemId also holds the server's menu option codes (2 to 14)
    public final void showSelectedFragment() {
        // Does nothing once the activity is finishing. Fragment branches keep the selection.
        // Branches that open an activity reset it to place_holder, so a later redraw does not open
        // that activity again. Code 8 clears tutorialRealizado in a separate preferences file,
        // which logout's clear does not touch, before opening ActivityRecorrido. Codes 12 and 13
        // open ActivitySolicitud with different keyTipoSolicitud extras. Codes with no branch
        // leave the screen unchanged.
        Fragment fragment;
        if (this.isFinishing()) {
            return;
        }
        int menuId = this.selectedItemId;
        if (menuId == R.id.navigation_turnos) {
            fragment = UrlBuilder.createHomeFragment(agendarFarmaciaEnabled, pedirDomicilioEnabled);
            setTitle(2131952139);
            this.showFragment(fragment);
        } else if (menuId == 2) {
            fragment = new OrdersHistoryFragment();
            setTitle(R.string.title_state);
            this.showFragment(fragment);

        } else if (menuId == 5) {
            Intent intent = new Intent(this, ActivityRedFarmacias.class);
            startActivity(intent);
            this.selectedItemId = R.id.place_holder;

        } else if (menuId == 6) {
            fragment = new PendingOrdersFragment();
            setTitle(R.string.title_pending);
            this.showFragment(fragment);


        } else if (menuId == 7) {

            fragment = new SocialLinksFragment();
            setTitle(2131952133);
            this.showFragment(fragment);

        } else if (menuId == 8) {
            SharedPreferences.Editor edit = this.getSharedPreferences("data_audifarmapp_tutorial", 0).edit();
            edit.putBoolean("tutorialRealizado", false);
            edit.apply();
            Intent intent = new Intent(this, ActivityRecorrido.class);
            startActivity(intent);
            this.selectedItemId = R.id.place_holder;

        } else if (menuId == 9) {

            fragment = new TermsFragment();
            setTitle(R.string.title_terms);
            this.showFragment(fragment);

        } else if (menuId == 10) {
            fragment = new FaqFragment();
            setTitle(R.string.title_faq);
            this.showFragment(fragment);

        } else if (menuId == 11) {

            fragment = new HealthTipsFragment();
            setTitle(R.string.title_tips);
            this.showFragment(fragment);

        } else if (menuId == 12) {
            Intent intent = new Intent(this, ActivitySolicitud.class);
            intent.putExtra("keyTipoSolicitud", "fragmentFarmacia");
            startActivity(intent);
            this.selectedItemId = R.id.place_holder;

        } else if (menuId == 13) {

            Intent intent = new Intent(this, ActivitySolicitud.class);
            intent.putExtra("keyTipoSolicitud", "fragmentDomicilio");
            startActivity(intent);
            this.selectedItemId = R.id.place_holder;

        } else if (menuId == 14) {

            fragment = new NotificationsFragment();
            setTitle(R.string.title_notifications);
            this.showFragment(fragment);
        } else if (menuId == 2131362802) {
            Intent intent = new Intent(this, ActivityPerfil.class);
            startActivity(intent);
            this.selectedItemId = R.id.place_holder;
        }


    }

    /**
     * Replaces the content of fragmentHome and adds the change to the back stack, so back returns
     * to the previous fragment, one entry per call. commit runs the change asynchronously on the
     * main thread.
     */
    public final void showFragment(Fragment fragment) {
        if (this.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = this.fragmentManager;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentHome, fragment, null);

        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Called from onCreate with the launching intent, and again when a new intent reaches this
     * activity. A tag containing "PENDIENTES" shows the pending dialog right away without the
     * same-day check onStart makes. A null tag becomes empty and, like an intent with no tag, goes
     * to showNotification.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {

            if (intent.hasExtra("tag")) {
                String bundTag = intent.getStringExtra("tag");
                if (bundTag == null) {
                    bundTag = "";

                }
                if (StringsKt.contains(bundTag, "PENDIENTES", false)) {
                    String dataToShow = intent.getStringExtra("dataNotificacion");
                    if (dataToShow == null) {
                        dataToShow = "";
                    }
                    this.showPendingDialog(dataToShow, bundTag);
                } else {
                    this.showNotification(intent);
                }


            } else {
                this.showNotification(intent);

            }


        }


    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, and callers infer T as RuntimeException, so the
        // checked exception leaves undeclared as its own type. The return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
