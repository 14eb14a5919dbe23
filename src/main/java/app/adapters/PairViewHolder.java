/*
 * Caches the two text views of a row, looked up once by id, and registers itself as the row's
 * click listener; a tap passes only through the null check in onClick.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class PairViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView primaryText;
    public final TextView secondaryText;


    public PairViewHolder(View itemView) {
        super(itemView);
        primaryText = itemView.findViewById(R.id.coverageRow);
        secondaryText = itemView.findViewById(R.id.valueRow);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
