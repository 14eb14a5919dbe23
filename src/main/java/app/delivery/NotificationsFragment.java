/*
 * Shows the user's notification history in a vertical list. onViewCreated binds the views, gives a
 * MixedListAdapter the notificaciones list, and requests the history for a document type and
 * number read from shared preferences, tagged "notificaciones". The array reply comes in through
 * onListResponse, overridden from BaseFragment. That method rebuilds notificaciones from titulo,
 * mensaje and fechaRegistro, shows or hides the empty-state text, notifies the adapter and hides
 * the progress bar. onViewCreated must have run first, because onListResponse uses the views it
 * binds.
 */
package app.delivery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;
import app.callbacks.ClickDispatcher;
import app.model.NotificationInboxItem;
import com.telsalin.pap.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public TextView mTextEmptyView;
    public ProgressBar mProgressBar;
    public MixedListAdapter viewAdapter;
    public TextView textViewReturn;
    /**
     * Final, so it is only filled in place by onListResponse; this is the instance handed to the
     * adapter.
     */
    public final ArrayList notificaciones = new ArrayList();

    @Override /*Lifecycle*/
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override /*Lifecycle*/
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View foundView = view.findViewById(R.id.fragment_notifications_current_empty_view);
        this.mTextEmptyView = (TextView)foundView;
        foundView = view.findViewById(R.id.fragment_notifications_current_progress_bar);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.mProgressBar = (ProgressBar)foundView;
        foundView = view.findViewById(R.id.fragment_notifications_text_view_return);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        this.textViewReturn = (TextView)foundView;
        Context context = this.requireContext();
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.fragment_notifications_current_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.viewAdapter = new MixedListAdapter(0, this.notificaciones);
        // Fixed size tells RecyclerView that adapter changes do not resize the view itself; nested
        // scrolling is turned off so the list does not drive a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        MixedListAdapter mixedListAdapter = this.viewAdapter;
        if (mixedListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
        }
        recyclerView.setAdapter(mixedListAdapter);
        foundView = this.textViewReturn;
        if (foundView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewReturn");
        }
        foundView.setOnClickListener(new ClickDispatcher(16,this));

        SharedPreferences sharedPreferences = this.requireContext().getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
        // The path holds codTipoDocumento (default 1) and documentoIdentidad (default empty) from
        // shared preferences. For example, type 1 and document 123 give
        // generic/get/listarHistorialNotificaciones/1/123.
        String url = "generic/get/listarHistorialNotificaciones/" + sharedPreferences.getInt("codTipoDocumento", 1) + "/" + sharedPreferences.getString("documentoIdentidad", "");
        // The tag is stored on the fragment before fetch and passed along with the request.
        this.tag = "notificaciones";
        this.getHttpNetwork().fetch(url, new RequestParams(), this.tag);
    }

    @Override /*BaseFragment*/
    public final void onListResponse(JSONArray jsonArray) {
        try {
            Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
            // Clearing first makes a repeated reply replace the list rather than append
            // duplicates.
            this.notificaciones.clear();
            int length = jsonArray.length();
            for (int i = 0; i < length; ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each element needs titulo, mensaje and fechaRegistro. A missing one throws
                // JSONException, which leaves the method before the adapter is notified or the
                // progress bar is hidden.
                String value = jsonObject.getString("titulo");
                Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                String titulo = value;
                value = jsonObject.getString("mensaje");
                Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                String mensaje = value;
                value = jsonObject.getString("fechaRegistro");
                Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
                String fecha = value;
                NotificationInboxItem notification = new NotificationInboxItem(titulo, mensaje, fecha);
                this.notificaciones.add(notification);
            }

            // An empty result sets the empty-state message and leaves the view's visibility
            // unchanged; a non-empty result hides it with GONE (8).
            if (this.notificaciones.isEmpty()) {
                TextView emptyView = this.mTextEmptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextEmptyView");
                }
                emptyView.setText(R.string.fragment_notifications_empty_view);
            } else {
                TextView emptyView = this.mTextEmptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextEmptyView");
                }
                emptyView.setVisibility(8);
            }

            RecyclerView.Adapter adapter = this.viewAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            }
            // notifyDataSetChanged rebinds all rows, since the whole list was rebuilt.
            adapter.notifyDataSetChanged();
            View progressBar = this.mProgressBar;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgresBar");
            }
            // The progress bar is hidden in both the empty and the non-empty case.
            progressBar.setVisibility(8);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions pass through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
