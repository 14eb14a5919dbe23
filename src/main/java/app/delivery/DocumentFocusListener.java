/*
 * Reacts to focus changes on an address-form field by showing or hiding the soft keyboard and, for
 * one kind, opening a phone picker. The constructor chosen sets the kind: passing the fragment
 * first gives kind 1, and passing the view first gives kind 0.
 */
package app.delivery;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentFocusListener implements View.OnFocusChangeListener {
    public final AddressFragment fragment;
    public final int kind;
    public final View view;

    public DocumentFocusListener(AddressFragment addressFragment, View view) {
        this.kind = 1;
        this.fragment = addressFragment;
        this.view = view;
    }

    public DocumentFocusListener(View view, AddressFragment addressFragment) {
        this.kind = 0;
        this.view = view;
        this.fragment = addressFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view passed to onFocusChange is ignored; the keyboard is shown or hidden for the
        // view stored at construction.
        int i = this.kind;
        View targetView = this.view;
        AddressFragment addressFragment = this.fragment;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(targetView, "$view");
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                if (hasFocus) {
                    Context context = addressFragment.requireContext();
                    DialogHelper.showKeyboard(context, targetView);
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(addressFragment, "this$0");
                Intrinsics.checkNotNullParameter(targetView, "$view");
                if (hasFocus) {
                    // Kind 1 opens the phone picker and refreshes the next button on gaining
                    // focus; it hides the keyboard only on losing focus.
                    addressFragment.showPhonePicker();
                    addressFragment.updateNextButton();
                } else {
                    Context context = addressFragment.requireContext();
                    DialogHelper.hideKeyboard(context, targetView);
                }
                break;
            }
        }
    }
}
