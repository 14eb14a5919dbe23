/*
 * Drives a two-step location choice inherited from LocationPickerActivity. onCreate asks for the
 * departments, and each municipality pick triggers a pharmacy request. The reply replaces the
 * contents of the farmacias list in place. That list is cleared and refilled, and the adapter is
 * then notified once per reply.
 */
package com.telsalin.pap.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.telsalin.pap.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.PharmacyAdapter;
import app.callbacks.LocationPickerActivity;
import app.callbacks.LocationResponseHandler;
import app.delivery.UrlBuilder;
import app.model.ItemFarmacia;

/**
 * Pharmacy-network screen opened from the home menu (option 5): the pharmacies of the chosen
 * department and municipality.
 */
public final class ActivityRedFarmacias extends LocationPickerActivity {
    public final ArrayList<ItemFarmacia> farmacias = new ArrayList<>();
    public PharmacyAdapter viewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_farmacias);
        setupToolbar();
        RecyclerView lista = findViewById(R.id.listaFarmacias);
        lista.setLayoutManager(new LinearLayoutManager(this));
        viewAdapter = new PharmacyAdapter(1, farmacias);
        lista.setAdapter(viewAdapter);
        // The departments come first; picking one loads its municipalities.
        getHttpNetwork().client.get(this, UrlBuilder.build("generic/get/departamentos"), new LocationResponseHandler(this, 0));
    }

    // Each time a municipality is picked, its pharmacies are loaded.
    @Override
    public void showMunicipio() {
        super.showMunicipio();
        // With no municipality chosen, no request is sent and the current list stays as it is.
        if (selectedMunicipality == null) return;
        RequestParams params = new RequestParams();
        // Company code 1 is sent every time; only the municipality changes between requests.
        params.put("codEmpresa", "1");
        params.put("codMunicipio", selectedMunicipality.value);
        getHttpNetwork().fetch("generic/get/listarCaf/", params, "farmacias");
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            // The list is cleared before the state check, so a failed reply also empties it before
            // the message shows.
            farmacias.clear();
            if (response.getBoolean("estado")) {
                JSONArray items = response.getJSONArray("mensaje");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject caf = items.getJSONObject(i);
                    // Every field read here is required: a missing key throws, and the reply then
                    // fails as below with part of the list already added.
                    farmacias.add(new ItemFarmacia(caf.getJSONObject("empresa").getInt("codEmpresa"), caf.getString("codigo"), caf.getString("nombre"), caf.getString("nombreHomologo"), caf.getString("direccion"), horario(caf), caf.getBoolean("manejaAlistamiento"), caf.getString("tipoServicio"), caf.getBoolean("manejaAgendamiento") ? "S" : "N", caf.getBoolean("domicilioPrioritario"), ""));
                }
            } else {
                showMessageDialog("Importante", response.getString("mensaje"));
            }
            viewAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A JSON error is rethrown unchecked, which ends the response handling; it is not
            // shown to the user.
            throw new IllegalStateException(e);
        }
    }

    // The schedule as the other pharmacy lists show it: "24 H" alone, else one line a day range,
    // leaving out days that are empty or "NA".
    private static String horario(JSONObject caf) throws JSONException {
        // Only the weekday field decides the 24-hour case: a LuVi value of "24 H" returns just
        // that, even when the weekend fields differ.
        if (caf.getString("horarioLuVi").equals("24 H")) return "24 H";
        StringBuilder out = new StringBuilder();
        String[][] dias = {{"horarioLuVi", "Lunes a Viernes: "}, {"horarioSab", "Sábado: "}, {"horarioDom", "Domingo: "}};
        for (String[] dia : dias) {
            String valor = caf.getString(dia[0]);
            if (valor.isEmpty() || valor.equals("NA")) continue;
            // A newline goes only between kept lines. For example, LuVi "8-18", Sab "NA" and Dom
            // "9-12" give two lines, Lunes a Viernes and then Domingo.
            out.append(out.length() > 0 ? "\n" : "").append(dia[1]).append(valor);
        }
        return out.toString();
    }
}
