/*
 * Runs when an autocomplete field's suggestion list closes and checks the field's text against one
 * of the host fragment's lists. The mode picks the list: 0 is pharmacy names in turnRequests, 1 is
 * departments, 2 is cities and any other value is clients. Modes 1, 2 and the rest first call
 * resetPharmacySection. Pharmacy and client checks are done inline with a case-insensitive name
 * comparison, while department and city checks are handed to validateInput. Non-empty text with no
 * match shows "Ningún resultado encontrado" on the field's layout; otherwise the layout's error is
 * cleared.
 */
package app.delivery;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.ItemFarmacia;
import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One class serves several fields. The mode given at construction decides which lists and views
 * are used for the whole life of the listener.
 */
public final class DropDownDismissListener2 implements AutoCompleteTextView.OnDismissListener {
    /**
     * Fragment whose lists and views are read. Every view field used here must already be
     * assigned, or the access throws UninitializedPropertyAccessException.
     */
    public final VirtualTurnFragment host;
    public final int mode;

    public DropDownDismissListener2(VirtualTurnFragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        // The mode is final, so the same branch runs on every dismiss.
        int i = this.mode;
        VirtualTurnFragment fragment = this.host;
        switch (i) {
            case 0: {
                // Throws NullPointerException if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                boolean found = false;
                ArrayList pharmacyList = fragment.turnRequests;
                // An ArrayList is always a Collection, so this reduces to a non-empty check. With
                // an empty list the loop is skipped and found stays false.
                if (!(pharmacyList instanceof Collection) || !pharmacyList.isEmpty()) {
                    Iterator it = pharmacyList.iterator();
                    while (it.hasNext()) {
                        String name = ((ItemFarmacia) it.next()).nombreHomologo;
                        EditText dropDown = fragment.dropDownPharmacies;
                        if (dropDown == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                        // The comparison ignores case, so text "norte" matches an entry named
                        // "Norte". The field text is read again on each pass.
                        if (StringsKt.equals(name, dropDown.getText().toString(), true)) {
                            found = true;
                            break;
                        }
                    }
                }
                // resetErrors runs before either branch below, so it cannot undo the error those
                // branches set.
                fragment.resetErrors();
                if (!found) {
                    EditText dropDown = fragment.dropDownPharmacies;
                    if (dropDown == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                        throw null;
                    }
                    // Whitespace-only text counts as empty: "  " trims to length 0 and falls
                    // through to clearing the error, so a blank field is not flagged.
                    if (StringsKt.trim(dropDown.getText().toString()).toString().length() > 0) {
                        View card = fragment.cardInfoPharmacy;
                        if (card == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cardInfoPharmacy");
                            throw null;
                        }
                        // 8 is View.GONE, so the pharmacy detail card is hidden while the text
                        // names no known pharmacy.
                        card.setVisibility(8);
                        TextInputLayout textInputLayout = fragment.inputLayoutCAF;
                        if (textInputLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCAF");
                            throw null;
                        }
                        fragment.showInputError(textInputLayout, "Ningún resultado encontrado");
                        // The request button is disabled for unmatched text, and the return skips
                        // the clear-error step below.
                        View button = fragment.buttonRequestTurn;
                        if (button != null) {
                            button.setEnabled(false);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonRequestTurn");
                            throw null;
                        }
                    }
                }
                // Reached when a match exists or the text is blank. Both cases leave the CAF
                // layout without an error.
                TextInputLayout textInputLayout = fragment.inputLayoutCAF;
                if (textInputLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCAF");
                    throw null;
                }
                fragment.clearInputError(textInputLayout);
                return;
            }
            // Department and city share one path: reset the pharmacy section, then let
            // validateInput check the field against its list and layout.
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.resetPharmacySection();
                ArrayList departmentList = fragment.departments;
                AutoCompleteTextView autoCompleteTextView = fragment.dropDownDepartment;
                if (autoCompleteTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                    throw null;
                }
                TextInputLayout textInputLayout = fragment.inputLayoutDepartment;
                if (textInputLayout != null) {
                    // The boolean that validateInput returns is ignored here.
                    fragment.validateInput(departmentList, autoCompleteTextView, textInputLayout);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDepartment");
                    throw null;
                }
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.resetPharmacySection();
                ArrayList cityList = fragment.cities;
                AutoCompleteTextView autoCompleteTextView = fragment.dropDownCity;
                if (autoCompleteTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                    throw null;
                }
                TextInputLayout textInputLayout = fragment.inputLayoutCity;
                if (textInputLayout != null) {
                    fragment.validateInput(cityList, autoCompleteTextView, textInputLayout);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCity");
                    throw null;
                }
            }
            // Every mode other than 0, 1 and 2 lands here, including 3 and negative values. This
            // branch checks the client field.
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Runs before the client search, so it happens whether or not the text matches.
                fragment.resetPharmacySection();
                boolean found = false;
                ArrayList clientList = fragment.clients;
                if (!(clientList instanceof Collection) || !clientList.isEmpty()) {
                    Iterator it = clientList.iterator();
                    while (it.hasNext()) {
                        // Compares the entry's name field with the typed text, ignoring case.
                        String name = ((ItemSelected) it.next()).name;
                        EditText dropDown = fragment.dropDownClients;
                        if (dropDown == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                            throw null;
                        }
                        if (StringsKt.equals(name, dropDown.getText().toString(), true)) {
                            found = true;
                            break;
                        }
                    }
                }
                fragment.resetErrors();
                if (!found) {
                    EditText dropDown = fragment.dropDownClients;
                    if (dropDown == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                        throw null;
                    }
                    // Unlike the pharmacy branch, an unmatched client leaves the detail card and
                    // the request button as they are and only shows the error.
                    if (StringsKt.trim(dropDown.getText().toString()).toString().length() > 0) {
                        TextInputLayout textInputLayout = fragment.inputLayoutClients;
                        if (textInputLayout != null) {
                            fragment.showInputError(textInputLayout, "Ningún resultado encontrado");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutClients");
                            throw null;
                        }
                    }
                }
                // Matched or blank client text clears the client layout's error.
                TextInputLayout textInputLayout = fragment.inputLayoutClients;
                if (textInputLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutClients");
                    throw null;
                }
                fragment.clearInputError(textInputLayout);
                return;
            }
        }
    }
}
