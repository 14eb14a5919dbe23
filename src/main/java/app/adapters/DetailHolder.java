/*
 * Holds four text views and a divider, looked up once from a detail row layout, and handles no
 * clicks itself. Each lookup is checked, so a layout missing any of these ids fails when the
 * holder is constructed.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import com.telsalin.pap.R;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class DetailHolder extends RecyclerView.ViewHolder {

    /**
     * Stored as a plain View, so callers can show or hide it but not set text on it.
     */
    public final View divider;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public DetailHolder(View view) {
        super(view);
        View foundFirst = view.findViewById(R.id.textView69);
        Intrinsics.checkNotNullExpressionValue(foundFirst, "findViewById(...)");
        this.firstText = (TextView)foundFirst;
        View foundSecond = view.findViewById(R.id.textView59);
        Intrinsics.checkNotNullExpressionValue(foundSecond, "findViewById(...)");
        this.secondText = (TextView)foundSecond;
        View foundThird = view.findViewById(R.id.textView60);
        Intrinsics.checkNotNullExpressionValue(foundThird, "findViewById(...)");
        this.thirdText = (TextView)foundThird;
        View foundFourth = view.findViewById(R.id.textView70);
        Intrinsics.checkNotNullExpressionValue(foundFourth, "findViewById(...)");
        this.fourthText = (TextView)foundFourth;
        View foundDivider = view.findViewById(R.id.view4);
        Intrinsics.checkNotNullExpressionValue(foundDivider, "findViewById(...)");
        this.divider = foundDivider;
    }
}
