/*
 * Shows a dialog with a searchable list built from the parcelable items passed under dataArray in
 * its arguments. onCreate must run first: it sets the dialog style and builds the FilterAdapter
 * and resourceId from the arguments. onViewCreated then attaches that adapter to the list and
 * gives this fragment to the item-click, search-query and OK-button listeners.
 */
package app.delivery;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.R;
import app.adapters.FilterAdapter;
import app.callbacks.ClickDispatcher;
import app.callbacks.ItemClickListener;
import app.search.SearchQueryListener;
import kotlin.jvm.internal.Intrinsics;

public final class ItemPickerDialogFragment extends DialogFragment {
    public static final int INITIAL_CODE;
    /**
     * Stays null when the arguments lack dataArray; the list then gets no adapter and shows its
     * empty view.
     */
    public FilterAdapter adapter;
    /**
     * Null when no arguments were given, and 0 when the arguments lack dataResource, because
     * getInt falls back to the default passed to it.
     */
    public Integer resourceId;
    public PharmacySelectionFragment selectedItem;

    static {
        INITIAL_CODE = 0;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to be called before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, android.R.style.ThemeOverlay_Material_Dialog_Alert);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            ArrayList parcelableArrayList = bundle2.getParcelableArrayList("dataArray");
            if (parcelableArrayList != null) {
                FilterAdapter filterAdapter = new FilterAdapter(1, requireContext(), parcelableArrayList);
                this.adapter = filterAdapter;
            }
            this.resourceId = Integer.valueOf(bundle2.getInt("dataResource", 0));
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.search_settings_layout, viewGroup);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.selectedItem = null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListView listView = (ListView) view.findViewById(R.id.lista);
        SearchView searchView = (SearchView) view.findViewById(R.id.busqueda);
        listView.setAdapter(this.adapter);
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        listView.setOnItemClickListener(new ItemClickListener(5, this));
        searchView.setOnQueryTextListener(new SearchQueryListener(2, this));
        view.findViewById(R.id.OK).setOnClickListener(new ClickDispatcher(19, this));
    }
}
