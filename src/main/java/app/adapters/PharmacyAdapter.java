/*
 * Lists pharmacy rows in one of two modes fixed at construction: mode 0 shows CantidadFarmaciaItem
 * entries in a three-label row, and any other mode shows ItemFarmacia entries in a detail row.
 * Counting and binding read only displayedValues, which starts as the same list as originalValues.
 * getFilter hands the adapter to a SuggestionFilter, and the rows shown follow whatever list
 * displayedValues holds. The element type in the list must match the mode, or binding throws
 * ClassCastException.
 */
package app.adapters;

import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import app.R;
import app.model.CantidadFarmaciaItem;
import app.model.ItemFarmacia;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

public final class PharmacyAdapter extends AdapterRefresher implements Filterable {
    public final int viewType;
    /**
     * The list passed in, kept as the full set of entries.
     */
    public final List originalValues;
    /**
     * Not final, so it can point to a list other than originalValues; count and bind read only
     * this field.
     */
    public List displayedValues;

    /**
     * Both branches store the same list in both fields, so until displayedValues is replaced the
     * two fields refer to one list.
     */
    public PharmacyAdapter(int i, ArrayList arrayList) {
        this.viewType = i;
        if (i != 1) {
            Intrinsics.checkNotNullParameter(arrayList, "mOriginalValues");
            this.originalValues = arrayList;
            this.displayedValues = arrayList;
            return;
        }
        Intrinsics.checkNotNullParameter(arrayList, "mOriginalValues");
        this.originalValues = arrayList;
        this.displayedValues = arrayList;
    }

    @Override // recycler.AdapterRefresher
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.displayedValues.size();
            default:
                return this.displayedValues.size();
        }
    }

    @Override // recycler.AdapterRefresher
    public final void onBindViewHolder(RecyclerView.ViewHolder deliveryRequestFragment, int position) {
        switch (this.viewType) {
            case 0:
                ThreeLabelHolder threeLabelHolder = (ThreeLabelHolder) deliveryRequestFragment;
                CantidadFarmaciaItem cantidadFarmaciaItem = (CantidadFarmaciaItem) this.displayedValues.get(position);
                Intrinsics.checkNotNullParameter(cantidadFarmaciaItem, "itemFarmacia");
                threeLabelHolder.titleView.setText(cantidadFarmaciaItem.nombreCaf);
                threeLabelHolder.subtitleView.setText(cantidadFarmaciaItem.direccion);
                threeLabelHolder.detailView.setText(cantidadFarmaciaItem.horario);
                return;
            default:
                DetailHolder detailHolder = (DetailHolder) deliveryRequestFragment;
                ItemFarmacia itemFarmacia = (ItemFarmacia) this.displayedValues.get(position);
                Intrinsics.checkNotNullParameter(itemFarmacia, "itemFarmacia");
                detailHolder.firstText.setText(itemFarmacia.nombreHomologo);
                detailHolder.secondText.setText(itemFarmacia.direccion);
                detailHolder.thirdText.setText(itemFarmacia.horario);
                detailHolder.fourthText.setText(itemFarmacia.tipoServicio);
                // 0 and 8 are View.VISIBLE and View.GONE. A pharmacy with manejaAlistamiento true
                // shows the divider; otherwise the divider is removed from the layout and takes no
                // space. The value is set on every bind, so a recycled row never keeps the
                // previous row's state.
                detailHolder.divider.setVisibility(itemFarmacia.manejaAlistamiento ? 0 : 8);
                return;
        }
    }

    @Override // recycler.AdapterRefresher
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.three_label_items_view, recyclerView, false);
                Intrinsics.checkNotNull(view);
                return new ThreeLabelHolder(view);
            default:
                View rowView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_general_caf_row, recyclerView, false);
                Intrinsics.checkNotNull(rowView);
                return new DetailHolder(rowView);
        }
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        switch (this.viewType) {
            case 0:
                // The second argument differs by mode, 1 here and 4 otherwise; SuggestionFilter
                // decides what it means.
                return new SuggestionFilter(this, 1);
            default:
                return new SuggestionFilter(this, 4);
        }
    }
}
