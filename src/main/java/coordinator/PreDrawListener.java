/*
 * A pre-draw hook whose type, fixed at construction, selects the work done before each frame. Type
 * 0 recomputes a CoordinatorLayout's children. Type 1 waits until a ViewTarget's view has a usable
 * size, hands that size to every pending callback, then unregisters itself. Any other type notices
 * a change in a view's rotation. Every branch returns true, so drawing is never cancelled.
 */
package coordinator;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import animation.RotationAnimator;

import request.SizeReadyCallback;

import target.ViewTarget;
import target.ViewTargetListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final Object target;

    public PreDrawListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The ViewTarget is held weakly, so once it has been collected the size branch does nothing.
     */
    public PreDrawListener(ViewTarget viewTarget) {
        this.type = 1;
        this.target = new WeakReference<ViewTarget>(viewTarget);
    }

    // type 0: coordinator layout, type 1: view size resolution, otherwise: rotation tracking
    @Override
    public final boolean onPreDraw() {
        switch (this.type) {
            case 0:
                ((CoordinatorLayout) this.target).onChildViewsChanged(0);
                return true;
            case 1:
                ViewTarget viewTarget;
                // Level 2 is Log.VERBOSE.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                viewTarget = (ViewTarget) ((WeakReference) this.target).get();
                // Work is needed only while callbacks are still waiting for a size.
                if (viewTarget != null && !viewTarget.callbacks.isEmpty()) {
                    int currentWidth;
                    int currentHeight;
                    View view = viewTarget.view;
                    int horizontalPadding = view.getPaddingRight() + view.getPaddingLeft();
                    int verticalPadding = view.getPaddingBottom() + view.getPaddingTop();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int width = viewTarget.resolveDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, horizontalPadding);
                    ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                    int height = viewTarget.resolveDimension(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, verticalPadding);
                    // Each dimension must be positive or Integer.MIN_VALUE; for example a width of
                    // 0 returns early, and the listener stays registered to try again on a later
                    // frame.
                    if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                        currentWidth = width;
                        currentHeight = height;
                    } else {
                        return true;
                    }

                    // Iterates over a copy, so callbacks that add or remove entries do not disturb
                    // the loop.
                    for (ViewTargetListener cb : new ArrayList<ViewTargetListener>(viewTarget.callbacks)) {
                        ((SizeReadyCallback) cb).onSizeReady(currentWidth, currentHeight);
                    }

                    ViewTreeObserver observer = view.getViewTreeObserver();
                    // Removing a listener from an observer that is no longer alive throws, so that
                    // case is skipped.
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(viewTarget.preDrawListener);
                    }
                    // Clearing the reference and the callbacks makes size delivery one-shot for
                    // this round of requests.
                    viewTarget.preDrawListener = null;
                    viewTarget.callbacks.clear();
                }
                return true;
            default:
                RotationAnimator rotationAnimator = (RotationAnimator) this.target;
                float rotationDeg = rotationAnimator.view.getRotation();
                // onRotationChanged fires only when the rotation differs from the last value seen,
                // not on every frame.
                if (rotationAnimator.rotation != rotationDeg) {
                    rotationAnimator.rotation = rotationDeg;
                    rotationAnimator.onRotationChanged();
                }
                return true;
        }
    }
}
