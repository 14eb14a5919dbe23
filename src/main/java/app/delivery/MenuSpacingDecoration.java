/*
 * Adds pixel offsets to the first four items of a RecyclerView: positions 2 and 3 get a top gap,
 * positions 1 and 3 a left gap, and positions 0 and 2 a right gap. Items at position 4 or later
 * get no offset.
 */
package app.delivery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;


public final class MenuSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // -1 when the view is not attached to an adapter position; then no offset is applied.
        int position = recyclerView.getChildAdapterPosition(view);
        // For example, position 3 gets top 30 and left 10, while position 0 gets only right 10.
        if (position == 2 || position == 3) {
            rect.top = 30;
        }
        if (position == 1 || position == 3) {
            rect.left = 10;
        }
        if (position == 0 || position == 2) {
            rect.right = 10;
        }
    }
}
