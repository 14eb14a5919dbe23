/*
 * Shows the user's virtual turn, parsed from the fragment arguments, and cancels it on request.
 * onViewCreated binds the views and preferences, then bindTurnoData fills the turn, wait, pharmacy
 * and schedule texts and restarts this fragment's countdown and the host ActivityHome's state
 * timers. onResume queries the turn again by the stored document. Accepting the confirmation stops
 * the activity timers, shows a loading dialog and PUTs the turn JSON. onObjectResponse either
 * clears the stored turn and moves to a new home task or a survey fragment, or reports the refusal
 * and restarts the timers.
 */
package app.delivery;

import app.listeners.TurnoResponseListener;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.ConfirmListener;
import app.listeners.ResponseListener;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityHome;
import com.google.android.material.button.MaterialButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import app.callbacks.ApiResponseHandler;
import app.callbacks.CodeCountdownTimer;
import app.ui.HttpRequester;
import app.ui.AddressPickerDialog;

import cz.msebera.android.httpclient.entity.StringEntity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class TurnoVirtualFragment extends BaseFragment implements ConfirmListener {
    public static final int $stable = 0;
    public static final int INITIAL_STATE = 0;
    public TextView textViewAddres;
    public TextView textViewDateTurn;
    public TextView textViewHeader;
    public TextView textViewLastTurn;
    public TextView textViewPharmacy;
    public TextView textViewSchedule;
    public TextView textViewTimeAwait;
    public TextView textViewTurnNumber;
    public TextView textViewTypeServices;
    public MaterialButton buttonCancel;
    /**
     * Holds the turn data from the 'jsonObject' argument and stays null when the fragment has no
     * arguments; bindTurnoData then only restarts the timers. Its string form is also the
     * cancellation request body.
     */
    public JSONObject turnoJson;
    /**
     * Comes from the 'bPopUp' argument. When set, a 'mensajeTurnoGenerado' entry is shown in a
     * dialog each time the view is created.
     */
    public boolean showPopUp;
    /**
     * Assigned in onViewCreated. bindTurnoData, loadTurnoStatus and the success path of
     * onObjectResponse all throw if it is still null.
     */
    public SharedPreferences preferences;
    /**
     * Loading dialog of the cancellation request only; loadTurnoStatus uses its own local dialog.
     */
    public AlertDialog progressDialog;
    /**
     * This fragment's own timer. At most one runs, because restartTimer cancels the old one before
     * starting another; onStop and onDestroy also cancel it.
     */
    public CodeCountdownTimer countDownTimer;
    // Set by ActivityTurnoVirtual, which takes action codes (onActionRequested); not called here.
    public TurnoResponseListener listener;

    public TurnoVirtualFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Bundle args = this.getArguments();
            if (args != null) {
                String jsonObjectString = args.getString("jsonObject");
                // When arguments exist, a missing 'jsonObject' string fails here. A JSON parse
                // error leaves through sneakyThrow as an unchecked exception.
                Intrinsics.checkNotNull(jsonObjectString);
                this.turnoJson = new JSONObject(jsonObjectString);
                this.showPopUp = args.getBoolean("bPopUp");
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_turno_virtual, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // Each lookup result is checked non-null, so a layout lacking one of these ids fails
            // here rather than at a later use.
            View findViewById = view.findViewById(R.id.textView_turnNumber);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.textViewTurnNumber = (TextView)findViewById;
            View findViewById2 = view.findViewById(R.id.textView_dateTurn);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.textViewDateTurn = (TextView)findViewById2;
            View findViewById3 = view.findViewById(R.id.textView_timeAwait);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.textViewTimeAwait = (TextView)findViewById3;
            View findViewById4 = view.findViewById(R.id.textView_lastTurn);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.textViewLastTurn = (TextView)findViewById4;
            View findViewById5 = view.findViewById(R.id.textView_Pharmacy);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
            this.textViewPharmacy = (TextView)findViewById5;
            View findViewById6 = view.findViewById(R.id.textView_Schedule);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
            this.textViewSchedule = (TextView)findViewById6;
            View findViewById7 = view.findViewById(R.id.textView_Service);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
            this.textViewTypeServices = (TextView)findViewById7;
            View findViewById8 = view.findViewById(R.id.textView_Address);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
            this.textViewAddres = (TextView)findViewById8;
            View findViewById9 = view.findViewById(R.id.textView_header);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
            this.textViewHeader = (TextView)findViewById9;
            View findViewById10 = view.findViewById(R.id.buttonCancel);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
            this.buttonCancel = (MaterialButton)findViewById10;
            // Both cancel controls use CancelTurnoListener and differ only in its second argument:
            // 0 here, 1 for bottomCancelTurn.
            this.buttonCancel.setOnClickListener(new CancelTurnoListener(this, 0));
            ((TextView)view.findViewById(R.id.contentMessageTurn)).setText(Html.fromHtml(this.getString(R.string.body_turn_generate), 0));
            JSONObject turnoJson = this.turnoJson;
            // getString throws if 'tituloTurno' is absent even when the message exists. That
            // JSONException is rethrown unchecked from this method.
            if (turnoJson != null && this.showPopUp && turnoJson.has("mensajeTurnoGenerado")) {
                Context context = this.requireContext();
                String optString = turnoJson.getString("tituloTurno");
                Intrinsics.checkNotNullExpressionValue(optString, "getString(...)");
                String optString2 = turnoJson.getString("mensajeTurnoGenerado");
                Intrinsics.checkNotNullExpressionValue(optString2, "getString(...)");
                String ok = this.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(ok, "getString(...)");
                DialogHelper.showSimpleDialog(context, optString, optString2, ok);
            }
            // Mode 0 is Context.MODE_PRIVATE. The field is set here, before onResume's
            // loadTurnoStatus, which the fragment lifecycle runs after onViewCreated.
            SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences("data_audifarmapp", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            this.preferences = sharedPreferences;
            // Must follow the view lookups and the preferences assignment, because bindTurnoData
            // writes to those views and throws if any of them is unset.
            this.bindTurnoData();
            View findViewById11 = view.findViewById(R.id.bottomCancelTurn);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
            ((TextView)findViewById11).setOnClickListener(new CancelTurnoListener(this, 1));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Also reached from onObjectResponse on bad JSON, and from loadTurnoStatus when starting the
     * request throws. closeCancelDialog restarts the activity timers only if the loading dialog is
     * still showing, while the fragment countdown is restarted in every case.
     */
    @Override
    public void onDefaultError() {
        super.onDefaultError();
        this.closeCancelDialog();
        this.restartTimer();
    }

    // Closes a cancellation loading dialog that is still showing and restarts the activity timers
    // that setConfirmed stopped.
    private void closeCancelDialog() {
        AlertDialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            ((ActivityHome)this.requireActivity()).startStateTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Queries the turn again on each resume; by then the view has been built, so preferences is
     * set.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.loadTurnoStatus();
    }

    /**
     * Stops the countdown once the fragment is no longer visible. onResume itself does not restart
     * it; only callers of restartTimer such as bindTurnoData do.
     */
    @Override
    public void onStop() {
        super.onStop();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Also drops the reference, so a later restartTimer finds no timer to cancel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.countDownTimer = null;
    }

    /**
     * Uses the same recovery as onDefaultError.
     */
    @Override
    public void onEmptyResponse() {
        super.onEmptyResponse();
        this.closeCancelDialog();
        this.restartTimer();
    }

    /**
     * Only an acceptance acts; a refusal leaves timers and state untouched. Both activity timers
     * are cancelled first, so they do not fire while the cancellation request is pending.
     */
    @Override
    public void setConfirmed(boolean accepted) {
        if (accepted) {
            ActivityHome activity = (ActivityHome)this.requireActivity();
            CountDownTimer refreshTimer = activity.refreshTimer;
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }

            CountDownTimer consultTimer = activity.consultTimer;
            if (consultTimer != null) {
                consultTimer.cancel();
            }

            // The dialog is kept in a field because onObjectResponse dismisses it, and it must be
            // non-null by then.
            this.progressDialog = DialogHelper.showLoadingDialog(this.requireContext());
            // The same tag is attached to the request handle below.
            this.tag = "cancelandoTurnoVirtual";
            HttpRequester httpRequester = this.getHttpNetwork();
            // String.valueOf turns a null turnoJson into the text 'null'. The body is therefore
            // the whole turn object, or that text when no arguments were given.
            String body = String.valueOf(this.turnoJson);
            String tag = this.tag;
            Intrinsics.checkNotNullParameter(tag, "tag");
            // With no network, no request is sent, and the requester's listener gets
            // onNoConnection and then onFinished.
            if (UrlBuilder.isNetworkAvailable(httpRequester.context)) {
                StringEntity entity = new StringEntity(body, "UTF-8");
                AsyncHttpClient client = httpRequester.client;
                String url = UrlBuilder.buildUrl("turnoVirtual/put/cancelarTurnoVirtual");
                AddressPickerDialog handler = new AddressPickerDialog(httpRequester, 2);
                client.put(httpRequester.context, url, entity, "application/json", handler).setTag(tag);
            } else {
                ResponseListener request = httpRequester.request;
                request.onNoConnection();
                request.onFinished();
            }
        }

    }

    /**
     * Handles the cancellation reply, where 'estado' decides success. A missing key or any other
     * JSON error goes to onDefaultError after the dialog has already been dismissed.
     * closeCancelDialog there finds it not showing, so only the fragment countdown is restarted.
     */
    @Override
    public void onObjectResponse(@NonNull JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        try {
            Dialog dialog = this.progressDialog;
            // This fails if a response arrives without setConfirmed having shown the dialog
            // first.
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
            String mensaje;
            String title;
            if (jsonObject.getBoolean("estado")) {
                SharedPreferences preferences = this.preferences;
                if (preferences != null) {
                    // Removes the four stored turn keys with apply, which updates the in-memory
                    // preferences at once and writes to disk asynchronously.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("stateConsultTurn");
                    editor.remove("codRegistroTurnoVirtual");
                    editor.remove("jsonTurnoVirtual");
                    editor.remove("tipoEncuestaTurnoVirtual");
                    editor.apply();
                    String encuestaTurnoVirtual = preferences.getString("encuestaTurnoVirtual", "");
                    // "encuestaTurnoVirtual" must hold JSON with "activoCanceladoUsuario". If it
                    // is missing or unparsable, the JSONException goes to onDefaultError. The local state
                    // has already been cleared by then.
                    boolean activoCanceladoUsuario = (new JSONObject(encuestaTurnoVirtual)).getBoolean("activoCanceladoUsuario");
                    // When false, a fresh ActivityHome is started with NEW_TASK and CLEAR_TASK,
                    // which clears the existing task's back stack. When true, this fragment is
                    // replaced by a survey fragment built with the server's 'mensaje'.
                    if (!activoCanceladoUsuario) {
                        Context context = this.requireContext();
                        Intent intent = new Intent(context, ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        this.startActivity(intent);
                    } else {
                        String message = jsonObject.getString("mensaje");
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        this.replaceFragment(UrlBuilder.createSurveyFragment("activoCanceladoUsuario", message));
                    }

                    return;
                }

                // Throws; reached only when preferences was never assigned.
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
            } else {
                Context context = this.requireContext();
                title = this.getString(R.string.information_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                // If 'mensaje' is absent, the JSONException skips the dialog and both restarts
                // below and goes to onDefaultError, which restarts only the fragment countdown.
                mensaje = jsonObject.getString("mensaje");
                Intrinsics.checkNotNullExpressionValue(mensaje, "getString(...)");
                String ok = this.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(ok, "getString(...)");
                DialogHelper.showSimpleDialog(context, title, mensaje, ok);
                // After a refused cancellation, both the fragment timer and the activity timers
                // run again. This undoes what setConfirmed stopped.
                this.restartTimer();
                ActivityHome activity = (ActivityHome)this.requireActivity();
                activity.startStateTimers();
            }
        } catch (JSONException e) {
            this.onDefaultError();
        }

    }

    /**
     * Asks the server for the user's current turn, using the stored document type (default 1) and
     * document number (default empty). The GET response goes to ApiResponseHandler with code 4,
     * which also receives the loading dialog shown here. Any exception while starting the request
     * goes to onDefaultError.
     */
    public final void loadTurnoStatus() {
        AlertDialog dialog = DialogHelper.showLoadingDialog(this.requireContext());
        SharedPreferences preferences = this.preferences;
        if (preferences != null) {
            int codTipoDocumento = preferences.getInt("codTipoDocumento", 1);
            preferences = this.preferences;
            if (preferences != null) {
                String documentoIdentidad = preferences.getString("documentoIdentidad", "");
                RequestParams params = new RequestParams();
                params.put("codTipoDocumento", codTipoDocumento);
                params.put("documentoIdentidad", documentoIdentidad);
                // Overwrites the shared tag field, including a 'cancelandoTurnoVirtual' value left
                // by an earlier cancellation.
                this.tag = "validarTurnoVirtual";

                try {
                    AsyncHttpClient client = this.getHttpNetwork().client;
                    Context context = this.requireContext();
                    String url = UrlBuilder.buildUrl("turnoVirtual/get/consultarTurnoVirtualUsuario/");
                    ApiResponseHandler handler = new ApiResponseHandler(this, 4, dialog);
                    RequestHandle requestHandle = client.get(context, url, params, handler);
                    requestHandle.setTag(this.tag);
                } catch (Exception e) {
                    this.onDefaultError();
                }

                return;
            }
        }

        // Throws when preferences was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
    }

    /**
     * Cancels the old countdown before creating a new one. Repeated calls from bindTurnoData,
     * onObjectResponse and the error callbacks therefore never leave two fragment timers running.
     */
    public final void restartTimer() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = null;
        this.countDownTimer = new CodeCountdownTimer(this);
        this.countDownTimer.start();

    }

    /**
     * Fills every turn view from turnoJson, stores an average wait in preferences, and then
     * restarts this fragment's countdown and the activity's state timers, which also happens when
     * turnoJson is null. A missing or mistyped JSON field stops the binding part-way and is
     * rethrown unchecked, and in that case the timers are not restarted.
     */
    public final void bindTurnoData() {
        try {
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                JSONObject turno = this.turnoJson;
                if (turno != null) {
                    String tituloPromedio = "-";
                    TextView textView = this.textViewTurnNumber;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewTurnNumber");
                        throw null;
                    }

                    String value = turno.getString("numeroTurno");
                    textView.setText(value);
                    textView = this.textViewDateTurn;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewDateTurn");
                        throw null;
                    }

                    StringBuilder dateBuilder = new StringBuilder();
                    // 'turno' is a string that holds its own JSON object, which is parsed
                    // separately for 'fecha' and for 'hora'. Fecha F and hora H give 'Generado: F
                    // H'.
                    value = turno.getString("turno");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    value = (new JSONObject(value)).getString("fecha");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    StringBuilder append = dateBuilder.append(value).append(" ");
                    String turnoJsonString = turno.getString("turno");
                    Intrinsics.checkNotNullExpressionValue(turnoJsonString, "getString(...)");
                    value = (new JSONObject(turnoJsonString)).getString("hora");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    String generated = append.append(value).toString();
                    textView.setText("Generado: " + generated);
                    String lastTurn = "-";
                    // Shows '-' when 'ultimoTurnoAtendido' is absent or trims to '0'; otherwise it
                    // shows the trimmed value, so ' 15 ' becomes '15'.
                    if (turno.has("ultimoTurnoAtendido")) {
                        value = turno.getString("ultimoTurnoAtendido");
                        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                        value = StringsKt.trim(value).toString();
                        if (!Intrinsics.areEqual(value, "0")) {
                            value = turno.getString("ultimoTurnoAtendido");
                            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                            lastTurn = StringsKt.trim(value).toString();
                        } else {
                            lastTurn = "-";
                        }
                    }

                    textView = this.textViewLastTurn;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewLastTurn");
                        throw null;
                    }

                    textView.setText(lastTurn);
                    // Both sides are trimmed before comparing. A lastTurn of '15' against a
                    // numeroTurno of '15 ' disables the button, while '-' against '15' enables it.
                    value = StringsKt.trim(lastTurn).toString();
                    String numeroTurno = turno.getString("numeroTurno");
                    Intrinsics.checkNotNullExpressionValue(numeroTurno, "getString(...)");
                    numeroTurno = StringsKt.trim(numeroTurno).toString();
                    // The turn being attended is the user's own: it can no longer be cancelled.
                    if (Intrinsics.areEqual(value, numeroTurno)) {
                        MaterialButton button = this.buttonCancel;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonCancel");
                            throw null;
                        }

                        button.setEnabled(false);
                    } else {
                        MaterialButton button = this.buttonCancel;
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonCancel");
                            throw null;
                        }

                        button.setEnabled(true);
                    }

                    // A negative minimum or maximum keeps '-' and leaves any earlier stored
                    // average unchanged. Example: minimum 10 and maximum 25 show '10 - 25' and
                    // store 17, because integer division truncates 35 / 2. commit writes
                    // synchronously.
                    if (turno.getInt("tiempoEsperaMaximo") >= 0 && turno.getInt("tiempoEsperaMinimo") >= 0) {
                        StringBuilder waitBuilder = new StringBuilder();
                        tituloPromedio = waitBuilder.append(turno.getInt("tiempoEsperaMinimo")).append(" - ").append(turno.getInt("tiempoEsperaMaximo")).toString();
                        int maximo = turno.getInt("tiempoEsperaMaximo");
                        editor.putInt("promedioAtencionTurnoVirtual", (turno.getInt("tiempoEsperaMinimo") + maximo) / 2);
                        editor.commit();
                    }

                    textView = this.textViewTimeAwait;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewTimeAwait");
                        throw null;
                    }

                    textView.setText(tituloPromedio);
                    JSONObject caf = turno.getJSONObject("caf");

                    String horarioLuVi = caf.getString("horarioLuVi");
                    String horarioSab = caf.getString("horarioSab");
                    String horarioDom = caf.getString("horarioDom");
                    String schedule;
                    // A weekday value of '24 H' is shown alone, and the Saturday and Sunday hours
                    // are then ignored. Otherwise each day that is non-empty and not 'NA' adds a
                    // line, with a newline only between lines. Example: weekdays 'NA', Saturday
                    // '8-12' and Sunday '' give just the Saturday line, with no leading newline.
                    if (Intrinsics.areEqual(horarioLuVi, "24 H")) {
                        Intrinsics.checkNotNull(horarioLuVi);
                        schedule = horarioLuVi;
                    } else {
                        Intrinsics.checkNotNull(horarioLuVi);
                        if (horarioLuVi.length() > 0 && !Intrinsics.areEqual(horarioLuVi, "NA")) {
                            schedule = "Lunes a Viernes: " + horarioLuVi;
                        } else {
                            schedule = "";
                        }

                        Intrinsics.checkNotNull(horarioSab);
                        if (horarioSab.length() > 0 && !Intrinsics.areEqual(horarioSab, "NA")) {
                            StringBuilder saturdayBuilder = new StringBuilder();
                            StringBuilder prefix = saturdayBuilder.append(schedule);
                            String separator = "";
                            if (schedule.length() > 0) {
                                separator = "\n";
                            }

                            schedule = prefix.append(separator).append("S\u00e1bado: ").append(horarioSab).toString();
                        }

                        Intrinsics.checkNotNull(horarioDom);
                        String string;
                        if (horarioDom.length() > 0 && !Intrinsics.areEqual(horarioDom, "NA")) {
                            string = schedule + "";
                            if (schedule.length() > 0) {
                                string = schedule + "\n";
                            }

                            schedule = string + "Domingo: " + horarioDom;
                        }
                    }

                    textView = this.textViewPharmacy;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewPharmacy");
                        throw null;
                    }

                    value = caf.getString("nombre");
                    textView.setText(value);
                    textView = this.textViewAddres;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewAddres");
                        throw null;
                    }

                    value = caf.getString("direccion");
                    textView.setText(value);
                    textView = this.textViewSchedule;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewSchedule");
                        throw null;
                    }

                    textView.setText(schedule);
                    textView = this.textViewTypeServices;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewTypeServices");
                        throw null;
                    }

                    StringBuilder serviceBuilder = new StringBuilder();
                    value = caf.getString("tipoServicio");
                    Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                    String service = serviceBuilder.append(value).toString();
                    textView.setText("Entrega: " + service);
                }

                this.restartTimer();
                ActivityHome activity = (ActivityHome)this.requireActivity();
                activity.startStateTimers();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown as it is. The
        // method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
