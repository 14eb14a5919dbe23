package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.callbacks.ItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import recycler.DeliveryRequestFragment;

/**
 * Option row for OptionsAdapter. Its clickListener is cast to ItemClickListener on every click.
 */
public final class ClickableItemViewHolder extends DeliveryRequestFragment implements View.OnClickListener {
    public final TextView text;
    public final ImageView icon;
    public final OptionsAdapter adapter;

    public ClickableItemViewHolder(OptionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        text = itemView.findViewById(R.id.optionLabel);
        icon = itemView.findViewById(R.id.optionImg);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ((ItemClickListener) adapter.clickListener).onItemClick(v, getPosition());
    }
}
