/*
 * Holds the description, quantity and remove button of a row built from a JSON object. The adapter
 * fills the texts and attaches the remove listener on each bind.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.R;
import androidx.recyclerview.widget.RecyclerView;

public final class JsonItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final TextView description;
    public final TextView quantity;
    public final AppCompatImageButton removeButton;

    /**
     * Passed on to the remove button's handler when the row is bound.
     */
    public final MultiViewAdapter2 adapter;

    public JsonItemViewHolder(MultiViewAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        description = itemView.findViewById(R.id.descripcion);
        quantity = itemView.findViewById(R.id.cantidadTextView);
        removeButton = itemView.findViewById(R.id.deleteJsonElementButton);
    }
}
