/*
 * Forwards taps on the image button and text button of a picked-URI row to the adapter's
 * clickListener. It reports the holder's position, read at tap time.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UriClickListener implements View.OnClickListener {

    public final int action;
    public final MultiViewAdapter2 adapter;
    public final ImageButtonViewHolder holder;

    public UriClickListener(MultiViewAdapter2 adapter, ImageButtonViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Either action sends the same view and position, so the receiver can tell the two buttons
        // apart only by the view it gets.
        if (this.action == 0) {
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
