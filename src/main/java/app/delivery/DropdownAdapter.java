/*
 * Adapter of suggestion strings shown in the platform's one-line dropdown rows for
 * AddressFragment. Its mode, fixed at construction, picks which filter the attached view uses and
 * whether getView takes the owner-cast branch.
 */
package app.delivery;

import app.adapters.SuggestionFilter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import common.DropdownHost;

import java.util.ArrayList;

public final class DropdownAdapter extends ArrayAdapter {
    public final int mode;
    /**
     * Held as Object; in mode 2 getView casts it to DropdownHost, which throws ClassCastException
     * if the stored fragment is not one.
     */
    public final Object owner;

    public Object extra;

    public DropdownAdapter(AddressFragment fragment, Context context,
                           ArrayList suggestions, int mode) {
        super(context, android.R.layout.simple_dropdown_item_1line, suggestions);
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public Filter getFilter() {
        // Modes 0 and 1 share SuggestionFilter with arguments 5 and 6; any other mode keeps
        // ArrayAdapter's default prefix filter.
        switch (mode) {
            case 0:
                return new SuggestionFilter(this, 5);
            case 1:
                return new SuggestionFilter(this, 6);
            default:
                return super.getFilter();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 2: {
                View v = super.getView(position, convertView, parent);
                DropdownHost pagerAdapter = (DropdownHost) owner;
                // solo comprueba que el dueño no sea nulo
                return v;
            }
            default:
                return super.getView(position, convertView, parent);
        }
    }
}
