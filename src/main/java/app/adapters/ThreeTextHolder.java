/*
 * Holds the three text views of a MixedListAdapter notification row, looked up once by id, with no
 * click handling.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class ThreeTextHolder extends RecyclerView.ViewHolder {



    public final TextView subtitleView;
    public final TextView titleView;
    
    public final TextView detailView;

    /**
     * MixedListAdapter kind 0 writes titulo to titleView, mensaje to subtitleView and fecha to
     * detailView, so the ids found here decide where each appears.
     */
    public ThreeTextHolder(View view) {
        super(view);
        
        View findViewById = view.findViewById(R.id.tvFechaNotificacion);
        
        // Throws if the inflated layout has no view with this id.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        
        this.titleView = (TextView) findViewById;
        
        View findViewById2 = view.findViewById(R.id.tvMensajeNotificacion);
        
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        
        this.subtitleView = (TextView) findViewById2;
        
        View findViewById3 = view.findViewById(R.id.tvTituloIdentificadorNotificacion);
        
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        
        this.detailView = (TextView) findViewById3;
    }
}
