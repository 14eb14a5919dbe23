/*
 * Forwards taps on the two buttons of an image-actions row to the adapter's clickListener. It
 * reports the row's position, which it reads from the holder at the moment of the tap.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {

    public final int action;
    public final MultiViewAdapter2 adapter;
    public final ImageActionsViewHolder holder;

    public ActionClickListener2(MultiViewAdapter2 adapter, ImageActionsViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
       // Both action values send the same view and position, so the receiver can tell the two
       // buttons apart only by the view it gets.
       if (action == 0) {
           Intrinsics.checkNotNullParameter(adapter, "this$0");
           Intrinsics.checkNotNullParameter(holder, "this$1");
           adapter.clickListener.onItemClick(v, holder.getPosition());
       } else {
           Intrinsics.checkNotNullParameter(adapter, "this$0");
           Intrinsics.checkNotNullParameter(holder, "this$1");
           adapter.clickListener.onItemClick(v, holder.getPosition());
       }
    }
}
