/*
 * Holds the image and two image buttons of a picked-image row. The adapter attaches fresh button
 * listeners on each bind, so the holder registers none itself.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageActionsViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final AppCompatImageButton firstButton;
    public final AppCompatImageButton secondButton;
    /**
     * Kept so the listeners made at bind time can reach the adapter's clickListener.
     */
    public final MultiViewAdapter2 adapter;


    public ImageActionsViewHolder(MultiViewAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = itemView.findViewById(R.id.imageView);
        firstButton = itemView.findViewById(R.id.changeImageButton);
        secondButton = itemView.findViewById(R.id.deleteImageButton);
    }
}
