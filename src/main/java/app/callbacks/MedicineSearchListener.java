/*
 * Listens to the search box on the medicine picker screen. Typing alone does nothing. Submitting a
 * query of at least three characters shows the progress bar, clears the previous selection,
 * descriptions and medicines, refreshes the adapter, and requests medicines matching the text from
 * the server. A TypedJsonResponseHandler of type 3, bound to the same activity, handles the
 * response.
 */
package app.callbacks;

import app.delivery.UrlBuilder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivityEscribenosAgregarMedicamento;
import com.loopj.android.http.RequestParams;

import app.listeners.TypedJsonResponseHandler;
import kotlin.jvm.internal.Intrinsics;

public final class MedicineSearchListener implements SearchView.OnQueryTextListener {
    public final ActivityEscribenosAgregarMedicamento activity;
    public final SearchView searchView;

    public MedicineSearchListener(ActivityEscribenosAgregarMedicamento activityEscribenosAgregarMedicamento, SearchView searchView) {
        this.activity = activityEscribenosAgregarMedicamento;
        this.searchView = searchView;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        Intrinsics.checkNotNullParameter(str, "txt");
        // Returning false leaves the SearchView's default handling in place, and no search runs on
        // each keystroke.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        Intrinsics.checkNotNullParameter(str, "txt");
        // A query shorter than three characters, such as "ab", only shows a toast. Returning true
        // marks the submit as handled.
        if (str.length() < 3) {
            activity.showToast(R.string.string_max_attachment_quantity);
            return true;
        }
        View view = activity.progressBar;
        if (view != null) {
            view.setVisibility(0);
            // Earlier results and the selected medicine are cleared before the new search runs.
            activity.selectedMedicamento = null;
            activity.descripciones.clear();
            activity.medicamentos.clear();
            AbsListView listView = activity.listView;
            if (listView != null) {
                listView.setItemChecked(AbsListView.INVALID_POSITION, true);
                ArrayAdapter arrayAdapter = activity.medicamentosAdapter;
                if (arrayAdapter != null) {
                    arrayAdapter.notifyDataSetChanged();
                }
                RequestParams requestParams = new RequestParams();
                requestParams.add("cadena", str);
                // The query is sent as the cadena request parameter, and the activity is the
                // request's context.
                activity.getHttpNetwork().client.get(this.activity, UrlBuilder.buildUrl("extras/get/consultarMedicamentoNombre/"), requestParams, new TypedJsonResponseHandler(3, activity));
                this.searchView.clearFocus();
                return false;
            }
            // This is reached only when the list view is unset. By then the selection and both
            // lists have already been cleared.
            Intrinsics.throwUninitializedPropertyAccessException("mListView");
            throw null;
        }
        // This is reached when the progress bar is unset, before anything has been cleared or
        // sent.
        Intrinsics.throwUninitializedPropertyAccessException("progresBar");
        throw null;
    }
}
