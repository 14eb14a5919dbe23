/*
 * Opens a screen that requires a SolicitudItem under the "dataItem" extra and lays out a vertical
 * list backed by MixedListAdapter over items. Nothing here adds entries, so the list shows
 * whatever items holds, which starts empty.
 */
package com.telsalin.pap.activities;


import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;
import app.callbacks.BaseActivity;
import app.model.SolicitudItem;

import com.telsalin.pap.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLineaTiempoGestorURL extends BaseActivity {

    public MixedListAdapter viewAdapter;

    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_linea_tiempo_gestor_url);
        setupToolbar();

        // getParcelable returns null when the key is absent, and checkNotNull then throws, so
        // starting this screen without "dataItem" fails in onCreate.
        SolicitudItem solicitudItem = getIntent().getExtras()!=null?(SolicitudItem) getIntent().getExtras().getParcelable("dataItem") : null;
        Intrinsics.checkNotNull(solicitudItem);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        viewAdapter = new MixedListAdapter(1, items);

        // Looked up by a numeric resource id. The layout must contain a RecyclerView with that id,
        // because the result is cast and used without a null check.
        View foundRecyclerView = findViewById(2131361946);
        final RecyclerView recyclerView = (RecyclerView) foundRecyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        MixedListAdapter mixedListAdapter = viewAdapter;
        if (mixedListAdapter != null) {
            recyclerView.setAdapter(mixedListAdapter);
            Intrinsics.checkNotNullExpressionValue(foundRecyclerView, "apply(...)");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }

    }


}
