/*
 * One adapter class backs four kinds of list. The viewType given at construction picks the row
 * layout, the holder class and the item type, and it stays fixed for the adapter's life. Type 0
 * shows requests (SolicitudItem) with two action buttons wired to ActionClickListener, and type 1
 * shows reservations (ItemReserva) with their medicine names. Type 2 shows preparations with an
 * expand control, and any other value shows checkable preparations. onCreateViewHolder and
 * onBindViewHolder both switch on the field, so every row of one adapter shares one layout.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ItemClickListener;
import app.model.AlistamientoItem;
import app.model.ItemMedicamento;
import app.model.ItemReserva;
import app.model.SolicitudItem;
import kotlin.jvm.internal.Intrinsics;

public final class SolicitudAdapter extends AdapterRefresher {
    /**
     * The element type must match viewType: SolicitudItem for 0, ItemReserva for 1 and
     * AlistamientoItem otherwise. Binding casts without checking.
     */
    public final List items;
    /**
     * Used by holders to inflate medication rows and by ActionClickListener to start activities.
     */
    public final Context context;
    public ItemClickListener clickListener;
    /**
     * Decides the layout and binding for every row; any value other than 0, 1 or 2 selects the
     * checkable layout.
     */
    public final int viewType;

    /**
     * Every viewType runs the same checks, so a null list or context throws before the fields are
     * set.
     */
    public SolicitudAdapter(int viewType, Context context, ArrayList arrayList) {
        super();
        this.viewType = viewType;
        if (viewType != 1) {
            if (viewType != 2) {
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                Intrinsics.checkNotNullParameter(context, "context");
                this.items = arrayList;
                this.context = context;
                return;
            }
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            Intrinsics.checkNotNullParameter(context, "context");
            this.items = arrayList;
            this.context = context;
            return;
        }
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = arrayList;
        this.context = context;
    }

    /**
     * Always uses viewType 3, the checkable layout. context is stored unchecked, but the checkable
     * bind inflates medication rows from it, so it must not be null.
     */
    public SolicitudAdapter(ArrayList arrayList,  Context context) {
        super();
        this.viewType = 3;
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.items = arrayList;
        this.context = context;
    }


    @Override
    public final int getItemCount() {
        // Every branch returns the full list size, so an empty list shows no rows whatever the
        // type.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                // viewType 0 rows are SolicitudHolder instances created by onCreateViewHolder
                // below.
                SolicitudHolder holder = (SolicitudHolder) viewHolder;
                Object solicitudObject = this.items.get(position);
                Intrinsics.checkNotNullParameter(solicitudObject, "itemSolicitud");
                SolicitudAdapter solicitudAdapter = holder.adapter;
                // Both buttons get a new listener on every bind, replacing the one left from the
                // request this holder showed before, so a tap always acts on the currently bound
                // request.
                View.OnClickListener actionClickListener = new ActionClickListener((SolicitudItem) solicitudObject, solicitudAdapter, 0);
                MaterialButton primaryButton = holder.primaryButton;
                primaryButton.setOnClickListener(actionClickListener);

                SolicitudItem solicitudItem = (SolicitudItem) solicitudObject;
                // Type 1 takes the request-form path in ActionClickListener, which needs a numeric
                // filingNumber.
                View.OnClickListener secondClickListener = new ActionClickListener(solicitudItem, solicitudAdapter, 1);
                MaterialButton secondButton = holder.secondButton;
                secondButton.setOnClickListener(secondClickListener);

                TextView radicadoView = holder.radicadoText;
                String radicado = solicitudItem.filingNumber;
                // A filing number counts only if it is non-null, non-empty and not "0". For "0"
                // with requestNumber 57, the row shows 57 and the label keeps its layout text.
                if (radicado != null && radicado.length() != 0 && !Intrinsics.areEqual(radicado, "0")) {
                    holder.radicadoLabel.setText("Numero de Radicado");
                    radicadoView.setText(radicado);
                } else {
                    radicadoView.setText(String.valueOf(solicitudItem.requestNumber));
                }

                holder.tipoText.setText(solicitudItem.requestDate);

                // Number of bookings in the request: three bookings show "3".
                holder.countText.setText(String.valueOf(solicitudItem.bookings.size()));

                // Only type F requests show the scheduling date, time, status and both action
                // buttons. Both branches set the same views, so a recycled holder never keeps the
                // other branch's visibility.
                if (Intrinsics.areEqual(solicitudItem.requestType, "F")) {
                    holder.estadoText.setText(2131952240);
                    holder.valorText.setText(solicitudItem.schedulingDate);
                    holder.cantidadText.setText(solicitudItem.schedulingTime);
                    holder.requestStatusText.setText(solicitudItem.requestStatus);
                    holder.primeroLabel.setVisibility(0);
                    holder.segundoLabel.setVisibility(0);
                    holder.tercerLabel.setVisibility(0);
                    holder.valorText.setVisibility(0);
                    holder.cantidadText.setVisibility(0);
                    holder.requestStatusText.setVisibility(0);
                    holder.firstDivider.setVisibility(0);
                    primaryButton.setVisibility(0);
                    holder.firstIconButton.setVisibility(0);
                    holder.secondDivider.setVisibility(0);
                    secondButton.setVisibility(0);
                    holder.secondIconButton.setVisibility(0);
                    return;
                }

                TextView cantidadText = holder.estadoText;
                // Non-F requests get a different status string, and every optional view below is
                // hidden.
                cantidadText.setText(2131951882);

                TextView primeroLabel = holder.primeroLabel;
                primeroLabel.setVisibility(8);

                TextView segundoLabel = holder.segundoLabel;
                segundoLabel.setVisibility(8);

                TextView tercerLabel = holder.tercerLabel;
                tercerLabel.setVisibility(8);

                TextView valorView = holder.valorText;
                valorView.setVisibility(8);
                TextView cantidadView = holder.cantidadText;
                cantidadView.setVisibility(8);
                TextView statusView = holder.requestStatusText;
                statusView.setVisibility(8);
                holder.firstDivider.setVisibility(8);
                primaryButton.setVisibility(8);
                holder.firstIconButton.setVisibility(8);
                holder.secondDivider.setVisibility(8);
                secondButton.setVisibility(8);
                holder.secondIconButton.setVisibility(8);
                return;
            case 1:
                ReceiptItemHolder receiptItemHolder = (ReceiptItemHolder) viewHolder;
                Object reservaObject = this.items.get(position);
                Intrinsics.checkNotNullParameter(reservaObject, "itemReserva");
                ItemReserva itemReserva = (ItemReserva) reservaObject;
                TextView reservaTitle = receiptItemHolder.titleView;
                // The title is the reservation code, and the subtitle is the number of
                // preparations in it.
                reservaTitle.setText(String.valueOf(itemReserva.codReserva));
                TextView reservaCount = receiptItemHolder.subtitleView;
                reservaCount.setText(String.valueOf(itemReserva.alistamientos.size()));
                ViewGroup medicineContainer = receiptItemHolder.container;
                // Cleared first so rebinding a recycled holder does not append to the previous
                // reservation's medicine rows.
                medicineContainer.removeAllViews();
                for (String medicineName : (ArrayList<String>) itemReserva.nombreMedicamentos) {
                    // Rows are inflated without a parent and then added to the container, one per
                    // medicine name.
                    View medicineRow = LayoutInflater.from(receiptItemHolder.adapter.context).inflate(2131558584, (ViewGroup) null, false);
                    ((TextView) medicineRow.findViewById(2131362605)).setText(medicineName);
                    medicineContainer.addView(medicineRow);
                }
                return;
            case 2:
                ExpandableItemHolder expandableItemHolder = (ExpandableItemHolder) viewHolder;
                Object alistamientoObject = this.items.get(position);
                Intrinsics.checkNotNullParameter(alistamientoObject, "itemAlistamiento");
                AlistamientoItem alistamientoItem = (AlistamientoItem) alistamientoObject;
                TextView authorizationView = expandableItemHolder.titleView;
                authorizationView.setText(alistamientoItem.autorizacion);
                TextView mipresView = expandableItemHolder.subtitleView;
                mipresView.setText(alistamientoItem.codMipres);
                TextView statusDetailView = expandableItemHolder.detailView;
                statusDetailView.setText(alistamientoItem.estadoDescripcion);
                ViewGroup medicamentoContainer = expandableItemHolder.actionContainer;
                medicamentoContainer.removeAllViews();
                ArrayList medicamentos = alistamientoItem.medicamentos;
                // Set when any medication is inactive ("N") and flagged as out of stock or
                // discontinued. One active medication plus one such medication reveals the expand
                // button.
                boolean showExpand = false;
                for (Object medicamentoObject : medicamentos) {
                    ItemMedicamento itemMedicamento = (ItemMedicamento) medicamentoObject;
                    if (Intrinsics.areEqual(itemMedicamento.activo, "N") && itemMedicamento.desabastecidoDescontinuado) {
                        showExpand = true;
                    }
                    // Same medication row layout and view ids as the checkable branch and
                    // AlistamientoAdapter.
                    View medicamentoRow = LayoutInflater.from(expandableItemHolder.adapter.context).inflate(2131558582, (ViewGroup) null, false);
                    TextView nameView = (TextView) medicamentoRow.findViewById(2131362619);
                    TextView quantityView = (TextView) medicamentoRow.findViewById(2131362542);
                    nameView.setText(itemMedicamento.nombreMedicamento);
                    quantityView.setText(String.valueOf(itemMedicamento.cantidad));
                    medicamentoContainer.addView(medicamentoRow);
                }
                if (showExpand) {
                    View expandButton = expandableItemHolder.expandButton;
                    expandButton.setVisibility(0);

                }
                return;
            default:
                SelectableHolder selectableHolder = (SelectableHolder) viewHolder;
                Object selectedObject = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(selectedObject, "get(...)");
                AlistamientoItem selectedItem = (AlistamientoItem) selectedObject;
                CheckBox checkBox = selectableHolder.checkBox;
                // The checkbox state comes from the item's check flag on every bind, so a row
                // scrolled back into view shows the stored state rather than the recycled
                // checkbox's.
                checkBox.setChecked(selectedItem.check);
                TextView labelView = selectableHolder.labelText;
                labelView.setText(selectedItem.autorizacion);
                TextView valueView = selectableHolder.valueText;
                valueView.setText(selectedItem.fechaSolicitud);
                TextView noteView = selectableHolder.noteText;
                noteView.setText(selectedItem.codMipres);
                ViewGroup detailsContainer = selectableHolder.detailsLayout;
                // Cleared before adding one row per medication, so recycled rows do not accumulate
                // entries.
                detailsContainer.removeAllViews();
                ArrayList selectedMedicamentos = selectedItem.medicamentos;
                for (Object selectedMedicamentoObject : selectedMedicamentos) {
                    ItemMedicamento selectedMedicamento = (ItemMedicamento) selectedMedicamentoObject;
                    View detailRow = LayoutInflater.from(selectableHolder.adapter.context).inflate(2131558582, (ViewGroup) null, false);
                    TextView detailNameView = (TextView) detailRow.findViewById(2131362619);
                    TextView detailQuantityView = (TextView) detailRow.findViewById(2131362542);
                    detailNameView.setText(selectedMedicamento.nombreMedicamento);
                    detailQuantityView.setText(String.valueOf(selectedMedicamento.cantidad));
                    detailsContainer.addView(detailRow);
                }
                return;
        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Switches on the adapter's own viewType; the argument supplied by RecyclerView is not
        // consulted.
        switch (this.viewType) {
            case 0:
                // Inflated against the parent without attaching, because RecyclerView attaches the
                // returned holder's view itself.
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131558589, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new SolicitudHolder(this, itemView);
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131558591, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new ReceiptItemHolder(this, itemView);
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131558592, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new ExpandableItemHolder(this, itemView);
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131558588, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new SelectableHolder(this, itemView);
        }

    }

    /**
     * Null is rejected in every branch. Holders read the field on each tap, so replacing the
     * listener takes effect at once.
     */
    public final void setClickListener(ItemClickListener itemClickListener) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(itemClickListener, "aClickListener");
                this.clickListener = itemClickListener;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(itemClickListener, "aClickListener");
                this.clickListener = itemClickListener;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(itemClickListener, "aClickListener");
                this.clickListener = itemClickListener;
                return;
            default:
                Intrinsics.checkNotNullParameter(itemClickListener, "aClickListener");
                this.clickListener = itemClickListener;
                return;
        }

    }
}
