package app.delivery;

import androidx.activity.OnBackPressedCallback;


/**
 * Back-press callback of the home tab (kind 2, owner VirtualShiftFragment): back on the home
 * screen closes its activity instead of returning to an earlier screen.
 */
public final class HomeTabBackCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public HomeTabBackCallback(Object owner, int kind) {
        super(true);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        ((VirtualShiftFragment) this.owner).requireActivity().finish();
    }
}
