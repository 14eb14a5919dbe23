/*
 * Relays hierarchy callbacks from a CoordinatorLayout to the listener stored in its
 * mOnHierarchyChangeListener, when one is set. On removal the coordinator first recomputes its
 * children with onChildViewsChanged(2), so that work happens before the app's listener runs.
 */
package coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout parent;

    public HierarchyChangeForwarder(CoordinatorLayout parentLayout) {
        this.parent = parentLayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // The parent and child passed on are the callback's arguments, not the stored coordinator
        // field.
        ViewGroup.OnHierarchyChangeListener listener = this.parent.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout coordinator = this.parent;
        // Runs before the user listener, so that listener sees the layout already updated for the
        // removal.
        coordinator.onChildViewsChanged(2);
        ViewGroup.OnHierarchyChangeListener listener = coordinator.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
