/*
 * Drives a form for requesting a virtual turn, in which the user picks a department, then a city,
 * then a client, and the fragment then fetches pharmacies for that client and city. Picks arrive
 * through onClientChosen or onDepartmentChanged and are stored in the selected* fields. These
 * picks cascade: a new department clears the city, enables the city input and loads cities, and
 * resetPharmacySection hides the pharmacy part again. Server replies come back through handler
 * objects that receive this fragment. onObjectResponse stores a successful registration in shared
 * preferences or shows the server's title and message. In loadCities and requestPharmacies,
 * connectionErrorShown keeps the connection-error dialog to a single showing.
 */
package app.delivery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ApiResponseHandler;
import app.listeners.ConfirmListener;
import app.model.ItemSelected;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityHome;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the pick listener, click listener and confirm listener for its own form. Views and lists
 * are shared fields that the methods below read and reset in a fixed cascade.
 */
public class VirtualTurnFragment extends BaseFragment implements ClientPickListener, View.OnClickListener, ConfirmListener {
    public static final int INITIAL_CODE = 0;

    /**
     * Compared by value in onClientChosen so that choosing the same department again does nothing.
     */
    public ItemSelected selectedDepartment;
    /**
     * Set to null whenever the department changes, so a city from a previous department is never
     * kept.
     */
    public ItemSelected selectedCity;
    public ItemSelected selectedClient;
    public ItemSelected selectedPharmacy;
    public ArrayAdapter adapterDepartments;
    public ArrayAdapter adapterCities;
    public ArrayAdapter adapterClients;
    public ArrayAdapter adapterPharmacies;
    /**
     * Set to true after the first connection dialog shown by loadCities or requestPharmacies, and
     * never cleared in this class. Later failures in those methods therefore show nothing.
     */
    public boolean connectionErrorShown;
    /**
     * Dismissed, when non-null, after responses, errors and pharmacy requests.
     */
    public AlertDialog loadingDialog;
    public CardView cardInfoPharmacy;
    public TextView textPharmacyName;
    public TextView textPharmacyAddress;
    public TextView textPharmacySchedule;
    public TextView textPharmacyPhone;
    public TextView textPharmacyCity;
    public TextView textPharmacyDepartment;
    public TextView textViewFirst, textViewTypeGiven, textViewAdress, textViewDaysAtention, textViewClosed, textViewInclusive;
    public ScrollView scrollView;
    public View space;
    public TextInputLayout inputLayoutDepartment;
    public TextInputLayout inputLayoutCity;
    public TextInputLayout inputLayoutClients;
    public TextInputLayout inputLayoutCAF;
    public AutoCompleteTextView dropDownDepartment;
    public AutoCompleteTextView dropDownCity;
    public AutoCompleteTextView dropDownClients;
    public AutoCompleteTextView dropDownPharmacies;
    public ConstraintLayout containerPharmacy;
    public TextView mMessageErrorView;
    public MaterialButton buttonRequestTurn;
    /**
     * These lists of ItemSelected hold the dropdown options; lookups match dropdown text against
     * each item's name and send the item's value to the server.
     */
    public ArrayList departments;
    public ArrayList cities;
    public ArrayList clients;
    /**
     * Its size chooses between the normal and the "Aux" texts for an "errorHorario" reply, and
     * decides whether setConfirmed restarts ActivityHome.
     */
    public final ArrayList turnRequests;
    public ArrayList pharmacies;
    /**
     * Starts as true and is set to false in onDepartmentChanged.
     */
    public boolean isFirstLoad;
    /**
     * Sent as the last path segment of the municipios URL in loadCities.
     */
    public final String citiesFilter;
    /**
     * Holds "" until a reply with "estado" false stores its "tipoRespuesta"; setConfirmed reads
     * it.
     */
    public String responseType;

    /**
     * The lists start empty, not null, so lookups run before data arrive simply find nothing.
     */
    public VirtualTurnFragment() {
        this.departments = new ArrayList();
        this.cities = new ArrayList();
        this.clients = new ArrayList();
        this.turnRequests = new ArrayList();
        this.pharmacies = new ArrayList();
        this.isFirstLoad = true;
        this.citiesFilter = "N";
        this.responseType = "";
    }

