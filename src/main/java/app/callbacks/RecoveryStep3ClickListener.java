/*
 * Handles the two buttons of the code-entry recovery screen. Variant 0 joins the four
 * one-character fields into a code and compares it with the activity's verificationCode. On a
 * match it opens the new-password screen with document type and number; otherwise it puts every
 * code layout into an error state and shows a message. Any other variant resends the code, but
 * only while the counter shows a given resource text. It sends by email unless the stored email is
 * the literal "null", in which case it sends by cellphone, and then re-enables the code fields.
 * CodeInputWatcher moves focus through the same four fields as they are typed.
 */
package app.callbacks;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.telsalin.pap.activities.ActivityRecoveryPasswordAsignNewPassword;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;

public final class RecoveryStep3ClickListener implements View.OnClickListener {
    // Selects which of the listener's behaviours runs
    public final int variant;
    /**
     * Read at click time, so the current field contents and verificationCode are used.
     */
    public final ActivityRecoveryPasswordStep3 activity;

    public RecoveryStep3ClickListener(ActivityRecoveryPasswordStep3 activityRecoveryPasswordStep3, int i) {
        this.variant = i;
        this.activity = activityRecoveryPasswordStep3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityRecoveryPasswordStep3 activityRecoveryPasswordStep3 = this.activity;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(activityRecoveryPasswordStep3, "this$0");
                TextInputEditText codeInput1 = activityRecoveryPasswordStep3.editTextInputCode1;
                if (codeInput1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod1");
                    throw null;
                }
                Editable text = codeInput1.getText();
                TextInputEditText codeInput2 = activityRecoveryPasswordStep3.editTextInputCode2;
                if (codeInput2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod2");
                    throw null;
                }
                Editable text2 = codeInput2.getText();
                TextInputEditText codeInput3 = activityRecoveryPasswordStep3.editTextInputCode3;
                if (codeInput3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod3");
                    throw null;
                }
                Editable text3 = codeInput3.getText();
                TextInputEditText codeInput4 = activityRecoveryPasswordStep3.editTextInputCode4;
                if (codeInput4 != null) {
                    Editable text4 = codeInput4.getText();
                    // The fields are joined in order 1 to 4, so "1", "2", "3", "4" give "1234".
                    // The leading "" forces string concatenation, and an empty field simply
                    // shortens the result, so three filled fields give "123".
                    String enteredCode = "" + text + text2 + text3 + text4;
                    String str = activityRecoveryPasswordStep3.verificationCode;
                    if (str != null) {
                        // The comparison is exact and case-sensitive, with no trimming of either
                        // side.
                        if (Intrinsics.areEqual(enteredCode, str)) {
                            Intent intent = new Intent(activityRecoveryPasswordStep3, ActivityRecoveryPasswordAsignNewPassword.class);
                            // Same type and number keys as the earlier recovery steps, so the
                            // new-password screen reads the values passed along the chain.
                            String string = activityRecoveryPasswordStep3.getString(2131952358);
                            String str2 = activityRecoveryPasswordStep3.codTypeDocument;
                            if (str2 != null) {
                                intent.putExtra(string, str2);
                                String string2 = activityRecoveryPasswordStep3.getString(2131952216);
                                String str3 = activityRecoveryPasswordStep3.documentNumber;
                                if (str3 != null) {
                                    intent.putExtra(string2, str3);
                                    activityRecoveryPasswordStep3.startActivity(intent);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("documentNumber");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("codTypeDocument");
                            throw null;
                        }
                        // On a mismatch every code layout gets a single-space error text. Any
                        // unset layout throws UninitializedPropertyAccessException before the
                        // message view is touched.
                        TextInputLayout textInputLayout2 = activityRecoveryPasswordStep3.inputLayoutCode1;
                        if (textInputLayout2 != null) {
                            activityRecoveryPasswordStep3.setFieldError(textInputLayout2, " ");
                            TextInputLayout textInputLayout3 = activityRecoveryPasswordStep3.inputLayoutCode2;
                            if (textInputLayout3 != null) {
                                activityRecoveryPasswordStep3.setFieldError(textInputLayout3, " ");
                                TextInputLayout textInputLayout4 = activityRecoveryPasswordStep3.inputLayoutCode3;
                                if (textInputLayout4 != null) {
                                    activityRecoveryPasswordStep3.setFieldError(textInputLayout4, " ");
                                    TextInputLayout textInputLayout5 = activityRecoveryPasswordStep3.inputLayoutCode4;
                                    if (textInputLayout5 != null) {
                                        activityRecoveryPasswordStep3.setFieldError(textInputLayout5, " ");
                                        View view2 = activityRecoveryPasswordStep3.mMessageErrorView;
                                        if (view2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                                            throw null;
                                        }
                                        // 0 is View.VISIBLE; the message text is set right after
                                        // from a string resource.
                                        view2.setVisibility(0);
                                        TextView textView2 = activityRecoveryPasswordStep3.mMessageErrorView;
                                        if (textView2 != null) {
                                            textView2.setText(activityRecoveryPasswordStep3.getString(2131952030));
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mMessageErrorView");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("inputLayout_cod4");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("inputLayout_cod3");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayout_cod2");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayout_cod1");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("codeGenerated");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editTextInput_cod4");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(activityRecoveryPasswordStep3, "this$0");
                TextView textView = activityRecoveryPasswordStep3.textCounter;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textCounter");
                    throw null;
                }
                // The resend only acts when the counter text equals that resource string; with any
                // other counter text the click does nothing.
                if (Intrinsics.areEqual(textView.getText(), activityRecoveryPasswordStep3.getString(2131952316))) {
                    String str4 = activityRecoveryPasswordStep3.email;
                    if (str4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("email");
                        throw null;
                    }
                    // Only the literal text "null" in email selects the cellphone channel; every
                    // other value sends by email.
                    if (!Intrinsics.areEqual(str4, "null")) {
                        activityRecoveryPasswordStep3.sendRecoveryCode("Email");
                    } else {
                        activityRecoveryPasswordStep3.sendRecoveryCode("Cellphone");
                    }
                    // The code fields are re-enabled after the send is started, on either channel.
                    activityRecoveryPasswordStep3.setCodeInputsEnabled(true);
                    return;
                }
                return;
        }
    }
}
