/*
 * Routes the results of many separate HTTP JSON requests back to the screen that issued each one,
 * all through one JsonHttpResponseHandler subclass. The constructor pairs an integer kind with a
 * target object. Every callback switches on kind, casts target to the screen class that kind
 * expects, and writes parsed values straight into that screen's fields, adapters and views. Array
 * responses fill pick lists (kinds 3, 4 and 5). Object responses carry an estado flag or a
 * respuesta string that chooses between a success path and a message path (kinds 0, 1, 2 and 6 to
 * 9), while onFinish and onFailure hide or dismiss the progress views and dialogs held by those
 * screens. Parsing errors in the success handlers are rethrown unchanged through rethrow, except
 * in kind 2, which turns a JSONException into a toast.
 */
package app.listeners;



import app.callbacks.BaseActivity;
import app.callbacks.CodeCountdownTimer;

import app.delivery.CrearSolicitudFragment;
import app.delivery.DeliveryAddressFragment;
import app.delivery.AddressFragment;
import app.delivery.DeliveryRequestFragment;
import app.delivery.DialogHelper;

import app.model.AlistamientoItem;
import app.model.ItemMedicamento;
import app.model.ItemSelected;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityChat;
import com.telsalin.pap.activities.ActivityEncuestaUsuario;
import com.telsalin.pap.activities.ActivityEscribenosAgregarMedicamento;
import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityPerfil;
import com.telsalin.pap.activities.ActivityPerfilVerificarTelefono;
import com.google.android.material.textfield.TextInputEditText;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.AdapterRefresher;
import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * A target whose class does not match its kind fails with ClassCastException at the first cast in
 * whichever callback runs. Kinds with no case in a callback fall through to the library's default
 * handling.
 */
public final class TypedJsonResponseHandler extends JsonHttpResponseHandler {
    // Selects which screen's response handling applies to the target object.
    public final int kind;
    /**
     * Screen instance that the callbacks read and change. Its required class depends on kind, for
     * example ActivityLogin for kind 4 and DeliveryRequestFragment for kind 7. It is never checked
     * for null before it is cast and dereferenced.
     */
    public final Object target;

