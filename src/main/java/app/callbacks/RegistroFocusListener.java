/*
 * Reacts to focus changes on the fields of the registration screen, one field per caseIndex. Case
 * 0 hides the keyboard on every focus change, gained or lost; every other case acts only when
 * focus leaves its field. Those cases either run the activity's validation for the field or clear
 * the field's error once its content passes a check. Each field and layout is read from the
 * activity at the moment of the event, and one that is still uninitialized throws
 * UninitializedPropertyAccessException.
 */
package app.callbacks;

import android.text.Editable;
import android.view.View;

import com.telsalin.pap.activities.ActivityRegistro;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegistroFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 keyboard, 1 cellphone, 2 email, 3 password, 4 confirmation, 5 address; 6 and above all
     * fall to the answer field branch.
     */
    public final int caseIndex;
    public final ActivityRegistro activity;

    public RegistroFocusListener(ActivityRegistro activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.caseIndex) {
            case 0:
                // Throws if the listener was built with a null activity, before any view is
                // touched.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ((ActivityRegistro) this.activity).hideKeyboard();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                // Focus gained (hasFocus true) falls to the return below without any check.
                if (!hasFocus) {
                    TextInputEditText textInputEditText = this.activity.editTextCellphone;
                    if (textInputEditText == null) {
                        // The call itself throws, so the throw null after it never runs; the same
                        // pair guards every view field read below.
                        Intrinsics.throwUninitializedPropertyAccessException("editTextCellphone");
                        throw null;
                    }
                    TextInputLayout textInputLayout = this.activity.inputLayoutCellphone;
                    if (textInputLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutCellphone");
                        throw null;
                    }
                    // The label string is passed straight through as the first argument to
                    // validateField.
                    this.activity.validateField("Cellphone", textInputEditText, textInputLayout);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                if (!hasFocus) {
                    TextInputEditText textInputEditText2 = this.activity.editTextEmail;
                    if (textInputEditText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextEmail");
                        throw null;
                    }
                    TextInputLayout textInputLayout2 = this.activity.inputLayoutEmail;
                    if (textInputLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutEmail");
                        throw null;
                    }
                    this.activity.validateField("Email", textInputEditText2, textInputLayout2);
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                if (!hasFocus) {
                    // The layout is read before the text field here, the reverse of cases 1 and 2;
                    // with both uninitialized, the error names inputLayoutPassword.
                    TextInputLayout textInputLayout3 = this.activity.inputLayoutPassword;
                    if (textInputLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPassword");
                        throw null;
                    }
                    TextInputEditText textInputEditText3 = this.activity.editTextPassword;
                    if (textInputEditText3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
                        throw null;
                    }
                    // The password layout is cleared only when validateDocumentLength returns
                    // true; on false this listener leaves the layout as validateDocumentLength
                    // left it.
                    if (this.activity.validateDocumentLength(textInputLayout3, textInputEditText3)) {
                        ActivityRegistro activityRegistro2 = this.activity;
                        // The layout is read again from the activity rather than reused, so its
                        // null check repeats.
                        TextInputLayout textInputLayout4 = activityRegistro2.inputLayoutPassword;
                        if (textInputLayout4 != null) {
                            activityRegistro2.clearError(textInputLayout4);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPassword");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                if (!hasFocus) {
                    TextInputLayout textInputLayout5 = this.activity.inputLayoutPasswordConfirm;
                    if (textInputLayout5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutPasswordConfirm");
                        throw null;
                    }
                    TextInputEditText textInputEditText4 = this.activity.editTextPasswordConfirm;
                    if (textInputEditText4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextPasswordConfirm");
                        throw null;
                    }
                    // Both checks must pass; because of &&, validatePasswordMatch runs only after
                    // the length check succeeds, and clearPasswordErrors is used instead of
                    // clearing a single layout.
                    if (this.activity.validateDocumentLength(textInputLayout5, textInputEditText4) && this.activity.validatePasswordMatch()) {
                        this.activity.clearPasswordErrors();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                if (!hasFocus) {
                    TextInputEditText editTextField = this.activity.editTextAddress;
                    if (editTextField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextAddress");
                        throw null;
                    }
                    Editable text = editTextField.getText();
                    // trim drops surrounding whitespace, so a field holding only spaces becomes
                    // empty and keeps any error; a null text becomes the string "null" through
                    // String.valueOf and counts as non-empty.
                    String string = String.valueOf(text != null ? StringsKt.trim(text) : null);
                    // Only clears an error; an empty address on focus loss sets none here.
                    if (!Intrinsics.areEqual(string, "")) {
                        TextInputLayout textInputLayout6 = this.activity.inputLayoutAddress;
                        if (textInputLayout6 != null) {
                            this.activity.clearError(textInputLayout6);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutAddress");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                if (!hasFocus) {
                    // Same rule as the address case, applied to the answer field and its layout.
                    TextInputEditText editTextField2 = this.activity.editTextAnswer;
                    if (editTextField2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextAnswer");
                        throw null;
                    }
                    Editable text2 = editTextField2.getText();
                    String string2 = String.valueOf(text2 != null ? StringsKt.trim(text2) : null);
                    if (!Intrinsics.areEqual(string2, "")) {
                        TextInputLayout textInputLayout7 = this.activity.inputLayoutAnswer;
                        if (textInputLayout7 != null) {
                            this.activity.clearError(textInputLayout7);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutAnswer");
                            throw null;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
