/*
 * Moves keyboard focus along a row of one-character code fields on the password-recovery code
 * screen. Each instance watches one field, and once that field holds exactly one character it
 * requests focus on the next field. The variant picks the pair: 0 moves from the first field to
 * the second, 1 from the second to the third, and any other value from the third to the fourth. No
 * branch moves focus out of the fourth field. Fields are looked up through the activity when the
 * event fires, so the activity must have assigned its views before any typing happens.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3;
import kotlin.jvm.internal.Intrinsics;

public final class CodeInputWatcher implements TextWatcher {
    // Index of the code field this watcher follows; focus moves on to the next field
    public final int variant;
    /**
     * Held by reference and read on every change, so views the activity assigns after this watcher
     * is built are still seen.
     */
    public final ActivityRecoveryPasswordStep3 activity;

    public CodeInputWatcher(ActivityRecoveryPasswordStep3 activityRecoveryPasswordStep3, int i) {
        this.variant = i;
        this.activity = activityRecoveryPasswordStep3;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        View editTextInputCode2;
        // The length test reads the activity's field, not the charSequence argument, so the result
        // does not depend on which view this watcher is registered on.
        int i4 = this.variant;
        ActivityRecoveryPasswordStep3 activityRecoveryPasswordStep3 = this.activity;
        switch (i4) {
            case 0:
                TextView textView = activityRecoveryPasswordStep3.editTextInputCode1;
                // A null field means the activity's lateinit view was never set; the Kotlin
                // runtime throws UninitializedPropertyAccessException, so the throw null after it
                // is never reached.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod1");
                    throw null;
                }
                // Only a length of exactly 1 advances focus; clearing the field (0) or pasting two
                // or more characters leaves focus where it is.
                if (textView.length() == 1) {
                    editTextInputCode2 = activityRecoveryPasswordStep3.editTextInputCode2;
                    if (editTextInputCode2 != null) {
                        editTextInputCode2.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod2");
                        throw null;
                    }
                }
                return;
            case 1:
                TextView textView2 = activityRecoveryPasswordStep3.editTextInputCode2;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod2");
                    throw null;
                }
                if (textView2.length() == 1) {
                    editTextInputCode2 = activityRecoveryPasswordStep3.editTextInputCode3;
                    if (editTextInputCode2 != null) {
                        editTextInputCode2.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod3");
                        throw null;
                    }
                }
                return;
            // Every variant other than 0 and 1 lands here, so 2 and, say, 5 both move focus from
            // the third field to the fourth.
            default:
                TextView textView3 = activityRecoveryPasswordStep3.editTextInputCode3;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod3");
                    throw null;
                }
                if (textView3.length() == 1) {
                    editTextInputCode2 = activityRecoveryPasswordStep3.editTextInputCode4;
                    if (editTextInputCode2 != null) {
                        editTextInputCode2.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod4");
                        throw null;
                    }
                }
                return;
        }
    }
}
