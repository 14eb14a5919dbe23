/*
 * Handles the buttons of a delivery-request confirmation dialog, picking one of four behaviours
 * from the action code given at construction. Every branch dismisses the dialog first. Code 0
 * rebuilds the fragment's reservas list as JSON: one entry per scheduling key with its
 * preparations, plus the delivery address and patient. Code 1 recreates the host activity, and
 * code 2 merges every scheduling key into one. The code-0 path, the code-2 path and the default
 * path all call the fragment's enviarSolicitud as their last step, after any changes to the shared
 * reservas list and alistamientosPorAgendamiento map.
 */
package app.delivery;

import android.app.Activity;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.AlistamientoItem;
import app.model.DeliveryRequestVariables;
import app.model.RequestVariables;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, so a listener instance always takes the same branch; codes other than
     * 0, 1 and 2 fall to the plain-send default.
     */
    public final int action;
    public final CrearSolicitudFragment fragment;

    public ConfirmDialogListener(CrearSolicitudFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // onClick declares no checked exceptions, yet JSONObject.put and DateFormat.parse throw
        // checked ones; this try passes any throwable out unchanged through sneakyThrow.
        try {
            int i = this.action;
            CrearSolicitudFragment fragment = this.fragment;
            switch (i) {
                case 0: {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Dismissed before any work, so the dialog closes even if building the request
                    // throws later.
                    dialog.dismiss();
                    ArrayList reservas = fragment.reservas;
                    // Cleared first so entries from an earlier confirmation do not pile up; the
                    // list is rebuilt from the map on every press.
                    reservas.clear();
                    JSONObject departamento = new JSONObject();
                    RequestVariables requestVariables = fragment.variablesSolicitud;
                    // A null field means the property was never assigned, and the helper throws
                    // UninitializedPropertyAccessException naming it. The same check repeats
                    // before every read of the field.
                    if (requestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                        throw null;
                    }
                    departamento.put("codigo", requestVariables.department.value);
                    JSONObject municipio = new JSONObject();
                    requestVariables = fragment.variablesSolicitud;
                    if (requestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                        throw null;
                    }
                    municipio.put("codigo", requestVariables.municipality.value);
                    // The nesting gives informacionDomicilio.municipio.departamento.codigo, with
                    // the municipality code one level above it.
                    municipio.put("departamento", departamento);
                    // Built once, and the same instance is put into every reservation, so all
                    // reservations share one address object.
                    JSONObject informacionDomicilio = new JSONObject();
                    DeliveryRequestVariables deliveryRequestVariables = fragment.variablesSolicitudDomicilio;
                    if (deliveryRequestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                        throw null;
                    }
                    informacionDomicilio.put("direccion", deliveryRequestVariables.address.direccion);
                    deliveryRequestVariables = fragment.variablesSolicitudDomicilio;
                    if (deliveryRequestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                        throw null;
                    }
                    informacionDomicilio.put("telefono", deliveryRequestVariables.phone);
                    deliveryRequestVariables = fragment.variablesSolicitudDomicilio;
                    if (deliveryRequestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                        throw null;
                    }
                    informacionDomicilio.put("descripcion", deliveryRequestVariables.address.descripcion);
                    deliveryRequestVariables = fragment.variablesSolicitudDomicilio;
                    if (deliveryRequestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                        throw null;
                    }
                    informacionDomicilio.put("codDescripcion", deliveryRequestVariables.address.codDescripcion);
                    // direccionUbicada is always the fixed value "S" here, whatever the address
                    // holds.
                    informacionDomicilio.put("direccionUbicada", "S");
                    deliveryRequestVariables = fragment.variablesSolicitudDomicilio;
                    if (deliveryRequestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                        throw null;
                    }
                    informacionDomicilio.put("latitud", deliveryRequestVariables.address.latitud);
                    deliveryRequestVariables = fragment.variablesSolicitudDomicilio;
                    if (deliveryRequestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                        throw null;
                    }
                    informacionDomicilio.put("longitud", deliveryRequestVariables.address.longitud);
                    deliveryRequestVariables = fragment.variablesSolicitudDomicilio;
                    if (deliveryRequestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                        throw null;
                    }
                    informacionDomicilio.put("valorDomicilio", deliveryRequestVariables.deliveryFee);
                    informacionDomicilio.put("municipio", municipio);
                    deliveryRequestVariables = fragment.variablesSolicitudDomicilio;
                    if (deliveryRequestVariables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitudDomicilio");
                        throw null;
                    }
                    // ubicacion carries the address's own toJson output, so the address appears
                    // both as the flat fields above and as a nested object.
                    informacionDomicilio.put("ubicacion", deliveryRequestVariables.address.toJson());
                    HashMap alistamientosPorAgendamiento = fragment.alistamientosPorAgendamiento;
                    // One reservation per scheduling key; the key itself is not written. E.g. a
                    // map with two keys holding 3 and 1 items yields two reservations whose
                    // lstAlistamientos have lengths 3 and 1. HashMap iteration order is
                    // unspecified, so reservation order is too.
                    for (Map.Entry entry : (Set<Map.Entry>) alistamientosPorAgendamiento.entrySet()) {
                        ArrayList items = (ArrayList) entry.getValue();
                        JSONArray alistamientos = new JSONArray();
                        for (AlistamientoItem alistamientoItem : (ArrayList<AlistamientoItem>) items) {
                            // Each item's jsonInput string is reparsed into a new object;
                            // malformed text throws JSONException.
                            alistamientos.put(new JSONObject(alistamientoItem.jsonInput));
                        }
                        JSONObject reserva = new JSONObject();
                        requestVariables = fragment.variablesSolicitud;
                        if (requestVariables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                            throw null;
                        }
                        // codEmpresa and codCaf come from the same selected pharmacy in every
                        // reservation; only the preparation list differs.
                        reserva.put("codEmpresa", requestVariables.pharmacy.empresa);
                        requestVariables = fragment.variablesSolicitud;
                        if (requestVariables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                            throw null;
                        }
                        reserva.put("codCaf", requestVariables.pharmacy.codigo);
                        reserva.put("objetoDomicilio", true);
                        reserva.put("lstAlistamientos", alistamientos);
                        reserva.put("informacionDomicilio", informacionDomicilio);
                        reservas.add(reserva);
                    }
                    // Built once and attached to every reservation in the loop below, including
                    // the fallback one.
                    JSONObject pacienteSeguimiento = fragment.construirPacienteJson();
                    // With an empty map the request still carries one reservation with an empty
                    // preparation list, so the address and patient are still sent.
                    if (reservas.isEmpty()) {
                        JSONObject reservaVacia = new JSONObject();
                        requestVariables = fragment.variablesSolicitud;
                        if (requestVariables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                            throw null;
                        }
                        reservaVacia.put("codEmpresa", requestVariables.pharmacy.empresa);
                        requestVariables = fragment.variablesSolicitud;
                        if (requestVariables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("variablesSolicitud");
                            throw null;
                        }
                        reservaVacia.put("codCaf", requestVariables.pharmacy.codigo);
                        reservaVacia.put("objetoDomicilio", true);
                        reservaVacia.put("lstAlistamientos", new JSONArray());
                        reservaVacia.put("informacionDomicilio", informacionDomicilio);
                        reservas.add(reservaVacia);
                    }
                    for (JSONObject reserva : (ArrayList<JSONObject>) reservas) {
                        reserva.put("pacienteSeguimiento", pacienteSeguimiento);
                    }
                    // The map is emptied only after its items were copied into reservas, so
                    // enviarSolicitud sees filled reservations and an empty preparation map.
                    alistamientosPorAgendamiento.clear();
                    fragment.enviarSolicitud();
                    return;
                }
                case 1: {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    dialog.dismiss();
                    // getActivity is null when the fragment is no longer attached; then the press
                    // only closes the dialog.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.recreate();
                    }
                    return;
                }
                case 2: {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    dialog.dismiss();
                    // Merge all preparations under the latest scheduled date.
                    Date date = new Date();
                    // The running maximum starts at the current time rather than at the first key.
                    // If every key parses to an earlier moment, the merged list is filed under
                    // now, formatted by dateFormat.
                    ArrayList merged = new ArrayList<>();
                    HashMap alistamientosPorAgendamiento = fragment.alistamientosPorAgendamiento;
                    DateFormat dateFormat = fragment.dateFormat;
                    for (Map.Entry entry : (Set<Map.Entry>) alistamientosPorAgendamiento.entrySet()) {
                        String key = (String) entry.getKey();
                        ArrayList items = (ArrayList) entry.getValue();
                        // A key the format cannot read throws ParseException, which the outer
                        // catch rethrows; checkNotNull guards against a null parse result.
                        Date dateParse = dateFormat.parse(key);
                        Intrinsics.checkNotNull(dateParse);
                        // Only a strictly later date replaces the maximum; an equal date leaves it
                        // unchanged.
                        if (dateParse.compareTo(date) > 0) {
                            date = dateParse;
                        }
                        // Items from all keys are concatenated in map iteration order, and
                        // duplicates across keys are kept.
                        merged.addAll(items);
                    }
                    String formattedDate = dateFormat.format(date);
                    // Clearing and then putting leaves exactly one entry. E.g. key A with 2 items
                    // and key B with 3, where B is the latest and after now, become a single entry
                    // under B's date reformatted, holding 5 items.
                    alistamientosPorAgendamiento.clear();
                    Intrinsics.checkNotNull(formattedDate);
                    alistamientosPorAgendamiento.put(formattedDate, merged);
                    fragment.enviarSolicitud();
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    dialog.dismiss();
                    // Any other action code sends the request with the reservation list and map
                    // left as they are.
                    fragment.enviarSolicitud();
                    return;
                }
            }
        } catch (Throwable throwable) {
            // The throw here only satisfies Java's flow rules; sneakyThrow itself throws, so its
            // return value is never used.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the
        // call, so the original throwable leaves unchanged, checked or not.
        throw (T) thrown;
    }
}
