/*
 * Shows one row per preparation item: its authorization code, status text, prescription code,
 * cancellation reason and a list of medications. Parts of the row are shown or hidden from the
 * item's state and from the request type given at construction. onCreateViewHolder builds an
 * AlistamientoHolder that keeps a back reference to this adapter, and onBindViewHolder fills it.
 * Taps on the holder's clickable views go to clickListener, which must be assigned before the
 * first tap.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.listeners.ItemClickListener;
import app.model.AlistamientoItem;
import app.model.ItemMedicamento;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AlistamientoAdapter extends AdapterRefresher {
    /**
     * Public and assigned from outside; AlistamientoHolder.onClick throws if it is still null when
     * a row is tapped.
     */
    public ItemClickListener clickListener;
    /**
     * Every element must be an AlistamientoItem, because onBindViewHolder casts each one without
     * checking.
     */
    public final List items;
    public final Context context;
    /**
     * "D" reveals the action button, and "F" enables the status icon for some states.
     */
    public final String tipoSolicitud;

    public AlistamientoAdapter(ArrayList arrayList, String tipoSolicitud, Context context) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        Intrinsics.checkNotNullParameter(tipoSolicitud, "tipoSolicitud");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = arrayList;
        this.tipoSolicitud = tipoSolicitud;
        this.context = context;
    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlistamientoHolder holder = (AlistamientoHolder) viewHolder;
        Object alistamientoObject = this.items.get(position);
        Intrinsics.checkNotNullParameter(alistamientoObject, "itemAlistamiento");
        AlistamientoItem alistamientoItem = (AlistamientoItem) alistamientoObject;
        TextView codigoView = holder.codigoText;
        String autorizacion = alistamientoItem.autorizacion;
        codigoView.setText(autorizacion);
        holder.detalleText.setText(alistamientoItem.estadoDescripcion);
        // estado is upper-cased with the default locale so the comparisons below ignore case:
        // "Alistado" becomes "ALISTADO". estado must not be null.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String estado = alistamientoItem.estado.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(estado, "this as java.lang.String).toUpperCase(locale)");
        // Some views are only ever switched visible here, never reset, so a recycled holder can show
        // elements left over from a previous item.
        if (Intrinsics.areEqual(holder.adapter.tipoSolicitud, "D")) {
            MaterialButton actionButton = holder.actionButton;
            actionButton.setVisibility(0);
        }
        String tipo = holder.adapter.tipoSolicitud;
        ImageView statusIcon = holder.statusIcon;
        // Only request type F shows the icon. ALISTADO, RESERVA_FORMULADA and ENTREGADO_CAF share
        // one drawable, the three cancelled or expired states share another, and every other state
        // hides the icon.
        if (Intrinsics.areEqual(tipo, "F") && (Intrinsics.areEqual(estado, "ALISTADO") || Intrinsics.areEqual(estado, "RESERVA_FORMULADA") || Intrinsics.areEqual(estado, "ENTREGADO_CAF"))) {
            statusIcon.setVisibility(0);
            statusIcon.setBackgroundResource(2131230923);
        } else if (Intrinsics.areEqual(tipo, "F") && (Intrinsics.areEqual(estado, "CANCELANDO") || Intrinsics.areEqual(estado, "RESERVA_CANCELADA") || Intrinsics.areEqual(estado, "ALISTAMIENTO_VENCIDO"))) {
            statusIcon.setVisibility(0);
            statusIcon.setBackgroundResource(2131230985);
        } else {
            statusIcon.setVisibility(8);
        }
        String codMipres = alistamientoItem.codMipres;
        // A prescription code that is blank after trimming, such as "  ", is not shown.
        if (StringsKt.trim(codMipres).toString().length() > 0) {
            holder.fechaText.setVisibility(0);
            TextView estadoView = holder.estadoText;
            estadoView.setVisibility(0);
            estadoView.setText(codMipres);
        }
        // Only prepared and expired preparations expose this clickable view.
        if (Intrinsics.areEqual(estado, "ALISTADO") || Intrinsics.areEqual(estado, "ALISTAMIENTO_VENCIDO")) {
            holder.motivoText.setVisibility(0);
        } else {
            holder.motivoText.setVisibility(8);
        }
        String motivo = alistamientoItem.motivoCancelado;
        // For a cancelled reservation the reason is shown, and observations are added when the
        // reason is "otro" in any case or exactly "Usuario cancela". All four views are hidden for
        // other states.
        if (Intrinsics.areEqual(estado, "RESERVA_CANCELADA")) {
            holder.cantidadText.setVisibility(0);
            TextView valorView = holder.valorText;
            valorView.setVisibility(0);
            valorView.setText(motivo);
            if (StringsKt.equals(motivo, "otro", true) || Intrinsics.areEqual(motivo, "Usuario cancela")) {
                TextView observacionView = holder.observacionText;
                observacionView.setVisibility(0);
                TextView fechaLimiteView = holder.fechaLimiteText;
                fechaLimiteView.setVisibility(0);
                fechaLimiteView.setText(alistamientoItem.observaciones);
            } else {
                holder.observacionText.setVisibility(8);
                holder.fechaLimiteText.setVisibility(8);
            }
        } else {
            holder.cantidadText.setVisibility(8);
            holder.valorText.setVisibility(8);
            holder.observacionText.setVisibility(8);
            holder.fechaLimiteText.setVisibility(8);
        }
        Locale motivoLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(motivoLocale, "getDefault(...)");
        // motivoCancelado must be non-null in every state, because it is upper-cased here whatever
        // estado is. A reason such as "Producto desabastecido" contains DESABASTECIDO and reveals
        // cancelText.
        String motivoUpper = motivo.toUpperCase(motivoLocale);
        Intrinsics.checkNotNullExpressionValue(motivoUpper, "this as java.lang.String).toUpperCase(locale)");
        if (StringsKt.contains(motivoUpper, "DESABASTECIDO", false) || StringsKt.contains(motivoUpper, "DESCONTINUADO", false)) {
            TextView cancelView = holder.cancelText;
            cancelView.setVisibility(0);
        } else {
            holder.cancelText.setVisibility(8);
        }
        ViewGroup detailsContainer = holder.detailsLayout;
        // Rows left from the item previously bound to this recycled holder are cleared before one
        // row per medication is added.
        detailsContainer.removeAllViews();
        ArrayList medicamentos = alistamientoItem.medicamentos;
        for (Object medicamentoObject : medicamentos) {
            ItemMedicamento itemMedicamento = (ItemMedicamento) medicamentoObject;
            View medicamentoRow = LayoutInflater.from(holder.adapter.context).inflate(2131558582, (ViewGroup) null, false);
            TextView nameView = (TextView) medicamentoRow.findViewById(2131362619);
            TextView quantityView = (TextView) medicamentoRow.findViewById(2131362542);
            nameView.setText(itemMedicamento.nombreMedicamento);
            quantityView.setText(String.valueOf(itemMedicamento.cantidad));
            detailsContainer.addView(medicamentoRow);
        }
        // This runs after the type D check, so an empty authorization hides the action button even
        // for request type D.
        if (autorizacion.length() == 0 || Intrinsics.areEqual(autorizacion, "")) {
            TextView actionView = holder.actionButton;
            actionView.setVisibility(8);
            TextView codigoTextView = holder.codigoText;
            codigoTextView.setVisibility(8);
            TextView tercerView = holder.tercerLabel;
            tercerView.setVisibility(8);
        } else {
            holder.codigoText.setVisibility(0);
            holder.tercerLabel.setVisibility(0);
        }
        // With no medications, the two labels are hidden.
        if (medicamentos.size() <= 0) {
            TextView primeroView = holder.primeroLabel;
            primeroView.setVisibility(8);
            TextView segundoView = holder.segundoLabel;
            segundoView.setVisibility(8);

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // Inflated against the RecyclerView without attaching, because RecyclerView adds the view
        // itself.
        View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(2131558590, recyclerView, false);
        Intrinsics.checkNotNull(itemView);
        return new AlistamientoHolder(this, itemView);
    }
}
