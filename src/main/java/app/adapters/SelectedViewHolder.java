/*
 * Holds the name label and delete button of a selected-entry row. The adapter sets the label and a
 * fresh button handler on each bind, passing this holder and its adapter along.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.R;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectedViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public final TextView label;
    public final AppCompatImageButton button;
    public final MultiViewAdapter2 adapter;




    public SelectedViewHolder(MultiViewAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        label = itemView.findViewById(R.id.nameText);
        button = itemView.findViewById(R.id.deleteItemButton);
    }

}
