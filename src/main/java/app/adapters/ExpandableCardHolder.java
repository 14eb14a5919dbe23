/*
 * Holds the views of one CardListAdapter card and sends taps on the card to the adapter's click
 * listener with the card's adapter position. The constructor looks up the title, subtitle, detail,
 * nested list and checkbox views once, and CardListAdapter writes to them on every bind.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CheckBox selectCheckBox;
    public final TextView detailView;
    /**
     * Back-reference read on click for clickListener and on bind for its context.
     */
    public final CardListAdapter adapter;

    public final TextView subtitleView;

    public final TextView titleView;
    public final RecyclerView itemList;

    public static final int DEFAULT_VALUE = 0;

    public ExpandableCardHolder(CardListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.listaDelivery);

        // Each lookup throws if the inflated layout has no view with that id.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvUserId);

        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvFechaSolicitudDelivery);

        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.detailView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.rvItemsMedicamentos);

        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.itemList = (RecyclerView) findViewById4;
        View findViewById5 = view.findViewById(R.id.cbSeleccionarMedicamentos);

        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.selectCheckBox = (CheckBox) findViewById5;
        // The whole card view is registered, so taps on it reach onClick.
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ItemClickListener itemClickListener = this.adapter.clickListener;

        if (itemClickListener != null) {
            // getAdapterPosition can be -1 (NO_POSITION) while an update is pending, and the
            // listener receives it as is.
            itemClickListener.onItemClick(v, getAdapterPosition());
        } else {
            // A missing listener on the adapter throws here instead of ignoring the tap.
            Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
            throw null;
        }
    }
}
