/*
 * Caches the message text view shared by the three chat row layouts, found once by id when the
 * holder is made.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.R;
import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextItemViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.mensaje);
    }
}
