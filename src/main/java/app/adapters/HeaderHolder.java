/*
 * Caches a header row's title, subtitle and image button. Each lookup is checked, so a layout
 * missing one fails at construction. No click listener is registered here, so the button's
 * behaviour is left to whoever binds it.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telsalin.pap.R;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageButton actionButton;
    public static final int DEFAULT_TYPE = 0;

    public HeaderHolder(View view) {
        super(view);
        View foundTitle = view.findViewById(R.id.itemTitle);
        Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
        this.titleView = (TextView)foundTitle;
        View foundSubtitle = view.findViewById(R.id.textView42);
        Intrinsics.checkNotNullExpressionValue(foundSubtitle, "findViewById(...)");
        this.subtitleView = (TextView)foundSubtitle;
        View foundAction = view.findViewById(R.id.imageButton20);
        Intrinsics.checkNotNullExpressionValue(foundAction, "findViewById(...)");
        this.actionButton = (ImageButton)foundAction;
    }
}
