package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import app.delivery.DeliveryRequestFragment2;

/**
 * Back-press callback of the delivery confirmation screen (kind 1, owner DeliveryRequestFragment2):
 * back does what its return button does, the survey if one is active, else the home screen.
 */
public final class D_2 extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public D_2(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        ((DeliveryRequestFragment2) this.owner).checkSurveyStatus();
    }
}
