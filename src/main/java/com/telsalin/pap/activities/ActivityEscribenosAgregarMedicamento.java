/*
 * Builds the picker screen. Search results land in two parallel lists, and the label list backs a
 * single-choice list view. Taps, queries and the add button go to shared listeners that fill and
 * read this activity's public fields.
 */
package com.telsalin.pap.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputEditText;
import com.telsalin.pap.R;

import org.json.JSONObject;

import java.util.ArrayList;

import app.callbacks.BaseActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.ItemClickListener;
import app.callbacks.MedicineSearchListener;

/**
 * Medicine picker for the write-to-us form: search by name, pick one from the list, enter a
 * quantity and return it (ClickDispatcher case 6 sends it back as "keyMedicamento").
 */
public final class ActivityEscribenosAgregarMedicamento extends BaseActivity {
    /**
     * The result code used when no medicine is sent back; it equals Activity.RESULT_CANCELED.
     */
    public static final int CANCELED_RESULT = 0;
    public View progressBar;
    public AbsListView listView;
    public TextInputEditText editTextCantidadMedicamento;
    public JSONObject selectedMedicamento;
    // Search results and their labels, kept at the same indexes.
    public final ArrayList<JSONObject> medicamentos = new ArrayList<>();
    public final ArrayList<String> descripciones = new ArrayList<>();
    public ArrayAdapter<String> medicamentosAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escribenos_agregar_medicamento);
        setupToolbar();
        progressBar = findViewById(R.id.progressBar);
        editTextCantidadMedicamento = findViewById(R.id.editText_cantidad_medicamento);
        listView = findViewById(R.id.listView_medicamentos);
        // The adapter is built over descripciones, so changes to that list show once the adapter
        // is notified.
        medicamentosAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, descripciones);
        listView.setAdapter(medicamentosAdapter);
        // Single choice keeps one row checked, matching the single selected medicine.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new ItemClickListener(1, this));
        SearchView searchView = findViewById(R.id.searchView_medicamento);
        searchView.setOnQueryTextListener(new MedicineSearchListener(this, searchView));
        findViewById(R.id.button_agregar_medicamento).setOnClickListener(new ClickDispatcher(6, this));
    }
}
