// Stand-in routes for tracking requests: the request list and history, timelines, cancellation,
// shortage letters (a generated one-page PDF each), pending medicines and their answers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class TrackingRoutes {
    private TrackingRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("solicitud/get/listarSolicitudes", r -> BackendStandIn.answer(true, requests(s, r, null, null, "")));
        s.routes.put("solicitud/get/listarSolicitudesHistorial", r -> BackendStandIn.answer(true,
                requests(s, r, r.param("fechaInicio"), r.param("fechaFin"), r.param("nomEstado"))));
        s.routes.put("pap/get/getLineaTiempo/{}/{}/{}/{}", r -> timeline(s, List.of(r.vars.get(1))));
        s.routes.put("pap/post/lineaTiempoSolicitud", r -> {
            List<String> codes = new ArrayList<>();
            for (JsonElement a : r.body.getAsJsonArray("alistamientos")) codes.add(a.getAsJsonObject().get("codAlistamiento").getAsString());
            return timeline(s, codes);
        });
        s.routes.put("pap/post/cancelarReserva", r -> {
            String code = r.body.getAsJsonObject("alistamientoPK").get("numeroAlistamiento").getAsString();
            return cancel(s, List.of(code), r.param("codDetalleCancelacion"), r.param("observaciones"));
        });
        s.routes.put("solicitud/post/cancelarSolicitudAgendamiento", r -> cancelReservation(s, r.body.getAsJsonObject("solicitud")));
        s.routes.put("solicitud/post/cancelarSolicitudReserva", r -> cancelReservation(s, r.body));
        // A letter only for a medicine of a preparation of that company that the stand-in holds.
        s.routes.put("pap/get/descargarDesabastecido/{}/{}", r -> {
            JsonObject medicamento = heldMedicine(s, r.vars.get(0), r.vars.get(1));
            if (medicamento == null) {
                r.status = 404;
                return BackendStandIn.answer(false, s.data.getAsJsonObject("textosDisponibilidad").get("medicamentoNoEncontrado").getAsString());
            }
            r.file = letter(medicamento.get("descripcion").getAsString() + " (" + r.vars.get(0) + ")", r.vars.get(1));
            return null;
        });
        s.routes.put("pap/get/pendientesUsuario/{}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : s.list("pendientes")) {
                if (p.getAsJsonObject().get("documentoIdentidad").getAsString().equals(r.vars.get(0))) out.add(p);
            }
            return out;
        });
        // Only a known user's answer is kept; another is refused with the texts the app shows.
        s.routes.put("pap/post/respuestaPendientes", r -> {
            if (s.user(r.param("codTipoDocumento"), r.param("documentoIdentidad")) == null) {
                return BackendStandIn.answer(false, s.data.getAsJsonObject("turnoVirtual").getAsJsonObject("respuestas").get("usuarioNoExiste"));
            }
            if (!s.data.has("respuestasPendientes")) s.data.add("respuestasPendientes", new JsonArray());
            s.list("respuestasPendientes").add(r.body);
            return BackendStandIn.answer(true, s.data.get("respuestaPendientes"));
        });
    }

    /** The user's requests, newest first; with dates, those registered between them (days inclusive) and in that state. */
    private static JsonArray requests(BackendStandIn s, BackendStandIn.Req r, String from, String to, String estado) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("solicitudes")) {
            JsonObject sol = e.getAsJsonObject();
            String day = sol.get("fechaRegistro").getAsString().substring(0, 10);
            if (!sol.get("documentoIdentidad").getAsString().equals(r.param("documentoIdentidad"))) continue;
            if (from != null && (day.compareTo(from) < 0 || day.compareTo(to) > 0)) continue;
            if (!estado.isEmpty() && !sol.getAsJsonObject("estadoSolicitud").get("nombre").getAsString().equals(estado)) continue;
            out.add(sol);
        }
        return out;
    }

    /** The dated states of these preparations, oldest first. */
    private static JsonArray timeline(BackendStandIn s, List<String> codes) {
        List<JsonObject> events = new ArrayList<>();
        JsonObject all = s.data.getAsJsonObject("lineasTiempo");
        for (String code : codes) {
            if (all.has(code)) all.getAsJsonArray(code).forEach(e -> events.add(e.getAsJsonObject()));
        }
        events.sort((a, b) -> (a.get("fecha").getAsString() + a.get("hora").getAsString()).compareTo(b.get("fecha").getAsString() + b.get("hora").getAsString()));
        JsonArray out = new JsonArray();
        events.forEach(out::add);
        return out;
    }

    private static JsonObject cancelReservation(BackendStandIn s, JsonObject body) {
        String reserva = body.get("codReserva").getAsString();
        for (JsonElement e : s.list("solicitudes")) {
            for (JsonElement res : e.getAsJsonObject().getAsJsonArray("lstReservas")) {
                if (!res.getAsJsonObject().get("codReserva").getAsString().equals(reserva)) continue;
                List<String> codes = new ArrayList<>();
                for (JsonElement a : res.getAsJsonObject().getAsJsonArray("lstAlistamientos")) {
                    codes.add(a.getAsJsonObject().getAsJsonObject("alistamientoPK").get("numeroAlistamiento").getAsString());
                }
                JsonObject answer = cancel(s, codes, body.get("codDetalleCancelacion").getAsString(), body.get("observaciones").getAsString());
                // A cancelled appointment frees its slot.
                JsonObject ag = res.getAsJsonObject().getAsJsonObject("agendamiento");
                for (JsonElement slot : s.list("agenda")) {
                    JsonObject o = slot.getAsJsonObject();
                    if (answer.get("estado").getAsBoolean() && ag != null && o.get("codCaf").getAsString().equals(ag.get("codCaf").getAsString())
                            && o.get("fecha").equals(ag.get("fechaAgendamiento")) && o.get("hora").equals(ag.get("horaAgendamiento"))) {
                        s.list("agenda").remove(slot);
                        break;
                    }
                }
                return answer;
            }
        }
        return BackendStandIn.answer(false, "La reserva " + reserva + " no existe");
    }

    /** Adds a dated state, now, to the preparation's timeline. */
    static void note(BackendStandIn s, String code, String estado, String descripcion) {
        String[] now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).split(" ");
        JsonObject event = new JsonObject();
        event.addProperty("fecha", now[0]);
        event.addProperty("hora", now[1]);
        event.addProperty("estado", estado);
        event.addProperty("descripcion", descripcion);
        JsonObject all = s.data.getAsJsonObject("lineasTiempo");
        if (!all.has(code)) all.add(code, new JsonArray());
        all.getAsJsonArray(code).add(event);
    }

    /**
     * Cancels these preparations (each must be in a state that allows it), notes it on their
     * timelines, and cancels a request whose preparations are all cancelled.
     */
    private static JsonObject cancel(BackendStandIn s, List<String> codes, String motivo, String observaciones) {
        List<String> allowed = List.of("RESERVA_NUEVA", "ALISTAMIENTO_VENCIDO", "MX_CONTROL_DOSIS", "ALISTAR", "ALISTADO");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("solicitudes")) {
            for (JsonElement res : e.getAsJsonObject().getAsJsonArray("lstReservas")) {
                for (JsonElement a : res.getAsJsonObject().getAsJsonArray("lstAlistamientos")) {
                    JsonObject al = a.getAsJsonObject();
                    if (!codes.contains(al.getAsJsonObject("alistamientoPK").get("numeroAlistamiento").getAsString())) continue;
                    if (!allowed.contains(al.getAsJsonObject("estado").get("nombre").getAsString())) {
                        return BackendStandIn.answer(false, "La autorización " + al.get("nap").getAsString() + " no se puede cancelar");
                    }
                    found.add(al);
                }
            }
        }
        if (found.isEmpty()) return BackendStandIn.answer(false, "No se encontró la reserva");
        // Their stored preparations are free again for a new request.
        for (JsonElement a : s.list("alistamientos")) {
            if (codes.contains(a.getAsJsonObject().getAsJsonObject("alistamientoPK").get("numeroAlistamiento").getAsString())) a.getAsJsonObject().remove("codReserva");
        }
        String reason = s.data.getAsJsonObject("motivosCancelacion").get(motivo).getAsString();
        for (JsonObject al : found) {
            JsonObject estado = new JsonObject();
            estado.addProperty("nombre", "RESERVA_CANCELADA");
            estado.addProperty("descripcion", "Cancelada por el usuario");
            al.add("estado", estado);
            al.addProperty("motivoCancelado", reason);
            al.addProperty("observaciones", observaciones);
            note(s, al.getAsJsonObject("alistamientoPK").get("numeroAlistamiento").getAsString(), "RESERVA_CANCELADA", reason + ": " + observaciones);
            // The stock the preparation held goes back to its pharmacy.
            for (JsonElement me : al.getAsJsonArray("medicamentoComercialList")) {
                for (JsonElement se : s.list("saldos")) {
                    JsonObject saldo = se.getAsJsonObject();
                    if (saldo.get("codCaf").equals(al.getAsJsonObject("alistamientoPK").get("codCaf")) && saldo.get("codigoComercial").equals(me.getAsJsonObject().get("codigoComercial"))) {
                        saldo.addProperty("saldo", saldo.get("saldo").getAsInt() + me.getAsJsonObject().get("cantidad").getAsInt());
                    }
                }
            }
        }
        for (JsonElement e : s.list("solicitudes")) {
            boolean open = false;
            for (JsonElement res : e.getAsJsonObject().getAsJsonArray("lstReservas")) {
                for (JsonElement a : res.getAsJsonObject().getAsJsonArray("lstAlistamientos")) {
                    open |= !a.getAsJsonObject().getAsJsonObject("estado").get("nombre").getAsString().equals("RESERVA_CANCELADA");
                }
            }
            if (!open) {
                JsonObject estado = e.getAsJsonObject().getAsJsonObject("estadoSolicitud");
                estado.addProperty("codEstado", "4");
                estado.addProperty("nombre", "CANCELADO");
                estado.addProperty("descripcion", "Cancelada por el usuario");
            }
        }
        return BackendStandIn.answer(true, "Tu cancelación fue registrada");
    }

    /** The medicine with this code in a preparation of this company: of a request, or an authorization still to request. */
    private static JsonObject heldMedicine(BackendStandIn s, String codigo, String codEmpresa) {
        List<JsonElement> preparations = new ArrayList<>(s.list("alistamientos").asList());
        for (JsonElement e : s.list("solicitudes")) {
            e.getAsJsonObject().getAsJsonArray("lstReservas").forEach(res -> preparations.addAll(res.getAsJsonObject().getAsJsonArray("lstAlistamientos").asList()));
        }
        for (JsonElement a : preparations) {
            if (!a.getAsJsonObject().getAsJsonObject("alistamientoPK").get("codEmpresa").getAsString().equals(codEmpresa)) continue;
            for (JsonElement m : a.getAsJsonObject().getAsJsonArray("medicamentoComercialList")) {
                if (m.getAsJsonObject().get("codigoComercial").getAsString().equals(codigo)) return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** A one-page shortage letter for this medicine. */
    private static byte[] letter(String medicamento, String codEmpresa) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Document document = new Document();
            PdfWriter.getInstance(document, out);
            document.open();
            document.add(new Paragraph("Carta de desabastecido del medicamento " + medicamento + " (empresa " + codEmpresa + ")"));
            document.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
