/*
 * Caches the views of one preparation row for AlistamientoAdapter and forwards taps on four of
 * them to the adapter's clickListener with the row's adapter position. The listener tells them
 * apart by the tapped view. Lookups run once per holder, so each bind reuses them without
 * searching the layout.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;

import app.listeners.ItemClickListener;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class AlistamientoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Back reference used to reach clickListener at tap time, and the request type and context
     * during binding.
     */
    public final AlistamientoAdapter adapter;
    public final TextView cancelText;
    public final TextView cantidadText;
    public final TextView codigoText;
    public final MaterialButton actionButton;
    public final TextView detalleText;
    public final TextView estadoText;
    public final TextView fechaText;
    public final TextView fechaLimiteText;
    public final LinearLayout detailsLayout;
    public final TextView motivoText;
    public final TextView observacionText;
    public final TextView primeroLabel;
    public final TextView segundoLabel;
    public final ImageView statusIcon;
    public final TextView tercerLabel;
    public final TextView valorText;

    public AlistamientoHolder(AlistamientoAdapter alistamientoAdapter, View view) {
        super(view);
        this.adapter = alistamientoAdapter;
        this.codigoText = (TextView)view.findViewById(R.id.textViewCodigo);
        this.fechaText = (TextView)view.findViewById(R.id.textViewfecha);
        this.estadoText = (TextView)view.findViewById(R.id.textViewEstado4);
        this.detalleText = (TextView)view.findViewById(R.id.textViewDetalle);
        this.cantidadText = (TextView)view.findViewById(R.id.asdf);
        this.valorText = (TextView)view.findViewById(R.id.s3);
        this.detailsLayout = (LinearLayout)view.findViewById(R.id.linearLayout31);
        this.primeroLabel = (TextView)view.findViewById(R.id.y2);
        this.segundoLabel = (TextView)view.findViewById(R.id.z2);
        this.tercerLabel = (TextView)view.findViewById(R.id.imgLOgo);
        // Only this lookup is null-checked, so a layout without this view fails when the holder is
        // built.
        View foundObservacion = view.findViewById(R.id.textViewObservacion);
        Intrinsics.checkNotNullExpressionValue(foundObservacion, "findViewById(...)");
        this.observacionText = (TextView)foundObservacion;
        // Kept only as a local: it is wired for clicks, and binding never touches it.
        TextView clickableText = (TextView)view.findViewById(R.id.f_alistamiento_cancelar);
        this.cancelText = (TextView)view.findViewById(R.id.f_alistamiento_facturas);
        this.motivoText = (TextView)view.findViewById(R.id.f_alistamiento_justificar);
        this.fechaLimiteText = (TextView)view.findViewById(R.id.c2);
        this.actionButton = (MaterialButton)view.findViewById(R.id.f_alistamiento_estado);
        this.statusIcon = (ImageView)view.findViewById(R.id.imageView51);
        // The holder itself listens on all four views, so onClick receives the tapped view and
        // passes it on unchanged.
        clickableText.setOnClickListener(this);
        this.cancelText.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.motivoText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ItemClickListener itemClickListener = this.adapter.clickListener;
        if (itemClickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter's data is
            // being updated, and listeners then receive -1.
            itemClickListener.onItemClick(view, getAdapterPosition());
        } else {
            // Throws when no listener was assigned; the throw null after it is never reached and
            // only ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
            throw null;
        }
    }
}
