/*
 * Watches the text of the VirtualTurnFragment's drop-down fields and keeps the dependent parts of
 * the form in step as the user types. The kind set at construction decides both the field and the
 * callback that does work: kinds 0 to 3 act only in afterTextChanged (department, city, clients,
 * pharmacies), while 4, 5, 6 and any other value act only in onTextChanged (department, city,
 * clients, pharmacies). After a change, text that matches a known option clears that field's
 * error, while blank or unknown text clears downstream state through resetPharmacySection or hides
 * pharmacy details. During typing, unmatched text reopens the suggestion list.
 */
package app.delivery;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.ItemSelected;
import kotlin.text.StringsKt;

public final class DropDownTextWatcher implements TextWatcher {

    /**
     * Selects the branch in both callbacks and never changes after construction.
     */
    public final int kind;
    public final VirtualTurnFragment owner;

    public DropDownTextWatcher(VirtualTurnFragment virtualTurnFragment, int i) {
        this.kind = i;
        this.owner = virtualTurnFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        VirtualTurnFragment virtualTurnFragment = this.owner;
        // Kinds outside 0 to 3 fall to the default branch and do nothing here.
        switch (i) {
            case 0: {
                List list = virtualTurnFragment.departments;
                boolean found = false;
                Iterator it = list.iterator();
                // The match is exact but ignores case, so typing norte counts as an option named
                // Norte, while a partial name such as nor does not.
                while (it.hasNext()) {
                    String str = ((ItemSelected) it.next()).name;
                    EditText editText = virtualTurnFragment.dropDownDepartment;
                    if (editText == null) {
                        // This call always throws UninitializedPropertyAccessException, so the
                        // throw null after it only tells the compiler that the branch ends.
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                        throw null;
                    }
                    if (StringsKt.equals(str, editText.getText().toString(), true)) {
                        found = true;
                        break;
                    }
                }
                // Non-blank text that matches no department clears and disables the city field.
                boolean unknownText = false;
                if (!found) {
                    EditText editText2 = virtualTurnFragment.dropDownDepartment;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                        throw null;
                    }
                    unknownText = StringsKt.trim(editText2.getText().toString()).toString().length() > 0;
                }
                // Reached with matched text or with blank text; blank text fails the next test and
                // drops to the clearing code below, so only a recognised department enables the
                // city field.
                if (!unknownText) {
                    EditText editText3 = virtualTurnFragment.dropDownDepartment;
                    if (editText3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                        throw null;
                    }
                    // Trimming means a field holding only spaces counts as blank and is cleared
                    // below like an empty one.
                    if (!Intrinsics.areEqual(StringsKt.trim(editText3.getText().toString()).toString(), "")) {
                        TextInputLayout textInputLayout = virtualTurnFragment.inputLayoutCity;
                        if (textInputLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCity");
                            throw null;
                        }
                        // Enabling the city layout here is undone by the clearing path below
                        // whenever the department text later becomes blank or unknown.
                        textInputLayout.setEnabled(true);
                        TextInputLayout textInputLayout2 = virtualTurnFragment.inputLayoutDepartment;
                        if (textInputLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDepartment");
                            throw null;
                        }
                        virtualTurnFragment.clearInputError(textInputLayout2);
                        View view = virtualTurnFragment.dropDownCity;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                            throw null;
                        }
                        // Focus moves on to the city field once a department is recognised.
                        view.requestFocus();
                        return;
                    }
                }
                // Runs for blank text and for unknown text, for example an empty field or xyz with
                // no such department: the city is emptied, its layout disabled and the pharmacy
                // section reset, so no city stays selected under a department that no longer
                // matches.
                TextView textView = virtualTurnFragment.dropDownCity;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                    throw null;
                }
                textView.setText(null);
                TextInputLayout textInputLayout3 = virtualTurnFragment.inputLayoutCity;
                if (textInputLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCity");
                    throw null;
                }
                textInputLayout3.setEnabled(false);
                virtualTurnFragment.resetPharmacySection();
                return;
            }
            // Cities use the same exact, case-insensitive match, but an unknown city only resets
            // the pharmacy section and leaves the city field enabled.
            case 1: {
                List list2 = virtualTurnFragment.cities;
                boolean found = false;
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    String str = ((ItemSelected) it2.next()).name;
                    EditText editText = virtualTurnFragment.dropDownCity;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                        throw null;
                    }
                    if (StringsKt.equals(str, editText.getText().toString(), true)) {
                        found = true;
                        break;
                    }
                }
                // Unknown non-blank text returns right after the reset; matched or blank text goes
                // on to the emptiness test below.
                if (!found) {
                    EditText editText2 = virtualTurnFragment.dropDownCity;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                        throw null;
                    }
                    if (StringsKt.trim(editText2.getText().toString()).toString().length() > 0) {
                        virtualTurnFragment.resetPharmacySection();
                        return;
                    }
                }
                EditText editText3 = virtualTurnFragment.dropDownCity;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                    throw null;
                }
                // A recognised city clears the city error and moves focus to the clients field;
                // blank city text resets the pharmacy section instead.
                if (!Intrinsics.areEqual(StringsKt.trim(editText3.getText().toString()).toString(), "")) {
                    TextInputLayout textInputLayout = virtualTurnFragment.inputLayoutCity;
                    if (textInputLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCity");
                        throw null;
                    }
                    virtualTurnFragment.clearInputError(textInputLayout);
                    View view = virtualTurnFragment.dropDownClients;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                        throw null;
                    }
                    view.requestFocus();
                    return;
                }
                virtualTurnFragment.resetPharmacySection();
                return;
            }
            // Clients follow the city pattern, except that a recognised client only clears its
            // error and focus stays where it is.
            case 2: {
                List list3 = virtualTurnFragment.clients;
                boolean found = false;
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    String str = ((ItemSelected) it3.next()).name;
                    EditText editText = virtualTurnFragment.dropDownClients;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                        throw null;
                    }
                    if (StringsKt.equals(str, editText.getText().toString(), true)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    EditText editText2 = virtualTurnFragment.dropDownClients;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                        throw null;
                    }
                    if (StringsKt.trim(editText2.getText().toString()).toString().length() > 0) {
                        virtualTurnFragment.resetPharmacySection();
                        return;
                    }
                }
                EditText editText3 = virtualTurnFragment.dropDownClients;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                    throw null;
                }
                if (!Intrinsics.areEqual(StringsKt.trim(editText3.getText().toString()).toString(), "")) {
                    TextInputLayout textInputLayout = virtualTurnFragment.inputLayoutClients;
                    if (textInputLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutClients");
                        throw null;
                    }
                    virtualTurnFragment.clearInputError(textInputLayout);
                    return;
                }
                virtualTurnFragment.resetPharmacySection();
                return;
            }
            // Pharmacies differ from the other kinds in two ways: text that is exactly empty skips
            // the whole branch, and matching is a case-insensitive substring search instead of
            // whole-name equality.
            case 3: {
                EditText editText = virtualTurnFragment.dropDownPharmacies;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                    throw null;
                }
                if (!Intrinsics.areEqual(editText.getText().toString(), "")) {
                    List list4 = virtualTurnFragment.pharmacies;
                    boolean found = false;
                    Iterator it4 = list4.iterator();
                    while (it4.hasNext()) {
                        String str = ((ItemSelected) it4.next()).name;
                        EditText editText2 = virtualTurnFragment.dropDownPharmacies;
                        if (editText2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                        // Partial text counts, for example cen is found in a pharmacy named
                        // Central, so the card is not hidden for it.
                        if (StringsKt.contains(str, editText2.getText().toString(), true)) {
                            found = true;
                            break;
                        }
                    }
                    // Non-blank text that matches no pharmacy hides the pharmacy card and disables the request button.
                    boolean unknownText = false;
                    if (!found) {
                        EditText editText3 = virtualTurnFragment.dropDownPharmacies;
                        if (editText3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                        unknownText = StringsKt.trim(editText3.getText().toString()).toString().length() > 0;
                    }
                    // Found text that still has characters after trimming clears the
                    // inputLayoutCAF error; found text made only of whitespace falls through and
                    // hides the card the same way unknown text does.
                    if (!unknownText) {
                        EditText editText4 = virtualTurnFragment.dropDownPharmacies;
                        if (editText4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                        if (!Intrinsics.areEqual(StringsKt.trim(editText4.getText().toString()).toString(), "")) {
                            TextInputLayout textInputLayout = virtualTurnFragment.inputLayoutCAF;
                            if (textInputLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCAF");
                                throw null;
                            }
                            virtualTurnFragment.clearInputError(textInputLayout);
                            return;
                        }
                    }
                    // Reached for unknown text, or for text that trims to nothing but is not
                    // exactly empty, such as a lone space: the pharmacy card is hidden and
                    // buttonRequestTurn is disabled.
                    View view = virtualTurnFragment.cardInfoPharmacy;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardInfoPharmacy");
                        throw null;
                    }
                    // 8 is View.GONE, so the card also stops taking layout space.
                    view.setVisibility(8);
                    View view2 = virtualTurnFragment.buttonRequestTurn;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonRequestTurn");
                        throw null;
                    }
                    view2.setEnabled(false);
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Required by TextWatcher; no kind uses the text before a change.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        VirtualTurnFragment virtualTurnFragment = this.owner;
        // Kinds 0 to 3 return at once because their work is done in afterTextChanged.
        switch (i4) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            // While typing, the department suggestions reopen whenever findOptionByName returns
            // null for the current text; once the text names a department the list is left alone.
            case 4:
                EditText editText = virtualTurnFragment.dropDownDepartment;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                    throw null;
                }
                if (VirtualTurnFragment.findOptionByName(editText.getText().toString(), virtualTurnFragment.departments) == null) {
                    AutoCompleteTextView autoCompleteTextView = virtualTurnFragment.dropDownDepartment;
                    if (autoCompleteTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownDepartment");
                        throw null;
                    }
                    autoCompleteTextView.showDropDown();
                }
                return;
            case 5:
                EditText editText2 = virtualTurnFragment.dropDownCity;
                if (editText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                    throw null;
                }
                if (VirtualTurnFragment.findOptionByName(editText2.getText().toString(), virtualTurnFragment.cities) == null) {
                    EditText editText3 = virtualTurnFragment.dropDownCity;
                    if (editText3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                        throw null;
                    }
                    // The list is shown only when getText is non-null and an adapter is attached;
                    // otherwise the city field itself is disabled.
                    if (editText3.getText() != null) {
                        AutoCompleteTextView autoCompleteTextView3 = virtualTurnFragment.dropDownCity;
                        if (autoCompleteTextView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                            throw null;
                        }
                        if (autoCompleteTextView3.getAdapter() != null) {
                            AutoCompleteTextView autoCompleteTextView4 = virtualTurnFragment.dropDownCity;
                            if (autoCompleteTextView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                                throw null;
                            }
                            autoCompleteTextView4.showDropDown();
                            return;
                        }
                    }
                    View view = virtualTurnFragment.dropDownCity;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownCity");
                        throw null;
                    }
                    // Disabling happens only for text that findOptionByName cannot resolve, so a
                    // city field with a valid name stays enabled even without an adapter.
                    view.setEnabled(false);
                }
                return;
            // Clients get no match test: every text change opens the client suggestions, and an
            // uninitialised dropDownClients throws.
            case 6:
                AutoCompleteTextView autoCompleteTextView6 = virtualTurnFragment.dropDownClients;
                if (autoCompleteTextView6 != null) {
                    autoCompleteTextView6.showDropDown();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                    throw null;
                }
            // Any other kind, such as 7, treats the pharmacy field like the city field but never
            // disables it when the list cannot be shown.
            default:
                EditText editText4 = virtualTurnFragment.dropDownPharmacies;
                if (editText4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                    throw null;
                }
                if (VirtualTurnFragment.findOptionByName(editText4.getText().toString(), virtualTurnFragment.pharmacies) == null) {
                    EditText editText5 = virtualTurnFragment.dropDownPharmacies;
                    if (editText5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                        throw null;
                    }
                    if (editText5.getText() != null) {
                        AutoCompleteTextView autoCompleteTextView8 = virtualTurnFragment.dropDownPharmacies;
                        if (autoCompleteTextView8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                        if (autoCompleteTextView8.getAdapter() != null) {
                            AutoCompleteTextView autoCompleteTextView9 = virtualTurnFragment.dropDownPharmacies;
                            if (autoCompleteTextView9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                                throw null;
                            }
                            autoCompleteTextView9.showDropDown();
                        }
                    }
                }
                return;
        }
    }
}
