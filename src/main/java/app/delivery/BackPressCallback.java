/*
 * Back-press handler for DeliveryRequestFragment. It is enabled from construction through
 * super(true), so each back press calls owner.refreshViews() in place of the default back
 * navigation.
 */
package app.delivery;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final DeliveryRequestFragment owner;
    public final int action;

    public BackPressCallback(DeliveryRequestFragment owner, int action) {
        super(true);
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        int defaultValue;
        int action = this.action;
        DeliveryRequestFragment owner = this.owner;
        switch (action) {
            case 0:
                defaultValue = DeliveryRequestFragment.DEFAULT_VALUE;
                owner.refreshViews();
                break;
            default:
                defaultValue = DeliveryRequestFragment.DEFAULT_VALUE;
                owner.refreshViews();
                break;
        }
    }
}
