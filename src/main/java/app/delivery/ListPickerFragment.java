/*
 * Dialog that shows a searchable list of parcelable entries passed in its arguments. onCreate
 * builds a FilterAdapter from the "dataArray" list and reads the "dataResource" int. onViewCreated
 * binds that adapter to the list view and hands item clicks, search text and the close button to
 * listener classes built with this fragment. The listener field holds a ClientPickListener that
 * onDetach sets to null.
 */
package app.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.adapters.FilterAdapter;
import app.callbacks.ClickDispatcher;
import app.callbacks.ItemClickListener;
import app.search.SearchQueryListener;
import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

public final class ListPickerFragment extends DialogFragment {
    public static final int INITIAL_MODE = 0;
    /**
     * Callback field. It is cleared in onDetach, so the dialog drops its reference once detached.
     */
    public ClientPickListener listener;
    public FilterAdapter adapter = null;
    public Integer dataResourceId = null;

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, android.R.style.ThemeOverlay_Material_Dialog_Alert);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList parcelableArrayList = arguments.getParcelableArrayList("dataArray");
            if (parcelableArrayList != null) {
                // Without a "dataArray" list the adapter stays null.
                this.adapter = new FilterAdapter(0, requireContext(), parcelableArrayList);
            }
            // A missing "dataResource" key gives 0. With no arguments at all, dataResourceId stays
            // null.
            this.dataResourceId = Integer.valueOf(arguments.getInt("dataResource", 0));
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131558536, viewGroup);
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListView listView = (ListView) view.findViewById(R.id.list);
        SearchView searchView = (SearchView) view.findViewById(R.id.search);
        // With a null or empty adapter, the ListView shows the android.R.id.empty view instead of
        // rows.
        listView.setAdapter(this.adapter);
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        // Each listener receives this fragment together with its own mode number.
        listView.setOnItemClickListener(new ItemClickListener(4, this));
        searchView.setOnQueryTextListener(new SearchQueryListener(1, this));
        view.findViewById(R.id.close).setOnClickListener(new ClickDispatcher(18, this));
    }
}
