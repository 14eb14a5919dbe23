// Stand-in routes for the contact jobs: write to us (request types, medicine search by name, the
// PQR and its attachments), the in-app chat (account, messages, the bot's scripted replies), the
// request survey (questions, answers) and the survey page that the turn, pickup and delivery surveys open.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class ContactRoutes {
    private ContactRoutes() {
    }

    static void register(BackendStandIn s) {
        JsonObject textos = s.data.getAsJsonObject("textosContacto");

        s.routes.put("extras/get/cargarTipoSolicitudPQR", r -> s.list("tiposSolicitudPQR"));
        // Medicines whose description holds the query, case aside.
        s.routes.put("extras/get/consultarMedicamentoNombre", r -> {
            String cadena = r.param("cadena").toUpperCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("medicamentosPQR")) {
                if (e.getAsJsonObject().get("descripcion").getAsString().toUpperCase(Locale.ROOT).contains(cadena)) out.add(e);
            }
            return out;
        });
        s.routes.put("extras/post/generarPQRAutomatico", r -> {
            for (String campo : new String[] {"documentoIdentidad", "telefonoCelular", "asunto", "mensaje", "tipoSolicitud"}) {
                if (!r.body.has(campo) || r.body.get(campo).getAsString().trim().isEmpty()) return BackendStandIn.answer(false, textos.get("pqrIncompleta").getAsString());
            }
            if (s.find("tiposSolicitudPQR", "valor", r.body.get("tipoSolicitud").getAsString()) == null) {
                return BackendStandIn.answer(false, textos.get("pqrTipoInvalido").getAsString());
            }
            JsonArray pqrs = s.list("pqrs");
            JsonObject pqr = r.body.deepCopy();
            int id = textos.get("primerNumeroPqr").getAsInt() + pqrs.size();
            pqr.addProperty("id", id);
            pqr.addProperty("nroPqr", id);
            pqr.add("adjuntos", new JsonArray());
            pqrs.add(pqr);
            return BackendStandIn.answer(true, String.valueOf(id));
        });
        // The file is named "<id>-ArchivoN" and is kept with its PQR.
        s.routes.put("extras/post/subirAdjuntoPQRAutomatico", r -> {
            String nombre = JsonParser.parseString(r.param("json")).getAsJsonObject().get("nombreArchivo").getAsString();
            JsonObject pqr = s.find("pqrs", "id", nombre.substring(0, nombre.indexOf('-')));
            if (pqr == null || !r.files.containsKey("file")) return BackendStandIn.answer(false, textos.get("adjuntoInvalido").getAsString());
            JsonObject adjunto = new JsonObject();
            adjunto.addProperty("nombreArchivo", nombre);
            adjunto.addProperty("tamano", r.files.get("file").length);
            pqr.getAsJsonArray("adjuntos").add(adjunto);
            return BackendStandIn.answer(true, "OK");
        });

        s.routes.put("chat/post/crearCuenta", r -> {
            JsonObject u = s.user(r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            if (u == null) return respuesta("ERROR");
            u.addProperty("terminosCondiciones", "S");
            chat(s, r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            return respuesta("OK");
        });
        // The chat of the account the path names: the document type's initial in lower case, then the number.
        s.routes.put("chat/get/getMensajes/{}/{}/{}", r -> {
            JsonObject tipo = s.find("tiposDocumento", "codDocumento", r.vars.get(2));
            if (tipo == null || !r.vars.get(0).equals(tipo.get("inicial").getAsString().toLowerCase(Locale.ROOT) + r.vars.get(1))) return respuesta("ERROR");
            JsonObject chat = chat(s, r.vars.get(2), r.vars.get(1));
            return estadoChat(chat, chat.getAsJsonArray("mensajes"));
        });
        // The user's message, then the bot's answer from the seed's script; only these come back.
        s.routes.put("chat/post/putMensaje", r -> {
            JsonObject chat = chat(s, r.param("codTipoDocumento"), r.param("contrasena"));
            JsonObject bot = s.data.getAsJsonObject("chatBot");
            JsonArray nuevos = new JsonArray();
            String texto = r.param("mensaje").trim();
            nuevos.add(mensaje("U", chat.get("tipoAgente").getAsString(), texto, "N"));
            JsonObject respuestas = bot.getAsJsonObject("respuestas");
            if (chat.get("tipoAgente").getAsString().equals("N")) {
                if (respuestas.has(texto)) {
                    JsonObject respuesta = respuestas.getAsJsonObject(texto);
                    nuevos.add(mensaje("A", "N", respuesta.get("mensaje").getAsString(), "N"));
                    if (respuesta.has("enEspera")) chat.addProperty("enEspera", respuesta.get("enEspera").getAsString());
                } else {
                    for (JsonElement opcion : bot.getAsJsonArray("menu")) nuevos.add(mensaje("A", "N", opcion.getAsString(), "S"));
                }
            }
            chat.getAsJsonArray("mensajes").addAll(nuevos);
            return estadoChat(chat, nuevos);
        });

        s.routes.put("pap/get/cargarPreguntasEncuesta", r -> s.list("preguntasEncuesta"));
        // One survey per user and reservation.
        s.routes.put("pap/post/guardarEncuesta", r -> {
            JsonArray respuestas = r.body.getAsJsonArray("lstRespuestas");
            if (respuestas == null || respuestas.isEmpty()) return BackendStandIn.answer(false, textos.get("encuestaVacia").getAsString());
            JsonObject primera = respuestas.get(0).getAsJsonObject();
            for (JsonElement e : s.list("respuestasEncuesta")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("documentoIdentidad").equals(primera.get("documentoIdentidad")) && o.get("codReserva").equals(primera.get("codReserva"))) {
                    return BackendStandIn.answer(false, textos.get("encuestaRepetida").getAsString());
                }
            }
            s.list("respuestasEncuesta").addAll(respuestas);
            return BackendStandIn.answer(true, "OK");
        });
        s.server.createContext("/Encuesta/", ex -> encuesta(s, ex));
    }

    /**
     * The survey page: GET shows a plain form with the seed's question; its POST stores the answer
     * with the link's parameters and redirects to http://localhost/, where the app's survey closes.
     */
    private static void encuesta(BackendStandIn s, HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("POST")) {
            JsonObject respuesta = new JsonObject();
            BackendStandIn.form(ex).forEach(respuesta::addProperty);
            s.list("encuestasWeb").add(respuesta);
            BackendStandIn.redirect(ex, "http://localhost/");
            return;
        }
        JsonObject encuesta = s.data.getAsJsonObject("encuestaWeb");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Encuesta</title></head><body><form method=\"post\"><p>")
                .append(encuesta.get("pregunta").getAsString()).append("</p>");
        for (JsonElement opcion : encuesta.getAsJsonArray("opciones")) {
            html.append("<p><label><input type=\"radio\" name=\"respuesta\" value=\"").append(opcion.getAsString()).append("\"> ").append(opcion.getAsString()).append("</label></p>");
        }
        BackendStandIn.html(ex, html.append("<button type=\"submit\">Enviar</button></form></body></html>").toString());
    }

    /** The user's chat, opened with the bot's greeting the first time. */
    private static JsonObject chat(BackendStandIn s, String codTipoDocumento, String documento) {
        for (JsonElement e : s.list("chats")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("codTipoDocumento").getAsString().equals(codTipoDocumento) && c.get("documentoIdentidad").getAsString().equals(documento)) return c;
        }
        JsonObject bot = s.data.getAsJsonObject("chatBot");
        JsonObject c = new JsonObject();
        c.addProperty("codTipoDocumento", codTipoDocumento);
        c.addProperty("documentoIdentidad", documento);
        c.addProperty("tipoAgente", "N");
        c.addProperty("bloqueaChat", "N");
        c.addProperty("enEspera", "N");
        JsonArray mensajes = new JsonArray();
        mensajes.add(mensaje("A", "N", bot.get("saludo").getAsString(), "N"));
        for (JsonElement opcion : bot.getAsJsonArray("menu")) mensajes.add(mensaje("A", "N", opcion.getAsString(), "S"));
        c.add("mensajes", mensajes);
        s.list("chats").add(c);
        return c;
    }

    private static JsonObject mensaje(String tipo, String tipoAgente, String texto, String seleccionable) {
        JsonObject m = new JsonObject();
        m.addProperty("tipo", tipo);
        m.addProperty("tipoAgente", tipoAgente);
        m.addProperty("mensaje", texto);
        m.addProperty("hora", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        m.addProperty("seleccionable", seleccionable);
        return m;
    }

    private static JsonObject respuesta(String respuesta) {
        JsonObject out = new JsonObject();
        out.addProperty("respuesta", respuesta);
        return out;
    }

    private static JsonObject estadoChat(JsonObject chat, JsonArray mensajes) {
        JsonObject out = respuesta("OK");
        for (String campo : new String[] {"tipoAgente", "bloqueaChat", "enEspera"}) out.add(campo, chat.get(campo));
        out.add("listaMensajes", mensajes);
        return out;
    }
}
