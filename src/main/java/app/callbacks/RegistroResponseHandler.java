/*
 * Handles JSON responses for the registration screen, choosing what to do by kind. The array
 * overload serves kinds 0, 1 and 2: each turns an array of objects into ItemSelected entries with
 * sentence-case display names, stores the list and its names on the activity, and reloads the
 * matching ArrayAdapter. The object overload serves kind 3, the check on the entered document
 * number, and switches the form between a blocked state that shows layoutRecoverPassword and an
 * open state. A kind sent to the overload it does not serve goes to the JsonHttpResponseHandler
 * default. JSON errors escape unchecked through sneakyThrow.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityRegistro;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import app.model.ItemSelected;


import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;


public final class RegistroResponseHandler extends JsonHttpResponseHandler {
    /**
     * 0 client list, 1 security questions, 2 document types, 3 document number check; the value
     * also fixes which onSuccess overload does any work.
     */
    public final int kind;
    /**
     * Every branch writes straight into this activity's fields and views, so the adapters and
     * views it touches must already be initialized, or the branch throws
     * UninitializedPropertyAccessException.
     */
    public final ActivityRegistro activity;

    // Kinds 0 to 2 fill the client, security question and document type lists.
    @Override
    public final void onSuccess(int i10, Header[] headerArr, JSONArray jSONArray) {
        try {
            int kind = this.kind;
            ActivityRegistro activity = this.activity;

            switch (kind) {
                case 0: {
                    // A null array fails here, before any activity state changes.
                    Intrinsics.checkNotNullParameter(jSONArray, "response");
                    ArrayList documentTypeList = new ArrayList();

                    // Each element must be an object with string keys nombre and codigo; a
                    // non-object element or missing key throws JSONException, and since the
                    // activity fields are assigned only after the loop, a failed parse leaves the
                    // previous list in place.
                    int length = jSONArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(index);
                        String name = jSONObject.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");

                        // Name formatting lower-cases the whole string with the default locale,
                        // then title-cases the first character, so "ABC DEF" becomes "Abc def";
                        // the default locale decides the case rules, for example the dotless i in
                        // Turkish.
                        String nombre = name.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(nombre, "this as java.lang.String).toLowerCase(locale)");

                        // An empty name skips formatting and stays empty.
                        if (nombre.length() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();

                            char charAt = nombre.charAt(0);
                            String upperCase;

                            // A first character that is not lower case after lowering, such as the
                            // digit in "1ABC", is kept, giving "1abc".
                            if (Character.isLowerCase(charAt)) {
                                Locale locale2 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                                upperCase = CharsKt.titlecase(charAt, locale2);
                            } else {
                                upperCase = String.valueOf(charAt);
                            }

                            stringBuilder.append(upperCase);
                            String substring = nombre.substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                            stringBuilder.append(substring);

                            nombre = stringBuilder.toString();
                        }

                        String codigo = jSONObject.getString("codigo");
                        Intrinsics.checkNotNullExpressionValue(codigo, "getString(...)");

                        // Only name and code are set; the other three ItemSelected slots stay
                        // empty strings for this kind.
                        ItemSelected item = new ItemSelected(nombre, codigo, "", "", "");
                        documentTypeList.add(item);
                    }

                    // The new list replaces the old one rather than extending it.
                    activity.documentTypes = documentTypeList;

                    // With exactly one entry it is preselected as selectedClient; with zero or
                    // several, selectedClient keeps whatever value it had.
                    if (activity.documentTypes.size() == 1) {
                        Object obj = activity.documentTypes.get(0);
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        activity.selectedClient = (ItemSelected) obj;
                    }

                    Iterable list = activity.documentTypes;
                    // collectionSizeOrDefault presizes the names list to the source list's size,
                    // using 10 only when the source is not a Collection.
                    ArrayList itemsName = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

                    for (Object obj : list) {
                        itemsName.add(((ItemSelected) obj).name);
                    }

                    // clientNames keeps the order of documentTypes, so a position in the adapter
                    // maps to the entry at the same index.
                    activity.clientNames = itemsName;
                    ArrayAdapter<String> arrayAdapter2 = activity.adapterClients;
                    if (arrayAdapter2 != null) {
                        // The adapter is cleared before addAll so entries from an earlier response
                        // are not kept beside the new ones, then notified so attached views
                        // redraw.
                        arrayAdapter2.clear();
                    } else {
                        // Reached only if adapterClients was never set; the call throws
                        // UninitializedPropertyAccessException, so throw null never runs.
                        Intrinsics.throwUninitializedPropertyAccessException("adapterClients");
                        throw null;
                    }
                    ArrayAdapter<String> arrayAdapter3 = activity.adapterClients;
                    if (arrayAdapter3 != null) {
                        arrayAdapter3.addAll(activity.clientNames);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterClients");
                        throw null;
                    }
                    ArrayAdapter<String> arrayAdapter4 = activity.adapterClients;
                    if (arrayAdapter4 != null) {
                        arrayAdapter4.notifyDataSetChanged();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterClients");
                        throw null;
                    }
                }
                case 1: {
                    // Kind 1 reads nombreDetalle, codigoDetalle, codigoLista and activo from each
                    // object; any missing key aborts the whole list with JSONException.
                    Intrinsics.checkNotNullParameter(jSONArray, "response");
                    ArrayList securityQuestionList = new ArrayList();
                    int length2 = jSONArray.length();

                    for (int i11 = 0; i11 < length2; i11++) {
                        JSONObject jsonSequestions = jSONArray.getJSONObject(i11);
                        String nombreDetalle = jsonSequestions.getString("nombreDetalle");

                        Intrinsics.checkNotNullExpressionValue(nombreDetalle, "getString(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");

                        // Same sentence-case formatting as kind 0.
                        String nombre = nombreDetalle.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(nombre, "this as java.lang.String).toLowerCase(locale)");
                        if (nombre.length() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();

                            char charAt = nombre.charAt(0);
                            String upperCase;

                            if (Character.isLowerCase(charAt)) {
                                Locale locale2 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                                upperCase = CharsKt.titlecase(charAt, locale2);
                            } else {
                                upperCase = String.valueOf(charAt);
                            }

                            stringBuilder.append(upperCase);
                            String substring = nombre.substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                            stringBuilder.append(substring);
                            nombre = stringBuilder.toString();
                        }

                        String codigoDetalle = jsonSequestions.getString("codigoDetalle");
                        String codigoLista = jsonSequestions.getString("codigoLista");

                        String activo = jsonSequestions.getString("activo");
                        Intrinsics.checkNotNullExpressionValue(activo, "getString(...)");

                        // Unlike kinds 0 and 2, this fills four slots, the name plus detail code,
                        // list code and the activo value as returned, leaving only the last slot
                        // empty.
                        ItemSelected item = new ItemSelected(nombre, codigoDetalle, codigoLista, activo, "");
                        securityQuestionList.add(item);
                    }

                    activity.securityQuestions = securityQuestionList;
                    // A single question is preselected as selectedQuestion; otherwise the previous
                    // selection stays.
                    if (activity.securityQuestions.size() == 1) {
                        Object obj = activity.securityQuestions.get(0);
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        activity.selectedQuestion = (ItemSelected) obj;
                    }

                    Iterable securityQuestions = activity.securityQuestions;
                    ArrayList<String> questions = new ArrayList(CollectionsKt.collectionSizeOrDefault(securityQuestions, 10));

                    for (Object obj : securityQuestions) {
                        questions.add(((ItemSelected) obj).name);
                    }

                    activity.securityQuestionNames = questions;
                    // Reloads adapterQuestionsSecurity in the same clear, addAll, notify order as
                    // kind 0.
                    ArrayAdapter<String> arrayAdapter0 = activity.adapterQuestionsSecurity;
                    if (arrayAdapter0 != null) {
                        arrayAdapter0.clear();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterQuestionsSecurity");
                        throw null;
                    }
                    ArrayAdapter<String> arrayAdapter1 = activity.adapterQuestionsSecurity;
                    if (arrayAdapter1 != null) {
                        arrayAdapter1.addAll(activity.securityQuestionNames);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterQuestionsSecurity");
                        throw null;
                    }
                    ArrayAdapter<String> arrayAdapter4 = activity.adapterQuestionsSecurity;
                    if (arrayAdapter4 != null) {
                        arrayAdapter4.notifyDataSetChanged();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterQuestionsSecurity");
                        throw null;
                    }
                }
                case 2: {
                    // Kind 2 reads nombre and codDocumento; unlike kinds 0 and 1 it never
                    // preselects a single entry.
                    Intrinsics.checkNotNullParameter(jSONArray, "response");
                    ArrayList documentTypeList = new ArrayList();
                    int length2 = jSONArray.length();

                    for (int i11 = 0; i11 < length2; i11++) {
                        JSONObject jsonDoc = jSONArray.getJSONObject(i11);
                        String nombre = jsonDoc.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(nombre, "getString(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");

                        String nombreformatted = nombre.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(nombreformatted, "this as java.lang.String).toLowerCase(locale)");
                        if (nombreformatted.length() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            char charAt = nombreformatted.charAt(0);
                            String upperCase;

                            if (Character.isLowerCase(charAt)) {
                                Locale locale2 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                                upperCase = CharsKt.titlecase(charAt, locale2);
                            } else {
                                upperCase = String.valueOf(charAt);
                            }

                            stringBuilder.append(upperCase);
                            String substring = nombreformatted.substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                            stringBuilder.append(substring);
                            nombreformatted = stringBuilder.toString();
                        }

                        String codDocumento = jsonDoc.getString("codDocumento");
                        Intrinsics.checkNotNullExpressionValue(codDocumento, "getString(...)");

                        ItemSelected itemSelected = new ItemSelected(nombreformatted, codDocumento, "", "", "");
                        documentTypeList.add(itemSelected);
                    }

                    // Stored in documentTypeList, a different field from the documentTypes list
                    // that kind 0 fills.
                    activity.documentTypeList = documentTypeList;
                    Iterable list = activity.documentTypeList;
                    ArrayList<String> itemList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

                    for (Object obj : list) {
                        itemList.add(((ItemSelected) obj).name);
                    }

                    activity.documentTypeNames = itemList;
                    // Refreshes the activity's field named adapter the same way: clear, addAll,
                    // notify.
                    ArrayAdapter<String> arrayAdapter1 = activity.adapter;
                    if (arrayAdapter1 != null) {
                        arrayAdapter1.clear();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    ArrayAdapter<String> arrayAdapter2 = activity.adapter;
                    if (arrayAdapter2 != null) {
                        arrayAdapter2.addAll(activity.documentTypeNames);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    ArrayAdapter<String> arrayAdapter5 = activity.adapter;
                    if (arrayAdapter5 != null) {
                        arrayAdapter5.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    return;
                }
                default:
                    // Kind 3 or any unknown kind arriving as an array is left to the parent class.
                    super.onSuccess(i10, headerArr, jSONArray);
                    return;
            }
        } catch (JSONException e) {
            // sneakyThrow never returns; writing it as a throw lets Java's flow analysis see this
            // path end, and the JSONException reaches the caller unwrapped even though onSuccess
            // declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    // Kind 3 handles the answer of the document number check.
    @Override
    public final void onSuccess(int i10, Header[] headerArr, JSONObject jSONObject) {
        try {
            int kind = this.kind;
            ActivityRegistro activity = this.activity;

            // Only kind 3 expects an object; kinds 0 to 2 arriving as an object go to the parent
            // class.
            if (kind != 3) {
                super.onSuccess(i10, headerArr, jSONObject);
                return;
            }

            Intrinsics.checkNotNullParameter(jSONObject, "response");
            // estado is required, and a missing key throws JSONException; true runs the blocking
            // path, false the opening path.
            if (jSONObject.getBoolean("estado")) {
                // Steps run in order and each view is checked only when reached, so an
                // uninitialized later view throws after earlier changes have already been applied,
                // for example the error set while the button is still enabled.
                activity.hideKeyboard();
                TextInputLayout inputLayoutDocumentNumber = activity.inputLayoutDocumentNumber;

                if (inputLayoutDocumentNumber != null) {
                    String string = activity.getString(R.string.text_title_document_exist);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // setFieldError receives the already resolved resource string, not the
                    // resource id.
                    activity.setFieldError(inputLayoutDocumentNumber, string);
                    View layoutRecoverPassword = activity.layoutRecoverPassword;
                    if (layoutRecoverPassword != null) {
                        layoutRecoverPassword.setVisibility(View.VISIBLE);
                        View buttonSingUp = activity.buttonSingUp;
                        if (buttonSingUp != null) {
                            buttonSingUp.setEnabled(false);
                            // buttonSingUp is read again, this time as a TextView, to set its text
                            // colour; the same field serves both the enabled flag and the colour.
                            TextView buttonSingupText = activity.buttonSingUp;
                            if (buttonSingupText != null) {
                                buttonSingupText.setTextColor(Color.WHITE);
                                activity.formValid = false;
                                View constrainForm = activity.constrainForm;
                                if (constrainForm != null) {
                                    // Hiding constrainForm last keeps the form out of view while
                                    // layoutRecoverPassword is visible.
                                    constrainForm.setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("constrainForm");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("buttonSingUp");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonSingUp");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutRecoverPassword");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                    throw null;
                }
            } else {
                TextInputEditText editTextNumberDocument = activity.editTextNumberDocument;

                if (editTextNumberDocument != null) {
                    // The text is read when the reply arrives, not when the request was sent, so a
                    // field emptied in the meantime hides the form; a null text becomes "null"
                    // through String.valueOf, length 4, and takes the showing path.
                    int length = String.valueOf(editTextNumberDocument.getText()).length();
                    if (length == 0) {
                        View constrainForm = activity.constrainForm;
                        if (constrainForm != null) {
                            constrainForm.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("constrainForm");
                            throw null;
                        }
                    } else {
                        View constrainForm = activity.constrainForm;
                        if (constrainForm != null) {
                            constrainForm.setVisibility(View.VISIBLE);
                            View layoutRecoverPassword = activity.layoutRecoverPassword;
                            if (layoutRecoverPassword != null) {
                                layoutRecoverPassword.setVisibility(View.GONE);
                                TextInputLayout inputLayoutDocumentNumber = activity.inputLayoutDocumentNumber;
                                if (inputLayoutDocumentNumber != null) {
                                    // Clearing the document error here removes the message that an
                                    // earlier true response set.
                                    activity.clearError(inputLayoutDocumentNumber);
                                    View buttonSingUp = activity.buttonSingUp;
                                    if (buttonSingUp != null) {
                                        buttonSingUp.setEnabled(true);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("buttonSingUp");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutRecoverPassword");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("constrainForm");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                    throw null;
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * kind must match the request this handler is attached to, since it alone picks the branch and
     * the JSON keys expected.
     */
    public RegistroResponseHandler(ActivityRegistro activity, int i10) {
        this.kind = i10;
        this.activity = activity;
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the same exception object
        // is thrown; T is inferred as RuntimeException at the call site, which lets a checked
        // exception pass without a throws clause.
        throw (T) thrown;
    }
}
