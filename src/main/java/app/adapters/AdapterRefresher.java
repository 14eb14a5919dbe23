/*
 * Adapters that extend this get one final call that rebinds all rows, with no per-item change
 * notice given to RecyclerView.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the list adapters: refresh() redraws every row after the data changed. */
public abstract class AdapterRefresher<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final void refresh() {
        notifyDataSetChanged();
    }
}
