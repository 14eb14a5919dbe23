/*
 * Turns a tap on the sign-off screen into navigation on the SignOffFragment given at construction,
 * with the action fixed by the kind passed in. The back-stack pop goes through the hosting
 * activity's fragment manager. The form swap goes through the fragment's own replaceFragment.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.delivery.AddressFragment;
import kotlin.jvm.internal.Intrinsics;


/**
 * Kind 0 pops the activity's back stack. Any other kind opens the delivery form with "myself"
 * false.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final SignOffFragment fragment;

    public ClickListener(SignOffFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = SignOffFragment.staticState;
                SignOffFragment owner = this.fragment;
                // Fails fast if no owning fragment was supplied, before any navigation is
                // attempted.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.requireActivity().getSupportFragmentManager().popBackStack();
                return;
            default:
                int i2 = SignOffFragment.staticState;
                SignOffFragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The arguments are attached before replaceFragment, so the new form can read
                // "myself" when it is created.
                Fragment deliveryFormFragment = new AddressFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("myself", false);
                deliveryFormFragment.setArguments(bundle);
                host.replaceFragment(deliveryFormFragment);
                return;
        }
    }
}
