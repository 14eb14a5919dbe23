/*
 * Re-checks the new password on each keystroke of the password-reset screen and clears any shown
 * errors once the input passes the activity's checks. Variant 0 tests only the length rule and
 * clears the password layout's error. Any other variant needs both the length rule and the match
 * rule to pass before it clears all errors. Neither branch sets an error, so failing input leaves
 * the current error state as it was.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.telsalin.pap.activities.ActivityRecoveryPasswordAsignNewPassword;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordTextWatcher implements TextWatcher {
    // Selects which of the watcher's behaviours runs
    public final int variant;
    /**
     * Read at each change, so the watcher always sees the activity's current fields.
     */
    public final ActivityRecoveryPasswordAsignNewPassword activity;

    public PasswordTextWatcher(ActivityRecoveryPasswordAsignNewPassword activityRecoveryPasswordAsignNewPassword, int i) {
        this.variant = i;
        this.activity = activityRecoveryPasswordAsignNewPassword;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Both branches validate editTextPassword from the activity, not the charSequence passed
        // in, whichever field the watcher is attached to.
        int i4 = this.variant;
        ActivityRecoveryPasswordAsignNewPassword activityRecoveryPasswordAsignNewPassword = this.activity;
        switch (i4) {
            case 0:
                TextInputEditText textInputEditText = activityRecoveryPasswordAsignNewPassword.editTextPassword;
                if (textInputEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                    throw null;
                }
                if (activityRecoveryPasswordAsignNewPassword.validatePasswordLength(textInputEditText)) {
                    TextInputLayout textInputLayout = activityRecoveryPasswordAsignNewPassword.inputLayoutPassword;
                    if (textInputLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPassword");
                        throw null;
                    }
                    // Only the error on inputLayoutPassword is cleared; other layouts keep
                    // whatever error they show.
                    activityRecoveryPasswordAsignNewPassword.clearError(textInputLayout);
                }
                return;
            default:
                TextInputEditText textInputEditText2 = activityRecoveryPasswordAsignNewPassword.editTextPassword;
                if (textInputEditText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                    throw null;
                }
                // The && short-circuits, so validatePasswordsMatch runs only after the length
                // check has passed; if either check fails, nothing changes.
                if (activityRecoveryPasswordAsignNewPassword.validatePasswordLength(textInputEditText2) && activityRecoveryPasswordAsignNewPassword.validatePasswordsMatch()) {
                    activityRecoveryPasswordAsignNewPassword.clearErrors();
                    return;
                }
                return;
        }
    }
}
