/*
 * Lists the pharmacies passed in the "farmacias" extra and wires a close button and a map button.
 * The list view gets a layout manager, adapter and divider only when the extra holds at least one
 * entry. The two buttons are wired either way.
 */
package com.telsalin.pap.activities;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.pap.R;

import java.util.ArrayList;

import app.callbacks.LocationPickerActivity;
import app.callbacks.ToolbarClickListener;

import app.adapters.PharmacyAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityConsultaMedicamentos extends LocationPickerActivity {

  public static final int DEFAULT_CODE = 0;

  public ArrayList farmacias = new ArrayList<>();
  public PharmacyAdapter viewAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(2131558436);

    Intent intent = this.getIntent();
    // The extra is required. When it is absent, getParcelableArrayListExtra returns null and
    // checkNotNull throws.
    ArrayList lista = intent.getParcelableArrayListExtra("farmacias");
    Intrinsics.checkNotNull(lista);
    this.farmacias = lista;

    // With an empty list no adapter is created, so viewAdapter stays null and reloadMedicines does
    // nothing.
    boolean hasData = !lista.isEmpty();
    if (hasData) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      this.viewAdapter = new PharmacyAdapter(0, this.farmacias);

      View listaFarmaView = this.findViewById(R.id.listaFarmacias);
      RecyclerView listaFarma = (RecyclerView) listaFarmaView;
      listaFarma.setHasFixedSize(true);
      listaFarma.setNestedScrollingEnabled(false);
      listaFarma.setLayoutManager(layoutManager);
      listaFarma.setAdapter(this.viewAdapter);
      // The divider follows the layout manager's vertical orientation, drawing a line between
      // rows.
      listaFarma.addItemDecoration(new DividerItemDecoration(listaFarma.getContext(), layoutManager.getOrientation()));
    }

    // Both buttons use ToolbarClickListener with this activity and differ only by the code: 0 on
    // the close button, 1 on the map button.
    View buttonClose = this.findViewById(R.id.btnCerrarConsulta);
    ((Button) buttonClose).setOnClickListener(new ToolbarClickListener(this, 0));

    View buttonMark = this.findViewById(R.id.btnVerMapa);
    ((Button) buttonMark).setOnClickListener(new ToolbarClickListener(this, 1));

    return;
  }

  // Redraws the pharmacy list from the data received.
  public final void reloadMedicines() {
    // Guarded because the adapter exists only when onCreate received a non-empty list.
    if (this.viewAdapter != null) {
      this.viewAdapter.notifyDataSetChanged();
    }
  }
}
