/*
 * Fills a detail screen from an ItemPendiente parcelable passed as the dataItem extra, writing its
 * formula number, product, address and status texts into fixed views. The status string then
 * drives a three-step progress display. The generated, current-state and delivered labels, their
 * icons and the connecting bars are tinted green up to the step the status has reached. With no
 * extras or no item, the layout stays as inflated.
 */
package com.telsalin.pap.activities;

import androidx.core.content.ContextCompat;
import common.AppConstants;

import app.model.ItemPendiente;


import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityPendienteDetalle extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ItemPendiente item;
        super.onCreate(savedInstanceState);
        this.setContentView(2131558458);
        this.setupToolbar();
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            item = (ItemPendiente) extras.getParcelable("dataItem");
        } else {
            item = null;
        }
        if (item != null) {
            ((TextView) this.findViewById(2131361960)).setText(String.valueOf(item.numeroFormula));
            ((TextView) this.findViewById(2131361965)).setText(item.codComercial);
            ((TextView) this.findViewById(2131361966)).setText(item.nombreMedicamento);
            ((TextView) this.findViewById(2131361955)).setText(item.direccion);
            TextView statusTitle = (TextView) this.findViewById(2131361956);
            String statusTitleStr = item.estadoTitulo;
            statusTitle.setText(statusTitleStr);
            ((TextView) this.findViewById(2131361957)).setText(item.estadoDescripcion);
            TextView generado = (TextView) this.findViewById(2131361962);
            TextView estadoActual = (TextView) this.findViewById(2131361964);
            TextView entregado = (TextView) this.findViewById(2131361959);
            // The label texts are set for every status; only their colors depend on the branch
            // below.
            generado.setText(new StringBuilder("Generado: ").append(item.fechaProgramado).toString());
            estadoActual.setText(new StringBuilder("Estado actual: ").append(statusTitleStr).toString());
            String estadoStr = item.estado;
            // Si is shown only for the exact status ENTREGADO; any other value, including a
            // different letter case, gives No.
            entregado.setText(new StringBuilder("Entregado: ").append(Intrinsics.areEqual(estadoStr, "ENTREGADO") ? "Si" : "No").toString());

            Object obj = AppConstants.value;
            int greenColor = ContextCompat.getColor(this, 2131099715);
            // A hash check picks the branch and equals confirms it, so another string with the
            // same hash changes nothing. Statuses other than the three listed keep the default
            // colors.
            int hash = estadoStr.hashCode();
            if (hash != -2005662685) {
                if (hash != -1232741796) {
                    // DESPACHO reaches only the first step, so only the generated label and its
                    // icon turn green.
                    if (hash == 1812334663 && estadoStr.equals("DESPACHO")) {
                        generado.setTextColor(greenColor);
                        ((ImageView) this.findViewById(2131361961)).setColorFilter(greenColor);
                    }
                } else if (estadoStr.equals("TRANSPORTE")) {
                    // TRANSPORTE adds the current-state label, its icon and the first connecting
                    // bar.
                    generado.setTextColor(greenColor);
                    estadoActual.setTextColor(greenColor);
                    this.findViewById(2131361968).setBackgroundColor(greenColor);
                    ((ImageView) this.findViewById(2131361961)).setColorFilter(greenColor);
                    ((ImageView) this.findViewById(2131361963)).setColorFilter(greenColor);
                }
            } else if (estadoStr.equals("ENTREGADO")) {
                // ENTREGADO tints all three labels, both bars and all three icons.
                generado.setTextColor(greenColor);
                estadoActual.setTextColor(greenColor);
                entregado.setTextColor(greenColor);
                this.findViewById(2131361968).setBackgroundColor(greenColor);
                this.findViewById(2131361967).setBackgroundColor(greenColor);
                ((ImageView) this.findViewById(2131361961)).setColorFilter(greenColor);
                ((ImageView) this.findViewById(2131361963)).setColorFilter(greenColor);
                ((ImageView) this.findViewById(2131361958)).setColorFilter(greenColor);
            }
        }
    }
}
