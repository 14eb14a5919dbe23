/*
 * Shows a numbered timeline of status entries for one item, built from a server reply. onCreate
 * reads seven required intent extras, binds the items list to a vertical list through
 * MixedListAdapter, then sends one of two requests depending on modelo and tipo. onListResponse
 * later rebuilds items from a JSON array, refreshes the adapter and hides the progress bar, so it
 * relies on onCreate having set viewAdapter and progressBar first.
 */
package com.telsalin.pap.activities;


import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;
import app.callbacks.BaseActivity;
import app.model.ItemLineaTiempo;

import com.telsalin.pap.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLineaTiempo extends BaseActivity {

    public MixedListAdapter viewAdapter;
    public ProgressBar progressBar;

    /**
     * Final, so the list handed to the adapter in onCreate is the same one onListResponse clears
     * and refills.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_linea_tiempo);
        setupToolbar();

        // tag is inherited from BaseActivity and is set before any request, so both calls below
        // are sent with "lineaTiempo".
        tag = "lineaTiempo";

        // Every extra is mandatory: Intrinsics.checkNotNull throws when the bundle is missing or
        // the key yields null, so the screen cannot start without all of them.
        String codEmpresa = getIntent().getExtras()!=null?getIntent().getExtras().getString("codEmpresa") : null;
        Intrinsics.checkNotNull(codEmpresa);

        String codAlistamiento = getIntent().getExtras()!=null?getIntent().getExtras().getString("codAlistamiento") : null;
        Intrinsics.checkNotNull(codAlistamiento);

        String nap = getIntent().getExtras()!=null?getIntent().getExtras().getString("nap") : null;
        Intrinsics.checkNotNull(nap);

        String modelo = getIntent().getExtras()!=null?getIntent().getExtras().getString("modelo") : null;
        Intrinsics.checkNotNull(modelo);

        // getInt returns 0 for an absent key, so this check only fails when there are no extras at
        // all; a missing idEncomienda becomes 0 in the URL.
        Integer idEncomienda = getIntent().getExtras()!=null?getIntent().getExtras().getInt("idEncomienda") : null;
        Intrinsics.checkNotNull(idEncomienda);

        String tipo = getIntent().getExtras()!=null?getIntent().getExtras().getString("tipo") : null;
        Intrinsics.checkNotNull(tipo);

        String solicitud = getIntent().getExtras()!=null?getIntent().getExtras().getString("solicitud") : null;
        Intrinsics.checkNotNull(solicitud);

        View progressBar = findViewById(R.id.progressLabels);
        Intrinsics.checkNotNullExpressionValue(progressBar, "findViewById(...)");
        this.progressBar = (ProgressBar) progressBar;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        viewAdapter = new MixedListAdapter(1, items);

        View foundRecyclerView = findViewById(R.id.recyclerView);
        final RecyclerView recyclerView = (RecyclerView) foundRecyclerView;
        // Fixed size lets the RecyclerView skip resizing itself when the item count changes, and
        // nested scrolling is turned off so it does not drive a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        MixedListAdapter mixedListAdapter = viewAdapter;
        if (mixedListAdapter != null) {
            recyclerView.setAdapter(mixedListAdapter);
            Intrinsics.checkNotNullExpressionValue(foundRecyclerView, "apply(...)");

            // Only modelo "P" together with tipo "SOLICITUD" posts the solicitud extra as a raw
            // JSON body. Every other combination sends the same GET built from path segments: for
            // example, codEmpresa "10", codAlistamiento "55", modelo "C" and idEncomienda 7 give
            // "pap/get/getLineaTiempo/10/55/C/7".
            if (Intrinsics.areEqual(modelo, "P")) {
                if (Intrinsics.areEqual(tipo, "SOLICITUD")) {
                    getHttpNetwork().postJson("pap/post/lineaTiempoSolicitud/", solicitud, tag);
                } else {
                    getHttpNetwork().fetch("pap/get/getLineaTiempo/" + codEmpresa + "/" + codAlistamiento + "/" + modelo + "/" + idEncomienda, new RequestParams(), tag);
                }
            } else {
                getHttpNetwork().fetch("pap/get/getLineaTiempo/" + codEmpresa + "/" + codAlistamiento + "/" + modelo + "/" + idEncomienda, new RequestParams(), tag);
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }

    }

    @Override
    public final void onListResponse(JSONArray jsonArray) {
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");

        // Clearing first means a repeated reply replaces the timeline instead of appending to it.
        // An empty array leaves an empty list and still hides the progress bar.
        this.items.clear();

        int size = jsonArray.length();
        try {
            // entries are numbered from 1
            for (int i =0; i <= size-1; i++) {
                // Each element must be an object with fecha, hora, estado and descripcion readable
                // by getString. A missing key throws JSONException part way through, so items may
                // already hold the earlier entries while the adapter is not notified and the
                // progress bar stays visible.
                JSONObject json2 = jsonArray.getJSONObject(i);
                this.items.add(
                    new ItemLineaTiempo(
                        String.valueOf(i+1),
                        json2.getString("fecha"),
                        json2.getString("hora"),
                        json2.getString("estado"),
                        json2.getString("descripcion")
                    )
                );
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        RecyclerView.Adapter adapter = viewAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged. At
        // the call site T is inferred as RuntimeException, so "throw sneakyThrow(e)" needs no
        // throws clause and the method never returns normally.
        throw (T) thrown;
    }

}
