/*
 * Animation that changes a view's layout height on each frame, either shrinking it from
 * startHeight to nothing or growing it from nothing to its natural height.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;


public final class ResizeAnimation extends Animation {
    public final int mode;
    public final View target;
    public final int startHeight;

    public ResizeAnimation(TextView textView, int i, int mode) {
    	this.mode = mode;
        this.target = textView;
        this.startHeight = i;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int mode = this.mode;
    	int startHeight = this.startHeight;
        View view = this.target;

        // Mode 0 collapses the view, any other mode expands it.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(transformation, "t");
                if (f == 1.0f) {
                    view.setVisibility(View.GONE);
                } else {
                	// Height falls linearly, so with startHeight 200 at f 0.25 the view is 200 -
                	// 50 = 150 px tall; at f 1.0 the view is hidden with GONE instead of being set
                	// to 0.
                	view.getLayoutParams().height = startHeight - ((int) (((float) startHeight) * f));
                	view.requestLayout();
                }

                return;

            // Growth scales startHeight by f, so at f 0.5 a 200 px target is 100; on the last
            // frame the height becomes WRAP_CONTENT, so the view settles at its measured size and
            // not a fixed one.
            default:
                Intrinsics.checkNotNullParameter(transformation, "t");
                (view.getLayoutParams()).height = f == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (((float) startHeight) * f);
                view.requestLayout();

                return;
        }
    }

    @Override
    public final boolean willChangeBounds() {
        // Reports that the animation changes the view's bounds, as the height edits do.
        return true;
    }
}
