/*
 * Refilters the owner's adapter each time the search text changes; kind picks which dialog class
 * owner is cast to. Returning false on submit leaves submitting to the SearchView's default.
 */
package app.search;

import androidx.appcompat.widget.SearchView;

import app.adapters.FilterAdapter;
import app.delivery.ItemPickerDialogFragment;
import app.delivery.ListPickerFragment;

/**
 * Search box listener of the picker dialogs: filters the owner's list as the text changes. kind 1
 * is a ListPickerFragment, any other kind an ItemPickerDialogFragment.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object owner;

    public SearchQueryListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        FilterAdapter adapter;
        switch (this.kind) {
            case 1:
                // The adapter is looked up on every change, so one set after this listener was
                // made is still used; a null one is skipped.
                adapter = ((ListPickerFragment) this.owner).adapter;
                break;
            default:
                adapter = ((ItemPickerDialogFragment) this.owner).adapter;
        }
        if (adapter != null) {
            adapter.getFilter().filter(newText);
        }
        return true;
    }
}
