/*
 * Plain container for a single text view, with no lookup of its own.
 */
package app.adapters;

import android.widget.TextView;

public final class TextHolder {
    public TextView text;
}
