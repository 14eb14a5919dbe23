/*
 * Lists the requests stored for the document held in shared preferences and reloads them from the
 * server. onViewCreated binds the views, builds a SolicitudAdapter over the items list and calls
 * loadSolicitudes, which shows the progress views and sends the document type and number together
 * with the fragment tag. onObjectResponse rebuilds items from the JSON reply as SolicitudItem
 * objects, each holding ItemReserva entries that in turn hold AlistamientoItem and ItemMedicamento
 * entries, then sets the empty and title views and hides the progress views. A row tap opens one
 * of two status screens with request code 1, and onActivityResult reloads the list when that
 * screen returns OK.
 */
package app.delivery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SolicitudAdapter;
import app.callbacks.ClickDispatcher;
import app.listeners.ItemClickListener;
import app.model.AlistamientoItem;
import app.model.ItemMedicamento;
import app.model.ItemReserva;
import app.model.SolicitudItem;

import com.telsalin.pap.activities.ActivitySolicitudEstadoDetalle;
import com.telsalin.pap.activities.ActivitySolicitudEstadoReserva;
import com.telsalin.pap.activities.ActivitySolicitudHistorial;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;

/**
 * Implements ItemClickListener so the adapter can report row taps to onItemClick with a position
 * that indexes straight into items.
 */
public final class OrdersHistoryFragment extends BaseFragment implements ItemClickListener {
    public static final int DEFAULT_VALUE;
    public TextView textEmptyView, textTitleView, textTempView;
    /**
     * Set in onViewCreated. loadSolicitudes and onObjectResponse throw if either this or
     * textTempView is still unset when they run.
     */
    public ProgressBar progressBar;
    public Button buttonHistory;
    public SolicitudAdapter viewAdapter;
    /**
     * Raw list of SolicitudItem objects. onItemClick casts the element at the tapped position back
     * to SolicitudItem, so nothing else may be stored here.
     */
    public final ArrayList items = new ArrayList();

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the one both status screens are started with in onItemClick. A
        // cancelled return leaves the list as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The extra is optional. A null intent or a missing or false esAgendamiento flag skips
            // the fragment swap, and the list is only reloaded.
            if (intent != null && intent.hasExtra("esAgendamiento") && intent.getBooleanExtra("esAgendamiento", false)) {
                // The swap is requested before loadSolicitudes, so the reload is still sent from
                // this fragment after it has asked to be replaced by ServicesFragment.
                replaceFragment(new ServicesFragment());
            }
            loadSolicitudes();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this flag the framework would call neither onCreateOptionsMenu nor
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        // This tag is passed with every request from loadSolicitudes, and it is how the response
        // gets routed back to onObjectResponse.
        tag = "solicitudEstado";
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // Inflates the menu resource whose single handled item id is checked in
        // onOptionsItemSelected.
        menuInflater.inflate(2131689478, menu);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the framework attaches the returned view itself. The
        // container only supplies layout parameters.
        return inflater.inflate(2131558552, container, false);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only this id opens ActivitySolicitudHistorial. It is started without a request code, so
        // its return never triggers a reload. Any other id returns false so other handlers can
        // take it.
        if (menuItem.getItemId() == 2131362764) {
            startActivity(new Intent(requireContext(), ActivitySolicitudHistorial.class));
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Initialize View Components
        this.textEmptyView = (TextView) view.findViewById(2131362400);
        View progressView = view.findViewById(2131362401);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressView;
        View titleView = view.findViewById(2131362404);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.textTitleView = (TextView) titleView;
        View tempView = view.findViewById(2131362403);
        Intrinsics.checkNotNullExpressionValue(tempView, "findViewById(...)");
        this.textTempView = (TextView) tempView;
        View historyView = view.findViewById(2131362399);
        Intrinsics.checkNotNullExpressionValue(historyView, "findViewById(...)");
        this.buttonHistory = (Button) historyView;

        // Setup RecyclerView
        requireContext();

        // The orientation passed here is set again on the next line, so both calls must agree.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        ArrayList arrayList = this.items;
        Context context = requireContext();
        // The adapter holds this.items itself, not a copy. This only works because onObjectResponse
        // clears and refills that same list.
        SolicitudAdapter solicitudAdapter = new SolicitudAdapter(0, context, arrayList);
        this.viewAdapter = solicitudAdapter;
        // Registering the fragment as listener is what routes row taps to onItemClick.
        solicitudAdapter.setClickListener(this);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362402);
        // A fixed size lets the RecyclerView skip re-measuring itself when its contents change.
        // With nested scrolling turned off, it does not hand scroll events to an enclosing
        // scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        SolicitudAdapter solicitudAdapter2 = this.viewAdapter;
        if (solicitudAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }
        recyclerView.setAdapter(solicitudAdapter2);


