/*
 * Handles the JSON replies for requests made from the pharmacy quantity screen, with the mode set
 * at construction. Mode 0 fills concentration suggestions from an array reply and mode 1 fills and
 * opens medicine-name suggestions. Mode 2 handles the availability reply to ClickHandler's post:
 * it dismisses the loading dialog stored on the activity, then passes on the result list or shows
 * a no-availability dialog. Failures in modes 0 to 2 show the status code and body, and other
 * modes defer to the library's defaults.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import com.telsalin.pap.activities.ActivityCantidadFarmacias;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves one request; the overrides switch on mode and let unhandled modes fall to
 * JsonHttpResponseHandler.
 */
public final class JsonResponseHandler extends JsonHttpResponseHandler {
    public final int mode;
    /**
     * The activity supplies the fields, dialogs and callbacks that every mode writes to.
     */
    public final ActivityCantidadFarmacias pharmacyActivity;

    public JsonResponseHandler(ActivityCantidadFarmacias activityCantidadFarmacias, int mode) {
        this.mode = mode;
        this.pharmacyActivity = activityCantidadFarmacias;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        int currentMode = mode;
        BaseActivity baseActivity = pharmacyActivity;
        switch (currentMode) {
            case 0:
                // Modes 0, 1 and 2 show the status and raw body; other modes fall back to the
                // library's default handling.
                baseActivity.showMessageDialog("Error", "Error " + statusCode + ": " + responseString);
                return;
            case 1:
                baseActivity.showMessageDialog("Error", "Error " + statusCode + ": " + responseString);
                return;
            case 2:
                // Mode 2 must close the loading dialog ClickHandler opened before it shows the
                // error; it may already be null.
                Dialog loadingDialog = pharmacyActivity.alertDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                baseActivity.showMessageDialog("Error", "Error " + statusCode + ": " + responseString);
                return;
            default:
                super.onFailure(statusCode, headers, responseString, throwable);
                return;
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // In mode 2 a JSON error body is turned into text and sent through the string failure
        // path, so the loading dialog is also dismissed here; a null body becomes "null".
        if (mode == 2) {
            onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            return;
        }
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onFinish() {
        // Mode 2 returns without calling the library's onFinish; every other mode calls it.
        switch (mode) {
            case 2:
                return;
            default:
                super.onFinish();
                return;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        try {
            int mode = this.mode;
            ActivityCantidadFarmacias activity = this.pharmacyActivity;
            switch (mode) {
                case 0:
                    Intrinsics.checkNotNullParameter(response, "response");
                    ArrayList arrayList = new ArrayList();
                    int length = response.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jSONObject = response.getJSONObject(index);
                        // An entry with Descripcion is read as an error marker. The warning is
                        // shown and the fields cleared once for each such entry, and the other
                        // entries are still collected; 2 entries with 1 marker give 1 suggestion.
                        if (jSONObject.has("Descripcion")) {
                            activity.showMessageDialog("Importante", "Debe ingresar un medicamento válido");
                            activity.clearMedicineFields();
                        } else {
                            String string = jSONObject.getString("concentracion");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            arrayList.add(string);
                        }
                    }
                    // The adapter is replaced only when at least one suggestion was found; an
                    // empty result keeps the previous suggestions.
                    if (!arrayList.isEmpty()) {
                        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, arrayList);
                        AutoCompleteTextView autoCompleteTextView = activity.spinnerMedicine;
                        if (autoCompleteTextView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSpinnerMedicine");
                            throw null;
                        }
                        autoCompleteTextView.setAdapter(arrayAdapter);
                    }
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(response, "response");
                    ArrayList arrayList2 = new ArrayList();
                    int length2 = response.length();
                    for (int index2 = 0; index2 < length2; index2++) {
                        JSONObject jSONObject2 = response.getJSONObject(index2);
                        if (jSONObject2.has("Descripcion")) {
                            activity.showMessageDialog("Importante", "Debe ingresar un medicamento válido");
                            activity.clearMedicineFields();
                        } else {
                            // Mode 1 reads the nombre field, where mode 0 read concentracion.
                            String string2 = jSONObject2.getString("nombre");
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            arrayList2.add(string2);
                        }
                    }
                    if (!arrayList2.isEmpty()) {
                        ArrayAdapter arrayAdapter2 = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, arrayList2);
                        AutoCompleteTextView autoCompleteTextView2 = activity.autoTextMedicine;
                        if (autoCompleteTextView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
                            throw null;
                        }
                        autoCompleteTextView2.setAdapter(arrayAdapter2);
                        AutoCompleteTextView autoCompleteTextView3 = activity.autoTextMedicine;
                        if (autoCompleteTextView3 != null) {
                            // The dropdown is opened at once so the new names show without further
                            // typing.
                            autoCompleteTextView3.showDropDown();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAutoTextMedicine");
                            throw null;
                        }
                    }
                    return;
                default:
                    super.onSuccess(statusCode, headers, response);
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            switch (this.mode) {
                case 2:
                    // Object replies are handled only in mode 2; other modes go to the library
                    // default.
                    Intrinsics.checkNotNullParameter(response, "response");
                    ActivityCantidadFarmacias activityCantidadFarmacias = this.pharmacyActivity;
                    Dialog dialog = activityCantidadFarmacias.alertDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // estado is compared as the string "true"; a missing key makes getString throw
                    // JSONException, which is rethrown through sneakyThrow.
                    if (Intrinsics.areEqual(response.getString("estado"), "true")) {
                        JSONArray jSONArray = response.getJSONArray("mensaje");
                        Intrinsics.checkNotNullExpressionValue(jSONArray, "getJSONArray(...)");
                        // On success the mensaje array is passed to the activity to build the
                        // availability list.
                        activityCantidadFarmacias.onListResponse(jSONArray);
                        return;
                    } else if (!activityCantidadFarmacias.isFinishing()) {
                        // Any dialog already on screen is closed before the new one replaces the
                        // dialog field.
                        activityCantidadFarmacias.dismissDialog();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activityCantidadFarmacias);
                        builder.setTitle("¡Lo sentimos!");
                        builder.setMessage("Actualmente nuestros centros de atención no cuentan con disponibilidad de los medicamentos solicitados.\n\nTe invitamos a consultar nuevamente\nen 24 horas para confirmar disponibilidad.");
                        // The positive button uses DialogActionListener mode 1 bound to this
                        // activity.
                        builder.setPositiveButton(2131951667, new DialogActionListener(activityCantidadFarmacias, 1));
                        activityCantidadFarmacias.dialog = builder.create();
                        // Finishing is checked again after building the dialog; if the activity is
                        // finishing, it is dismissed instead of shown.
                        if (activityCantidadFarmacias.isFinishing()) {
                            activityCantidadFarmacias.dismissDialog();
                            return;
                        }
                        Dialog dialog2 = activityCantidadFarmacias.dialog;
                        if (dialog2 != null) {
                            dialog2.show();
                        }
                    }
                    return;
                default:
                    super.onSuccess(statusCode, headers, response);
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions unchanged from callbacks that cannot declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original exception leaves the callback
        // without wrapping.
        throw (T) thrown;
    }
}
