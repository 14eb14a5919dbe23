/*
 * Handles picks from three drop-downs of the registration screen. Variant 0 stores the chosen
 * document type, sets the number field to numeric or text input, moves focus to the number field,
 * runs the activity's document check and then clears the field. Variant 1 stores the item as
 * selectedClient, and any other variant stores it as selectedQuestion. Both of these then clear
 * the error of the matching layout. In every branch the tapped position indexes one of the
 * activity's lists directly, so each list must be in the same order as the adapter it backs.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telsalin.pap.activities.ActivityRegistro;
import com.google.android.material.textfield.TextInputLayout;

import app.model.ItemSelected;
import kotlin.jvm.internal.Intrinsics;

public final class RegistroItemClickListener implements AdapterView.OnItemClickListener {
    // Selects which drop-down this listener handles
    public final int variant;
    /**
     * Read at click time, so the lists and views are those the activity holds when the item is
     * tapped.
     */
    public final ActivityRegistro activity;

    public RegistroItemClickListener(ActivityRegistro activityRegistro, int i) {
        this.variant = i;
        this.activity = activityRegistro;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.variant) {
            case 0:
                ActivityRegistro activityRegistro = this.activity;
                Intrinsics.checkNotNullParameter(activityRegistro, "this$0");
                // Position i indexes documentTypeList directly; a list out of step with the
                // adapter stores the wrong type, and an out-of-range position throws
                // IndexOutOfBoundsException.
                Object obj = activityRegistro.documentTypeList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                activityRegistro.selectedDocumentType = (ItemSelected) obj;
                // Document types "1", "2" and "16" take numeric input only
                if (Intrinsics.areEqual(activityRegistro.selectedDocumentType.value, "1") || Intrinsics.areEqual(activityRegistro.selectedDocumentType.value, "2") || Intrinsics.areEqual(activityRegistro.selectedDocumentType.value, "16")) {
                    TextView textView = activityRegistro.editTextNumberDocument;
                    if (textView != null) {
                        // 2 is InputType.TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
                        textView.setInputType(2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                        throw null;
                    }
                } else {
                    TextView textView2 = activityRegistro.editTextNumberDocument;
                    if (textView2 != null) {
                        // 1 is InputType.TYPE_CLASS_TEXT, used for every other code, for example
                        // "3"; the match is on exact strings, so "01" also gets text input.
                        textView2.setInputType(1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                        throw null;
                    }
                }
                // The input type is set first, then the keyboard is hidden, focus moved and the
                // keyboard shown again, so it reopens only after the type change.
                activityRegistro.hideKeyboard();
                TextInputLayout textInputLayout2 = activityRegistro.inputLayoutDocumentNumber;
                if (textInputLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDocumentNumber");
                    throw null;
                }
                textInputLayout2.requestFocus();
                activityRegistro.showKeyboard();
                // This runs before the text is cleared below, so it still sees the number typed
                // for the previous type.
                activityRegistro.validateDocumentAndSearch();
                TextView textView3 = activityRegistro.editTextNumberDocument;
                if (textView3 != null) {
                    // Clearing drops any number entered under the previous document type.
                    textView3.setText((CharSequence) null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editTextNumberDocument");
                    throw null;
                }
                return;
            case 1:
                ActivityRegistro activityRegistro2 = this.activity;
                Intrinsics.checkNotNullParameter(activityRegistro2, "this$0");
                Object obj2 = activityRegistro2.documentTypes.get(i);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                activityRegistro2.selectedClient = (ItemSelected) obj2;
                TextInputLayout textInputLayout = activityRegistro2.inputLayoutDropDownClient;
                if (textInputLayout != null) {
                    // Only the client layout's error is cleared; no other check runs on this pick.
                    activityRegistro2.clearError(textInputLayout);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDropDownClient");
                throw null;
            default:
                ActivityRegistro activityRegistro3 = this.activity;
                Intrinsics.checkNotNullParameter(activityRegistro3, "this$0");
                // securityQuestions must match the question adapter's order, since position i
                // selects the stored question.
                Object obj3 = activityRegistro3.securityQuestions.get(i);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                activityRegistro3.selectedQuestion = (ItemSelected) obj3;
                TextInputLayout textInputLayout3 = activityRegistro3.inputLayoutDropDownQuestion;
                if (textInputLayout3 != null) {
                    activityRegistro3.clearError(textInputLayout3);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("inputLayoutDropDownQuestion");
                throw null;
        }
    }
}
