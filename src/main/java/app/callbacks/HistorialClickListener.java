/*
 * Click handler for the request history screen: modes 0 and 1 call the activity's date picker with
 * true and false, and any other mode runs a search. The search clears the shown list and switches
 * the screen to a loading state. It then builds request parameters from the stored document type
 * and number, the two calendars and an optional status filter, and starts the fetch with the
 * activity's tag.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.telsalin.pap.R;
import com.telsalin.pap.activities.ActivitySolicitudHistorial;
import com.loopj.android.http.RequestParams;

import java.text.DateFormat;

import app.adapters.AdapterRefresher;
import kotlin.jvm.internal.Intrinsics;

public final class HistorialClickListener implements View.OnClickListener {
    public final ActivitySolicitudHistorial activity;
    // Selects which button this listener serves.
    public final int mode;

    public HistorialClickListener(ActivitySolicitudHistorial activitySolicitudHistorial, int i) {
        this.mode = i;
        this.activity = activitySolicitudHistorial;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int mode = this.mode;
        ActivitySolicitudHistorial activitySolicitudHistorial = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activitySolicitudHistorial, "this$0");
                activitySolicitudHistorial.showDatePicker(true);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activitySolicitudHistorial, "this$0");
                activitySolicitudHistorial.showDatePicker(false);
                break;
            default:
                Intrinsics.checkNotNullParameter(activitySolicitudHistorial, "this$0");
                // Items are cleared and the adapter refreshed before the request, so old rows
                // disappear while the new query runs.
                activitySolicitudHistorial.items.clear();
                AdapterRefresher adapterRefresher = activitySolicitudHistorial.adapter;
                if (adapterRefresher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                    throw null;
                }
                adapterRefresher.refresh();
                View view = activitySolicitudHistorial.progressBar;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mProgresBar");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE: the progress bar shows while the empty
                // message and the count text leave the layout.
                view.setVisibility(0);
                View emptyView = activitySolicitudHistorial.emptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextEmptyView");
                    throw null;
                }
                emptyView.setVisibility(8);
                View solicitudesView = activitySolicitudHistorial.solicitudesView;
                if (solicitudesView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextSolicitudes");
                    throw null;
                }
                solicitudesView.setVisibility(8);
                // Identity comes from private preferences; a missing document type defaults to 1
                // and a missing document number to an empty string, which is still sent.
                SharedPreferences sharedPreferences = activitySolicitudHistorial.getSharedPreferences("data_audifarmapp", 0);
                int i4 = sharedPreferences.getInt("codTipoDocumento", 1);
                String string = sharedPreferences.getString("documentoIdentidad", "");
                RequestParams requestParams = new RequestParams();
                requestParams.put("codTipoDocumento", i4);
                requestParams.put("documentoIdentidad", string);
                // Both bounds use the activity's API date format on its two calendars, read at
                // click time.
                DateFormat dateFormat = activitySolicitudHistorial.apiDateFormat;
                requestParams.put("fechaInicio", dateFormat.format(activitySolicitudHistorial.fromCalendar.getTime()));
                requestParams.put("fechaFin", dateFormat.format(activitySolicitudHistorial.toCalendar.getTime()));
                AdapterView<?> adapterView = activitySolicitudHistorial.filterSpinner;
                if (adapterView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSpinner");
                    throw null;
                }
                // Position 0 sends no nomEstado, meaning no filter; positions 1 and up send the
                // status name at the same index of the filter string array, so the spinner and
                // that array must keep the same order. Position 2, for example, sends the array's
                // third string.
                int selectedItemPosition = adapterView.getSelectedItemPosition();
                if (selectedItemPosition >= 1) {
                    requestParams.put("nomEstado", activitySolicitudHistorial.getResources().getStringArray(R.array.array_filtros_solicitudHistorial)[selectedItemPosition]);
                }
                activitySolicitudHistorial.getHttpNetwork().fetch("solicitud/get/listarSolicitudesHistorial/", requestParams, activitySolicitudHistorial.tag);
                break;
        }
    }
}
