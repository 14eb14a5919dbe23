package app.delivery;

import androidx.activity.OnBackPressedCallback;


/**
 * Back-press callback of the delivery confirmation screen (kind 1, owner DeliveryRequestFragment2):
 * back does what its return button does, the survey if one is active, else the home screen.
 */
public final class DeliveryBackCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public DeliveryBackCallback(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        ((DeliveryRequestFragment2) this.owner).checkSurveyStatus();
    }
}
