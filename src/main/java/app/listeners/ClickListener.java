package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.t_2;

import app.delivery.DeliveryFormFragment;

import util.Intrinsics;

/**
 * Kind 0 acts on the fragment's a0() chain. Any other kind opens the delivery form with "myself"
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
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.a0().H.t().N();
                return;
            default:
                int i2 = SignOffFragment.staticState;
                SignOffFragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                t_2 deliveryFormFragment = new DeliveryFormFragment();
                Bundle bundle = new Bundle();
                // False here. DocumentRightsClickListener passes true for the same form.
                bundle.putBoolean("myself", false);
                deliveryFormFragment.f0(bundle);
                host.openFragment(deliveryFormFragment);
                return;
        }
    }
}
