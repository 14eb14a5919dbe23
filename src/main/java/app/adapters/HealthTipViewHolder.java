/*
 * Holds the title and banner image of a health tip row and reports row taps to the adapter's
 * clickListener, with the holder's position at tap time.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class HealthTipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView title;
    public final ImageView image;
    public final MultiViewAdapter2 adapter;

    public HealthTipViewHolder(MultiViewAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.tituloConsejo);
        image = itemView.findViewById(R.id.banner_image);
        // Set once at creation; the adapter's clickListener must be set before any tap, since
        // onClick calls it directly.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        adapter.clickListener.onItemClick(v, getPosition());
    }
}
