/*
 * Handles taps on the two buttons of a request row built by SolicitudAdapter, with actionType,
 * fixed at construction, choosing what happens. Type 0 gathers every preparation of every booking
 * in the request into a JSON payload and opens the timeline screen with it. Any other value opens
 * the request form for the first preparation of the first booking. The request and adapter are
 * only read when the click arrives, so their contents at tap time are what gets sent.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telsalin.pap.activities.ActivityLineaTiempo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import common.AppConstants;
import app.model.AlistamientoItem;
import app.model.ItemReserva;
import app.model.SolicitudItem;
import com.telsalin.pap.activities.ActivityEscribenos;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final SolicitudItem solicitud;
    public final SolicitudAdapter adapter;
    /**
     * 0 selects the timeline launch; every other value, including the 1 the adapter passes,
     * selects the request form.
     */
    public final int actionType;

    public ActionClickListener(SolicitudItem solicitudItem, SolicitudAdapter solicitudAdapter, int actionType) {
        this.actionType = actionType;
        this.solicitud = solicitudItem;
        this.adapter = solicitudAdapter;
    }


    @Override
    public final void onClick(View view) {
        try {
            switch (this.actionType) {
                case 0:
                    SolicitudItem solicitudItem = this.solicitud;
                    Intrinsics.checkNotNullParameter(solicitudItem, "$this_with");
                    SolicitudAdapter solicitudAdapter = this.adapter;
                    Intrinsics.checkNotNullParameter(solicitudAdapter, "this$0");
                    JSONArray alistamientos = new JSONArray();
                    JSONObject request = new JSONObject();
                    JSONObject entry = new JSONObject();
                    // A fresh entry object is created after each put because JSONArray.put keeps
                    // the reference, so reusing one object would make every array element the same
                    // last entry. Two bookings holding one and two preparations give three
                    // entries, in booking order.
                    for (Object booking : solicitudItem.bookings) {
                        for (AlistamientoItem alistamientoItem : (ArrayList<AlistamientoItem>) ((ItemReserva) booking).alistamientos) {
                            entry.put("codAlistamiento", alistamientoItem.alistamiento);
                            entry.put("codEmpresa", alistamientoItem.codEmpresa);
                            entry.put("codReserva", alistamientoItem.codReserva);
                            alistamientos.put(entry);
                            entry = new JSONObject();
                        }
                    }
                    request.put("alistamientos", alistamientos);
                    // The company, preparation and nap extras are sent blank and idEncomienda as
                    // 0; the preparation codes travel only inside the serialized solicitud extra.
                    Intent intent = new Intent(solicitudAdapter.context, (Class<?>) ActivityLineaTiempo.class);
                    intent.putExtra("codEmpresa", "");
                    intent.putExtra("codAlistamiento", "");
                    intent.putExtra("modelo", "P");
                    intent.putExtra("nap", "");
                    intent.putExtra("idEncomienda", 0);
                    intent.putExtra("tipo", "SOLICITUD");
                    intent.putExtra("solicitud", request.toString());
                    Object sharedValue = AppConstants.value;
                    solicitudAdapter.context.startActivity(intent, null);
                    return;
                default:
                    SolicitudItem requestItem = this.solicitud;
                    Intrinsics.checkNotNullParameter(requestItem, "$this_with");
                    SolicitudAdapter requestAdapter = this.adapter;
                    Intrinsics.checkNotNullParameter(requestAdapter, "this$0");
                    // Throws if the request has no bookings or its first booking has no
                    // preparations. Only that first preparation supplies the company and caf
                    // codes.
                    AlistamientoItem firstAlistamiento = (AlistamientoItem) ((ItemReserva) requestItem.bookings.get(0)).alistamientos.get(0);
                    // parseInt throws NumberFormatException when filingNumber is null, empty or
                    // not a plain integer: "0012" gives 12, but "12-A" throws.
                    int radicado = Integer.parseInt(requestItem.filingNumber);
                    int codEmpresa = firstAlistamiento.codEmpresa;
                    String codCaf = firstAlistamiento.codCaf;
                    Context context = requestAdapter.context;
                    ActivityEscribenos.openRequest(codEmpresa, codCaf, radicado, 0, context, "R");
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the outer throw is never reached and the original
            // exception reaches the caller unchanged; it only lets this block end without a return
            // value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from JSONObject.put) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
