/*
 * Holds the label and icon of an option row and reports taps anywhere on the row to the adapter's
 * clickListener, with the holder's position at tap time.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.listeners.ItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Option row for MultiViewAdapter. Its clickListener is cast to ItemClickListener on every click.
 */
public final class ClickableItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView text;
    public final ImageView icon;
    public final MultiViewAdapter adapter;

    public ClickableItemViewHolder(MultiViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        text = itemView.findViewById(R.id.optionLabel);
        icon = itemView.findViewById(R.id.optionImg);
        // The holder registers itself once, at creation, so it stays the row's listener across
        // every rebind and no bind step has to attach it again.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ((ItemClickListener) adapter.clickListener).onItemClick(v, getPosition());
    }
}
