/*
 * The add-number and add-phone buttons and the phone submit button share this listener. Views are
 * captured in Ref.ObjectRef boxes, so a click sees whatever each box holds at click time. The
 * submit path reads the typed phone, writes it into an AddressFragment's phone view with an icon,
 * refreshes that fragment's next button and moves focus to it. It then hides the keyboard and
 * dismisses the bottom sheet.
 */
package app.delivery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shared click listener whose action picks the behaviour: 0 and 1 reveal an input row for a number
 * or phone and focus its field; any other value submits the typed phone from PhoneListBottomSheet.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Supplied by the first constructor; the second constructor fixes it at 2, which takes the
     * submit branch.
     */
    public final int action;
    /**
     * A Ref.ObjectRef to the row to hide for actions 0 and 1, and the PhoneListBottomSheet for the
     * submit branch. onClick casts by action, so pairing a constructor with the wrong action
     * throws ClassCastException.
     */
    public final Object owner;
    /**
     * The row to reveal for actions 0 and 1, but the phone input field for the submit branch.
     */
    public final Ref.ObjectRef insertLayout;
    public final Object target;

    /**
     * The argument order is: row to show, row to hide, field to focus.
     */
    public DialogClickListener2(Ref.ObjectRef insertLayout, Ref.ObjectRef owner, Ref.ObjectRef target, int i) {
        this.action = i;
        this.insertLayout = insertLayout;
        this.owner = owner;
        this.target = target;
    }

    public DialogClickListener2(PhoneListBottomSheet phonePickerDialog, Ref.ObjectRef textPhone, View view) {
        this.action = 2;
        this.owner = phonePickerDialog;
        this.insertLayout = textPhone;
        this.target = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Ref.ObjectRef insertLayout = this.insertLayout;
        Object target = this.target;
        Object owner = this.owner;
        switch (i) {
            case 0:
                Ref.ObjectRef addNumber = (Ref.ObjectRef) owner;
                Ref.ObjectRef textNumber = (Ref.ObjectRef) target;
                Intrinsics.checkNotNullParameter(insertLayout, "$insertNumber");
                Intrinsics.checkNotNullParameter(addNumber, "$addNumber");
                Intrinsics.checkNotNullParameter(textNumber, "$textNumber");
                ((LinearLayout) insertLayout.element).setVisibility(0);
                ((LinearLayout) addNumber.element).setVisibility(8);
                ((TextInputEditText) textNumber.element).requestFocus();
                break;
            case 1:
                Ref.ObjectRef addPhone = (Ref.ObjectRef) owner;
                Ref.ObjectRef textPhone = (Ref.ObjectRef) target;
                int i3 = 0;
                Intrinsics.checkNotNullParameter(insertLayout, "$insertPhone");
                Intrinsics.checkNotNullParameter(addPhone, "$addPhone");
                Intrinsics.checkNotNullParameter(textPhone, "$textphone");
                ((LinearLayout) insertLayout.element).setVisibility(0);
                ((LinearLayout) addPhone.element).setVisibility(8);
                ((TextInputEditText) textPhone.element).requestFocus();
                break;
            default:
                PhoneListBottomSheet phonePickerDialog = (PhoneListBottomSheet) owner;
                View dialogView = (View) target;
                int i4 = 0;
                Intrinsics.checkNotNullParameter(phonePickerDialog, "this$0");
                Intrinsics.checkNotNullParameter(insertLayout, "$textphone");
                Intrinsics.checkNotNullParameter(dialogView, "$view");
                // String.valueOf turns a null getText result into the text "null".
                String phone = String.valueOf(((TextInputEditText) insertLayout.element).getText());
                PhoneListener dialogFactory = phonePickerDialog.getListener();
                // With no listener set, the typed phone is dropped, but the keyboard still hides
                // and the sheet still closes.
                if (dialogFactory != null) {
                    // Assumes the listener is an AddressFragment; any other implementation
                    // throws ClassCastException.
                    AddressFragment deliveryFormFragment = (AddressFragment) dialogFactory;
                    TextView textView = deliveryFormFragment.textInputphone;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textInputphone");
                        throw null;
                    }
                    textView.setText(phone);
                    TextView textView2 = deliveryFormFragment.textInputphone;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textInputphone");
                        throw null;
                    }
                    textView2.setCompoundDrawablesWithIntrinsicBounds(2131230976, 0, 0, 0);
                    // Called after the text is set, so anything it reads from textInputphone
                    // already holds the new phone.
                    deliveryFormFragment.updateNextButton();
                    View nextButton = deliveryFormFragment.bottomNext;
                    if (nextButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomNext");
                        throw null;
                    }
                    nextButton.requestFocus();
                }
                // The keyboard is hidden using the sheet's view before dismiss tears that view
                // down.
                DialogHelper.hideKeyboard(phonePickerDialog.requireContext(), dialogView);
                phonePickerDialog.dismiss();
                break;
        }
    }
}
