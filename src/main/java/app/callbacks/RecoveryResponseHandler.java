/*
 * Handles the JSON responses of the first password-recovery step. Variant 0 turns an array of
 * document types into the activity's drop-down list. Variant 1 reads the account lookup result and
 * either hands the user's contact data to the second step or marks the form fields as in error.
 * Each variant acts in only one onSuccess overload (0 for array bodies, 1 for object bodies);
 * every other pairing falls through to the library's default handling. State is shared through the
 * activity: variant 0 fills documentTypes, documentTypeNames and the adapter, while variant 1
 * reads selectedDocumentType and the typed document number. Checked JSON errors escape unchanged
 * through sneakyThrow.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;

import com.telsalin.pap.activities.ActivityRecoveryPasswordStep1;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import app.model.ItemSelected;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RecoveryResponseHandler extends JsonHttpResponseHandler {
    // Selects which of the handler's behaviours runs
    public final int variant;
    /**
     * Read on each callback, so the handler sees the activity's current views and selection rather
     * than those present at construction.
     */
    public final ActivityRecoveryPasswordStep1 activity;

    public RecoveryResponseHandler(ActivityRecoveryPasswordStep1 activityRecoveryPasswordStep1, int i) {
        this.variant = i;
        this.activity = activityRecoveryPasswordStep1;
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headerArr, JSONArray jSONArray) {
        // The overridden onSuccess declares no checked exceptions, so a JSONException from
        // getJSONObject or getString is caught here and rethrown unwrapped.
        try {
            switch (this.variant) {
                case 0:
                    Intrinsics.checkNotNullParameter(jSONArray, "response");
                    ArrayList arrayList = new ArrayList();
                    // Every element must be an object with string fields "nombre" and
                    // "codDocumento"; a missing key throws and aborts the whole refresh, which
                    // leaves the previous list in place.
                    int length = jSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i2);
                        String string = jSONObject.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        // Lowercases with the device locale and then capitalises only the first
                        // character: "CEDULA DE IDENTIDAD" becomes "cedula de identidad" and then
                        // "Cedula de identidad".
                        String lowerCase = string.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        // An empty name skips capitalising and is stored as it is; the guard keeps
                        // charAt(0) from throwing on it.
                        if (lowerCase.length() > 0) {
                            StringBuilder sb = new StringBuilder();
                            char charAt = lowerCase.charAt(0);
                            String firstLetter;
                            // Only a lowercase first character is titlecased; a leading digit or
                            // symbol stays as it is, so "1a" remains "1a".
                            if (Character.isLowerCase(charAt)) {
                                Locale locale2 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                                firstLetter = CharsKt.titlecase(charAt, locale2);
                            } else {
                                firstLetter = String.valueOf(charAt);
                            }
                            sb.append(firstLetter);
                            String substring = lowerCase.substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                            sb.append(substring);
                            lowerCase = sb.toString();
                        }
                        String string2 = jSONObject.getString("codDocumento");
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        // The display name and the code fill the first two slots of ItemSelected;
                        // the other three are left empty.
                        arrayList.add(new ItemSelected(lowerCase, string2, "", "", ""));
                    }
                    ActivityRecoveryPasswordStep1 activityRecoveryPasswordStep1 = this.activity;
                    // Assigned only after every element has parsed, so the activity never holds a
                    // half-built list.
                    activityRecoveryPasswordStep1.documentTypes = arrayList;
                    // Pre-sized to the item count; collectionSizeOrDefault falls back to 10 only
                    // when given something that is not a Collection.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((ItemSelected) it.next()).name);
                    }
                    // documentTypeNames stays index-aligned with documentTypes, so a position
                    // picked in the drop-down maps to the ItemSelected at the same index.
                    activityRecoveryPasswordStep1.documentTypeNames = arrayList2;
                    ArrayAdapter arrayAdapter = activityRecoveryPasswordStep1.documentTypeAdapter;
                    if (arrayAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Clearing before addAll replaces the adapter's contents instead of appending
                    // to them, so a repeated response does not duplicate entries.
                    arrayAdapter.clear();
                    ArrayAdapter arrayAdapter2 = activityRecoveryPasswordStep1.documentTypeAdapter;
                    if (arrayAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    arrayAdapter2.addAll(activityRecoveryPasswordStep1.documentTypeNames);
                    ArrayAdapter arrayAdapter3 = activityRecoveryPasswordStep1.documentTypeAdapter;
                    if (arrayAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Tells the attached drop-down to redraw with the new names.
                    arrayAdapter3.notifyDataSetChanged();
                    return;
                default:
                    // Variant 1 does not expect an array body, so it goes to the library default.
                    super.onSuccess(statusCode, headerArr, jSONArray);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.loopj.android.http.JsonHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headerArr, JSONObject jSONObject) {
        try {
            switch (this.variant) {
                case 1:
                    Intrinsics.checkNotNullParameter(jSONObject, "response");
                    ActivityRecoveryPasswordStep1 activityRecoveryPasswordStep1 = this.activity;
                    Dialog dialog = activityRecoveryPasswordStep1.progressDialog;
                    // The dialog may never have been shown, so it is dismissed only when present;
                    // because this runs before "estado" is read, the dialog closes on both
                    // outcomes and even if parsing later throws.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // getBoolean throws if "estado" is missing; true takes the forward path below,
                    // and false falls through to the error markers at the end.
                    if (jSONObject.getBoolean("estado")) {
                        View view = activityRecoveryPasswordStep1.mMessageErrorView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textViewErrorMessage");
                            throw null;
                        }
                        // 8 is View.GONE, so the hidden message also gives up its layout space.
                        view.setVisibility(8);
                        TextInputLayout textInputLayout = activityRecoveryPasswordStep1.inputLayoutNumberDocument;
                        if (textInputLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                            throw null;
                        }
                        activityRecoveryPasswordStep1.clearError(textInputLayout);
                        TextInputLayout textInputLayout2 = activityRecoveryPasswordStep1.inputLayoutDocumentType;
                        if (textInputLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentType");
                            throw null;
                        }
                        activityRecoveryPasswordStep1.clearError(textInputLayout2);
                        View view2 = activityRecoveryPasswordStep1.buttonSearch;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonSearch");
                            throw null;
                        }
                        view2.setEnabled(true);
                        JSONObject jSONObject2 = jSONObject.getJSONObject("mensaje");
                        String phoneNumber = jSONObject2.getString("telefonoCelular");
                        // The phone counts as verified only for the exact string "S"; "s", "N" or
                        // any other value gives false.
                        boolean phoneVerified = Intrinsics.areEqual(jSONObject2.getString("telefonoVerificado"), "S");
                        // Only the security question is optional and defaults to an empty string.
                        // The other four keys must be present, or getString throws and both the
                        // save and the navigation are skipped.
                        String securityQuestion = jSONObject2.has("preguntaSeguridad") ? jSONObject2.getString("preguntaSeguridad") : "";
                        String email = jSONObject2.getString("correo");
                        String footer = jSONObject2.getString("footerRecuperaContra");
                        String header = jSONObject2.getString("headerRecuperaContra");
                        // Private-mode preferences. Every value written here is also put into the
                        // Intent below under the same string-resource keys, so the next screen can
                        // read from either source.
                        SharedPreferences.Editor edit = activityRecoveryPasswordStep1.getSharedPreferences("data_audifarmapp", 0).edit();
                        edit.putString(activityRecoveryPasswordStep1.getString(2131952358), activityRecoveryPasswordStep1.selectedDocumentType.value);
                        edit.putString(activityRecoveryPasswordStep1.getString(2131951836), phoneNumber);
                        String string6 = activityRecoveryPasswordStep1.getString(2131952216);
                        TextInputEditText numberField = activityRecoveryPasswordStep1.editTextNumberDocument;
                        if (numberField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                            throw null;
                        }
                        // String.valueOf turns a null Editable into the text "null" instead of
                        // throwing.
                        edit.putString(string6, String.valueOf(numberField.getText()));
                        edit.putBoolean(activityRecoveryPasswordStep1.getString(2131951837), phoneVerified);
                        edit.putString(activityRecoveryPasswordStep1.getString(2131952238), securityQuestion);
                        edit.putString(activityRecoveryPasswordStep1.getString(2131951884), email);
                        edit.putString(activityRecoveryPasswordStep1.getString(2131951915), footer);
                        edit.putString(activityRecoveryPasswordStep1.getString(2131952022), header);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the activity started next already sees these values.
                        edit.apply();
                        Intent intent = new Intent(activityRecoveryPasswordStep1, ActivityRecoveryPasswordStep2.class);
                        // These keys are the same string resources that the step-2 listener uses
                        // for type, number and security question, so those values travel down the
                        // chain unchanged.
                        intent.putExtra(activityRecoveryPasswordStep1.getString(2131952358), activityRecoveryPasswordStep1.selectedDocumentType.value);
                        String string7 = activityRecoveryPasswordStep1.getString(2131952216);
                        TextInputEditText numberField2 = activityRecoveryPasswordStep1.editTextNumberDocument;
                        if (numberField2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                            throw null;
                        }
                        // The number is read from the field again at this point, not reused from
                        // the preferences write above.
                        intent.putExtra(string7, String.valueOf(numberField2.getText()));
                        intent.putExtra(activityRecoveryPasswordStep1.getString(2131951836), phoneNumber);
                        intent.putExtra(activityRecoveryPasswordStep1.getString(2131951837), phoneVerified);
                        intent.putExtra(activityRecoveryPasswordStep1.getString(2131952238), securityQuestion);
                        intent.putExtra(activityRecoveryPasswordStep1.getString(2131951884), email);
                        intent.putExtra(activityRecoveryPasswordStep1.getString(2131951915), footer);
                        intent.putExtra(activityRecoveryPasswordStep1.getString(2131952022), header);
                        // This activity is not finished here, so it stays on the back stack under
                        // step 2.
                        activityRecoveryPasswordStep1.startActivity(intent);
                        return;
                    }
                    // Reached when "estado" is false: both layouts get a single-space error text,
                    // and the message view is then shown (0 is View.VISIBLE).
                    TextInputLayout textInputLayout3 = activityRecoveryPasswordStep1.inputLayoutNumberDocument;
                    if (textInputLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                        throw null;
                    }
                    activityRecoveryPasswordStep1.setFieldError(textInputLayout3, " ");
                    TextInputLayout textInputLayout4 = activityRecoveryPasswordStep1.inputLayoutDocumentType;
                    if (textInputLayout4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentType");
                        throw null;
                    }
                    activityRecoveryPasswordStep1.setFieldError(textInputLayout4, " ");
                    View view3 = activityRecoveryPasswordStep1.mMessageErrorView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textViewErrorMessage");
                        throw null;
                    }
                    view3.setVisibility(0);
                    return;
                default:
                    // Variant 0 does not expect an object body, so it goes to the library default.
                    super.onSuccess(statusCode, headerArr, jSONObject);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is;
        // the RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
