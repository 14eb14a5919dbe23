package app.delivery;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.ConsejoSaludItem;
import com.telsalin.pap.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * A page of the health-tip pager: the tip handed in under "dataItem", its title and its content.
 */
public final class DataItemFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public ConsejoSaludItem item;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // A wrong type under "dataItem" fails here with a ClassCastException.
            this.item = (ConsejoSaludItem) arguments.getParcelable("dataItem");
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
        // The content is HTML, shown as formatted text.
        ((TextView) view.findViewById(R.id.text_title)).setText(item.titulo);
        ((TextView) view.findViewById(R.id.text_content)).setText(Html.fromHtml(item.contenido, 0));
    }
}
