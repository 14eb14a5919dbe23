/*
 * Plain container for two text views, a label and its value.
 */
package app.adapters;

import android.widget.TextView;

public final class DualTextHolder {
    public TextView label;
    public TextView value;
}
