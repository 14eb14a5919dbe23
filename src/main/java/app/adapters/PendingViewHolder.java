/*
 * Holds the four text fields of a pending-item row and reports taps anywhere on the row to the
 * adapter's clickListener, with the holder's position at tap time.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class PendingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final MultiViewAdapter2 adapter;


    public PendingViewHolder(MultiViewAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The adapter fills these in order with the formula number, scheduled date, medicine name
        // and status title, whatever the ids of the views suggest.
        firstText = itemView.findViewById(R.id.pharmaName);
        secondText = itemView.findViewById(R.id.statusName);
        thirdText = itemView.findViewById(R.id.orderName);
        fourthText = itemView.findViewById(R.id.statusTextView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        adapter.clickListener.onItemClick(v, getPosition());
    }
}