        Button button = this.buttonHistory;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mButtonHistory");
            throw null;
        }
        // ClickDispatcher receives the code 23 and this fragment. The action taken for that code
        // is chosen inside ClickDispatcher.
        button.setOnClickListener(new ClickDispatcher(23, this));
        // Loading starts only after every view is bound, because loadSolicitudes needs progressBar
        // and textTempView.
        loadSolicitudes();
    }

    @Override
    public final void onObjectResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        ArrayList arrayList = this.items;
        // Clearing first means a false estado leaves the list empty instead of keeping the
        // previous requests. A JSONException part way through keeps only the requests added before
        // it.
        arrayList.clear();

        try {
            if (jsonObject.getBoolean("estado")) {
                JSONArray solicitudes = jsonObject.getJSONArray("mensaje");
                int length = solicitudes.length();
                for (int i = 0; i < length; i++) {
                    JSONObject solicitud = solicitudes.getJSONObject(i);
                    int codTipoDocumento = solicitud.getInt("codTipoDocumento");
                    String documentoIdentidad = solicitud.getString("documentoIdentidad");
                    String fechaRegistro = solicitud.getString("fechaRegistro");
                    // Defaults to a single space rather than an empty string. The value is copied
                    // into every AlistamientoItem of this request.
                    String fechaVencimiento = " ";
                    if (solicitud.has("fechaVencimiento")) {
                        fechaVencimiento = solicitud.getString("fechaVencimiento");
                        Intrinsics.checkNotNullExpressionValue(fechaVencimiento, "getString(...)");
                    }
                    int codSolicitud = solicitud.getInt("codSolicitud");
                    String codTipoSolicitud = solicitud.getString("codTipoSolicitud");
                    String modelo = solicitud.getString("modelo");
                    // The request-level caf is used only for type F requests, where it is added to
                    // each reserva's detail object.
                    JSONObject caf = solicitud.getJSONObject("caf");
                    String radicado;
                    if (solicitud.has("radicado")) {
                        radicado = solicitud.getString("radicado");
                        Intrinsics.checkNotNullExpressionValue(radicado, "getString(...)");
                    } else {
                        radicado = "";
                    }
                    JSONObject estadoSolicitud = solicitud.getJSONObject("estadoSolicitud");
                    String estadoNombre = estadoSolicitud.getString("nombre");
                    String codEstado = estadoSolicitud.getString("codEstado");
                    Intrinsics.checkNotNullExpressionValue(codEstado, "getString(...)");
                    // Integer.parseInt throws NumberFormatException for a non-numeric codEstado.
                    // That is not a JSONException, so the catch below does not take it.
                    int parseInt = Integer.parseInt(codEstado);
                    // lstReservas is read for every request, including those whose reservations
                    // are not parsed, so a request without it throws JSONException.
                    JSONArray reservas = solicitud.getJSONArray("lstReservas");
                    ArrayList reservasList = new ArrayList();
                    new ArrayList();
                    String fechaAgendamiento;
                    String horaAgendamiento;
                    // Only model "P" requests get their reservations parsed. Any other model
                    // produces a SolicitudItem with an empty reservation list, and tapping it
                    // does nothing in onItemClick.
                    if (Intrinsics.areEqual(modelo, "P")) {
                        int reservasLength = reservas.length();
                        fechaAgendamiento = "";
                        horaAgendamiento = "";
                        // fechaAgendamiento and horaAgendamiento are filled inside this loop from
                        // the request itself. For a type F request with an empty lstReservas, they
                        // stay empty strings.
                        for (int r = 0; r < reservasLength; r++) {
                            JSONObject reserva = reservas.getJSONObject(r);
                            int codReserva = reserva.getInt("codReserva");
                            JSONArray alistamientos = reserva.getJSONArray("lstAlistamientos");
                            ArrayList alistamientoList = new ArrayList();
                            // Collects the first three medicine descriptions across all of this
                            // reserva's alistamientos. For example, alistamientos with 2 and 4
                            // medicines give both names from the first and one name from the
                            // second.
                            ArrayList medicamentoNames = new ArrayList();

                            int alistamientosLength = alistamientos.length();
                            for (int a = 0; a < alistamientosLength; a++) {
                                JSONObject alistamiento = alistamientos.getJSONObject(a);
                                JSONObject estado = alistamiento.getJSONObject("estado");
                                String estadoAlistamiento = estado.getString("nombre");
                                JSONObject alistamientoCaf = alistamiento.getJSONObject("caf");
                                String motivoCancelado;
                                if (alistamiento.has("motivoCancelado")) {
                                    motivoCancelado = alistamiento.getString("motivoCancelado");
                                    Intrinsics.checkNotNullExpressionValue(motivoCancelado, "getString(...)");
                                } else {
                                    motivoCancelado = "";
                                }
                                String observaciones;
                                if (alistamiento.has("observaciones")) {
                                    observaciones = alistamiento.getString("observaciones");
                                    Intrinsics.checkNotNullExpressionValue(observaciones, "getString(...)");
                                } else {
                                    observaciones = "";
                                }
                                // numeroPreformula falls back to 0 when the key is absent.
                                // motivoCancelado and observaciones above fall back to empty
                                // strings.
                                int numeroPreformula = alistamiento.has("numeroPreformula")
                                        ? alistamiento.getInt("numeroPreformula") : 0;
                                JSONArray medicamentos = alistamiento.getJSONArray("medicamentoComercialList");
                                ArrayList medicamentoList = new ArrayList();
                                int medicamentosLength = medicamentos.length();

                                for (int m = 0; m < medicamentosLength; m++) {
                                    JSONObject medicamento = medicamentos.getJSONObject(m);
                                    // Every medicine must carry motivoInactivacion with a codigo.
                                    // Without it a JSONException ends parsing.
                                    int codigoInactivacion = medicamento.getJSONObject("motivoInactivacion").getInt("codigo");
                                    // A medicine is flagged only when all three conditions hold:
                                    // inactivation code 7 or 8, marcaRequerida equal to "S", and
                                    // the alistamiento state name exactly "DIFICULTAD LOGISTICA".
                                    // For example, code 8 with marcaRequerida "N" gives false.
                                    boolean marcaRequerida = (codigoInactivacion == 7 || codigoInactivacion == 8)
                                            && Intrinsics.areEqual(medicamento.getString("marcaRequerida"), "S")
                                            && Intrinsics.areEqual(estadoAlistamiento, "DIFICULTAD LOGISTICA");
                                    String descripcion = medicamento.getString("descripcion");
                                    String codigoComercial = medicamento.getString("codigoComercial");
                                    Intrinsics.checkNotNullExpressionValue(codigoComercial, "getString(...)");
                                    Intrinsics.checkNotNull(descripcion);
                                    int cantidad = medicamento.getInt("cantidad");
                                    String activo = medicamento.getString("activo");
                                    Intrinsics.checkNotNullExpressionValue(activo, "getString(...)");
                                    medicamentoList.add(new ItemMedicamento(codigoComercial, descripcion, cantidad, activo, marcaRequerida, ""));
                                    if (medicamentoNames.size() < 3) {
                                        medicamentoNames.add(descripcion);
                                    }
                                }

                                JSONObject alistamientoPK = alistamiento.getJSONObject("alistamientoPK");
                                ArrayList desabastecidos = new ArrayList();
                                // medicamentosDesabastecidos is required only for type F requests;
                                // for other types the list stays empty. Each entry is stored
                                // through toString, so an entry that is not a string is kept as
                                // its JSON text.
                                if (Intrinsics.areEqual(codTipoSolicitud, "F")) {
                                    JSONArray desabastecidosArray = alistamiento.getJSONArray("medicamentosDesabastecidos");
                                    int desabastecidosLength = desabastecidosArray.length();
                                    for (int d = 0; d < desabastecidosLength; d++) {
                                        desabastecidos.add(desabastecidosArray.get(d).toString());
                                    }
                                }
                                // The whole alistamiento JSON is kept as text next to the fields
                                // extracted from it.
                                String alistamientoJson = alistamiento.toString();
                                Intrinsics.checkNotNullExpressionValue(alistamientoJson, "toString(...)");
                                int codEmpresa = alistamientoPK.getInt("codEmpresa");
                                int numeroAlistamiento = alistamientoPK.getInt("numeroAlistamiento");
                                String nap = alistamiento.getString("nap");
                                Intrinsics.checkNotNullExpressionValue(nap, "getString(...)");
                                Intrinsics.checkNotNull(fechaRegistro);

                                // Reads the same estado nombre as estadoAlistamiento above.
                                String estadoNombreAlistamiento = estado.getString("nombre");
                                Intrinsics.checkNotNullExpressionValue(estadoNombreAlistamiento, "getString(...)");
                                String estadoDescripcion = estado.getString("descripcion");
                                Intrinsics.checkNotNullExpressionValue(estadoDescripcion, "getString(...)");

                                String codCaf = alistamientoPK.getString("codCaf");
                                Intrinsics.checkNotNullExpressionValue(codCaf, "getString(...)");
                                String cafNombre = alistamientoCaf.getString("nombre");
                                Intrinsics.checkNotNullExpressionValue(cafNombre, "getString(...)");
                                String cafDireccion = alistamientoCaf.getString("direccion");
                                Intrinsics.checkNotNullExpressionValue(cafDireccion, "getString(...)");
                                boolean manejaAgendamiento = alistamientoCaf.getBoolean("manejaAgendamiento");

                                // Number of medicines parsed for this alistamiento, passed to the
                                // item alongside the list itself.
                                int size = medicamentoList.size();
                                String codMiPres = alistamiento.getString("codMiPres");
                                Intrinsics.checkNotNullExpressionValue(codMiPres, "getString(...)");
                                Intrinsics.checkNotNull(modelo);
                                boolean enTramite = alistamiento.getBoolean("enTramite");

                                // The literal values in this constructor call (false, the empty
                                // strings, "N", 0 and "0") are fixed here and are not read from
                                // the reply.
                                alistamientoList.add(new AlistamientoItem(alistamientoJson, false, codEmpresa, numeroAlistamiento,
                                        codReserva, nap, fechaRegistro, estadoNombreAlistamiento, estadoDescripcion, codCaf,
                                        cafNombre, cafDireccion, manejaAgendamiento, "", "", medicamentoList, size, "N", "",
                                        fechaVencimiento, codMiPres, motivoCancelado, observaciones, 0, numeroPreformula, "0",
                                        modelo, desabastecidos, "", enTramite));
                            }

                            // For type F, the detail is the reserva's agendamiento object, or an
                            // empty object when that key is absent, with the request's caf added.
                            // Other types require informacionDomicilio and throw JSONException
                            // without it.
                            JSONObject detalle = new JSONObject();
                            if (Intrinsics.areEqual(codTipoSolicitud, "F")) {
                                fechaAgendamiento = solicitud.getString("fechaAgendamiento");
                                Intrinsics.checkNotNullExpressionValue(fechaAgendamiento, "getString(...)");
                                horaAgendamiento = solicitud.getString("horaAgendamiento");
                                Intrinsics.checkNotNullExpressionValue(horaAgendamiento, "getString(...)");
                                // For type F, the SolicitudItem receives the state descripcion
                                // instead of nombre. Because this assignment sits inside the
                                // reserva loop, a type F request with no reservas keeps nombre.
                                estadoNombre = estadoSolicitud.getString("descripcion");
                                if (reserva.has("agendamiento")) {
                                    detalle = reserva.getJSONObject("agendamiento");
                                    Intrinsics.checkNotNullExpressionValue(detalle, "getJSONObject(...)");
                                }
                                // put replaces any caf key the agendamiento object already held.
                                detalle.put("caf", caf);
                            } else {
                                detalle = reserva.getJSONObject("informacionDomicilio");
                                Intrinsics.checkNotNullExpressionValue(detalle, "getJSONObject(...)");
                            }
                            Intrinsics.checkNotNull(fechaRegistro);
                            Intrinsics.checkNotNull(codTipoSolicitud);
                            String detalleJson = detalle.toString();
                            Intrinsics.checkNotNullExpressionValue(detalleJson, "toString(...)");
                            reservasList.add(new ItemReserva(codReserva, fechaRegistro, codTipoSolicitud, medicamentoNames, alistamientoList, detalleJson));
                        }
                    } else {
                        fechaAgendamiento = "";
                        horaAgendamiento = "";
                    }

                    Intrinsics.checkNotNull(documentoIdentidad);
                    Intrinsics.checkNotNull(fechaRegistro);
                    Intrinsics.checkNotNull(codTipoSolicitud);
                    Intrinsics.checkNotNull(modelo);
                    Intrinsics.checkNotNull(estadoNombre);
                    arrayList.add(new SolicitudItem(codTipoDocumento, documentoIdentidad, codSolicitud, fechaRegistro,
                            codTipoSolicitud, modelo, reservasList, parseInt, estadoNombre, radicado, fechaAgendamiento,
                            horaAgendamiento));
                }

                // Reached only for an estado true reply. An empty array shows the empty text and
                // hides the title, and a non-empty array does the reverse (0 is View.VISIBLE and 8
                // is View.GONE).
                if (arrayList.isEmpty()) {
                    TextView emptyView = this.textEmptyView;
                    if (emptyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextEmptyView");
                        throw null;
                    }
                    emptyView.setVisibility(0);
                    TextView titleView = this.textTitleView;
                    if (titleView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextTitleView");
                        throw null;
                    }
                    titleView.setVisibility(8);
                } else {
                    TextView emptyView = this.textEmptyView;
                    if (emptyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextEmptyView");
                        throw null;
                    }
                    emptyView.setVisibility(8);
                    TextView titleView = this.textTitleView;
                    if (titleView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextTitleView");
                        throw null;
                    } else {
                        titleView.setVisibility(0);
                    }
                }
            } else {
                // The visibility of the empty text and the title is left as it was for a false
                // estado.
                String mensaje = jsonObject.getString("mensaje");
                Intrinsics.checkNotNull(mensaje);
                showToastMessage(mensaje);
            }
        } catch (JSONException e) {
            // Any JSONException stops parsing and shows a simple dialog built from three string
            // resources.
            e.printStackTrace();
            Context context = requireContext();
            String title = getString(2131952222);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = getString(2131951893);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            String button = getString(2131951838);
            Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
            DialogHelper.showSimpleDialog(context, title, message, button);
        }

        // Runs after all three outcomes (parsed list, false estado, or parse error): the adapter
        // is refreshed and the progress bar and temp text are hidden. It throws if the views were
        // never bound.
        RecyclerView.Adapter adapterRefresher = this.viewAdapter;
        if (adapterRefresher != null) {
            adapterRefresher.notifyDataSetChanged();
            ProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(8);
                TextView tempView = this.textTempView;
                if (tempView != null) {
                    tempView.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextTempView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mProgresBar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
            throw null;
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "aView");

        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");

        SolicitudItem solicitudItem = (SolicitudItem) obj;
        ArrayList reservations = solicitudItem.bookings;

        Intent intent;
        // Several reservations open the request detail screen. Otherwise the single reservation
        // opens directly. An empty reservation list (a non-"P" model) opens nothing.
        if (reservations.size() > 1) {  // check if there's more than one reservation.
            intent = new Intent(requireContext(), ActivitySolicitudEstadoDetalle.class);
            intent.putExtra("dataItem", solicitudItem);
            // Request code 1 is the code onActivityResult checks before it reloads.
            startActivityForResult(intent, 1);
        } else if (!reservations.isEmpty()) {
            Object firstReservation = reservations.get(0);
            Intrinsics.checkNotNullExpressionValue(firstReservation, "get(...)");

            ItemReserva itemReserva = (ItemReserva) firstReservation;
            intent = new Intent(requireContext(), ActivitySolicitudEstadoReserva.class);
            // This screen gets the ItemReserva rather than the whole SolicitudItem, so the
            // request-level fields are copied as separate extras. cantidadReservas is always 1 in
            // this branch.
            intent.putExtra("dataItem", itemReserva);
            intent.putExtra("codTipoDocumento", solicitudItem.docTypeCode);
            intent.putExtra("documentoIdentidad", solicitudItem.identityDocument);
            intent.putExtra("radicado", solicitudItem.filingNumber);
            intent.putExtra("codEstado", solicitudItem.statusCode);
            intent.putExtra("cantidadReservas", reservations.size());
            intent.putExtra("numeroSolicitud", solicitudItem.requestNumber);
            intent.putExtra("tipoSolicitud", solicitudItem.requestType);
            startActivityForResult(intent, 1);
        }
    }
    /**
     * Shows the progress bar and the temp text, then requests the list for the stored document.
     * The result arrives through onObjectResponse by way of the fragment tag. Missing prefs fall back to
     * type 1 and an empty document. It must not run before onViewCreated has bound the views.
     */
    public final void loadSolicitudes() {

        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            TextView textView = this.textTempView;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                SharedPreferences sharedPreferences = requireContext().getSharedPreferences("data_audifarmapp", Context.MODE_PRIVATE);
                int codTipoDocumento = sharedPreferences.getInt("codTipoDocumento", 1);
                String documentoIdentidad = sharedPreferences.getString("documentoIdentidad", "");
                // codTipoDocumento is sent as an int and documentoIdentidad as a string, and the
                // endpoint path is fixed.
                RequestParams requestParams = new RequestParams();
                requestParams.put("codTipoDocumento", codTipoDocumento);
                requestParams.put("documentoIdentidad", documentoIdentidad);
                getHttpNetwork().fetch("solicitud/get/listarSolicitudes/", requestParams, tag);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTextTempView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mProgresBar");
            throw null;
        }
    }
}
