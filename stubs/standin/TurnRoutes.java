// Stand-in routes for virtual turns: the pharmacies that give them, taking one (one active turn a
// user, a number a pharmacy and day, the opening-hours check), its state, its cancellation, and the
// rating survey with its answers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

final class TurnRoutes {
    private TurnRoutes() {
    }

    static void register(BackendStandIn s) {

        JsonObject texts = s.data.getAsJsonObject("turnoVirtual");
        s.routes.put("turnoVirtual/get/listarCafsTurnoVirtual", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("cafs")) {
                JsonObject caf = e.getAsJsonObject();
                if (caf.get("turnoVirtual").getAsBoolean() && caf.get("codMunicipio").getAsString().equals(r.param("codMunicipio"))
                        && caf.getAsJsonArray("clientes").toString().contains("\"" + r.param("codCliente") + "\"")) out.add(caf);
            }
            return out.size() > 0 ? BackendStandIn.answer(true, out) : BackendStandIn.answer(false, texts.get("sinFarmacias").getAsString());
        });
        s.routes.put("turnoVirtual/get/consultarTurnoVirtualUsuario", r -> {
            if (s.user(r.param("codTipoDocumento"), r.param("documentoIdentidad")) == null) return BackendStandIn.answer(false, reply(texts, "usuarioNoExiste").toString());
            JsonObject turn = activeTurn(s, r.param("codTipoDocumento"), r.param("documentoIdentidad"), true);
            return BackendStandIn.answer(true, turn == null ? "" : turnJson(s, turn, null).toString());
        });
        s.routes.put("turnoVirtual/post/generarTurnoVirtual", r -> {
            JsonObject usuario = r.body.getAsJsonObject("usuario");
            String tipo = usuario.get("codTipoDocumento").getAsString();
            String documento = usuario.get("documentoIdentidad").getAsString();
            JsonObject caf = s.find("cafs", "codigo", r.body.getAsJsonObject("caf").get("codigo").getAsString());
            if (s.user(tipo, documento) == null) return refusal(texts, "usuarioNoExiste");
            if (activeTurn(s, tipo, documento, false) != null) return refusal(texts, "turnoExistente");
            if (caf == null || !caf.get("turnoVirtual").getAsBoolean()) return refusal(texts, "farmaciaSinTurnos");
            if (!open(caf, LocalDateTime.now())) return refusal(texts, "errorHorario");
            LocalDateTime now = LocalDateTime.now();
            String fecha = now.toLocalDate().toString();
            int seq = 1;
            for (JsonElement e : s.list("turnos")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("codCaf").getAsString().equals(caf.get("codigo").getAsString()) && t.get("fecha").getAsString().equals(fecha)) seq++;
            }
            JsonObject turn = new JsonObject();
            int codigo = texts.get("siguienteRegistro").getAsInt();
            texts.addProperty("siguienteRegistro", codigo + 1);
            turn.addProperty("codigoRegistro", String.valueOf(codigo));
            turn.addProperty("numeroTurno", caf.get("prefijoTurno").getAsString() + String.format("-%03d", seq));
            turn.addProperty("codTipoDocumento", tipo);
            turn.addProperty("documentoIdentidad", documento);
            turn.addProperty("codCliente", usuario.getAsJsonObject("solicitudRegistro").get("codCliente").getAsString());
            turn.addProperty("codCaf", caf.get("codigo").getAsString());
            turn.addProperty("fecha", fecha);
            turn.addProperty("hora", now.format(DateTimeFormatter.ofPattern("HH:mm")));
            turn.addProperty("estado", "activo");
            turn.addProperty("fechaInicioAtencion", "");
            turn.addProperty("fechaUltimoEstado", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            turn.addProperty("tiempoAtencion", "0");
            s.list("turnos").add(turn);
            return BackendStandIn.answer(true, turnJson(s, turn, texts).toString());
        });
        s.routes.put("turnoVirtual/put/cancelarTurnoVirtual", r -> {
            JsonObject turn = s.find("turnos", "codigoRegistro", r.body.get("codigoRegistro").getAsString());
            if (turn == null || !turn.get("estado").getAsString().equals("activo")) return BackendStandIn.answer(false, texts.get("turnoNoActivo").getAsString());
            JsonObject caf = s.find("cafs", "codigo", turn.get("codCaf").getAsString());
            if (caf.get("ultimoAtendido").getAsString().equals(turn.get("numeroTurno").getAsString())) return BackendStandIn.answer(false, texts.get("turnoEnAtencion").getAsString());
            turn.addProperty("estado", "canceladoUsuario");
            turn.addProperty("fechaUltimoEstado", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            return BackendStandIn.answer(true, status(turn, texts).toString());
        });
        s.routes.put("turnoVirtual/get/consultarEstadoTurnoVirtualUsuario", r -> {
            for (JsonElement e : s.list("turnos")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("codTipoDocumento").getAsString().equals(r.param("codTipoDocumento")) && t.get("documentoIdentidad").getAsString().equals(r.param("documentoIdentidad"))
                        && t.get("numeroTurno").getAsString().equals(r.param("consecutivo"))) {
                    if (!t.get("estado").getAsString().equals("activo")) t.addProperty("informado", true);
                    return BackendStandIn.answer(true, status(t, texts));
                }
            }
            return BackendStandIn.answer(false, texts.get("turnoNoActivo").getAsString());
        });
        s.routes.put("turnoVirtual/get/cargarEncuestaCalificacionTurnoVirtual", r -> {
            JsonObject survey = s.data.getAsJsonObject("encuestasCalificacion").getAsJsonObject(r.param("tipoEncuesta"));
            return survey == null ? BackendStandIn.answer(false, texts.get("encuestaNoExiste").getAsString()) : BackendStandIn.answer(true, survey);
        });
        s.routes.put("turnoVirtual/post/guardarRespuestasEncuestaCalificacionTurnoVirtual", r -> {
            JsonArray answers = r.body.getAsJsonArray("lstRespuestas");
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                if (!validOption(s, a.get("codEncuestaPregunta").getAsInt(), a.get("codOpcion").getAsInt())) return BackendStandIn.answer(false, texts.get("opcionNoValida").getAsString());
                for (JsonElement saved : s.list("calificacionesTurno")) {
                    JsonObject b = saved.getAsJsonObject();
                    if (b.get("documentoIdentidad").equals(a.get("documentoIdentidad")) && b.get("codRegistroTurnoVirtual").equals(a.get("codRegistroTurnoVirtual"))
                            && b.get("codEncuestaPregunta").equals(a.get("codEncuestaPregunta"))) return BackendStandIn.answer(false, texts.get("yaCalificado").getAsString());
                }
            }
            s.list("calificacionesTurno").addAll(answers);
            return BackendStandIn.answer(true, texts.get("calificacionGuardada").getAsString());
        });
    }

    /** The user's turn in line; with untold, also one the pharmacy served or cancelled until the state check has told the user. */
    private static JsonObject activeTurn(BackendStandIn s, String tipo, String documento, boolean untold) {
        for (JsonElement e : s.list("turnos")) {
            JsonObject t = e.getAsJsonObject();
            String estado = t.get("estado").getAsString();
            if (t.get("codTipoDocumento").getAsString().equals(tipo) && t.get("documentoIdentidad").getAsString().equals(documento)
                    && (estado.equals("activo") || untold && !estado.equals("canceladoUsuario") && !t.has("informado"))) return t;
        }
        return null;
    }

    /** The turn as the app reads it; with texts, the "turno generado" popup's title and message. */
    private static JsonObject turnJson(BackendStandIn s, JsonObject turn, JsonObject texts) {
        JsonObject caf = s.find("cafs", "codigo", turn.get("codCaf").getAsString());
        int position = 0;
        for (JsonElement e : s.list("turnos")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("codCaf").equals(turn.get("codCaf")) && t.get("estado").getAsString().equals("activo")) position++;
            if (t == turn) break;
        }
        double minutes = position * caf.get("segundosPorTurno").getAsInt() / 60.0;
        JsonObject hour = new JsonObject();
        hour.addProperty("fecha", turn.get("fecha").getAsString());
        hour.addProperty("hora", turn.get("hora").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("codigoRegistro", turn.get("codigoRegistro").getAsString());
        out.addProperty("numeroTurno", turn.get("numeroTurno").getAsString());
        out.addProperty("turno", hour.toString());
        out.addProperty("ultimoTurnoAtendido", caf.get("ultimoAtendido").getAsString());
        out.addProperty("tiempoEsperaMinimo", (int) Math.floor(minutes * 0.8));
        out.addProperty("tiempoEsperaMaximo", (int) Math.ceil(minutes * 1.2));
        JsonObject cafOut = new JsonObject();
        for (String key : new String[] {"codigo", "nombre", "direccion", "horarioLuVi", "horarioSab", "horarioDom", "tipoServicio"}) cafOut.add(key, caf.get(key));
        out.add("caf", cafOut);
        if (texts != null) {
            out.addProperty("tituloTurno", texts.get("tituloTurno").getAsString());
            out.addProperty("mensajeTurnoGenerado", texts.get("mensajeTurnoGenerado").getAsString().replace("@turno@", turn.get("numeroTurno").getAsString()));
        }
        return out;
    }

    /** The turn's state: "activo", or the result the app shows and surveys (activoAtendido, ...). */
    private static JsonObject status(JsonObject turn, JsonObject texts) {
        String estado = turn.get("estado").getAsString();
        String tipo = estado.equals("activo") ? "activo" : "activo" + Character.toUpperCase(estado.charAt(0)) + estado.substring(1);
        JsonObject out = reply(texts, tipo);
        out.addProperty("numeroTurno", turn.get("numeroTurno").getAsString());
        out.addProperty("tipoRespuesta", tipo);
        for (String key : new String[] {"fechaInicioAtencion", "fechaUltimoEstado", "tiempoAtencion"}) out.add(key, turn.get(key));
        return out;
    }

    private static JsonObject reply(JsonObject texts, String key) {
        return texts.getAsJsonObject("respuestas").getAsJsonObject(key).deepCopy();
    }

    private static JsonObject refusal(JsonObject texts, String key) {
        JsonObject out = reply(texts, key);
        out.addProperty("tipoRespuesta", key);
        return BackendStandIn.answer(false, out.toString());
    }

    /** Open now by the day's schedule: "24 H" always, "NA" or "" never, else "7:00 a 19:00". */
    static boolean open(JsonObject caf, LocalDateTime now) {
        DayOfWeek day = now.getDayOfWeek();
        String hours = caf.get(day == DayOfWeek.SUNDAY ? "horarioDom" : day == DayOfWeek.SATURDAY ? "horarioSab" : "horarioLuVi").getAsString().trim();
        if (hours.equals("24 H")) return true;
        if (hours.isEmpty() || hours.equals("NA")) return false;
        String[] range = hours.split(" a ");
        DateTimeFormatter f = DateTimeFormatter.ofPattern("H:mm");
        LocalTime time = now.toLocalTime();
        return !time.isBefore(LocalTime.parse(range[0].trim(), f)) && time.isBefore(LocalTime.parse(range[1].trim(), f));
    }

    private static boolean validOption(BackendStandIn s, int pregunta, int opcion) {
        for (java.util.Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("encuestasCalificacion").entrySet()) {
            JsonObject survey = e.getValue().getAsJsonObject();
            if (survey.get("codEncuestaPregunta").getAsInt() != pregunta) continue;
            for (JsonElement o : survey.getAsJsonArray("lstOpciones")) {
                if (o.getAsJsonObject().get("codOpcion").getAsInt() == opcion) return true;
            }
        }
        return false;
    }
}
