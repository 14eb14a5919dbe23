/*
 * Holds the search state and turns the history reply into list rows. Two calendars hold the range
 * shown on the date buttons, and the spinner holds the status filter. The reply to the search
 * request arrives in onObjectResponse, which walks it request by request and reservation by
 * reservation. Each reservation becomes one ItemReserva that carries its preparations, and the
 * shared items list is rebuilt before the adapter refreshes. A tap passes that reservation's
 * preparations to the detail screen.
 */
package com.telsalin.pap.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.pap.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.adapters.AdapterRefresher;
import app.adapters.SolicitudAdapter;
import app.callbacks.BaseActivity;
import app.callbacks.HistorialClickListener;
import app.listeners.ItemClickListener;
import app.model.AlistamientoItem;
import app.model.ItemMedicamento;
import app.model.ItemReserva;

/**
 * Request history: a date range and a status filter are searched with HistorialClickListener; the
 * reservations found are listed, and a tap opens their preparations in ActivitySolicitudHistorialDetalle.
 */
public final class ActivitySolicitudHistorial extends BaseActivity implements ItemClickListener, DatePickerDialog.OnDateSetListener {
    public static final int ZERO_CODE = 0;

    /**
     * This raw list only ever receives ItemReserva rows, which onItemClick relies on when it
     * casts.
     */
    public final ArrayList items = new ArrayList();
    public AdapterRefresher adapter;
    public View progressBar;
    public View emptyView;
    public View solicitudesView;
    public AdapterView<?> filterSpinner;
    public Button buttonFrom;
    public Button buttonTo;
    /**
     * Formats the dates shown on both buttons as year-month-day with zero-padded parts.
     */
    public final DateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Both calendars start at the moment the screen is created, so the range begins as today to
     * today.
     */
    public final Calendar fromCalendar = Calendar.getInstance();
    public final Calendar toCalendar = Calendar.getInstance();
    // Which of the two dates the open picker sets.
    public boolean pickingFrom;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solicitud_historial);
        setupToolbar();
        tag = "solicitudHistorial";
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.textEmptyView);
        solicitudesView = findViewById(R.id.textViewSolicitudes);
        Spinner spinner = findViewById(R.id.spinnerEstado);
        ArrayAdapter<CharSequence> filters = ArrayAdapter.createFromResource(this, R.array.array_filtros_solicitudHistorial, android.R.layout.simple_spinner_item);
        filters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(filters);
        filterSpinner = spinner;
        buttonFrom = findViewById(R.id.buttonFechaInicio);
        buttonTo = findViewById(R.id.buttonFechaFin);
        buttonFrom.setText(apiDateFormat.format(fromCalendar.getTime()));
        buttonTo.setText(apiDateFormat.format(toCalendar.getTime()));
        buttonFrom.setOnClickListener(new HistorialClickListener(this, 0));
        buttonTo.setOnClickListener(new HistorialClickListener(this, 1));
        findViewById(R.id.buttonBuscar).setOnClickListener(new HistorialClickListener(this, 2));
        // The adapter reports row taps through this activity's onItemClick.
        SolicitudAdapter solicitudAdapter = new SolicitudAdapter(1, this, items);
        solicitudAdapter.setClickListener(this);
        adapter = solicitudAdapter;
        RecyclerView recyclerView = findViewById(R.id.recyclerViewHistorial);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(solicitudAdapter);
    }

    public final void showDatePicker(boolean from) {
        // Recorded before the dialog opens, because onDateSet reports only the date and not which
        // button opened the picker.
        pickingFrom = from;
        Calendar calendar = from ? fromCalendar : toCalendar;
        // The picker opens on the calendar's current date; the month is zero-based, as in
        // Calendar.
        DatePickerDialog picker = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.show(getSupportFragmentManager(), "fechadialogfragment");
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int month, int day) {
        Calendar calendar = pickingFrom ? fromCalendar : toCalendar;
        // Only year, month and day change; the time of day from creation stays.
        calendar.set(year, month, day);
        (pickingFrom ? buttonFrom : buttonTo).setText(apiDateFormat.format(calendar.getTime()));
    }

    // Same reply shape as the current-requests list: requests, their reservations, and each
    // reservation's preparations with their medicines.
    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        // Cleared first, so a failed reply leaves the list empty after the refresh below.
        items.clear();
        try {
            if (jsonObject.getBoolean("estado")) {
                JSONArray solicitudes = jsonObject.getJSONArray("mensaje");
                for (int i = 0; i < solicitudes.length(); i++) {
                    JSONObject solicitud = solicitudes.getJSONObject(i);
                    String fechaRegistro = solicitud.getString("fechaRegistro");
                    String codTipoSolicitud = solicitud.getString("codTipoSolicitud");
                    String modelo = solicitud.getString("modelo");
                    // A missing expiry becomes a single space rather than empty or null, and it is
                    // copied to every preparation of the request.
                    String fechaVencimiento = solicitud.has("fechaVencimiento") ? solicitud.getString("fechaVencimiento") : " ";
                    JSONArray reservas = solicitud.getJSONArray("lstReservas");
                    for (int r = 0; r < reservas.length(); r++) {
                        JSONObject reserva = reservas.getJSONObject(r);
                        int codReserva = reserva.getInt("codReserva");
                        JSONArray alistamientos = reserva.getJSONArray("lstAlistamientos");
                        ArrayList<AlistamientoItem> alistamientoList = new ArrayList<>();
                        ArrayList<String> medicamentoNames = new ArrayList<>();
                        for (int a = 0; a < alistamientos.length(); a++) {
                            JSONObject alistamiento = alistamientos.getJSONObject(a);
                            JSONObject estado = alistamiento.getJSONObject("estado");
                            JSONObject caf = alistamiento.getJSONObject("caf");
                            JSONObject alistamientoPK = alistamiento.getJSONObject("alistamientoPK");
                            JSONArray medicamentos = alistamiento.getJSONArray("medicamentoComercialList");
                            ArrayList medicamentoList = new ArrayList();
                            for (int m = 0; m < medicamentos.length(); m++) {
                                JSONObject medicamento = medicamentos.getJSONObject(m);
                                int codigoInactivacion = medicamento.getJSONObject("motivoInactivacion").getInt("codigo");
                                // The brand flag needs all three conditions: inactivation code 7
                                // or 8, marcaRequerida "S", and a preparation state named
                                // DIFICULTAD LOGISTICA. Code 8 with any other state gives false.
                                boolean marcaRequerida = (codigoInactivacion == 7 || codigoInactivacion == 8)
                                        && "S".equals(medicamento.getString("marcaRequerida"))
                                        && "DIFICULTAD LOGISTICA".equals(estado.getString("nombre"));
                                String descripcion = medicamento.getString("descripcion");
                                medicamentoList.add(new ItemMedicamento(medicamento.getString("codigoComercial"), descripcion, medicamento.getInt("cantidad"), medicamento.getString("activo"), marcaRequerida, ""));
                                // Only the first three medicine names of a reservation are kept
                                // for the row summary, counted across all its preparations; the
                                // full lists stay in each preparation.
                                if (medicamentoNames.size() < 3) {
                                    medicamentoNames.add(descripcion);
                                }
                            }
                            ArrayList desabastecidos = new ArrayList();
                            // Shortage lists are read only for request type F; other types get an
                            // empty list and don't need the key.
                            if ("F".equals(codTipoSolicitud)) {
                                JSONArray desabastecidosArray = alistamiento.getJSONArray("medicamentosDesabastecidos");
                                for (int d = 0; d < desabastecidosArray.length(); d++) {
                                    // Each entry is kept as its string form, whether it is a JSON
                                    // object or a plain value.
                                    desabastecidos.add(desabastecidosArray.get(d).toString());
                                }
                            }
                            // The preparation's raw JSON goes with it. The optional keys
                            // motivoCancelado, observaciones and numeroPreformula fall back to
                            // empty text or 0, while nap, codMiPres and enTramite are required.
                            alistamientoList.add(new AlistamientoItem(alistamiento.toString(), false, alistamientoPK.getInt("codEmpresa"), alistamientoPK.getInt("numeroAlistamiento"),
                                    codReserva, alistamiento.getString("nap"), fechaRegistro, estado.getString("nombre"), estado.getString("descripcion"), alistamientoPK.getString("codCaf"),
                                    caf.getString("nombre"), caf.getString("direccion"), caf.getBoolean("manejaAgendamiento"), "", "", medicamentoList, medicamentoList.size(), "N", "",
                                    fechaVencimiento, alistamiento.getString("codMiPres"), alistamiento.has("motivoCancelado") ? alistamiento.getString("motivoCancelado") : "",
                                    alistamiento.has("observaciones") ? alistamiento.getString("observaciones") : "", 0,
                                    alistamiento.has("numeroPreformula") ? alistamiento.getInt("numeroPreformula") : 0, "0",
                                    modelo, desabastecidos, "", alistamiento.getBoolean("enTramite")));
                        }
                        // There is one row per reservation, not per request: a request with two
                        // reservations adds two rows that share its date and type.
                        items.add(new ItemReserva(codReserva, fechaRegistro, codTipoSolicitud, medicamentoNames, alistamientoList, reserva.toString()));
                    }
                }
                // This runs only for a successful reply; after a failed one the toast shows and
                // both views keep their previous visibility.
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                solicitudesView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                showToast(jsonObject.getString("mensaje"));
            }
        } catch (JSONException e) {
            // A missing or mistyped key stops the walk, but rows added before the error stay in
            // the list.
            e.printStackTrace();
            onDefaultError();
        }
        // The refresh and the hiding of the progress bar run on every path, errors included.
        adapter.refresh();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ActivitySolicitudHistorialDetalle.class);
        // The position indexes items directly, so the adapter must show items in the same order.
        intent.putParcelableArrayListExtra("dataList", ((ItemReserva) items.get(position)).alistamientos);
        startActivity(intent);
    }
}
