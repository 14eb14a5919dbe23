/*
 * Reacts to the keyboard action key in the department, city and client fields. The mode picks the
 * field: 1 is department, 0 is city and any other value is client. Each branch runs validateInput
 * on the field and, only when it passes, looks up the typed text with findOptionByName and
 * rewrites the field with the found option's name. After that, the department branch calls
 * onDepartmentChanged and moves focus to the city field. The city branch stores selectedCity,
 * focuses the client field and calls requestPharmacies, and the client branch calls
 * requestPharmacies.
 */
package app.delivery;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final VirtualTurnFragment host;
    public final int mode;

    public EditorActionListener(VirtualTurnFragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // actionId and keyEvent are not examined, so any editor action on the field runs the
        // branch, not only Done or Next.
        int i = this.mode;
        VirtualTurnFragment fragment = this.host;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList cityList = fragment.cities;
                AutoCompleteTextView cityDropDown = fragment.dropDownCity;
                if (cityDropDown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                    throw null;
                }
                TextInputLayout cityLayout = fragment.inputLayoutCity;
                if (cityLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCity");
                    throw null;
                }
                if (fragment.validateInput(cityList, cityDropDown, cityLayout)) {
                    // The lookup result is assigned to selectedCity even when it is null.
                    ItemSelected city = VirtualTurnFragment.findOptionByName(cityDropDown.getText().toString(), fragment.cities);
                    fragment.selectedCity = city;
                    if (city != null) {
                        // Replaces the typed text with the option's own name, so the field shows
                        // the list's spelling.
                        cityDropDown.setText(city.name);
                    }
                    View clientsDropDown = fragment.dropDownClients;
                    if (clientsDropDown == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                        throw null;
                    }
                    // Focus moves on to the client field before requestPharmacies is called.
                    clientsDropDown.requestFocus();
                    fragment.requestPharmacies();
                }
                // Returning true reports the action as handled, so the system's default handling
                // of the key does not run. This holds even when validation fails.
                return true;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList departmentList = fragment.departments;
                AutoCompleteTextView departmentDropDown = fragment.dropDownDepartment;
                if (departmentDropDown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                    throw null;
                }
                TextInputLayout departmentLayout = fragment.inputLayoutDepartment;
                if (departmentLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDepartment");
                    throw null;
                }
                if (fragment.validateInput(departmentList, departmentDropDown, departmentLayout)) {
                    // Unlike the city branch, the found department is not stored in a field; only
                    // the text is rewritten.
                    ItemSelected department = VirtualTurnFragment.findOptionByName(departmentDropDown.getText().toString(), fragment.departments);
                    if (department != null) {
                        departmentDropDown.setText(department.name);
                    }
                    // onDepartmentChanged runs after the text is rewritten, so any read of the
                    // department field inside it sees the option's name.
                    fragment.onDepartmentChanged();
                    AutoCompleteTextView cityDropDown = fragment.dropDownCity;
                    if (cityDropDown != null) {
                        cityDropDown.requestFocus();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                        throw null;
                    }
                }
                return true;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList clientList = fragment.clients;
                AutoCompleteTextView clientsDropDown = fragment.dropDownClients;
                if (clientsDropDown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                    throw null;
                }
                TextInputLayout clientsLayout = fragment.inputLayoutClients;
                if (clientsLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutClients");
                    throw null;
                }
                // selectedClient is not assigned in this branch, and TurnRequestClickListener
                // reads that field when posting.
                if (fragment.validateInput(clientList, clientsDropDown, clientsLayout)) {
                    ItemSelected client = VirtualTurnFragment.findOptionByName(clientsDropDown.getText().toString(), fragment.clients);
                    if (client != null) {
                        clientsDropDown.setText(client.name);
                    }
                    fragment.requestPharmacies();
                }
                return true;
            }
        }
    }
}