    // Case-insensitive lookup of an item by its display name.
    public static ItemSelected findItemByName(String str, ArrayList arrayList) {
        // Both sides are lowercased with Locale.ROOT, so matching does not depend on the device
        // language. The first equal name wins. For example, names ["Cali", "Pasto"] and str
        // "PASTO" give index 1 and return the Pasto item; "Neiva" gives -1 and returns null.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String lowerCase = ((ItemSelected) it.next()).name.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            arrayList2.add(lowerCase);
        }
        String lowerCase2 = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        int indexOf = arrayList2.indexOf(lowerCase2);
        if (indexOf >= 0) {
            return (ItemSelected) arrayList.get(indexOf);
        }
        return null;
    }

    /**
     * Same lookup as findItemByName, under another name.
     */
    public static ItemSelected findOptionByName(String str, ArrayList arrayList) {
        return findItemByName(str, arrayList);
    }

    /**
     * A message of a single space still puts the layout in its error state but hides the error
     * text (visibility 8 is GONE). Any other message is centred (alignment 4 is
     * TEXT_ALIGNMENT_CENTER) at 14sp.
     */
    public final void showInputError(TextInputLayout textInputLayout, String str) {
        textInputLayout.setError(str);
        if (Intrinsics.areEqual(str, " ")) {
            TextView textView = (TextView) textInputLayout.findViewById(R.id.textinput_error);
            textView.setVisibility(8);
            return;
        }
        TextView textView2 = (TextView) textInputLayout.findViewById(R.id.textinput_error);
        textView2.setTextAlignment(4);
        textView2.setTextSize(14.0f);
    }

    /**
     * Clears every field error first. It returns true when the raw text equals any item name,
     * ignoring case. Otherwise it fails only if the trimmed text is non-empty. With items
     * ["Cali"]: "cali" gives true, "   " gives true with no error, and "Calii" gives false and
     * shows error_item_not_exist.
     */
    public final boolean validateInput(ArrayList arrayList, AutoCompleteTextView autoCompleteTextView, TextInputLayout textInputLayout) {
        resetErrors();
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (StringsKt.equals(((ItemSelected) it.next()).name, autoCompleteTextView.getText().toString(), true)) {
                    clearInputError(textInputLayout);
                    return true;
                }
            }
        }
        String obj = StringsKt.trim(autoCompleteTextView.getText().toString()).toString();
        if (obj.length() > 0) {
            String y = getString(R.string.error_item_not_exist);
            Intrinsics.checkNotNullExpressionValue(y, "getString(...)");
            showInputError(textInputLayout, y);
            return false;
        }
        clearInputError(textInputLayout);
        return true;
    }

    @Override
    public final void onClientChosen(int i, ItemSelected itemSelected) {
        String str = itemSelected.value;
        if (i == R.id.dropdown_department) {
            ItemSelected itemSelected2 = this.selectedDepartment;
            if (itemSelected2 == null || !Intrinsics.areEqual(itemSelected2.value, str)) {
                this.selectedDepartment = itemSelected;
                // The city is cleared before selectDepartment loads the new department's cities.
                this.selectedCity = null;
                selectDepartment();
                return;
            }
            return;
        }
        if (i == R.id.dropdown_city) {
            ItemSelected itemSelected3 = this.selectedCity;
            if (itemSelected3 == null || !Intrinsics.areEqual(itemSelected3.value, str)) {
                this.selectedCity = itemSelected;
                selectCity();
            }
        }
    }

    @Override
    public final void showConnectionError() {
        AlertDialog alertDialog = this.loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Context thisContext = requireContext();
        String title = getString(R.string.dlgAlertTitle);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String string = getString(R.string.msg_conn_problem);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String buttonText = getString(R.string.acceptBtn);
        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
        DialogHelper.showSimpleDialog(thisContext, title, string, buttonText);
    }

    @Override
    public final void onObjectResponse(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "jsonObject");
        try {
            String string = jSONObject.getString("mensaje");
            boolean z = jSONObject.getBoolean("estado");
            Intrinsics.checkNotNull(string);
            if (z) {
                // Mode 0 is MODE_PRIVATE. apply writes the changes in the background; the stored
                // values are the registration code as an int and the whole "mensaje" JSON.
                SharedPreferences.Editor edit = requireContext().getSharedPreferences("data_audifarmapp", 0).edit();
                String string2 = new JSONObject(string).getString("codigoRegistro");
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // Integer.parseInt needs "codigoRegistro" to be a string of decimal digits, such
                // as "1234".
                edit.putInt("codRegistroTurnoVirtual", Integer.parseInt(string2));
                edit.putString("jsonTurnoVirtual", string);
                edit.apply();
                // The full "mensaje" JSON goes to the fragment built by DialogHelper.newInstance,
                // which replaces this one.
                replaceFragment(DialogHelper.newInstance(string, true));
            } else {
                String string3 = new JSONObject(string).getString("tipoRespuesta");
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // Kept in a field so that setConfirmed, which receives the later confirmation, can
                // check it.
                this.responseType = string3;
                if (Intrinsics.areEqual(string3, "errorHorario")) {
                    String string4 = new JSONObject(string).getString("mensajeRespuesta");
                    String string5 = new JSONObject(string).getString("tituloRespuesta");
                    // With more than one pharmacy available, the "Aux" title and message are shown
                    // instead. setConfirmed uses the same size test to choose its action.
                    if (this.turnRequests.size() > 1) {
                        string4 = new JSONObject(string).getString("mensajeRespuestaAux");
                        string5 = new JSONObject(string).getString("tituloRespuestaAux");
                    }
                    Context thisContext = requireContext();
                    Intrinsics.checkNotNull(string5);
                    Intrinsics.checkNotNull(string4);
                    String buttonText = getString(R.string.btn_ok);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                    // This fragment is the dialog's ConfirmListener, which is how setConfirmed is
                    // reached for "errorHorario" replies.
                    DialogHelper.showConfirmDialog(thisContext, string5, string4, buttonText, this);
                } else {
                    // Any other "tipoRespuesta" just shows the server's title and message in a
                    // plain dialog, with no follow-up action.
                    Context thisContext2 = requireContext();
                    String string6 = new JSONObject(string).getString("tituloRespuesta");
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    String string7 = new JSONObject(string).getString("mensajeRespuesta");
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                    String buttonText2 = getString(R.string.acceptBtn);
                    Intrinsics.checkNotNullExpressionValue(buttonText2, "getString(...)");
                    DialogHelper.showSimpleDialog(thisContext2, string6, string7, buttonText2);
                }
            }
        } catch (JSONException unused) {
            // Dismissing here and again after the try makes sure the loading dialog is gone before
            // onDefaultError runs its own handling.
            AlertDialog alertDialog = this.loadingDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            onDefaultError();
        }
        // Runs after the success path, the error path and the catch alike.
        AlertDialog alertDialog2 = this.loadingDialog;
        if (alertDialog2 != null) {
            alertDialog2.dismiss();
        }
    }

    @Override
    public final void setConfirmed(boolean z) {
        // Only a schedule error with a single pharmacy sends the user back to a fresh
        // ActivityHome, in a new task that clears the back stack.
        if (this.responseType.equals("errorHorario") && this.turnRequests.size() == 1) {
            Intent intent = new Intent(requireContext(), (Class<?>) ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public final void onDefaultError() {
        // Runs the base error handling, then removes the loading dialog if there is one.
        super.onDefaultError();
        AlertDialog alertDialog = this.loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Expects a department code, the value of an ItemSelected. The request goes to
     * JsonResponseHandler built with code 1 and this fragment.
     */
    public final void loadCities(String codDpto) {
        Intrinsics.checkNotNullParameter(codDpto, "codDpto");
        try {
            if (false) {
                throw (JSONException) null;
            }
            // For codDpto "05" the path passed to UrlBuilder.buildUrl is
            // "generic/get/municipios//05/N", with the filter "N" as its last segment.
            getHttpNetwork().client.get(requireContext(), UrlBuilder.buildUrl("generic/get/municipios//" + codDpto + "/" + this.citiesFilter), new JsonResponseHandler(this, 1));
        } catch (JSONException unused) {
            // The connection dialog appears at most once per fragment instance because of
            // connectionErrorShown.
            if (this.connectionErrorShown) {
                return;
            }
            Context thisContext = requireContext();
            String title = getString(R.string.dlgAlertTitle);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String string = getString(R.string.msg_conn_problem);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String buttonText = getString(R.string.acceptBtn);
            Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
            DialogHelper.showSimpleDialog(thisContext, title, string, buttonText);
            this.connectionErrorShown = true;
        }
    }

    public final void selectDepartment() {
        // isAdded() guards against updating views when the fragment is not in a usable state.
        if (isAdded()) {
            ItemSelected itemSelected = this.selectedDepartment;
            // A value of "-1" counts as no department picked, so nothing is shown or loaded.
            if (itemSelected != null && !Intrinsics.areEqual(itemSelected.value, "-1")) {
                ArrayList arrayList = this.departments;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((ItemSelected) it.next()).name);
                }
                // Unlike findItemByName, this match is exact and case-sensitive against the
                // departments list.
                int indexOf = arrayList2.indexOf(itemSelected.name);
                AutoCompleteTextView autoCompleteTextView = this.dropDownDepartment;
                if (autoCompleteTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                    throw null;
                }
                // If the name is not in departments, indexOf returns -1 and get throws.
                // Passing false to setText keeps the dropdown from filtering and popping open
                // again.
                autoCompleteTextView.setText((CharSequence) arrayList2.get(indexOf), false);
                TextInputLayout textInputLayout = this.inputLayoutCity;
                if (textInputLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCity");
                    throw null;
                }
                // The city input is enabled only once a real department has been shown.
                textInputLayout.setEnabled(true);
                loadCities(itemSelected.value);
            }
        }
    }

    /**
     * Mirrors selectDepartment for cities but loads nothing more. A value of "-1" or a null city
     * is ignored, and the name match is exact and case-sensitive.
     */
    public final void selectCity() {
        if (isAdded()) {
            ItemSelected itemSelected = this.selectedCity;
            if (itemSelected == null || Intrinsics.areEqual(itemSelected.value, "-1")) {
                return;
            }
            ArrayList arrayList = this.cities;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(((ItemSelected) it.next()).name);
            }
            int indexOf = arrayList2.indexOf(itemSelected.name);
            AutoCompleteTextView autoCompleteTextView = this.dropDownCity;
            if (autoCompleteTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                throw null;
            }
            // If the city name is not in cities, indexOf gives -1 and get throws
            // IndexOutOfBoundsException.
            autoCompleteTextView.setText((CharSequence) arrayList2.get(indexOf), false);
        }
    }

    /**
     * Reads the department from the typed text, not from a pick. If the text matches no department
     * name, even ignoring case, checkNotNull throws. For example, "antioquia" matches "Antioquia",
     * but "Antioq" throws.
     */
    public final void onDepartmentChanged() {
        AutoCompleteTextView autoCompleteTextView = this.dropDownDepartment;
        if (autoCompleteTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
            throw null;
        }
        this.selectedDepartment = findItemByName(autoCompleteTextView.getText().toString(), this.departments);
        this.selectedCity = null;
        this.isFirstLoad = false;
        // Hides the pharmacy part before the new cities load, so pharmacies from the old
        // department are not left showing.
        resetPharmacySection();
        ItemSelected itemSelected = this.selectedDepartment;
        Intrinsics.checkNotNull(itemSelected);
        loadCities(itemSelected.value);
    }

    /**
     * Clears the general message view and hides it. It also clears the errors on the department,
     * city and client inputs; inputLayoutCAF is left as it is.
     */
    public final void resetErrors() {
        TextView textView = this.mMessageErrorView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
            throw null;
        }
        textView.setText((CharSequence) null);
        TextView textView2 = this.mMessageErrorView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
            throw null;
        }
        textView2.setVisibility(8);
        TextInputLayout textInputLayout = this.inputLayoutDepartment;
        if (textInputLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDepartment");
            throw null;
        }
        clearInputError(textInputLayout);
        TextInputLayout textInputLayout2 = this.inputLayoutCity;
        if (textInputLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCity");
            throw null;
        }
        clearInputError(textInputLayout2);
        TextInputLayout textInputLayout3 = this.inputLayoutClients;
        if (textInputLayout3 != null) {
            clearInputError(textInputLayout3);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutClients");
            throw null;
        }
    }

    /**
     * Acts only when an error is set. Turning error mode off also collapses the space the layout
     * keeps for error text.
     */
    public final void clearInputError(TextInputLayout textInputLayout) {
        if (textInputLayout.getError() != null) {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }

    // Requests the pharmacies for the chosen client and city once both match known entries.
    public final void requestPharmacies() {
        // Nothing is requested until a city has been picked.
        if (this.selectedCity == null) {
            return;
        }
        boolean cityExists = false;
        ArrayList arrayList = this.cities;
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str = ((ItemSelected) it.next()).name;
                ItemSelected itemSelected = this.selectedCity;
                Intrinsics.checkNotNull(itemSelected);
                // The city check uses the trimmed name of selectedCity, while the client check
                // uses the trimmed dropdown text. Both compare without regard to case, and both
                // must match an entry.
                if (StringsKt.equals(str, StringsKt.trim(itemSelected.name.toString()).toString(), true)) {
                    cityExists = true;
                    break;
                }
            }
        }
        boolean clientExists = false;
        ArrayList arrayList2 = this.clients;
        if (!(arrayList2 instanceof Collection) || !arrayList2.isEmpty()) {
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                String str2 = ((ItemSelected) it2.next()).name;
                AutoCompleteTextView autoCompleteTextView = this.dropDownClients;
                if (autoCompleteTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                    throw null;
                }
                if (StringsKt.equals(str2, StringsKt.trim(autoCompleteTextView.getText().toString()).toString(), true)) {
                    clientExists = true;
                    break;
                }
            }
        }
        if (!cityExists || !clientExists) {
            return;
        }
        AutoCompleteTextView autoCompleteTextView2 = this.dropDownClients;
        if (autoCompleteTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
            throw null;
        }
        // Blank client or city text also stops the request, after the list checks.
        if (Intrinsics.areEqual(StringsKt.trim(autoCompleteTextView2.getText().toString()).toString(), "")) {
            return;
        }
        AutoCompleteTextView autoCompleteTextView3 = this.dropDownCity;
        if (autoCompleteTextView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
            throw null;
        }
        if (Intrinsics.areEqual(StringsKt.trim(autoCompleteTextView3.getText().toString()).toString(), "")) {
            return;
        }
        // The loading dialog is given to ApiResponseHandler, which handles it on the normal path;
        // this method dismisses it only in the catch.
        Dialog dialog = DialogHelper.showLoadingDialog(requireContext());
        try {
            if (false) {
                throw (JSONException) null;
            }
            AutoCompleteTextView autoCompleteTextView4 = this.dropDownCity;
            if (autoCompleteTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                throw null;
            }
            ItemSelected city = findItemByName(autoCompleteTextView4.getText().toString(), this.cities);
            AutoCompleteTextView autoCompleteTextView5 = this.dropDownClients;
            if (autoCompleteTextView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                throw null;
            }
            ItemSelected client = findItemByName(autoCompleteTextView5.getText().toString(), this.clients);
            // The server receives the matched items' values as codCliente and codMunicipio query
            // parameters, not the names shown.
            RequestParams params = new RequestParams();
            Intrinsics.checkNotNull(client);
            params.add("codCliente", client.value);
            Intrinsics.checkNotNull(city);
            params.add("codMunicipio", city.value);
            String url = UrlBuilder.buildUrl("turnoVirtual/get/listarCafsTurnoVirtual/");
            // The reply goes to ApiResponseHandler built with code 2, this fragment and the
            // loading dialog.
            getHttpNetwork().client.get(requireContext(), url, params, new ApiResponseHandler(this, 2, dialog));
        } catch (JSONException unused) {
            // When the request fails, the pharmacy container is hidden along with the dialog, and
            // the connection message is shown only if none has appeared yet.
            dialog.dismiss();
            ConstraintLayout constraintLayout = this.containerPharmacy;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("containerPharmacy");
                throw null;
            }
            constraintLayout.setVisibility(8);
            if (!this.connectionErrorShown) {
                Context thisContext = requireContext();
                String title = getString(R.string.dlgAlertTitle);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String string = getString(R.string.msg_conn_problem);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String buttonText = getString(R.string.acceptBtn);
                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                DialogHelper.showSimpleDialog(thisContext, title, string, buttonText);
                this.connectionErrorShown = true;
            }
        }
        // This is the loadingDialog field, which is a different dialog from the local one passed
        // to the handler.
        AlertDialog alertDialog = this.loadingDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Returns the pharmacy part to its empty state by hiding the container and the info card and
     * clearing the pharmacy text. It also disables the request button, which stays off until other
     * code enables it.
     */
    public final void resetPharmacySection() {
        ConstraintLayout constraintLayout = this.containerPharmacy;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("containerPharmacy");
            throw null;
        }
        constraintLayout.setVisibility(8);
        CardView cardView = this.cardInfoPharmacy;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardInfoPharmacy");
            throw null;
        }
        cardView.setVisibility(8);
        AutoCompleteTextView autoCompleteTextView = this.dropDownPharmacies;
        if (autoCompleteTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
            throw null;
        }
        autoCompleteTextView.setText((CharSequence) null);
        MaterialButton materialButton = this.buttonRequestTurn;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonRequestTurn");
            throw null;
        }
        materialButton.setEnabled(false);
    }
}
