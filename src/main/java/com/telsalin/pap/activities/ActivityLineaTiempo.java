package com.telsalin.pap.activities;

import Z2.c_2;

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

public final class ActivityLineaTiempo extends BaseActivity {

    public MixedListAdapter viewAdapter;
    public ProgressBar progressBar;

    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_linea_tiempo);
        setupToolbar();

        tag = "lineaTiempo";

        String codEmpresa = getIntent().getExtras()!=null?getIntent().getExtras().getString("codEmpresa") : null;
        c_2.e(codEmpresa);

        String codAlistamiento = getIntent().getExtras()!=null?getIntent().getExtras().getString("codAlistamiento") : null;
        c_2.e(codAlistamiento);

        String nap = getIntent().getExtras()!=null?getIntent().getExtras().getString("nap") : null;
        c_2.e(nap);

        String modelo = getIntent().getExtras()!=null?getIntent().getExtras().getString("modelo") : null;
        c_2.e(modelo);

        Integer idEncomienda = getIntent().getExtras()!=null?getIntent().getExtras().getInt("idEncomienda") : null;
        c_2.e(idEncomienda);

        String tipo = getIntent().getExtras()!=null?getIntent().getExtras().getString("tipo") : null;
        c_2.e(tipo);

        String solicitud = getIntent().getExtras()!=null?getIntent().getExtras().getString("solicitud") : null;
        c_2.e(solicitud);

        View progressBar = findViewById(R.id.progressLabels);
        c_2.g(progressBar, "findViewById(...)");
        this.progressBar = (ProgressBar) progressBar;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(1);

        viewAdapter = new MixedListAdapter(1, items);

        View foundRecyclerView = findViewById(R.id.recyclerView);
        final RecyclerView recyclerView = (RecyclerView) foundRecyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        MixedListAdapter mixedListAdapter = viewAdapter;
        if (mixedListAdapter != null) {
            recyclerView.setAdapter(mixedListAdapter);
            c_2.g(foundRecyclerView, "apply(...)");

            if (c_2.a(modelo, "P")) {
                if (c_2.a(tipo, "SOLICITUD")) {
                    getHttpNetwork().postJson("pap/post/lineaTiempoSolicitud/", solicitud, tag);
                } else {
                    getHttpNetwork().fetch("pap/get/getLineaTiempo/" + codEmpresa + "/" + codAlistamiento + "/" + modelo + "/" + idEncomienda, new RequestParams(), tag);
                }
            } else {
                getHttpNetwork().fetch("pap/get/getLineaTiempo/" + codEmpresa + "/" + codAlistamiento + "/" + modelo + "/" + idEncomienda, new RequestParams(), tag);
            }

        } else {
            c_2.E("viewAdapter");
            throw null;
        }

    }

    @Override
    public final void onListResponse(JSONArray jsonArray) {
        c_2.h(jsonArray, "jsonArray");

        this.items.clear();

        int size = jsonArray.length();
        try {
            // entries are numbered from 1
            for (int i =0; i <= size-1; i++) {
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
            c_2.E("viewAdapter");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
