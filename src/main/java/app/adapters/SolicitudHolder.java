/*
 * Caches every view of a request row once per holder, so SolicitudAdapter's type 0 bind can fill
 * text and toggle visibility without searching the layout. Each lookup is null-checked, so a
 * layout lacking any of these ids fails when the holder is built rather than during binding. Taps
 * on the row go to the adapter's clickListener with the adapter position. The two MaterialButtons
 * get their own ActionClickListener at bind time.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telsalin.pap.R;
import com.google.android.material.button.MaterialButton;

import app.listeners.ItemClickListener;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SolicitudHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Shows the filing number when one is present, otherwise the request number.
     */
    public final TextView radicadoText;
    public final ImageButton firstIconButton;
    public final TextView segundoLabel;
    /**
     * Shown and hidden together with primaryButton and firstIconButton.
     */
    public final View firstDivider;
    public final SolicitudAdapter adapter;
    /**
     * Receives one of two string resources, depending on whether the request type is F.
     */
    public final TextView estadoText;
    /**
     * Holds the scheduling time for type F requests and is hidden otherwise.
     */
    public final TextView cantidadText;
    public final TextView primeroLabel;
    /**
     * Opens the timeline screen through ActionClickListener type 0.
     */
    public final MaterialButton primaryButton;
    /**
     * Opens the request form through ActionClickListener type 1.
     */
    public final MaterialButton secondButton;
    /**
     * Set to "Numero de Radicado" when a filing number is shown.
     */
    public final TextView radicadoLabel;
    public final ImageButton secondIconButton;
    public final TextView tercerLabel;
    /**
     * Holds the request date.
     */
    public final TextView tipoText;
    /**
     * Holds the scheduling date for type F requests and is hidden otherwise.
     */
    public final TextView valorText;
    public final View secondDivider;
    /**
     * Shows how many bookings the request has.
     */
    public final TextView countText;
    /**
     * Holds the request status for type F requests and is hidden otherwise.
     */
    public final TextView requestStatusText;

    public SolicitudHolder(SolicitudAdapter solicitudAdapter, View view) {
        super(view);
        this.adapter = solicitudAdapter;
        View foundRadicado = view.findViewById(R.id.textViewRadicado);
        Intrinsics.checkNotNullExpressionValue(foundRadicado, "findViewById(...)");
        this.radicadoText = (TextView)foundRadicado;
        View foundRadicadoLabel = view.findViewById(R.id.r2);
        Intrinsics.checkNotNullExpressionValue(foundRadicadoLabel, "findViewById(...)");
        this.radicadoLabel = (TextView)foundRadicadoLabel;
        View foundEstado = view.findViewById(R.id.textViewEstado);
        Intrinsics.checkNotNullExpressionValue(foundEstado, "findViewById(...)");
        this.estadoText = (TextView)foundEstado;
        View foundTipo = view.findViewById(R.id.textView181);
        Intrinsics.checkNotNullExpressionValue(foundTipo, "findViewById(...)");
        this.tipoText = (TextView)foundTipo;
        View foundValor = view.findViewById(R.id.s2);
        Intrinsics.checkNotNullExpressionValue(foundValor, "findViewById(...)");
        this.valorText = (TextView)foundValor;
        View foundCantidad = view.findViewById(R.id.t2);
        Intrinsics.checkNotNullExpressionValue(foundCantidad, "findViewById(...)");
        this.cantidadText = (TextView)foundCantidad;
        View foundCount = view.findViewById(R.id.textViewCantidad21);
        Intrinsics.checkNotNullExpressionValue(foundCount, "findViewById(...)");
        this.countText = (TextView)foundCount;
        View foundRequestStatus = view.findViewById(R.id.u2);
        Intrinsics.checkNotNullExpressionValue(foundRequestStatus, "findViewById(...)");
        this.requestStatusText = (TextView)foundRequestStatus;
        View foundPrimero = view.findViewById(R.id.v2);
        Intrinsics.checkNotNullExpressionValue(foundPrimero, "findViewById(...)");
        this.primeroLabel = (TextView)foundPrimero;
        View foundSegundo = view.findViewById(R.id.w2);
        Intrinsics.checkNotNullExpressionValue(foundSegundo, "findViewById(...)");
        this.segundoLabel = (TextView)foundSegundo;
        View foundTercer = view.findViewById(R.id.x2);
        Intrinsics.checkNotNullExpressionValue(foundTercer, "findViewById(...)");
        this.tercerLabel = (TextView)foundTercer;
        View foundPrimaryButton = view.findViewById(R.id.i2);
        Intrinsics.checkNotNullExpressionValue(foundPrimaryButton, "findViewById(...)");
        this.primaryButton = (MaterialButton)foundPrimaryButton;
        View foundFirstIcon = view.findViewById(R.id.imageButton15);
        Intrinsics.checkNotNullExpressionValue(foundFirstIcon, "findViewById(...)");
        this.firstIconButton = (ImageButton)foundFirstIcon;
        View foundFirstDivider = view.findViewById(R.id.view6);
        Intrinsics.checkNotNullExpressionValue(foundFirstDivider, "findViewById(...)");
        this.firstDivider = foundFirstDivider;
        View foundSecondButton = view.findViewById(R.id.j2);
        Intrinsics.checkNotNullExpressionValue(foundSecondButton, "findViewById(...)");
        this.secondButton = (MaterialButton)foundSecondButton;
        View foundSecondIcon = view.findViewById(R.id.imageButton14);
        Intrinsics.checkNotNullExpressionValue(foundSecondIcon, "findViewById(...)");
        this.secondIconButton = (ImageButton)foundSecondIcon;
        View foundSecondDivider = view.findViewById(R.id.view5);
        Intrinsics.checkNotNullExpressionValue(foundSecondDivider, "findViewById(...)");
        this.secondDivider = foundSecondDivider;
        // Whole-row taps go to onClick, while the two buttons handle their own taps through the
        // listeners set at bind.
        view.setOnClickListener(this);
    }


    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ItemClickListener itemClickListener = this.adapter.clickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, getAdapterPosition());
        } else {
            // Throws when setClickListener was never called on the adapter; the throw null is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
            throw null;
        }
    }
}
