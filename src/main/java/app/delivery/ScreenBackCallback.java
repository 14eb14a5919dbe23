/*
 * Registered already enabled, so it takes every back press while its dispatcher holds it. Kind 1
 * casts owner to DeliveryRequestFragment2; any other kind, not only 2, casts it to
 * VirtualShiftFragment, so kind and owner must match.
 */
package app.delivery;

import androidx.activity.OnBackPressedCallback;


/**
 * Back-press callback chosen by kind: 1 (owner DeliveryRequestFragment2) does what the delivery
 * confirmation's return button does, the survey if one is active, else the home screen; 2 (owner
 * VirtualShiftFragment) closes the home screen's activity instead of returning to an earlier screen.
 */
public final class ScreenBackCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public ScreenBackCallback(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.kind == 1) {
            ((DeliveryRequestFragment2) this.owner).checkSurveyStatus();
        } else {
            ((VirtualShiftFragment) this.owner).requireActivity().finish();
        }
    }
}
