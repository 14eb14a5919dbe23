/*
 * Holds one SolicitudAdapter row with a title, a name and an option container, and sends taps on
 * the whole row to the adapter's click listener with the row's adapter position.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.listeners.ItemClickListener;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiptItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout container;

    public final SolicitudAdapter adapter;

    public ReceiptItemHolder(SolicitudAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.tvTitle);

        // Each lookup throws if the inflated layout lacks that id, so the layout must contain
        // tvTitle, tvName and opt_container.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvName);

        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.opt_container);

        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.container = (LinearLayout) findViewById3;
        // The whole row is registered, so a tap anywhere on it reaches onClick.
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ItemClickListener itemClickListener = this.adapter.clickListener;

        if (itemClickListener != null) {
            // The position can be -1 (NO_POSITION) while an update is pending; a null listener
            // throws UninitializedPropertyAccessException instead of ignoring the tap.
            itemClickListener.onItemClick(v, getAdapterPosition());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
            throw null;
        }
    }
}
