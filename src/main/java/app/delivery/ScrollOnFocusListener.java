/*
 * When a field of VirtualTurnFragment gains focus, posts a ScrollRunnable to the fragment's
 * scrollView. Mode 0 posts runnable mode 1, and any other mode posts runnable mode 0. Losing focus
 * does nothing.
 */
package app.delivery;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollOnFocusListener implements View.OnFocusChangeListener {
    public final VirtualTurnFragment host;
    public final int mode;

    public ScrollOnFocusListener(VirtualTurnFragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.mode;
        VirtualTurnFragment fragment = this.host;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    // scrollView must be assigned before any field with this listener gains focus,
                    // or the access throws.
                    View scrollView = fragment.scrollView;
                    if (scrollView != null) {
                        // post queues the scroll on the view's message queue, so it runs after the
                        // current focus change is processed rather than inside it.
                        scrollView.post(new ScrollRunnable(fragment, 1));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                        throw null;
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    View scrollView = fragment.scrollView;
                    if (scrollView != null) {
                        scrollView.post(new ScrollRunnable(fragment, 0));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
