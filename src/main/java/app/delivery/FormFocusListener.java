/*
 * Reacts to focus changes on the AddressFragment form, choosing the field by kind. Kinds 0 to 2
 * validate name, last name or email through validateField when the field loses focus. They then
 * call updateAddressVisibility on every change, whether focus is gained or lost. Kind 3 reports an
 * empty EPS field on blur. On focus it saves the current EPS text, clears the error and opens the
 * suggestion list. Any other kind opens the fragment's address picker when saved addresses exist,
 * and otherwise starts ActivityComponenteDirecciones for a result. Reading a view field before the
 * fragment binds it throws UninitializedPropertyAccessException.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.telsalin.pap.activities.ActivityComponenteDirecciones;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Focus listener for the delivery form fields. Name, last name and email are
 * validated when they lose focus; the EPS drop-down is validated on blur and
 * opened on focus; the address field opens the address picker.
 */
public final class FormFocusListener implements View.OnFocusChangeListener {

    /* 0 name, 1 last name, 2 email, 3 EPS, any other value the address field. */
    public final int kind;
    /**
     * Holds the form whose fields and helpers every branch reads. checkNotNullParameter in each
     * branch throws NullPointerException if it is null.
     */
    public final AddressFragment fragment;

    public FormFocusListener(AddressFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                AddressFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!hasFocus) {
                    TextInputEditText nameInput = fragment.textInputName;
                    if (nameInput != null) {
                        TextInputLayout nameLayout = fragment.inputLayoutName;
                        if (nameLayout != null) {
                            // "Empty" is the rule name validateField receives for the name fields.
                            // The email field passes "Email" instead.
                            fragment.validateField("Empty", nameInput, nameLayout);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutName");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textInputName");
                        throw null;
                    }
                }

                // Runs on both focus gain and loss, so the address section is re-evaluated
                // whenever the user moves between these fields.
                fragment.updateAddressVisibility();
                break;
            }
            case 1: {
                AddressFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!hasFocus) {
                    TextInputEditText lastNameInput = fragment.textInputLastName;
                    if (lastNameInput != null) {
                        TextInputLayout lastNameLayout = fragment.inputLayoutLastName;
                        if (lastNameLayout != null) {
                            fragment.validateField("Empty", lastNameInput, lastNameLayout);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutLastName");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textInputLastName");
                        throw null;
                    }
                }

                fragment.updateAddressVisibility();
                break;
            }
            case 2: {
                AddressFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!hasFocus) {
                    TextInputEditText emailInput = fragment.textInputEmail;
                    if (emailInput != null) {
                        TextInputLayout emailLayout = fragment.inputLayoutEmail;
                        if (emailLayout != null) {
                            // The email field is checked with the "Email" rule, unlike the "Empty"
                            // rule used for the two name fields.
                            fragment.validateField("Email", emailInput, emailLayout);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEmail");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textInputEmail");
                        throw null;
                    }
                }

                fragment.updateAddressVisibility();
                break;
            }
            case 3: {
                AddressFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!hasFocus) {
                    EditText epsInput = fragment.epsDropDown;
                    if (epsInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                        throw null;
                    }

                    // Only zero length counts as empty, so text made of spaces passes this check.
                    if (epsInput.getText().toString().length() == 0) {
                        TextInputLayout epsLayout = fragment.inputLayoutEPS;
                        if (epsLayout != null) {
                            // The error text comes from a string resource and is shown through
                            // AddressFragment's static showError helper.
                            String message = fragment.getString(2131951889);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            AddressFragment.showError(epsLayout, message);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEPS");
                            throw null;
                        }
                    }
                } else {
                    EditText epsSelected = fragment.epsDropDown;
                    if (epsSelected == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                        throw null;
                    }
                    // The text is captured before the drop-down opens, so extraValue holds what
                    // the field showed at the moment focus arrived.
                    fragment.extraValue = epsSelected.getText().toString();
                    TextInputLayout clearedLayout = fragment.inputLayoutEPS;
                    if (clearedLayout != null) {
                        DialogHelper.clearError(clearedLayout);
                        AutoCompleteTextView epsDropDown = fragment.epsDropDown;
                        if (epsDropDown != null) {
                            // showDropDown opens the suggestion list even though the user has
                            // typed nothing.
                            epsDropDown.showDropDown();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("epsDropDown");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEPS");
                        throw null;
                    }
                }
                break;
            }
            default: {
                AddressFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    // Any saved address, even one, sends the user to the in-app picker. Only an
                    // empty list starts the external address screen.
                    if (fragment.listaAddressFarmacias.size() > 0) {
                        fragment.showAddressPicker();
                    } else {
                        Intent intent = new Intent(fragment.getContext(), ActivityComponenteDirecciones.class);
                        // The result is delivered back to this fragment with request code 20.
                        fragment.startActivityForResult(intent, 20);
                    }
                }
                break;
            }
        }
    }
}
