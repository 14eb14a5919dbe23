/*
 * Handles the JSON replies to the delivery address form's server calls by updating one shared
 * AddressFragment. Each instance is built with a fragment and a task number, and every loopj
 * callback switches on that number. Task 0 fills the document-type dropdown and task 3 the EPS
 * dropdown from array replies. Task 5 fills the patient fields and calls loadFormData. Task 2
 * loads contact addresses and phones and then restores saved data. Task 4 checks delivery rights
 * before fetchShippingValue. Task 1 saves the form to SharedPreferences and opens
 * DeliveryRequestFragment.
 */
package app.delivery;

import android.app.Dialog;
import com.telsalin.pap.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ItemDireccion;
import app.model.ItemFarmacia;
import app.model.ItemSelected;
import app.model.PatientRequestVariables;
import app.model.RequestVariables;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * One JSON response handler shared by several requests of AddressFragment; taskType picks
 * which callback branch runs, and any task type without a branch here falls through to the default
 * JsonHttpResponseHandler behaviour.
 */
public final class DeliveryResponseHandler extends JsonHttpResponseHandler {

    /**
     * Nothing checks taskType here; only 0 to 5 reach a branch in the callbacks below, and any
     * other number gets only the JsonHttpResponseHandler default behaviour.
     */
    public DeliveryResponseHandler(AddressFragment deliveryFormFragment, int taskType) {
        super();
        this.taskType = taskType;
        this.fragment = deliveryFormFragment;
    }

    /**
     * Fixed for the handler's lifetime, so each request type needs its own handler instance; every
     * callback switches on this value.
     */
    public final int taskType;
    /**
     * The form whose fields, adapters, lists and loadingDialog every branch reads and writes;
     * nothing is copied, so changes show up in the fragment at once.
     */
    public final AddressFragment fragment;