    /**
     * Both values are stored as given and never change, so one instance serves exactly one screen
     * and one response shape for its whole lifetime.
     */
    public TypedJsonResponseHandler(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    /**
     * Only the JSONArray failure overload is overridden here. Kind 7 also dismisses the fragment's
     * loading dialog after the default handling, and Intrinsics.checkNotNull throws if that dialog
     * is null at this point.
     */
    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onFailure(int i2, Header[] headerArr, Throwable th, JSONArray jSONArray) {
        switch (this.kind) {
            case 7:
                super.onFailure(i2, headerArr, th, jSONArray);
                Dialog dialog = ((DeliveryRequestFragment) this.target).loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                break;
            default:
                super.onFailure(i2, headerArr, th, jSONArray);
                break;
        }
    }

    /**
     * Runs the library's finish step for every kind except 6, then clears each screen's busy
     * state. Kinds 3 and 8 hide their progress view with visibility 8 (View.GONE), kind 6
     * dismisses the wait dialog only if it exists, and kind 7 dismisses a loading dialog that must
     * be non-null.
     */
    @Override
    public final void onFinish() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                super.onFinish();
                return;
            case 3:
                super.onFinish();
                ActivityEscribenosAgregarMedicamento activityEscribenosAgregarMedicamento = (ActivityEscribenosAgregarMedicamento) obj;
                View view = activityEscribenosAgregarMedicamento.progressBar;
                if (view != null) {
                    view.setVisibility(8);
                    return;
                } else {
                    // The progress field was never initialized, so the Kotlin lateinit access
                    // exception is thrown. The following throw null only satisfies the Java
                    // compiler and is never reached; the same pattern repeats for every lateinit
                    // view below.
                    Intrinsics.throwUninitializedPropertyAccessException("progresBar");
                    throw null;
                }
            case 6:
                // Kind 6 does not call super.onFinish() and tolerates a missing dialog, whereas
                // kind 7 requires its dialog to exist.
                Dialog dialogoEspera = ((ActivityPerfilVerificarTelefono) obj).dialogEspera;
                if (dialogoEspera != null) {
                    dialogoEspera.dismiss();
                    return;
                }
                return;
            case 7:
                super.onFinish();
                Dialog dialog = ((DeliveryRequestFragment) obj).loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 8:
                super.onFinish();
                CrearSolicitudFragment crearSolicitudFragment = (CrearSolicitudFragment) obj;
                View view2 = crearSolicitudFragment.progressBar;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progresBar");
                    throw null;
                }
            default:
                super.onFinish();
                return;
        }
    }

    /**
     * Handles list responses for kinds 3, 4 and 5. Each case checks that the response is non-null
     * and walks it by index. Any JSONException from a missing key propagates through rethrow,
     * leaving the screen with whatever was written before the failure.
     */
    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int i2, Header[] headerArr, JSONArray jSONArray) {
        switch (this.kind) {
            case 3:
                Intrinsics.checkNotNullParameter(jSONArray, "response");
                try {
                    ActivityEscribenosAgregarMedicamento activityEscribenosAgregarMedicamento = (ActivityEscribenosAgregarMedicamento) this.target;
                    // Appends to medicamentos and descripciones without clearing them, so entries
                    // from an earlier response stay ahead of these. medicamentos receives each
                    // element before descripcion is read, so an element without descripcion leaves
                    // medicamentos one entry longer than descripciones when the exception
                    // propagates.
                    int length = jSONArray.length();
                    for (int i3 = 0; i3 < length; i3++) {
                        JSONObject medicamento = jSONArray.getJSONObject(i3);
                        activityEscribenosAgregarMedicamento.medicamentos.add(medicamento);
                        activityEscribenosAgregarMedicamento.descripciones.add(medicamento.getString("descripcion"));
                    }
                    // The adapter may still be null here. In that case the lists are updated but
                    // nothing is redrawn.
                    ArrayAdapter arrayAdapter = activityEscribenosAgregarMedicamento.medicamentosAdapter;
                    if (arrayAdapter != null) {
                        arrayAdapter.notifyDataSetChanged();
                    }
                    return;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            case 4:
                Intrinsics.checkNotNullParameter(jSONArray, "response");
                try {
                    // A fresh option list is built for each response, so the login screen's
                    // document types are replaced rather than appended to.
                    ArrayList<ItemSelected> options = new ArrayList<>();
                    int length = jSONArray.length();
                    for (int i3 = 0; i3 < length; i3++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i3);
                        String name = jSONObject2.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        // Names are lower-cased with the default locale and then given an
                        // upper-case first letter, so PASAPORTE becomes pasaporte and then
                        // Pasaporte. An empty name skips the capitalising step and is kept as an
                        // empty option.
                        String lowerCase = name.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        if (lowerCase.length() > 0) {
                            StringBuilder sb2 = new StringBuilder();
                            char firstChar = lowerCase.charAt(0);
                            String firstLetter;
                            // Only a lower-case first letter is title-cased. A digit or symbol at
                            // the start is kept as it is, so 1ER DOC becomes 1er doc.
                            if (Character.isLowerCase(firstChar)) {
                                Locale locale2 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                                firstLetter = CharsKt.titlecase(firstChar, locale2);
                            } else {
                                firstLetter = String.valueOf(firstChar);
                            }
                            sb2.append(firstLetter);
                            String substring2 = lowerCase.substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                            sb2.append(substring2);
                            lowerCase = sb2.toString();
                        }
                        String id = jSONObject2.getString("codDocumento");
                        Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                        // The capitalised name is the label and codDocumento is the value; the
                        // other three ItemSelected fields are empty strings.
                        options.add(new ItemSelected(lowerCase, id, "", "", ""));
                    }
                    ActivityLogin activityLogin = (ActivityLogin) this.target;
                    activityLogin.tiposDocumentoOptions = options;
                    // collectionSizeOrDefault returns options.size() here because options is a
                    // Collection, so names is sized exactly. names keeps the same order as
                    // tiposDocumentoOptions, so position i in one matches position i in the other.
                    ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                    for (ItemSelected option : options) {
                        names.add(option.name);
                    }
                    activityLogin.tiposDocumento = names;
                    ArrayAdapter arrayAdapter = activityLogin.tipoDocumentoAdapter;
                    if (arrayAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The adapter is cleared, refilled from tiposDocumento and notified, in that
                    // order, so it ends up showing exactly the new names. Each step rechecks the
                    // lateinit field and throws if it was never set.
                    arrayAdapter.clear();
                    ArrayAdapter arrayAdapter2 = activityLogin.tipoDocumentoAdapter;
                    if (arrayAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    arrayAdapter2.addAll((Collection) activityLogin.tiposDocumento);
                    ArrayAdapter arrayAdapter3 = activityLogin.tipoDocumentoAdapter;
                    if (arrayAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    arrayAdapter3.notifyDataSetChanged();
                    return;
                } catch (Throwable th3) {
                    throw rethrow(th3);
                }
            case 5:
                Intrinsics.checkNotNullParameter(jSONArray, "response");
                try {
                    // Rebuilds the list from nombre and codigo. If the previously selected item's
                    // value equals a returned codigo, it is swapped for the new instance and its
                    // name is shown, so a renamed entry updates on screen while staying selected.
                    ArrayList epsList = new ArrayList();
                    int length2 = jSONArray.length();
                    // The list is assigned to mListaEps only after the loop finishes. A parse
                    // error partway through therefore leaves the old list in place, although
                    // selection updates made before the error remain.
                    for (int i4 = 0; i4 < length2; i4++) {
                        JSONObject jSONObject3 = jSONArray.getJSONObject(i4);
                        String name2 = jSONObject3.getString("nombre");
                        ItemSelected itemSelected = new ItemSelected(name2,
                                jSONObject3.getString("codigo"), "", "", "");
                        epsList.add(itemSelected);
                        ActivityPerfil activityPerfil = (ActivityPerfil) this.target;
                        ItemSelected itemSelected2 = activityPerfil.mEpsSeleccionada;
                        // After the first match, mEpsSeleccionada holds the new item with the same
                        // value, so a later element with a duplicate codigo matches again and
                        // wins. With no match, the selection and its text are left untouched.
                        if (itemSelected2 != null && Intrinsics.areEqual(itemSelected2.value, itemSelected.value)) {
                            activityPerfil.mEpsSeleccionada = itemSelected;
                            TextView textView2 = activityPerfil.mTextViewEps;
                            if (textView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTextViewEps");
                                throw null;
                            }
                            textView2.setText(itemSelected.name);
                        }
                    }
                    ((ActivityPerfil) this.target).mListaEps = epsList;
                    return;
                } catch (Throwable th4) {
                    throw rethrow(th4);
                }
            default:
                super.onSuccess(i2, headerArr, jSONArray);
                return;
        }
    }

    /**
     * Handles object responses for kinds 0, 1, 2 and 6 to 9. Most cases read a boolean estado and
     * treat mensaje either as the payload or as text to show. A missing or mistyped key raises a
     * JSONException, which is rethrown in every case except kind 2.
     */
    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int i2, Header[] headerArr, JSONObject jSONObject) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(jSONObject, "response");
                try {
                    // There are three outcomes. estado true with exactly this message text shows
                    // the affiliation dialog; estado true with any other message opens
                    // AddressFragment; estado false shows the same dialog. The comparison is an
                    // exact string match.
                    if (jSONObject.getBoolean("estado")) {
                        if (Intrinsics.areEqual(jSONObject.getString("mensaje"), "El paciente no cuenta con derechos de entrega")) {
                            Fragment signOffFragment = (SignOffFragment) this.target;
                            Context context = signOffFragment.requireContext();
                            String string = signOffFragment.getString(R.string.button_ok);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            DialogHelper.showSimpleDialog(context, "No es posible continuar", "Tu afiliación presenta novedades, por favor contacta a tu EPS.", string);
                            return;
                        }
                        // The myself=true argument is the only data handed to the new fragment
                        // before it is passed to replaceFragment.
                        Fragment deliveryFormFragment = new AddressFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("myself", true);
                        deliveryFormFragment.setArguments(bundle);
                        ((SignOffFragment) this.target).replaceFragment(deliveryFormFragment);
                        return;
                    }
                    Fragment signOffFragment2 = (SignOffFragment) this.target;
                    Context context = signOffFragment2.requireContext();
                    String string2 = signOffFragment2.getString(R.string.button_ok);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    DialogHelper.showSimpleDialog(context, "No es posible continuar", "Tu afiliación presenta novedades, por favor contacta a tu EPS.", string2);
                    return;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            case 1:
                Intrinsics.checkNotNullParameter(jSONObject, "response");
                try {
                    // Any respuesta other than OK is ignored without feedback. On OK the input box
                    // is cleared first, so it stays cleared even if a later field is missing and
                    // the exception propagates.
                    if (Intrinsics.areEqual(jSONObject.getString("respuesta"), "OK")) {
                        ActivityChat activityChat = (ActivityChat) this.target;
                        TextView textView = activityChat.editTextMensaje;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextMensaje");
                            throw null;
                        }
                        textView.setText("");
                        String tipoAgente = jSONObject.getString("tipoAgente");
                        String bloqueaChat = jSONObject.getString("bloqueaChat");
                        String enEspera = jSONObject.getString("enEspera");
                        Intrinsics.checkNotNull(bloqueaChat);
                        Intrinsics.checkNotNull(tipoAgente);
                        Intrinsics.checkNotNull(enEspera);
                        // The strings are passed in the order bloqueaChat, tipoAgente, enEspera,
                        // which differs from the order they were read. The chat status is updated
                        // before the new messages are appended with the false flag.
                        activityChat.updateChatStatus(bloqueaChat, tipoAgente, enEspera);
                        JSONArray messages = jSONObject.getJSONArray("listaMensajes");
                        Intrinsics.checkNotNull(messages);
                        activityChat.addMessages(messages, false);
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    throw rethrow(th2);
                }
            case 2:
                Intrinsics.checkNotNullParameter(jSONObject, "response");
                try {
                    // estado true confirms with a toast and closes the survey screen. estado false
                    // shows the server's mensaje in a dialog titled title_encuesta. Only
                    // JSONException is caught, and it becomes a generic error toast instead of
                    // propagating.
                    if (jSONObject.getBoolean("estado")) {
                        ((ActivityEncuestaUsuario) this.target).showToast(R.string.mensaje_encuesta_enviada);
                        ((ActivityEncuestaUsuario) this.target).finish();
                        return;
                    }
                    String string3 = jSONObject.getString("mensaje");
                    BaseActivity baseActivity = (ActivityEncuestaUsuario) this.target;
                    String string4 = ((ActivityEncuestaUsuario) this.target).getString(R.string.title_encuesta);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    Intrinsics.checkNotNull(string3);
                    baseActivity.showMessageDialog(string4, string3);
                    return;
                } catch (JSONException unused) {
                    ((ActivityEncuestaUsuario) this.target).showToast(R.string.mensaje_error_algo_malo_paso);
                    return;
                }
            case 6:
                Intrinsics.checkNotNullParameter(jSONObject, "response");
                try {
                    // On success, mensaje is an object holding the code and its lifetime in
                    // seconds, while on the false path it is a plain string. The code is stored in
                    // codigoEnviado and the countdown is restarted from that lifetime.
                    if (jSONObject.getBoolean("estado")) {
                        JSONObject jSONObject4 = jSONObject.getJSONObject("mensaje");
                        ActivityPerfilVerificarTelefono activityPerfilVerificarTelefono = (ActivityPerfilVerificarTelefono) this.target;
                        String string5 = jSONObject4.getString("codigo");
                        activityPerfilVerificarTelefono.codigoEnviado = string5;
                        String string6 = jSONObject4.getString("tiempoExpira");
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                        // parseInt throws NumberFormatException for a non-numeric tiempoExpira.
                        // That exception is rethrown after codigoEnviado has already been updated.
                        activityPerfilVerificarTelefono.mTiempOExpirarSegundos = Integer.parseInt(string6);
                        // Any running timer is first driven to its finished state by calling
                        // onFinish directly, then cancelled and dropped. Its finish handling
                        // therefore runs here once, and the cancelled timer does not fire again at
                        // its own deadline.
                        CodeCountdownTimer codeCountdownTimer = activityPerfilVerificarTelefono.mCountDownTimer;
                        if (codeCountdownTimer != null) {
                            codeCountdownTimer.onFinish();
                        }
                        CountDownTimer countDownTimer = activityPerfilVerificarTelefono.mCountDownTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        activityPerfilVerificarTelefono.mCountDownTimer = null;
                        // The code entry and the resend button are shown before the phone field is
                        // disabled. Each of these views must have been initialised, or the
                        // lateinit exception is thrown partway with the old timer already cleared.
                        activityPerfilVerificarTelefono.esValidoCodigoIngresado = true;
                        View view = activityPerfilVerificarTelefono.mLlCodigo;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                        view.setVisibility(0);
                        View view2 = activityPerfilVerificarTelefono.mButtonReenviar;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mButtonReenviar");
                            throw null;
                        }
                        view2.setVisibility(0);
                        View view3 = activityPerfilVerificarTelefono.mEditTextTelefonoCelular;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                            throw null;
                        }
                        view3.setEnabled(false);
                        // The product is computed in int before it is widened to long: 120 seconds
                        // gives 120000 ms. It stays exact only up to 2147483 seconds.
                        long j = activityPerfilVerificarTelefono.mTiempOExpirarSegundos * 1000;
                        CodeCountdownTimer codeCountdownTimer2 = new CodeCountdownTimer(activityPerfilVerificarTelefono, j, 0);
                        activityPerfilVerificarTelefono.mCountDownTimer = codeCountdownTimer2;
                        codeCountdownTimer2.start();
                    } else {
                        BaseActivity baseActivity2 = (ActivityPerfilVerificarTelefono) this.target;
                        String string7 = jSONObject.getString("mensaje");
                        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                        baseActivity2.showToast(string7);
                    }
                    // These steps run for both estado outcomes: the wait dialog is dismissed if
                    // present, the wrong-number button is shown, and the subtitle is rewritten
                    // with a masked phone number.
                    ActivityPerfilVerificarTelefono activityPerfilVerificarTelefono2 = (ActivityPerfilVerificarTelefono) this.target;
                    Dialog dialog = activityPerfilVerificarTelefono2.dialogEspera;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    View view4 = activityPerfilVerificarTelefono2.mButtonNumeroEquivocado;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonNumeroEquivocado");
                        throw null;
                    }
                    view4.setVisibility(0);
                    TextInputEditText textInputEditText = activityPerfilVerificarTelefono2.mEditTextTelefonoCelular;
                    if (textInputEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mEditTextTelefonoCelular");
                        throw null;
                    }
                    String textValue = String.valueOf(textInputEditText.getText());
                    TextView textView3 = activityPerfilVerificarTelefono2.mTextViewSubtitle;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextViewTelefonoSemiOculto");
                        throw null;
                    }
                    // Only the last three characters of the typed number are kept, so 1234567890
                    // gives 890 and the text +57 XXX XXXX890. Input shorter than three characters
                    // makes substring throw, and that exception is rethrown.
                    String substring3 = textValue.substring(textValue.length() - 3);
                    Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String).substring(startIndex)");
                    textView3.setText("+57 XXX XXXX".concat(substring3));
                    return;
                } catch (Throwable th5) {
                    throw rethrow(th5);
                }
            case 7:
                Intrinsics.checkNotNullParameter(jSONObject, "response");
                try {
                    // The loading dialog is dismissed before parsing, and the picker is opened
                    // afterwards whether or not estado is true. selectedAuthorizations is cleared
                    // only when estado is true, so a false estado reopens the picker with the
                    // previous entries.
                    DeliveryRequestFragment deliveryRequestFragment = (DeliveryRequestFragment) this.target;
                    Dialog dialog2 = deliveryRequestFragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog2);
                    dialog2.dismiss();
                    if (jSONObject.getBoolean("estado")) {
                        // mensaje holds an array of preparations here. Each preparation becomes
                        // one AlistamientoItem, built after all of its medicines are read.
                        JSONArray alistamientos = jSONObject.getJSONArray("mensaje");
                        deliveryRequestFragment.selectedAuthorizations.clear();
                        int length3 = alistamientos.length();
                        for (int i5 = 0; i5 < length3; i5++) {
                            JSONObject alistamiento = alistamientos.getJSONObject(i5);
                            JSONArray medicamentosJson = alistamiento.getJSONArray("medicamentoComercialList");
                            JSONObject estadoJson = alistamiento.getJSONObject("estado");
                            String estado = estadoJson.getString("nombre");
                            ArrayList arrayList = new ArrayList();
                            Date date = new Date();
                            // deliveryCost is read once per preparation and passed unchanged into
                            // the AlistamientoItem; nothing in the response overrides it here.
                            int i6 = deliveryRequestFragment.deliveryCost;
                            int length4 = medicamentosJson.length();
                            // str and z belong to one preparation. z starts true and turns false
                            // for good once any medicine is flagged or the preparation is
                            // enTramite. str keeps the last matched inactivation name, so a later
                            // medicine in the same preparation inherits it even if it has no such
                            // reason itself.
                            String str = "";
                            boolean z = true;
                            int i7 = 0;
                            DateFormat dateFormat;
                            while (true) {
                                dateFormat = deliveryRequestFragment.dateFormat;
                                if (i7 >= length4) {
                                    break;
                                }
                                JSONObject medicamento = medicamentosJson.getJSONObject(i7);
                                int i8 = medicamento.getJSONObject("motivoInactivacion").getInt("codigo");
                                // z4 marks a medicine whose inactivation code is in the listed
                                // set. When the preparation state is DIFICULTAD LOGISTICA it marks
                                // every medicine, whatever its activo value.
                                boolean z4 = i8 == 7 || i8 == 8 || i8 == 1 || i8 == 10 || i8 == 6 || i8 == 3 || i8 == 12 || i8 == 4 || Intrinsics.areEqual(estado, "DIFICULTAD LOGISTICA");
                                if (z4 || alistamiento.getBoolean("enTramite")) {
                                    z = false;
                                }
                                // date starts as the current time and, for MX_CONTROL_DOSIS,
                                // becomes the latest fechaFin that lies after it. If now is before
                                // A and A is before B, reading A then B leaves B; a fechaFin in
                                // the past is ignored. An unparseable fechaFin raises
                                // ParseException, which is rethrown.
                                if (Intrinsics.areEqual(estado, "MX_CONTROL_DOSIS") && medicamento.has("informacionControlDosis")) {
                                    JSONObject jSONObject5 = medicamento.getJSONObject("informacionControlDosis");
                                    Date fechaFin = dateFormat.parse(jSONObject5.getString("fechaFin"));
                                    Intrinsics.checkNotNull(fechaFin);
                                    if (fechaFin.compareTo(date) > 0) {
                                        date = fechaFin;
                                    }
                                }
                                int i9 = medicamento.getJSONObject("motivoInactivacion").getInt("codigo");
                                // The inactivation name is taken only for inactive medicines
                                // (activo N) with a listed code. z4 above ignores activo, so an
                                // active medicine can be flagged yet leave str unchanged.
                                if (Intrinsics.areEqual(medicamento.getString("activo"), "N") && (i9 == 7 || i9 == 8 || i9 == 1 || i9 == 10 || i9 == 6 || i9 == 3 || i9 == 12 || i9 == 4)) {
                                    str = medicamento.getJSONObject("motivoInactivacion").getString("nombre");
                                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                                }
                                String codigoComercial = medicamento.getString("codigoComercial");
                                String descripcion = medicamento.getString("descripcion");
                                int i10 = medicamento.getInt("cantidad");
                                String activo2 = medicamento.getString("activo");
                                Intrinsics.checkNotNullExpressionValue(activo2, "getString(...)");
                                arrayList.add(new ItemMedicamento(codigoComercial, descripcion, i10, activo2, z4, str));
                                i7++;
                            }
                            // Every key read below is required. A missing caf, alistamientoPK or
                            // other listed key aborts the whole response, and items already added
                            // to selectedAuthorizations stay in the list.
                            JSONObject caf = alistamiento.getJSONObject("caf");
                            JSONObject alistamientoPk = alistamiento.getJSONObject("alistamientoPK");
                            String alistamientoJson = alistamiento.toString();
                            Intrinsics.checkNotNullExpressionValue(alistamientoJson, "toString(...)");
                            int codEmpresa = alistamientoPk.getInt("codEmpresa");
                            int numeroAlistamiento = alistamientoPk.getInt("numeroAlistamiento");
                            String nap = alistamiento.getString("nap");
                            String fechaUso = alistamiento.getString("fechaUso");
                            String estadoNombre = estadoJson.getString("nombre");
                            String estadoDescripcion = estadoJson.getString("descripcion");
                            String cafCodigo = caf.getString("codigo");
                            String cafNombre = caf.getString("nombre");
                            String string8 = caf.getString("direccion");
                            Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                            boolean z6 = caf.getBoolean("manejaAgendamiento");
                            // numeroMedicamentos counts every medicine in the list, including
                            // flagged and inactive ones.
                            int numeroMedicamentos = medicamentosJson.length();
                            String string9 = alistamiento.getString("excluidoDomicilio");
                            Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                            String format2 = dateFormat.format(date);
                            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                            String fechaVencimiento = alistamiento.getString("fechaVencimiento");
                            String codMiPres = alistamiento.getString("codMiPres");
                            boolean z7 = alistamiento.getBoolean("enTramite");
                            // The second argument is the per-preparation flag z. The literal 0,
                            // empty-string, "0", "P" and null arguments fill positions that this
                            // response does not supply.
                            AlistamientoItem alistamientoItem = new AlistamientoItem(alistamientoJson, z, codEmpresa, numeroAlistamiento, 0, nap, fechaUso, estadoNombre, estadoDescripcion, cafCodigo, cafNombre, string8, z6, "", "", arrayList, numeroMedicamentos, string9, format2, fechaVencimiento, codMiPres, "", "", i6, 0, "0", "P", null, "", z7);
                            deliveryRequestFragment.selectedAuthorizations.add(alistamientoItem);
                        }
                    }
                    deliveryRequestFragment.openAuthorizationPicker(true);
                    return;
                } catch (Throwable th7) {
                    throw rethrow(th7);
                }
            case 8:
                Intrinsics.checkNotNullParameter(jSONObject, "response");
                try {
                    // Unlike kind 7, the list is cleared before estado is checked. A false estado
                    // therefore leaves listaAlistamientos empty and shows the server's mensaje
                    // instead.
                    CrearSolicitudFragment crearSolicitudFragment = (CrearSolicitudFragment) this.target;
                    crearSolicitudFragment.listaAlistamientos.clear();
                    if (jSONObject.getBoolean("estado")) {
                        JSONArray alistamientos2 = jSONObject.getJSONArray("mensaje");
                        int length5 = alistamientos2.length();
                        for (int i12 = 0; i12 < length5; i12++) {
                            JSONObject alistamiento2 = alistamientos2.getJSONObject(i12);
                            JSONArray medicamentosJson2 = alistamiento2.getJSONArray("medicamentoComercialList");
                            JSONObject estadoJson2 = alistamiento2.getJSONObject("estado");
                            String estado2 = estadoJson2.getString("nombre");
                            ArrayList arrayList2 = new ArrayList();
                            Date date2 = new Date();
                            int length6 = medicamentosJson2.length();
                            int i13 = 0;
                            int i14 = 0;
                            DateFormat dateFormat2;
                            while (true) {
                                dateFormat2 = crearSolicitudFragment.dateFormat;
                                if (i14 >= length6) {
                                    break;
                                }
                                JSONObject medicamento2 = medicamentosJson2.getJSONObject(i14);
                                int i15 = medicamento2.getJSONObject("motivoInactivacion").getInt("codigo");
                                // z9 requires all three conditions: code 7 or 8, marcaRequerida
                                // equal to S, and the preparation in DIFICULTAD LOGISTICA. The
                                // inactivation reason passed with each medicine is always empty
                                // here.
                                boolean z9 = (i15 == 7 || i15 == 8)
                                        && Intrinsics.areEqual(medicamento2.getString("marcaRequerida"), "S")
                                        && Intrinsics.areEqual(estado2, "DIFICULTAD LOGISTICA");
                                if (Intrinsics.areEqual(estado2, "MX_CONTROL_DOSIS") && medicamento2.has("informacionControlDosis")) {
                                    JSONObject jSONObject7 = medicamento2.getJSONObject("informacionControlDosis");
                                    Date fechaFin2 = dateFormat2.parse(jSONObject7.getString("fechaFin"));
                                    Intrinsics.checkNotNull(fechaFin2);
                                    if (fechaFin2.compareTo(date2) > 0) {
                                        date2 = fechaFin2;
                                    }
                                }
                                // i13 ends as the largest valorDomicilio among the preparation's
                                // medicines, starting from 0. Values 3000, 5000 and 4000 give
                                // 5000, and an empty list or only negative values give 0.
                                int i16 = medicamento2.getInt("valorDomicilio");
                                if (i16 > i13) {
                                    i13 = i16;
                                }
                                String codigoComercial2 = medicamento2.getString("codigoComercial");
                                String descripcion2 = medicamento2.getString("descripcion");
                                int i17 = medicamento2.getInt("cantidad");
                                String activo3 = medicamento2.getString("activo");
                                Intrinsics.checkNotNullExpressionValue(activo3, "getString(...)");
                                arrayList2.add(new ItemMedicamento(codigoComercial2, descripcion2, i17, activo3, z9, ""));
                                i14++;
                            }
                            JSONObject jSONObject8 = alistamiento2.getJSONObject("caf");
                            JSONObject alistamientoPk2 = alistamiento2.getJSONObject("alistamientoPK");
                            String alistamientoJson2 = alistamiento2.toString();
                            Intrinsics.checkNotNullExpressionValue(alistamientoJson2, "toString(...)");
                            int codEmpresa2 = alistamientoPk2.getInt("codEmpresa");
                            int numeroAlistamiento2 = alistamientoPk2.getInt("numeroAlistamiento");
                            String nap2 = alistamiento2.getString("nap");
                            String fechaUso2 = alistamiento2.getString("fechaUso");
                            String estadoNombre2 = estadoJson2.getString("nombre");
                            String estadoDescripcion2 = estadoJson2.getString("descripcion");
                            String cafCodigo2 = jSONObject8.getString("codigo");
                            String cafNombre2 = jSONObject8.getString("nombre");
                            String string10 = jSONObject8.getString("direccion");
                            Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                            boolean z10 = jSONObject8.getBoolean("manejaAgendamiento");
                            int numeroMedicamentos2 = medicamentosJson2.length();
                            String string11 = alistamiento2.getString("excluidoDomicilio");
                            Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                            String format3 = dateFormat2.format(date2);
                            Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
                            String fechaVencimiento2 = alistamiento2.getString("fechaVencimiento");
                            String codMiPres2 = alistamiento2.getString("codMiPres");
                            String motivoCancelado = alistamiento2.getString("motivoCancelado");
                            String observaciones = alistamiento2.getString("observaciones");
                            boolean z11 = alistamiento2.getBoolean("enTramite");
                            // Every item here is built with false as its flag and carries
                            // motivoCancelado and observaciones, which kind 7 passes as empty
                            // strings.
                            crearSolicitudFragment.listaAlistamientos.add(new AlistamientoItem(alistamientoJson2, false, codEmpresa2, numeroAlistamiento2, 0, nap2, fechaUso2, estadoNombre2, estadoDescripcion2, cafCodigo2, cafNombre2, string10, z10, "", "", arrayList2, numeroMedicamentos2, string11, format3, fechaVencimiento2, codMiPres2, motivoCancelado, observaciones, i13, 0, "0", "P", null, "", z11));
                        }
                        TextView textView4 = crearSolicitudFragment.textViewMessage;
                        if (textView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewMessage");
                            throw null;
                        }
                        // An estado true response with no preparations shows the empty-list
                        // message; otherwise it shows the prompt to pick a product.
                        textView4.setText(crearSolicitudFragment.listaAlistamientos.isEmpty()
                                ? crearSolicitudFragment.getString(R.string.mensaje_emty_crear_solicitud)
                                : crearSolicitudFragment.getString(R.string.label_select_a_product));
                    } else {
                        TextView textView4 = crearSolicitudFragment.textViewMessage;
                        if (textView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewMessage");
                            throw null;
                        }
                        textView4.setText(jSONObject.getString("mensaje"));
                    }
                    // The adapter is refreshed on both estado paths, after the list and message
                    // are final. A viewAdapter that was never set throws instead.
                    AdapterRefresher adapterRefresher = crearSolicitudFragment.viewAdapter;
                    if (adapterRefresher != null) {
                        adapterRefresher.refresh();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                        throw null;
                    }
                } catch (Throwable th8) {
                    throw rethrow(th8);
                }
            case 9:
                Intrinsics.checkNotNullParameter(jSONObject, "response");
                try {
                    // Only estado true changes anything: valorDomicilio is stored in documentCode
                    // and shown through mensaje_valor_domicilio with " es $" plus the number, so
                    // 5000 gives " es $5000". The label is then made visible with visibility 0,
                    // and a false estado leaves the view as it was.
                    if (jSONObject.getBoolean("estado")) {
                        JSONObject mensaje = jSONObject.getJSONObject("mensaje");
                        DeliveryAddressFragment deliveryAddressFragment = (DeliveryAddressFragment) this.target;
                        int i19 = mensaje.getInt("valorDomicilio");
                        deliveryAddressFragment.documentCode = i19;
                        String str3 = " es $" + i19;
                        TextView textView5 = deliveryAddressFragment.mTextViewValorDomicilio;
                        if (textView5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewValorDomicilio");
                            throw null;
                        }
                        textView5.setText(deliveryAddressFragment.getString(R.string.mensaje_valor_domicilio, str3));
                        TextView textView6 = deliveryAddressFragment.mTextViewValorDomicilio;
                        if (textView6 != null) {
                            textView6.setVisibility(0);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mTextViewValorDomicilio");
                            throw null;
                        }
                    }
                    return;
                } catch (Throwable th6) {
                    throw rethrow(th6);
                }
            default:
                super.onSuccess(i2, headerArr, jSONObject);
                return;
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not, is
        // thrown unchanged. T is inferred as RuntimeException at each throw rethrow(...) site,
        // which lets callers end a branch with throw without declaring checked exceptions such as
        // ParseException.
        throw (T) thrown;
    }
}
