/*
 * Holds one SolicitudAdapter row with a title, a name, info, an action container and two tappable
 * views, and forwards taps on either tappable view to the adapter's click listener. The row itself
 * is not registered, so only those two views report clicks, and the listener can tell them apart
 * by the view it receives.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.listeners.ItemClickListener;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final SolicitudAdapter adapter;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final View expandButton;

    public final LinearLayout actionContainer;

    public ExpandableItemHolder(SolicitudAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Looked up by a raw resource id instead of an R constant.
        View findViewById = view.findViewById(2131362653);

        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.name);

        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.info);

        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.detailView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.eliminar_container);

        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.actionContainer = (LinearLayout) findViewById4;
        // This view is not kept in a field; it only gets the click listener below.
        View findViewById5 = view.findViewById(R.id.textViewLineaTiempo);

        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        View findViewById6 = view.findViewById(R.id.textViewDescargar);

        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        // expandButton is the second tappable view and is also registered for clicks below.
        this.expandButton = findViewById6;
        findViewById5.setOnClickListener(this);
        findViewById6.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ItemClickListener itemClickListener = this.adapter.clickListener;

        if (itemClickListener != null) {
            // Passes the tapped view and the row's adapter position; a null listener throws
            // UninitializedPropertyAccessException instead.
            itemClickListener.onItemClick(v, getAdapterPosition());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
            throw null;
        }
    }
}
