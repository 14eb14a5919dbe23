/*
 * Shows the detail of one request from the history, using the list of AlistamientoItem passed in
 * the "dataList" extra. The header fields come from the first item, and the whole list goes into a
 * RecyclerView whose adapter reports clicks back to onItemClick. The adapter and the click handler
 * share the same list, so a reported position indexes items directly. One clicked view id builds
 * download paths for inactive, out-of-stock medicines and opens ActivityPdfView. Another opens
 * ActivityLineaTiempo with the identifiers of the chosen item.
 */
package com.telsalin.pap.activities;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SolicitudAdapter;
import app.callbacks.BaseActivity;
import app.listeners.ItemClickListener;
import app.model.AlistamientoItem;
import app.model.ItemMedicamento;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ActivitySolicitudHistorialDetalle extends BaseActivity implements ItemClickListener {
    /**
     * Replaced in onCreate by the list from the extras; every later lookup by adapter position
     * reads from this list.
     */
    public ArrayList<AlistamientoItem> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558490);
        setupToolbar();
        ArrayList dataList = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dataList = extras.getParcelableArrayList("dataList");
        }
        // Throws when there are no extras or no "dataList" extra, so the activity cannot start
        // without a list.
        Intrinsics.checkNotNull(dataList);
        this.items = dataList;
        // Index 0 must exist: the backend gives every reservation a preparation, photos alone one for their formula.
        AlistamientoItem alistamientoItem = (AlistamientoItem) items.get(0);
        ((TextView) findViewById(2131362082)).setText(alistamientoItem.nombreFarmacia);
        ((TextView) findViewById(2131362081)).setText(alistamientoItem.direccionFarmacia);
        ((TextView) findViewById(2131362084)).setText(String.valueOf(alistamientoItem.codReserva));
        ((TextView) findViewById(2131362083)).setText(alistamientoItem.fechaSolicitud);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter receives the same list instance, which keeps its positions aligned with
        // items.
        SolicitudAdapter solicitudAdapter = new SolicitudAdapter(2, this, this.items);
        solicitudAdapter.setClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(2131362085);
        // Fixed size lets the RecyclerView skip measuring itself again when adapter contents
        // change; nested scrolling is turned off for this list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(solicitudAdapter);
    }

    @Override
    public final void onItemClick(View aView, int aPosition) {
        Intrinsics.checkNotNullParameter(aView, "aView");
        int id = aView.getId();
        if (id == 2131362664) {
            Object obj = this.items.get(aPosition);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            AlistamientoItem alistamientoItem = (AlistamientoItem) obj;
            ArrayList outOfStockItems = new ArrayList();
            // A medicine is kept only if activo is exactly "N" and desabastecidoDescontinuado is
            // true; with three medicines where only one meets both, one path is produced.
            for (Object next : alistamientoItem.medicamentos) {
                ItemMedicamento itemMedicamento = (ItemMedicamento) next;
                if (Intrinsics.areEqual(itemMedicamento.activo, "N") && itemMedicamento.desabastecidoDescontinuado) {
                    outOfStockItems.add(next);
                }
            }
            ArrayList downloadUrls = new ArrayList();
            Iterator it = outOfStockItems.iterator();
            while (it.hasNext()) {
                // Builds a relative path from the medicine code and the company code, e.g. code 45
                // and company 3 give "pap/get/descargarDesabastecido/45/3"; when nothing matches,
                // the list stays empty but the toast and the PDF screen still open.
                downloadUrls.add("pap/get/descargarDesabastecido/" + ((ItemMedicamento) it.next()).codigoMedicamento + "/" + alistamientoItem.codEmpresa);
            }
            showToast(2131952124);
            Intent intent = new Intent(this, ActivityPdfView.class);
            intent.putExtra("dataList", downloadUrls);
            startActivity(intent);
        } else if (id == 2131362661) {
            Object selected = this.items.get(aPosition);
            Intrinsics.checkNotNullExpressionValue(selected, "get(...)");
            AlistamientoItem selectedItem = (AlistamientoItem) selected;
            // Company and preparation codes are sent as strings, codReserva is sent as is, and
            // tipo and solicitud are sent as empty strings.
            Intent timelineIntent = new Intent(this, ActivityLineaTiempo.class);
            timelineIntent.putExtra("codEmpresa", String.valueOf(selectedItem.codEmpresa));
            timelineIntent.putExtra("codAlistamiento", String.valueOf(selectedItem.alistamiento));
            timelineIntent.putExtra("modelo", selectedItem.modelo);
            timelineIntent.putExtra("nap", selectedItem.nap);
            timelineIntent.putExtra("idEncomienda", selectedItem.codReserva);
            timelineIntent.putExtra("tipo", "");
            timelineIntent.putExtra("solicitud", "");
            startActivity(timelineIntent);
        }
    }
}
