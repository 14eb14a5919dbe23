package app.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import app.adapters.FilterAdapter;
import app.callbacks.ClickDispatcher;
import app.callbacks.ItemClickListener;
import app.lists.QueryTextListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog fragment that lists searchable items and reports the one picked through listener.
 */
public final class ListPickerFragment extends androidx.fragment.app.n_2 {
    public static final int INITIAL_MODE = 0;
    public ClientPickListener listener;
    public FilterAdapter adapter = null;
    public Integer dataResourceId = null;

    @Override // androidx.fragment.app.n_2
    public final void I(Bundle bundle) {
        super.I(bundle);
        m0(android.R.style.ThemeOverlay_Material_Dialog_Alert);
        Bundle arguments = this.w;
        if (arguments != null) {
            // With no "dataArray" argument, adapter stays null and the list shows its empty view.
            ArrayList parcelableArrayList = arguments.getParcelableArrayList("dataArray");
            if (parcelableArrayList != null) {
                this.adapter = new FilterAdapter(0, b0(), parcelableArrayList);
            }
            // A missing "dataResource" argument defaults to 0.
            this.dataResourceId = Integer.valueOf(arguments.getInt("dataResource", 0));
        }
    }

    @Override // androidx.fragment.app.n_2
    public final View K(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131558536, viewGroup);
    }

    @Override // androidx.fragment.app.n_2
    public final void N() {
        super.N();
        // The listener is dropped when the view goes away, so it cannot point to a destroyed host.
        this.listener = null;
    }

    @Override // androidx.fragment.app.n_2
    public final void W(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListView listView = (ListView) view.findViewById(R.id.list);
        SearchView searchView = (SearchView) view.findViewById(R.id.search);
        listView.setAdapter(this.adapter);
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        listView.setOnItemClickListener(new ItemClickListener(4, this));
        searchView.setOnQueryTextListener(new QueryTextListener(1, this));
        view.findViewById(R.id.close).setOnClickListener(new ClickDispatcher(18, this));
    }
}
