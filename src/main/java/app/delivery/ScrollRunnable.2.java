package app.delivery;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scrolls the fragment's scroll view to a field chosen by kind; it is meant to be posted after
 * layout, when view positions are known.
 */
public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final VirtualTurnFragment owner;

    public ScrollRunnable(VirtualTurnFragment virtualTurnFragment, int i) {
        this.kind = i;
        this.owner = virtualTurnFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        ScrollView scrollView;
        ScrollView scrollView2;
        int i2;
        // Kind 0 scrolls to the bottom of the spacer, 1 to the bottom of the client field, and any
        // other value to the top of the request button.
        int i3 = this.kind;
        VirtualTurnFragment virtualTurnFragment = this.owner;
        switch (i3) {
            case 0:
                i = VirtualTurnFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                ScrollView scrollView4 = virtualTurnFragment.scrollView;
                if (scrollView4 != null) {
                    View view = virtualTurnFragment.space;
                    if (view != null) {
                        // getBottom is relative to the parent, so this lines up with the scroll
                        // position only when the spacer is a direct child of the scrolled content.
                        scrollView4.scrollTo(0, view.getBottom());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("space");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                throw null;
            case 1:
                i2 = VirtualTurnFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                scrollView = virtualTurnFragment.scrollView;
                if (scrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                AutoCompleteTextView autoCompleteTextView = virtualTurnFragment.dropDownClients;
                if (autoCompleteTextView != null) {
                    scrollView.scrollTo(0, autoCompleteTextView.getBottom());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dropDownClients");
                throw null;
            default:
                i2 = VirtualTurnFragment.INITIAL_CODE;
                Intrinsics.checkNotNullParameter(virtualTurnFragment, "this$0");
                scrollView2 = virtualTurnFragment.scrollView;
                if (scrollView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                View view2 = virtualTurnFragment.buttonRequestTurn;
                if (view2 != null) {
                    // Using the top edge brings the button into view from its start rather than
                    // past it.
                    scrollView2.scrollTo(0, view2.getTop());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("buttonRequestTurn");
                throw null;
        }
    }
}
