/*
 * Caches the views of a checkable preparation row that SolicitudAdapter binds for viewType values
 * other than 0, 1 and 2. Taps on the whole row go to the adapter's clickListener with the row's
 * adapter position. The checkbox state is written only by the adapter's bind, from each item's
 * check flag; this holder never changes it.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsalin.pap.R;

import app.listeners.ItemClickListener;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CheckBox checkBox;
    public final SolicitudAdapter adapter;
    /**
     * Cleared and refilled with medication rows on every bind.
     */
    public final LinearLayout detailsLayout;
    public final TextView labelText;
    public final TextView noteText;
    public final TextView valueText;


    public SelectableHolder(SolicitudAdapter solicitudAdapter, View view) {
        super(view);
        this.adapter = solicitudAdapter;
        View foundCheckBox = view.findViewById(R.id.checkBox3);
        Intrinsics.checkNotNullExpressionValue(foundCheckBox, "findViewById(...)");
        this.checkBox = (CheckBox)foundCheckBox;
        View foundLabel = view.findViewById(R.id.textViewLabel);
        Intrinsics.checkNotNullExpressionValue(foundLabel, "findViewById(...)");
        this.labelText = (TextView)foundLabel;
        View foundValue = view.findViewById(R.id.textViewValue);
        Intrinsics.checkNotNullExpressionValue(foundValue, "findViewById(...)");
        this.valueText = (TextView)foundValue;
        View foundNote = view.findViewById(R.id.textViewNote);
        Intrinsics.checkNotNullExpressionValue(foundNote, "findViewById(...)");
        this.noteText = (TextView)foundNote;
        View foundDetails = view.findViewById(R.id.linearLayout23);
        Intrinsics.checkNotNullExpressionValue(foundDetails, "findViewById(...)");
        this.detailsLayout = (LinearLayout)foundDetails;
        // The whole row is the click target, so SolicitudAdapter.setClickListener must be called
        // before the first tap.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ItemClickListener itemClickListener = this.adapter.clickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, getAdapterPosition());
        } else {
            // Throws if setClickListener was never called; the throw null after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
            throw null;
        }
    }
}
