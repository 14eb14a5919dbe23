/*
 * Clears password errors while the user edits the password field (kind 0) or its confirmation (any
 * other kind). All the work happens in onTextChanged; the other two callbacks are empty. Checks
 * run only on corrections or while an error is showing, so plain typing into a clean field
 * triggers nothing, and a passing value clears the error while a failing one changes nothing here.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.telsalin.pap.activities.ActivityRegistro;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;


public final class RegistroTextWatcher implements TextWatcher {
    /**
     * 0 watches the password; every other value watches the confirmation field.
     */
    public final int kind;
    public final ActivityRegistro activity;

    public RegistroTextWatcher(ActivityRegistro activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                // Runs when characters were replaced or deleted (before > 0), or while the field
                // shows an error, and only if the field is not empty.
                if ((before > 0 || this.activity.inputLayoutPassword.getError() != null) && String.valueOf(sequence).length() > 0) {
                    TextInputLayout textInputLayout1 = this.activity.inputLayoutPassword;
                    if (textInputLayout1 != null) {
                        TextInputEditText textInputEditText = this.activity.editTextPassword;
                        if (textInputEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                            throw null;
                        }

                        // Example: with an error showing, deleting one character (before 1)
                        // re-runs the length check, and clearError runs only if
                        // validateDocumentLength returns true.
                        if (this.activity.validateDocumentLength(textInputLayout1, textInputEditText)) {
                            TextInputLayout textInputLayout2 = this.activity.inputLayoutPassword;
                            if (textInputLayout2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPassword");
                                throw null;
                            }

                            this.activity.clearError(textInputLayout2);
                        }
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPassword");
                        throw null;
                    }
                }
                return;

            default:
                // Same trigger rule as the password case, applied to the confirmation layout:
                // typing into an empty, error-free field (before 0) skips it, and an emptied field
                // is never checked.
                if ((before > 0 || this.activity.inputLayoutPasswordConfirm.getError() != null) && String.valueOf(sequence).length() > 0) {
                    TextInputLayout textInputLayout = this.activity.inputLayoutPasswordConfirm;
                    if (textInputLayout != null) {
                        TextInputEditText textInputEditText = this.activity.editTextPasswordConfirm;
                        if (textInputEditText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTextPasswordConfirm");
                            throw null;
                        }

                        // Because of &&, validatePasswordMatch runs only after the length check
                        // passes; both must hold before clearPasswordErrors runs.
                        if (this.activity.validateDocumentLength(textInputLayout, textInputEditText) && this.activity.validatePasswordMatch()) {
                            this.activity.clearPasswordErrors();
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPasswordConfirm");
                        throw null;
                    }
                }
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
