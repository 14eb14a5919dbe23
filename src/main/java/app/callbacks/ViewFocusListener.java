/*
 * Reacts to focus changes on several screens, picked by kind, with the target cast from Object.
 * Login and recovery step 1 hide the keyboard on any focus change. Recovery step 3 validates its
 * answer when the field loses focus. The list-editor and phone-sheet fragments show the keyboard
 * when a view gains focus. The target's class must match the kind or the cast throws
 * ClassCastException.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import app.delivery.DialogHelper;
import app.delivery.PhoneListBottomSheet;
import app.delivery.StringListEditorFragment;

import com.telsalin.pap.activities.ActivityLogin;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep1;
import com.telsalin.pap.activities.ActivityRecoveryPasswordStep3Question;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;


public final class ViewFocusListener implements View.OnFocusChangeListener {

    /**
     * Fixed at construction: 0 login, 1 recovery step 1, 2 step 3 question, 3 list editor, 4 phone
     * sheet.
     */
    public final int kind;
    /**
     * Activities and fragments alike are stored here as Object; each branch casts it to the type
     * its kind expects.
     */
    public final Object target;


    public ViewFocusListener(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public  void onFocusChange(View v, boolean hasFocus) {

        switch (kind) {
            case 0: {
                ActivityLogin activity = (ActivityLogin) target;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // hasFocus is not checked, so this runs both when the view gains focus and when it
                // loses it.
                activity.hideKeyboard();
                break;
            }
            // On every focus change, gained or lost, the document number is emptied and the errors
            // on both document layouts are cleared.
            case 1: {
                ActivityRecoveryPasswordStep1 activity = (ActivityRecoveryPasswordStep1) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideKeyboard();
                TextView textView = activity.editTextNumberDocument;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                    throw null;
                } else {
                    // Setting null text leaves the field empty.
                    textView.setText((CharSequence)null);
                    TextInputLayout layout = activity.inputLayoutDocumentType;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                        throw null;
                    } else {
                        // Both layouts are cleared, so the order of the two calls doesn't matter;
                        // an unbound one throws UninitializedPropertyAccessException and stops the
                        // rest.
                        activity.clearError(layout);
                        layout = activity.inputLayoutNumberDocument;
                        if (layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentType");
                            throw null;
                        } else {
                            activity.clearError(layout);
                            break;
                        }
                    }
                }
            }
            case 2: {
                ActivityRecoveryPasswordStep3Question activity = (ActivityRecoveryPasswordStep3Question) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Validation runs only when focus leaves the field, not while it is being typed
                // in.
                if (!hasFocus) {
                    activity.validateQuestion();
                }
                break;
            }


            case 3: {
                StringListEditorFragment fragment = (StringListEditorFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only on gaining focus, and skipped when v is null; requireContext throws
                // IllegalStateException if the fragment is no longer attached.
                if (hasFocus && v != null) {
                    DialogHelper.showKeyboard(fragment.requireContext(), v);
                }
                break;
            }
            case 4: {
                PhoneListBottomSheet fragment = (PhoneListBottomSheet) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same handling as kind 3, for the phone-list sheet.
                if (hasFocus && v != null) {
                    DialogHelper.showKeyboard(fragment.requireContext(), v);
                }
                break;
            }

            default:
                // Kinds 5 and up were Material's TextInputLayout end-icon focus handling (library-internal,
                // merged here by the shrinker); TextInputLayout does it itself and no app code creates them.
                break;
        }

    }
}
