/*
 * Holds one address row of MultiViewAdapter, with its text and location icon, and forwards row
 * taps with the adapter position to the listener stored in the adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.listeners.ItemClickListener;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class TextImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView iconView;
    public final TextView titleView;


    public final MultiViewAdapter adapter;

    public TextImageHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.tvNombre);

        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.imgPhone);

        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.iconView = (ImageView) findViewById2;
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // clickListener is typed Object; the cast holds because only the address kind creates this
        // holder, and in that kind the field holds a listener or null.
        ItemClickListener itemClickListener = (ItemClickListener) this.adapter.clickListener;

        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, getAdapterPosition());
        } else {
            // The field is null until setClickListener runs, and a tap before then throws instead
            // of being ignored.
            Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
            throw null;
        }
    }
}
