/*
 * Reacts to edits in the owner AddressFragment's form fields, and the mode given at construction
 * picks both the field and the action. Modes 0, 7 and any value outside 0–7 act only in
 * afterTextChanged: they match the pharmacy, EPS or document-type text against the owner's lists
 * and clear that field's error on a match. Modes 1–6 act only in onTextChanged: they reopen a
 * drop-down when the lookup finds nothing, or revalidate the email, name and last-name inputs.
 * Every branch reads the owner's view fields directly, so those must be assigned before any text
 * reaches the watcher, or UninitializedPropertyAccessException is thrown.
 */
package app.delivery;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import app.model.ItemSelected;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FormTextWatcher implements TextWatcher {
    /**
     * Selects the branch in both callbacks. In afterTextChanged, 0 is pharmacy text, 7 is EPS text
     * and any value outside 0–7 is document-type text. In onTextChanged, 1 is document type, 2
     * email, 3 name, 4 last name, 5 EPS and 6 pharmacy.
     */
    public final int mode;
    /**
     * Supplies every view, list and helper the callbacks use; the watcher keeps no state of its
     * own beyond these two final fields.
     */
    public final AddressFragment owner;

    public FormTextWatcher(AddressFragment owner, int mode) {
        this.mode = (mode);
        this.owner = (owner);
    }

    /**
     * Does nothing for any mode; all work happens in the other two callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Ignores the Editable argument and rereads the text from the owner's view fields each time it
     * needs it.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.mode) {
            // Pharmacy text: the text is tested as a case-insensitive substring of each draftList
            // name, not for equality.
            case 0: {
                EditText pharmacyText = this.owner.dropDownPharmacies;
                if (pharmacyText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                    // Never reached, because the call above always throws; the throw statement
                    // only tells the compiler that the branch ends here. The same pattern repeats
                    // after every such call.
                    throw null;
                }
                // Only a completely empty field skips everything, leaving the card and the next
                // button as they were. A field of only spaces still runs the checks and always
                // ends at hiding the card, whether or not a name contains those spaces.
                if (!Intrinsics.areEqual(pharmacyText.getText().toString(), "")) {
                    ArrayList pharmacies = this.owner.draftList;
                    boolean matched = false;
                    Iterator iterator = pharmacies.iterator();
                    while (iterator.hasNext()) {
                        String name = ((ItemSelected) iterator.next()).name;
                        EditText current = this.owner.dropDownPharmacies;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                        // Substring match: with an entry named 'North Branch', typing 'north'
                        // counts as a match, and the loop stops at the first hit.
                        if (StringsKt.contains(name, current.getText().toString(), true)) {
                            matched = true;
                            break;
                        }
                    }

                    // Only a matching, non-blank entry clears the error; anything else hides the pharmacy card.
                    boolean checkError = matched;
                    if (!matched) {
                        pharmacyText = this.owner.dropDownPharmacies;
                        if (pharmacyText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                        // Example: 'xyz' matches no name and is non-blank, so checkError is false
                        // and control skips the error clearing and goes straight to hiding the
                        // card.
                        checkError = StringsKt.trim(pharmacyText.getText().toString()).toString().length() <= 0;
                    }

                    // Even a match found for untrimmed text still needs non-blank trimmed content
                    // before inputLayoutCAF's error is cleared.
                    if (checkError) {
                        pharmacyText = this.owner.dropDownPharmacies;
                        if (pharmacyText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                        if (!Intrinsics.areEqual(StringsKt.trim(pharmacyText.getText().toString()).toString(), "")) {
                            TextInputLayout layout = this.owner.inputLayoutCAF;
                            if (layout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCAF");
                                throw null;
                            }
                            DialogHelper.clearError(layout);
                            return;
                        }
                    }

                    View card = this.owner.cardInfoPharmacy;
                    if (card == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cardInfoPharmacy");
                        throw null;
                    }
                    // 8 is View.GONE, so the card also gives up its layout space. Nothing in this
                    // watcher makes the card visible again or re-enables bottomNext.
                    card.setVisibility(8);
                    View bottomNext = this.owner.bottomNext;
                    if (bottomNext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomNext");
                        throw null;
                    }
                    bottomNext.setEnabled(false);
                }
                return;
            }
            // Modes 1–6 do their work in onTextChanged only.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
            // EPS text needs an exact case-insensitive match on an epsItems name, which is
            // stricter than the substring test for pharmacies. Unlike mode 0, this branch never
            // hides views or disables buttons.
            case 7: {
                ArrayList epsItems = this.owner.epsItems;
                boolean matched = false;
                Iterator iterator = epsItems.iterator();
                while (iterator.hasNext()) {
                    String name = ((ItemSelected) iterator.next()).name;
                    EditText current = this.owner.epsDropDown;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                        throw null;
                    }
                    if (StringsKt.equals(name, current.getText().toString(), true)) {
                        matched = true;
                        break;
                    }
                }

                // Unmatched non-blank text returns with the error left as it is. For example,
                // typing 'alp' when the list holds 'Alpha' is not a match here.
                if (!matched) {
                    EditText epsText = this.owner.epsDropDown;
                    if (epsText != null) {
                        if (StringsKt.trim(epsText.getText().toString()).toString().length() > 0) {
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                        throw null;
                    }
                }

                // Reached on a match or when the text is blank. Only the matched, non-blank case
                // clears inputLayoutEPS's error; blank text returns with nothing changed.
                EditText epsText = this.owner.epsDropDown;
                if (epsText != null) {
                    if (!Intrinsics.areEqual(StringsKt.trim(epsText.getText().toString()).toString(), "")) {
                        TextInputLayout layout = this.owner.inputLayoutEPS;
                        if (layout != null) {
                            DialogHelper.clearError(layout);
                            return;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEPS");
                        throw null;
                    }

                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                throw null;
            }
            // Document-type text, for the mode values outside 0–7. Both the list names and the
            // typed text pass through DialogHelper.removeAccents before a case-insensitive
            // equality test, so the two sides are compared in the same form.
            default: {
                ArrayList documentTypes = this.owner.documentTypes;
                boolean matched = false;
                Iterator iterator = documentTypes.iterator();
                while (iterator.hasNext()) {
                    String name = DialogHelper.removeAccents(((ItemSelected) iterator.next()).name);
                    EditText current = this.owner.tipoDocumentoDropDown;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                        throw null;
                    }
                    if (StringsKt.equals(name, DialogHelper.removeAccents(current.getText().toString()), true)) {
                        matched = true;
                        break;
                    }
                }

                // As in mode 0, inputLayoutTypeDocument's error is cleared only for a matched,
                // non-blank entry. Unlike mode 0 there is no early return, so execution always
                // continues to the reset below.
                boolean checkError = matched;
                if (!matched) {
                    EditText documentText = this.owner.tipoDocumentoDropDown;
                    if (documentText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                        throw null;
                    }
                    checkError = StringsKt.trim(documentText.getText().toString()).toString().length() <= 0;
                }

                if (checkError) {
                    EditText documentText = this.owner.tipoDocumentoDropDown;
                    if (documentText != null) {
                        if (!Intrinsics.areEqual(StringsKt.trim(documentText.getText().toString()).toString(), "")) {
                            TextInputLayout layout = this.owner.inputLayoutTypeDocument;
                            if (layout != null) {
                                DialogHelper.clearError(layout);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutTypeDocument");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                        throw null;
                    }
                }

                // Every edit of the document type, valid or not, empties the document number with
                // setText(null) and then calls resetForm.
                TextView documentNumber = this.owner.textDocumentNumber;
                if (documentNumber != null) {
                    documentNumber.setText((CharSequence)null);
                    this.owner.resetForm();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textDocumentNumber");
                    throw null;
                }
                return;
            }
        }
    }

    /**
     * Runs while the text changes, before afterTextChanged. Every branch ignores the callback's
     * arguments and reads the owner's fields instead.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            // Document type: while AddressFragment.findItemByName returns null for the current
            // text against documentTypes, the suggestion list is reopened. A found entry leaves
            // the drop-down as it is.
            case 1: {
                EditText documentText = this.owner.tipoDocumentoDropDown;
                if (documentText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                    throw null;
                } else {
                    String text = documentText.getText().toString();
                    if (AddressFragment.findItemByName(text, this.owner.documentTypes) == null) {
                        AutoCompleteTextView dropDown = this.owner.tipoDocumentoDropDown;
                        if (dropDown != null) {
                            dropDown.showDropDown();
                            return;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("tipoDocumentoDropDown");
                        throw null;
                    } else {
                        return;
                    }
                }
            }
            // Email, name and last name share one pattern. validateField receives a rule key
            // ('Email' here, 'Empty' for the two name fields) with the input and its layout, and
            // updateAddressVisibility always runs after it.
            case 2: {
                TextInputEditText emailInput = this.owner.textInputEmail;
                if (emailInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textInputEmail");
                    throw null;
                } else {
                    TextInputLayout emailLayout = this.owner.inputLayoutEmail;
                    if (emailLayout != null) {
                        this.owner.validateField("Email", emailInput, emailLayout);
                        this.owner.updateAddressVisibility();
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEmail");
                    throw null;
                }
            }
            case 3: {
                TextInputEditText nameInput = this.owner.textInputName;
                if (nameInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textInputName");
                    throw null;
                } else {
                    TextInputLayout nameLayout = this.owner.inputLayoutName;
                    if (nameLayout != null) {
                        this.owner.validateField("Empty", nameInput, nameLayout);
                        this.owner.updateAddressVisibility();
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutName");
                    throw null;
                }
            }
            case 4: {
                TextInputEditText lastNameInput = this.owner.textInputLastName;
                if (lastNameInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textInputLastName");
                    throw null;
                } else {
                    TextInputLayout lastNameLayout = this.owner.inputLayoutLastName;
                    if (lastNameLayout != null) {
                        this.owner.validateField("Empty", lastNameInput, lastNameLayout);
                        this.owner.updateAddressVisibility();
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutLastName");
                    throw null;
                }
            }
            // EPS: the same drop-down reopening as mode 1, checked against epsItems.
            case 5: {
                EditText epsText = this.owner.epsDropDown;
                if (epsText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                    throw null;
                } else {
                    String text = epsText.getText().toString();
                    if (AddressFragment.findItemByName(text, this.owner.epsItems) == null) {
                        AutoCompleteTextView dropDown = this.owner.epsDropDown;
                        if (dropDown != null) {
                            dropDown.showDropDown();
                            return;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                        throw null;
                    } else {
                        return;
                    }
                }
            }
            // Pharmacy: besides a null lookup in draftList, the drop-down opens only when the
            // field's getText is non-null and an adapter is set. Typing before an adapter is
            // attached therefore opens nothing.
            case 6: {
                EditText pharmacyText = this.owner.dropDownPharmacies;
                if (pharmacyText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                    throw null;
                }

                String text = pharmacyText.getText().toString();
                if (AddressFragment.findItemByName(text, this.owner.draftList) == null) {
                    EditText current = this.owner.dropDownPharmacies;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                        throw null;
                    }

                    if (current.getText() != null) {
                        AutoCompleteTextView dropDown = this.owner.dropDownPharmacies;
                        if (dropDown == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }

                        if (dropDown.getAdapter() != null) {
                            AutoCompleteTextView dropDownView = this.owner.dropDownPharmacies;
                            if (dropDownView != null) {
                                dropDownView.showDropDown();
                                return;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("dropDownPharmacies");
                            throw null;
                        }
                    }
                }

                return;
            }
            default:
                return;
        }
    }
}
