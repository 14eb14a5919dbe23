/*
 * Clears a login field's error as soon as its text changes. Kind 0 watches the document-number
 * field and any other kind the password field. Each clears the matching TextInputLayout through
 * the activity's clearError.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.telsalin.pap.activities.ActivityLogin;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;


public final class LoginTextWatcher implements TextWatcher {

    public final int kind;
    public final ActivityLogin activity;
    public LoginTextWatcher(ActivityLogin activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Only rejects a null sequence; nothing changes before an edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind){
            case 0:{
                Intrinsics.checkNotNullParameter(s, "s");
                break;
            }
            default:{
                Intrinsics.checkNotNullParameter(s, "s");
                break;
            }
        }


    }

    /**
     * Runs on every edit, deletions included, so the error goes away at the first keystroke after
     * it was shown.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind){
            case 0: {

                Intrinsics.checkNotNullParameter(s, "s");
                // A layout that isn't bound yet throws UninitializedPropertyAccessException
                // instead of skipping the clear.
                TextInputLayout layout =  activity.documentoLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layout_NumeroDocumento");
                    throw null;
                } else {
                    activity.clearError(layout);
                    break;
                }

            }
            // Every kind other than 0 falls here, so a new kind would clear the password error.
            default: {
                Intrinsics.checkNotNullParameter(s, "s");
                TextInputLayout layout = activity.passwordLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layout_Password");
                    throw null;
                } else {
                    activity.clearError(layout);
                    break;
                }

            }
        }


    }

    /**
     * As in beforeTextChanged, only the null check runs.
     */
    @Override
    public void afterTextChanged(Editable s) {
        switch (kind){
            case 0:{
                Intrinsics.checkNotNullParameter(s, "s");
                break;
            }
            default:{
                Intrinsics.checkNotNullParameter(s, "s");
                break;
            }
        }


    }
}
