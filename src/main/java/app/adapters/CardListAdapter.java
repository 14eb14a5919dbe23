/*
 * Adapts a list of AlistamientoItem orders into cards, one per order, each showing the due date,
 * the authorization, an optional Mipres line, a nested list of its medications and a selection
 * checkbox. onCreateViewHolder makes an ExpandableCardHolder tied back to this adapter, and
 * onBindViewHolder fills it. The text, the nested MixedListAdapter and the checkbox handler are
 * built only when the card is not yet showing this order; the checkbox state is refreshed on every
 * bind. The context field is set at the start of each bind and read back through the holder's
 * adapter when the nested list is built.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickHandler;
import app.listeners.ItemClickListener;
import app.model.AlistamientoItem;


import java.util.ArrayList;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import kotlin.text.StringsKt;

public final class CardListAdapter extends AdapterRefresher {
    public ItemClickCallback itemCallback;
    /**
     * Raw list of AlistamientoItem; bind casts each element, so any other type throws
     * ClassCastException.
     */
    public final ArrayList items;
    /**
     * Read by ExpandableCardHolder.onClick; a card tap while this is null throws.
     */
    public ItemClickListener clickListener;
    public Context context;

    public CardListAdapter(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Context context = ((ExpandableCardHolder) holder).itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Set on every bind so the nested list's layout manager below has a context.
        this.context = context;

        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        AlistamientoItem alistamientoItem = (AlistamientoItem) obj;


        // If the subtitle already shows this order's authorization text, the card is taken to
        // be bound already, and the text, the nested list and the checkbox handler are not built
        // again. Only the checked and enabled state is refreshed.
        if (!((ExpandableCardHolder) holder).subtitleView.getText().toString().equals("Autorizaci\u00f3n ".concat(alistamientoItem.autorizacion))) {

            ((ExpandableCardHolder) holder).titleView.setText(alistamientoItem.fechaVencimiento);

            ((ExpandableCardHolder) holder).subtitleView.setText("Autorizaci\u00f3n ".concat(alistamientoItem.autorizacion));
            // Trimmed first, so a Mipres code of only spaces counts as empty and hides the line (8
            // is GONE, 0 is VISIBLE).
            if (StringsKt.trim(alistamientoItem.codMipres).toString().length() == 0) {

                ((ExpandableCardHolder) holder).detailView.setVisibility(8);
            } else {

                ((ExpandableCardHolder) holder).detailView.setVisibility(0);

                ((ExpandableCardHolder) holder).detailView.setText("Mipres ".concat(alistamientoItem.codMipres));
            }

            CardListAdapter cardListAdapter = ((ExpandableCardHolder) holder).adapter;
            // Throws UninitializedPropertyAccessException if the holder's adapter has no context;
            // the holder's adapter is the one that created it in onCreateViewHolder, which set
            // context above.
            if (cardListAdapter.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            ((ExpandableCardHolder) holder).itemList.setLayoutManager(new LinearLayoutManager(cardListAdapter.context, RecyclerView.VERTICAL, false));
            RecyclerView recyclerView = ((ExpandableCardHolder) holder).itemList;


            ArrayList medicamentos = alistamientoItem.medicamentos;
            // The one-argument MixedListAdapter constructor selects the medication row kind.
            recyclerView.setAdapter(new MixedListAdapter(medicamentos));
            ((ExpandableCardHolder) holder).selectCheckBox.setOnClickListener(new ClickHandler(cardListAdapter, 4, holder));

        }

        ((ExpandableCardHolder) holder).selectCheckBox.setChecked(alistamientoItem.check);

        // An order with enTramite set is always shown unchecked and disabled, overriding check;
        // otherwise the box is re-enabled, since a recycled holder may have been disabled.
        if (alistamientoItem.enTramite) {

            ((ExpandableCardHolder) holder).selectCheckBox.setChecked(false);

            ((ExpandableCardHolder) holder).selectCheckBox.setEnabled(false);
        } else {
            ((ExpandableCardHolder) holder).selectCheckBox.setEnabled(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new ExpandableCardHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_medicamentos_y_button_buscar, recyclerView, false));
    }
}
