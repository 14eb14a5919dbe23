package app.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.model.ConsejoSaludItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment whose layout has no bindings yet; the parcelable argument is read but never kept.
 */
public final class DataItemFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // The item is unused, but a wrong type under "dataItem" still fails here with a
            // ClassCastException.
            final ConsejoSaludItem item = (ConsejoSaludItem) arguments.getParcelable("dataItem");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final View inflate = layoutInflater.inflate(2131558529, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        // Clears the saved-state bundle, so this fragment keeps no state across recreation.
        bundle.clear();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
