/*
 * Holds one text row of MultiViewAdapter's kind 0, with a title plus a left and a right icon that
 * the adapter fills on bind.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView leftIcon;
    public final ImageView rightIcon;

    /**
     * Passed to the ClickHandler that MultiViewAdapter sets on the right icon.
     */
    public final MultiViewAdapter adapter;

    public final TextView titleView;

    public static final int DEFAULT_VALUE = 0;

    /**
     * The constructor registers no click listener, so taps on the row do not reach onClick.
     */
    public ImageRowHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.tvNombre);

        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.imgPhone);

        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.leftIcon = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.btnCallListaDelivery);

        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        // rightIcon is the view that MultiViewAdapter also makes visible when inflating this kind.
        this.rightIcon = (ImageView) findViewById3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Only checks that the view is not null.
        Intrinsics.checkNotNullParameter(v, "v");
    }

}