    /**
     * Called with an array body, or with null when the JSONObject and String overloads forward a
     * task 1 failure here. For task 1 it closes the loading dialog and shows the retry dialog; the
     * array argument is never read in that branch.
     */
    @Override
    public final void onFailure(int i, Header[] headerArr, Throwable th, JSONArray jSONArray) {
        switch (this.taskType) {
            case 1:
                super.onFailure(i, headerArr, th, jSONArray);
                Dialog dialog = this.fragment.loadingDialog;
                // The dialog must already exist when the request is sent; if loadingDialog is
                // null, checkNotNull throws a NullPointerException and no message is shown.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                AddressFragment deliveryFormFragment = this.fragment;
                Context requireContext = deliveryFormFragment.requireContext();
                String string = deliveryFormFragment.getString(R.string.fail_search_patient_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = deliveryFormFragment.getString(R.string.fail_search_patient_text);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = deliveryFormFragment.getString(R.string.btn_nuevo_intento_texto);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // Shows the same title, text and retry button as the estado false branch of task 1
                // in the JSONObject onSuccess, so a network failure and a server refusal look the
                // same to the user.
                DialogHelper.showSimpleDialog(requireContext, string, string2, string3);
                return;
            default:
                super.onFailure(i, headerArr, th, jSONArray);
                return;
        }
    }

    /**
     * For task 1, an object body is forwarded to the array overload with a null array so that one
     * code path shows the retry message. Every other task keeps the library's object-failure
     * handling.
     */
    @Override
    public final void onFailure(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        if (this.taskType == 1) {
            onFailure(i, headerArr, th, (JSONArray) null);
            return;
        }
        super.onFailure(i, headerArr, th, jSONObject);
    }

    /**
     * Handles list replies: task 0 reads document types and task 3 reads EPS entries. Each element
     * must be an object with "nombre" and a code key, or getString throws JSONException, which
     * sneakyThrow passes on unchanged.
     */
    @Override
    public final void onSuccess(int i, Header[] headerArr, JSONArray response) {
        try {
            int taskType = this.taskType;
            AddressFragment deliveryFormFragment = this.fragment;
            switch (taskType) {
                case 0:
                    Intrinsics.checkNotNullParameter(response, "response");
                    ArrayList<ItemSelected> documentTypes = new ArrayList<>();
                    // Element order is kept, so positions in documentTypes, documentTypeNames and
                    // the dropdown all match the server array, and initialIndex refers to that
                    // order.
                    int length = response.length();
                    int initialIndex = 0;
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject jSONObject = response.getJSONObject(i2);
                        String name = jSONObject.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        // Picks the default entry by an accent-stripped, case-insensitive
                        // comparison, so a name written with or without accents or in capitals
                        // still matches. If several entries match, the last one wins; if none
                        // match, initialIndex stays 0, the first entry.
                        if (StringsKt.equals(DialogHelper.removeAccents(name), "cedula de ciudadania", true)) {
                            initialIndex = i2;
                        }
                        String name2 = jSONObject.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(name2, "getString(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        // Lower-cases the whole name and then title-cases only its first
                        // character. For example, "CEDULA DE CIUDADANIA" becomes "cedula de
                        // ciudadania" and then "Cedula de ciudadania".
                        String lowerCase = name2.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        // An empty name skips capitalisation and is stored as an empty string,
                        // because charAt(0) would throw on it.
                        if (lowerCase.length() > 0) {
                            StringBuilder sb = new StringBuilder();
                            char charAt = lowerCase.charAt(0);
                            String firstChar;
                            if (Character.isLowerCase(charAt)) {
                                Locale locale2 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                                // titlecase returns a String rather than a char because some
                                // characters title-case to more than one character.
                                firstChar = CharsKt.titlecase(charAt, locale2);
                            } else {
                                firstChar = String.valueOf(charAt);
                            }
                            sb.append(firstChar);
                            String substring = lowerCase.substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                            lowerCase = sb.append(substring).toString();
                        }
                        String name3 = jSONObject.getString("codDocumento");
                        Intrinsics.checkNotNullExpressionValue(name3, "getString(...)");
                        // The formatted name is shown to the user, and the codDocumento string
                        // becomes value. value is later saved as Delivery_Info_Cod_Type_Document
                        // and looked up again to restore the choice.
                        documentTypes.add(new ItemSelected(lowerCase, name3, "", "", ""));
                    }
                    // Assigned only after the whole loop succeeds, so a JSONException partway
                    // through leaves the fragment's earlier list unchanged.
                    deliveryFormFragment.documentTypes = documentTypes;
                    // collectionSizeOrDefault gives the list size as the initial capacity for a
                    // Collection, and 10 for any other Iterable.
                    ArrayList<String> documentTypeNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(documentTypes, 10));
                    for (ItemSelected item : documentTypes) {
                        documentTypeNames.add(item.name);
                    }
                    deliveryFormFragment.documentTypeNames = documentTypeNames;
                    Iterable<ItemSelected> iterable = deliveryFormFragment.documentTypes;
                    ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (ItemSelected item : iterable) {
                        arrayList.add(DialogHelper.removeAccents(item.name));
                    }
                    // If the adapter was never created, this throws
                    // UninitializedPropertyAccessException, so the fragment must set
                    // documentTypeAdapter before this reply arrives.
                    ArrayAdapter arrayAdapter5 = deliveryFormFragment.documentTypeAdapter;
                    if (arrayAdapter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterTypeDocument");
                        throw null;
                    }
                    // The current adapter is cleared, refilled and notified before the field is
                    // replaced below, so any view still bound to it shows the new names.
                    arrayAdapter5.clear();
                    ArrayAdapter arrayAdapter6 = deliveryFormFragment.documentTypeAdapter;
                    if (arrayAdapter6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterTypeDocument");
                        throw null;
                    }
                    arrayAdapter6.addAll((Collection) deliveryFormFragment.documentTypeNames);
                    ArrayAdapter arrayAdapter7 = deliveryFormFragment.documentTypeAdapter;
                    if (arrayAdapter7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterTypeDocument");
                        throw null;
                    }
                    arrayAdapter7.notifyDataSetChanged();
                    // A fresh DropdownAdapter is built over a copy of the names, so later changes
                    // to documentTypeNames do not alter its list. The document-type adapter passes
                    // 0 as its last argument, while the EPS adapter in task 3 passes 1.
                    DropdownAdapter documentTypeDropdownAdapter = new DropdownAdapter(deliveryFormFragment, deliveryFormFragment.requireContext(), new ArrayList((Collection) deliveryFormFragment.documentTypeNames), 0);
                    deliveryFormFragment.documentTypeAdapter = documentTypeDropdownAdapter;
                    AutoCompleteTextView autoCompleteTextView2 = deliveryFormFragment.tipoDocumentoDropDown;
                    if (autoCompleteTextView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                        throw null;
                    }
                    autoCompleteTextView2.setAdapter(documentTypeDropdownAdapter);
                    SharedPreferences sharedPreferences = deliveryFormFragment.preferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                    // Delivery_Info_Fill_Data is written as true by a successful task 1
                    // submission, so this branch restores the document type and number from that
                    // submission instead of using the default.
                    if (sharedPreferences.getBoolean("Delivery_Info_Fill_Data", false)) {
                        Iterable<ItemSelected> savedIterable = deliveryFormFragment.documentTypes;
                        ArrayList<String> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(savedIterable, 10));
                        for (ItemSelected item : savedIterable) {
                            arrayList2.add(item.value);
                        }
                        SharedPreferences sharedPreferences2 = deliveryFormFragment.preferences;
                        if (sharedPreferences2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                        // Looks up the saved code among the item values. If the code is no longer
                        // in the server list, indexOf returns -1 and the default choice is shown.
                        int indexOf = arrayList2.indexOf(sharedPreferences2.getString("Delivery_Info_Cod_Type_Document", ""));
                        AutoCompleteTextView autoCompleteTextView3 = deliveryFormFragment.tipoDocumentoDropDown;
                        if (autoCompleteTextView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                            throw null;
                        }
                        // Example: if the saved code is "3" and the items' values are
                        // ["1","3","5"], indexOf is 1 and the second name is shown. If the reply
                        // was empty, documentTypeNames is empty and get throws
                        // IndexOutOfBoundsException on either path.
                        autoCompleteTextView3.setText((CharSequence) deliveryFormFragment.documentTypeNames.get(indexOf >= 0 ? indexOf : initialIndex), false);
                        TextView textView = deliveryFormFragment.textDocumentNumber;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                            throw null;
                        }
                        SharedPreferences sharedPreferences3 = deliveryFormFragment.preferences;
                        if (sharedPreferences3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                        // Restores the saved document number; before any save, the default ""
                        // leaves the field empty.
                        textView.setText(sharedPreferences3.getString("Delivery_Info_Number_Document", ""));
                    } else {
                        AutoCompleteTextView autoCompleteTextView4 = deliveryFormFragment.tipoDocumentoDropDown;
                        if (autoCompleteTextView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                            throw null;
                        }
                        // Without a saved submission, the entry found by the accent-stripped
                        // comparison is preselected, or the first entry if none matched.
                        autoCompleteTextView4.setText((CharSequence) deliveryFormFragment.documentTypeNames.get(initialIndex), false);
                    }
                    return;
                // Builds the EPS list the same way as the document types, but reads the code from
                // "codigo". Task 5 later matches these names to preselect the patient's EPS.
                case 3:
                    Intrinsics.checkNotNullParameter(response, "response");
                    ArrayList<ItemSelected> epsItems = new ArrayList<>();
                    int length2 = response.length();
                    for (int i3 = 0; i3 < length2; i3++) {
                        JSONObject jSONObject2 = response.getJSONObject(i3);
                        String name4 = jSONObject2.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(name4, "getString(...)");
                        Locale locale3 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale3, "getDefault(...)");
                        String lowerCase2 = name4.toLowerCase(locale3);
                        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                        if (lowerCase2.length() > 0) {
                            StringBuilder sb2 = new StringBuilder();
                            char charAt2 = lowerCase2.charAt(0);
                            String firstChar2;
                            if (Character.isLowerCase(charAt2)) {
                                Locale locale4 = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale4, "getDefault(...)");
                                firstChar2 = CharsKt.titlecase(charAt2, locale4);
                            } else {
                                firstChar2 = String.valueOf(charAt2);
                            }
                            sb2.append(firstChar2);
                            String substring2 = lowerCase2.substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                            // Same formatting as the document types: lower-case everything and
                            // title-case the first character, so names from both lists look alike.
                            lowerCase2 = sb2.append(substring2).toString();
                        }
                        String name5 = jSONObject2.getString("codigo");
                        Intrinsics.checkNotNullExpressionValue(name5, "getString(...)");
                        epsItems.add(new ItemSelected(lowerCase2, name5, "", "", ""));
                    }
                    // epsItems is assigned after the whole loop has parsed, so findItemByName in
                    // task 5 only sees complete lists.
                    deliveryFormFragment.epsItems = epsItems;
                    ArrayAdapter arrayAdapter = deliveryFormFragment.epsAdpater;
                    // Throws UninitializedPropertyAccessException if the fragment has not created
                    // epsAdpater before this reply arrives.
                    if (arrayAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epsAdpater");
                        throw null;
                    }
                    // The old adapter is cleared and refilled with the new names before being
                    // replaced, so a view still bound to it is not left with the previous list.
                    arrayAdapter.clear();
                    ArrayAdapter arrayAdapter2 = deliveryFormFragment.epsAdpater;
                    if (arrayAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epsAdpater");
                        throw null;
                    }
                    Iterable<ItemSelected> epsIterable = deliveryFormFragment.epsItems;
                    ArrayList<String> epsNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(epsIterable, 10));
                    for (ItemSelected item : epsIterable) {
                        epsNames.add(item.name);
                    }
                    arrayAdapter2.addAll(epsNames);
                    Context context = deliveryFormFragment.requireContext();
                    Iterable<ItemSelected> epsIterable2 = deliveryFormFragment.epsItems;
                    ArrayList<String> epsNames2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(epsIterable2, 10));
                    for (ItemSelected item : epsIterable2) {
                        epsNames2.add(item.name);
                    }
                    // The name list is rebuilt from epsItems and copied again, so the adapter owns
                    // its own list, separate from the one given to the old adapter.
                    DropdownAdapter epsDropdownAdapter = new DropdownAdapter(deliveryFormFragment, context, new ArrayList<>(epsNames2), 1);
                    deliveryFormFragment.epsAdpater = epsDropdownAdapter;
                    AutoCompleteTextView autoCompleteTextView = deliveryFormFragment.epsDropDown;
                    if (autoCompleteTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                        throw null;
                    }
                    autoCompleteTextView.setAdapter(epsDropdownAdapter);
                    ArrayAdapter arrayAdapter4 = deliveryFormFragment.epsAdpater;
                    if (arrayAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epsAdpater");
                        throw null;
                    }
                    // Notifies the new adapter, which is the one the dropdown now uses.
                    arrayAdapter4.notifyDataSetChanged();
                    return;
                default:
                    super.onSuccess(i, headerArr, response);
                    return;
            }
        } catch (Throwable t) {
            // Any Throwable, including the checked JSONException thrown by getJSONObject or
            // getString, is passed on with its original type. The throw keyword only tells the
            // compiler the method ends here, since sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * Overload used when the failure body comes as plain text rather than JSON. Only tasks 1 and 2
     * add behaviour here; every other task keeps the default.
     */
    @Override
    public final void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        // Task 1 handles a plain string failure body like an array one. Task 2 closes the
        // loading dialog; onFinish also closes it for task 2, so it is dismissed twice.
        switch (this.taskType) {
            case 1:
                onFailure(i, headerArr, th, (JSONArray) null);
                return;
            case 2:
                // The default handling runs first and the dialog is closed after it; checkNotNull
                // throws if loadingDialog was never created.
                super.onFailure(i, headerArr, str, th);
                Dialog dialog = this.fragment.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            default:
                super.onFailure(i, headerArr, str, th);
                return;
        }
    }

    /**
     * Handles object replies for tasks 1, 2, 4 and 5. Most branches first check the boolean
     * "estado" and treat "mensaje" as either a string or an object, depending on the task.
     */
    @Override
    public final void onSuccess(int i, Header[] headerArr, JSONObject response) {
        try {
            String valueOf;
            String dir;
            int taskType = this.taskType;
            AddressFragment deliveryFormFragment = this.fragment;
            switch (taskType) {
                // Task 1 is the result of submitting the form. On estado true it saves the form,
                // fills the request objects and navigates; otherwise it shows the retry dialog.
                case 1:
                    Intrinsics.checkNotNullParameter(response, "response");
                    Dialog dialog = deliveryFormFragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                    if (response.getBoolean("estado")) {
                        // Gson turns the pharmacy and address objects into JSON strings, because
                        // SharedPreferences can store only primitives and strings.
                        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                        ItemFarmacia itemFarmacia = deliveryFormFragment.pharmacyDelivery;
                        if (itemFarmacia == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pharmacyDelivery");
                            throw null;
                        }
                        String serialize = jsonParser.toJson(itemFarmacia);
                        ItemDireccion itemDireccion = deliveryFormFragment.addressSelected;
                        if (itemDireccion == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addressSelected");
                            throw null;
                        }
                        String serialize2 = jsonParser.toJson(itemDireccion);
                        EditText editTextField = deliveryFormFragment.textInputphone;
                        if (editTextField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputphone");
                            throw null;
                        }
                        String valueOf3 = String.valueOf(editTextField.getText());
                        SharedPreferences sharedPreferences = deliveryFormFragment.preferences;
                        if (sharedPreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                        // None of the puts below take effect until commit, so an exception thrown
                        // before commit leaves every saved key unchanged.
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("Delivery_Info_Pharmacy", serialize);
                        edit.putString("Delivery_Info_Address", serialize2);
                        edit.putString("Delivery_Info_Phone", valueOf3);
                        // The EPS code saved here is also parsed as an int for clientCode after
                        // the save, so it must hold digits only.
                        String str = deliveryFormFragment.codCliente;
                        edit.putString("Delivery_Info_Cod_EPS", str);
                        // Setting this flag makes the task 0 reply restore the saved document type
                        // and number, and makes the task 2 reply skip preselecting the contact's
                        // preferred address.
                        edit.putBoolean("Delivery_Info_Fill_Data", true);
                        edit.putString("Delivery_Info_Cod_Type_Document", deliveryFormFragment.documentTypeCode);
                        // The address and phone lists are stored as Gson JSON arrays under the
                        // Delivey_ keys; these key spellings must stay exactly as written for any
                        // reader of them to match.
                        edit.putString("Delivey_list_Address", jsonParser.toJson(deliveryFormFragment.listaAddressFarmacias));
                        edit.putString("Delivey_list_phones", jsonParser.toJson(deliveryFormFragment.listPhones));
                        // When the form is for the user themself, the document number comes from
                        // the stored profile key documentoIdentidad instead of the form field.
                        if (deliveryFormFragment.isMyself) {
                            SharedPreferences sharedPreferences2 = deliveryFormFragment.preferences;
                            if (sharedPreferences2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            valueOf = sharedPreferences2.getString("documentoIdentidad", "");
                        } else {
                            EditText editTextField2 = deliveryFormFragment.textDocumentNumber;
                            if (editTextField2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                                throw null;
                            }
                            valueOf = String.valueOf(editTextField2.getText());
                        }
                        edit.putString("Delivery_Info_Number_Document", valueOf);
                        EditText editTextField3 = deliveryFormFragment.textInputName;
                        if (editTextField3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputName");
                            throw null;
                        }
                        edit.putString("Delivery_Info_Name", String.valueOf(editTextField3.getText()));
                        EditText editTextField4 = deliveryFormFragment.textInputLastName;
                        if (editTextField4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputLastName");
                            throw null;
                        }
                        edit.putString("Delivery_Info_Last_Name", String.valueOf(editTextField4.getText()));
                        EditText editTextField5 = deliveryFormFragment.textInputEmail;
                        if (editTextField5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputEmail");
                            throw null;
                        }
                        edit.putString("Delivery_Info_email", String.valueOf(editTextField5.getText()));
                        // commit writes synchronously and returns a success flag, which is ignored
                        // here; the values are then used to fill the request object.
                        edit.commit();
                        // The fragment's defaults object is changed in place and then put in the
                        // bundle as UserInfo, so its fields reflect the latest submission.
                        PatientRequestVariables patientRequestVariables = deliveryFormFragment.defaults;
                        // Integer.parseInt turns "123" into 123 but throws NumberFormatException
                        // for "" or non-digit text. That happens after the preferences have
                        // already been committed, so the save stands even if navigation never
                        // happens.
                        patientRequestVariables.clientCode = Integer.parseInt(str);
                        patientRequestVariables.docTypeCode = Integer.parseInt(deliveryFormFragment.documentTypeCode);
                        patientRequestVariables.phone = valueOf3;
                        // The same profile-or-form choice as for the saved document number: for
                        // the user themself, identity, name, last name and email come from the
                        // stored profile keys.
                        if (deliveryFormFragment.isMyself) {
                            SharedPreferences sharedPreferences3 = deliveryFormFragment.preferences;
                            if (sharedPreferences3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            patientRequestVariables.identityDocument = String.valueOf(sharedPreferences3.getString("documentoIdentidad", ""));
                            SharedPreferences sharedPreferences4 = deliveryFormFragment.preferences;
                            if (sharedPreferences4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            patientRequestVariables.name = String.valueOf(sharedPreferences4.getString("nombre", ""));
                            SharedPreferences sharedPreferences5 = deliveryFormFragment.preferences;
                            if (sharedPreferences5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            patientRequestVariables.lastName = String.valueOf(sharedPreferences5.getString("apellido", ""));
                            SharedPreferences sharedPreferences6 = deliveryFormFragment.preferences;
                            if (sharedPreferences6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            patientRequestVariables.email = String.valueOf(sharedPreferences6.getString("correo", ""));
                        } else {
                            EditText editTextField6 = deliveryFormFragment.textDocumentNumber;
                            if (editTextField6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                                throw null;
                            }
                            patientRequestVariables.identityDocument = String.valueOf(editTextField6.getText());
                            EditText editTextField7 = deliveryFormFragment.textInputName;
                            if (editTextField7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("textInputName");
                                throw null;
                            }
                            patientRequestVariables.name = String.valueOf(editTextField7.getText());
                            EditText editTextField8 = deliveryFormFragment.textInputLastName;
                            if (editTextField8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("textInputLastName");
                                throw null;
                            }
                            patientRequestVariables.lastName = String.valueOf(editTextField8.getText());
                            EditText editTextField9 = deliveryFormFragment.textInputEmail;
                            if (editTextField9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("textInputEmail");
                                throw null;
                            }
                            patientRequestVariables.email = String.valueOf(editTextField9.getText());
                        }
                        // On success "mensaje" is a string here; it is passed to the next screen
                        // unchanged.
                        String string = response.getString("mensaje");
                        Intrinsics.checkNotNull(string);
                        ItemDireccion itemDireccion2 = deliveryFormFragment.addressSelected;
                        if (itemDireccion2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addressSelected");
                            throw null;
                        }
                        // Arguments go under the keys JSONMessage, AddressInfo and UserInfo, with
                        // the address and patient objects as Parcelables.
                        DeliveryRequestFragment deliveryRequestFragment = new DeliveryRequestFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("JSONMessage", string);
                        bundle.putParcelable("AddressInfo", itemDireccion2);
                        bundle.putParcelable("UserInfo", patientRequestVariables);
                        deliveryRequestFragment.setArguments(bundle);
                        // formData gets the chosen department, city and pharmacy and is then
                        // handed over by reference, so this form and the new fragment share one
                        // RequestVariables object.
                        RequestVariables requestVariables = deliveryFormFragment.formData;
                        if (requestVariables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                            throw null;
                        }
                        ItemSelected itemSelected = deliveryFormFragment.itemDepartamento;
                        if (itemSelected == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("itemDepartamento");
                            throw null;
                        }
                        requestVariables.department = itemSelected;
                        if (requestVariables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                            throw null;
                        }
                        ItemSelected itemSelected2 = deliveryFormFragment.itemCiudad;
                        if (itemSelected2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("itemCiudad");
                            throw null;
                        }
                        requestVariables.municipality = itemSelected2;
                        if (requestVariables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                            throw null;
                        }
                        ItemFarmacia itemFarmacia2 = deliveryFormFragment.pharmacyDelivery;
                        if (itemFarmacia2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pharmacyDelivery");
                            throw null;
                        }
                        requestVariables.pharmacy = itemFarmacia2;
                        if (requestVariables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                            throw null;
                        }
                        deliveryRequestFragment.variablesSolicitud = requestVariables;
                        // Replaces the content of nav_host_fragment under the tag
                        // "deliveryRequest". addToBackStack lets Back return to this form, and
                        // commit schedules the change rather than running it at once.
                        androidx.fragment.app.FragmentManager fragmentManager = deliveryFormFragment.requireActivity().getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.nav_host_fragment, deliveryRequestFragment, "deliveryRequest");
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        // estado false shows the same retry dialog as a task 1 network failure.
                        Context requireContext = deliveryFormFragment.requireContext();
                        String string2 = deliveryFormFragment.getString(R.string.fail_search_patient_title);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        String string3 = deliveryFormFragment.getString(R.string.fail_search_patient_text);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        String string4 = deliveryFormFragment.getString(R.string.btn_nuevo_intento_texto);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        DialogHelper.showSimpleDialog(requireContext, string2, string3, string4);
                    }
                    return;
                // Task 2 loads the client's conditions and contact details. Its inner try catches
                // only JSONException: it closes the dialog and calls onDefaultError, while any
                // other exception reaches the outer sneakyThrow.
                case 2:
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        Dialog dialog2 = deliveryFormFragment.loadingDialog;
                        Intrinsics.checkNotNull(dialog2);
                        dialog2.dismiss();
                        if (response.getBoolean("estado")) {
                            JSONObject jSONObject = response.getJSONObject("mensaje");
                            RequestVariables requestVariables2 = deliveryFormFragment.formData;
                            if (requestVariables2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                                throw null;
                            }
                            // Each flag is read only when its key exists and is false otherwise,
                            // so a reply missing any of them leaves that condition off.
                            requestVariables2.userMeetsConditions = jSONObject.has("esUsuarioPrioritario") ? jSONObject.getBoolean("esUsuarioPrioritario") : false;
                            RequestVariables requestVariables3 = deliveryFormFragment.formData;
                            if (requestVariables3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                                throw null;
                            }
                            requestVariables3.requiresSupports = jSONObject.has("clienteRequiereSoportes") ? jSONObject.getBoolean("clienteRequiereSoportes") : false;
                            RequestVariables requestVariables4 = deliveryFormFragment.formData;
                            if (requestVariables4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                                throw null;
                            }
                            requestVariables4.coverage = jSONObject.has("cobertura") ? jSONObject.getBoolean("cobertura") : false;
                            // "contacto" holds a JSON document inside a string, so it is read with
                            // getString and parsed a second time.
                            if (jSONObject.has("contacto")) {
                                String string5 = jSONObject.getString("contacto");
                                JSONObject jSONObject2 = new JSONObject(string5);
                                if (jSONObject2.has("direcciones")) {
                                    JSONArray jSONArray = jSONObject2.getJSONArray("direcciones");
                                    Intrinsics.checkNotNullExpressionValue(jSONArray, "getJSONArray(...)");
                                    // The address list is emptied before the refill. Its own try
                                    // means a bad entry stops the loop but keeps the addresses
                                    // parsed before it, and the phone and preferred-address steps
                                    // still run.
                                    deliveryFormFragment.listaAddressFarmacias.clear();
                                    try {
                                        int length3 = jSONArray.length();
                                        for (int i3 = 0; i3 < length3; i3++) {
                                            JSONObject jSONObject3 = jSONArray.getJSONObject(i3);
                                            ArrayList<ItemDireccion> arrayList3 = deliveryFormFragment.listaAddressFarmacias;
                                            Intrinsics.checkNotNull(jSONObject3);
                                            arrayList3.add(AddressFragment.parseAddress(jSONObject3));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (jSONObject2.has("telefonos")) {
                                    // "0" is the preferred phone passed to loadPhones when the
                                    // contact has none. "telefonoPriorizado" is another JSON
                                    // string whose "numero" gives the phone.
                                    String prioritizedPhone = "0";
                                    if (jSONObject2.has("telefonoPriorizado")) {
                                        prioritizedPhone = new JSONObject(jSONObject2.getString("telefonoPriorizado")).getString("numero");
                                        Intrinsics.checkNotNullExpressionValue(prioritizedPhone, "getString(...)");
                                    }
                                    JSONArray jSONArray2 = jSONObject2.getJSONArray("telefonos");
                                    Intrinsics.checkNotNullExpressionValue(jSONArray2, "getJSONArray(...)");
                                    deliveryFormFragment.loadPhones(jSONArray2, prioritizedPhone);
                                }
                                // "ubicacion" is also JSON inside a string. Its trimmed DIRECCION
                                // is preferred, and direccionContacto is the fallback when
                                // DIRECCION is absent.
                                if (jSONObject2.has("direccionPriorizada") && jSONObject2.getJSONObject("direccionPriorizada").has("ubicacion")) {
                                    String string7 = jSONObject2.getJSONObject("direccionPriorizada").getString("ubicacion");
                                    JSONObject jSONObject4 = new JSONObject(string7);
                                    if (jSONObject4.has("DIRECCION")) {
                                        String string8 = jSONObject4.getString("DIRECCION");
                                        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                                        dir = StringsKt.trim(string8).toString();
                                    } else {
                                        dir = jSONObject2.getJSONObject("direccionPriorizada").getString("direccionContacto");
                                        Intrinsics.checkNotNullExpressionValue(dir, "getString(...)");
                                    }
                                    SharedPreferences sharedPreferences7 = deliveryFormFragment.preferences;
                                    if (sharedPreferences7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                        throw null;
                                    }
                                    // The preferred address is preselected only when no submission
                                    // has been saved yet.
                                    if (!sharedPreferences7.getBoolean("Delivery_Info_Fill_Data", false)) {
                                        deliveryFormFragment.selectAddressByName(dir);
                                    }
                                }
                            }
                            // Runs whenever estado is true, even when there is no "contacto", but
                            // is skipped when estado is false.
                            deliveryFormFragment.restoreSavedData();
                        }
                    } catch (JSONException unused) {
                        Dialog dialog3 = deliveryFormFragment.loadingDialog;
                        Intrinsics.checkNotNull(dialog3);
                        dialog3.dismiss();
                        // A malformed reply is reported with the fragment's generic error instead
                        // of being rethrown.
                        deliveryFormFragment.onDefaultError();
                    }
                    return;
                // Task 3 replies arrive as arrays; an object reply for it, like any unmatched
                // task, gets only the default handling.
                case 3:
                default:
                    super.onSuccess(i, headerArr, response);
                    return;
                // Task 4 checks the patient's delivery rights. Only estado true with a mensaje
                // other than the exact warning text continues to fetchShippingValue; the exact
                // text and estado false both show the same fixed warning dialog.
                case 4:
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.getBoolean("estado")) {
                        // The comparison is exact and case-sensitive, so any change in the
                        // server's wording would send that reply on to fetchShippingValue.
                        if (Intrinsics.areEqual(response.getString("mensaje"), "El paciente no cuenta con derechos de entrega")) {
                            Context requireContext2 = deliveryFormFragment.requireContext();
                            String string9 = deliveryFormFragment.getString(R.string.dialog_warning_accept_button_text);
                            Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                            DialogHelper.showSimpleDialog(requireContext2, "No es posible continuar", "Tu familiar o amigo presenta novedades con su afiliación, debe contactar a su EPS.", string9);
                        } else {
                            deliveryFormFragment.fetchShippingValue();
                        }
                    } else {
                        Context requireContext3 = deliveryFormFragment.requireContext();
                        String string10 = deliveryFormFragment.getString(R.string.dialog_warning_accept_button_text);
                        Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                        DialogHelper.showSimpleDialog(requireContext3, "No es posible continuar", "Tu familiar o amigo presenta novedades con su afiliación, debe contactar a su EPS.", string10);
                    }
                    return;
                // Task 5 looks up a patient by document number. On estado true it fills the name,
                // last name, email and EPS from "mensaje" and then loads the rest of the form;
                // otherwise it resets the form.
                case 5:
                    Intrinsics.checkNotNullParameter(response, "response");
                    Dialog dialog4 = deliveryFormFragment.loadingDialog;
                    Intrinsics.checkNotNull(dialog4);
                    dialog4.dismiss();
                    if (response.getBoolean("estado")) {
                        View view = deliveryFormFragment.getView();
                        if (view != null) {
                            // The keyboard is hidden only while the fragment has a view, since
                            // getView returns null before the view is created or after it is
                            // destroyed.
                            DialogHelper.hideKeyboard(deliveryFormFragment.requireContext(), view);
                        }
                        JSONObject jSONObject5 = response.getJSONObject("mensaje");
                        jSONObject5.getString("nombre");
                        TextView textView2 = deliveryFormFragment.textInputName;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputName");
                            throw null;
                        }
                        textView2.setText(jSONObject5.getString("nombre"));
                        TextView textView3 = deliveryFormFragment.textInputLastName;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputLastName");
                            throw null;
                        }
                        textView3.setText(jSONObject5.getString("apellido"));
                        TextView textView4 = deliveryFormFragment.textInputEmail;
                        if (textView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputEmail");
                            throw null;
                        }
                        textView4.setText(jSONObject5.getString("correo"));
                        // The EPS name and code come from the nested solicitudRegistro.cliente
                        // object; if either object is missing, a JSONException is thrown.
                        JSONObject jSONObject6 = jSONObject5.getJSONObject("solicitudRegistro").getJSONObject("cliente");
                        String name = jSONObject6.getString("nombre");
                        Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        // Matching uses epsItems from the task 3 reply. If that list has not
                        // loaded yet or has no matching name, the dropdown text stays unchanged,
                        // but codCliente below is still set from "codigo".
                        ItemSelected findItemByName = AddressFragment.findItemByName(name, deliveryFormFragment.epsItems);
                        if (findItemByName != null) {
                            AutoCompleteTextView autoCompleteTextView = deliveryFormFragment.epsDropDown;
                            if (autoCompleteTextView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                                throw null;
                            }
                            autoCompleteTextView.setText(findItemByName.name, false);
                        }
                        TextInputEditText textInputEditText = deliveryFormFragment.textInputName;
                        if (textInputEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputName");
                            throw null;
                        }
                        TextInputLayout textInputLayout = deliveryFormFragment.inputLayoutName;
                        if (textInputLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutName");
                            throw null;
                        }
                        // Each field is validated again after being filled so its error state
                        // matches the new text; the email field uses the "Email" rule and the
                        // others the "Empty" rule.
                        deliveryFormFragment.validateField("Empty", textInputEditText, textInputLayout);
                        TextInputEditText textInputEditText2 = deliveryFormFragment.textInputLastName;
                        if (textInputEditText2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputLastName");
                            throw null;
                        }
                        TextInputLayout textInputLayout2 = deliveryFormFragment.inputLayoutLastName;
                        if (textInputLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutLastName");
                            throw null;
                        }
                        deliveryFormFragment.validateField("Empty", textInputEditText2, textInputLayout2);
                        TextInputEditText textInputEditText3 = deliveryFormFragment.textInputEmail;
                        if (textInputEditText3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textInputEmail");
                            throw null;
                        }
                        TextInputLayout textInputLayout3 = deliveryFormFragment.inputLayoutEmail;
                        if (textInputLayout3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEmail");
                            throw null;
                        }
                        deliveryFormFragment.validateField("Email", textInputEditText3, textInputLayout3);
                        deliveryFormFragment.updateAddressVisibility();
                        AutoCompleteTextView autoCompleteTextView2 = deliveryFormFragment.tipoDocumentoDropDown;
                        if (autoCompleteTextView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                            throw null;
                        }
                        // The document-type code is taken from the name currently shown in the
                        // dropdown. If the name is not found, documentTypeCode keeps its earlier
                        // value.
                        ItemSelected findItemByName2 = AddressFragment.findItemByName(autoCompleteTextView2.getText().toString(), deliveryFormFragment.documentTypes);
                        // codMunicipio is reset to "-1" on every successful lookup, whatever the
                        // document-type match.
                        deliveryFormFragment.codMunicipio = "-1";
                        if (findItemByName2 != null) {
                            deliveryFormFragment.documentTypeCode = findItemByName2.value;
                        }
                        TextInputEditText textInputEditText4 = deliveryFormFragment.textDocumentNumber;
                        if (textInputEditText4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                            throw null;
                        }
                        deliveryFormFragment.documentoIdentidad = String.valueOf(textInputEditText4.getText());
                        String string11 = jSONObject6.getString("codigo");
                        Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                        deliveryFormFragment.codCliente = string11;
                        // Runs last, after codCliente, documentTypeCode, documentoIdentidad and
                        // codMunicipio have been updated.
                        deliveryFormFragment.loadFormData();
                    } else {
                        // When the lookup fails, the form is cleared and then any saved submission
                        // is restored; this order lets the saved values overwrite the cleared
                        // fields.
                        deliveryFormFragment.resetForm();
                        deliveryFormFragment.restoreSavedData();
                    }
                    return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs after the success or failure callback of each request. Only tasks 2 and 5 add work
     * beyond the library's own finish handling.
     */
    @Override
    public final void onFinish() {
        int i = this.taskType;
        AddressFragment deliveryFormFragment = this.fragment;
        // Tasks 2 and 5 close the dialog when the request finishes, after either a success or a
        // failure callback.
        switch (i) {
            case 2:
                super.onFinish();
                Dialog dialog = deliveryFormFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            // Tasks 0, 1 and 3 and any unmatched task only run the default finish; tasks 0, 1 and
            // 3 are the ones that land here, and task 4 has its own branch with the same effect.
            case 3:
            default:
                super.onFinish();
                return;
            case 4:
                super.onFinish();
                return;
            case 5:
                super.onFinish();
                Dialog dialog5 = deliveryFormFragment.loadingDialog;
                Intrinsics.checkNotNull(dialog5);
                dialog5.dismiss();
                return;
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException and the
        // original Throwable is thrown as is. The RuntimeException return type lets callers write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }
}
