/*
 * Holds an image, an image button and a text button for a picked-URI row. The adapter sets the
 * image and attaches both button listeners on each bind, so the holder only caches the views.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import app.R;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageButtonViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final AppCompatImageButton firstButton;
    public final AppCompatButton secondButton;

    public final MultiViewAdapter2 adapter;

    public ImageButtonViewHolder(MultiViewAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = itemView.findViewById(R.id.bannerImage);
        firstButton = itemView.findViewById(R.id.rightChangeButton);
        secondButton = itemView.findViewById(R.id.rightEliminateButton);

    }
}
