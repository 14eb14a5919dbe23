// Stand-in routes for Home's menus: notifications inbox, FAQ, health tips, and the client menu
// that decides which Home cards show.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MenusRoutes {
    private MenusRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("generic/get/listarHistorialNotificaciones/{}/{}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("notificaciones")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("codTipoDocumento").getAsString().equals(r.vars.get(0)) && n.get("documentoIdentidad").getAsString().equals(r.vars.get(1))) out.add(n);
            }
            return out;
        });
        s.routes.put("pap/get/cargarPreguntasFrecuentes", r -> s.list("preguntasFrecuentes"));
        s.routes.put("generic/get/listarConsejosSalud", r -> s.list("consejosSalud"));
        // The survey links are paths of this host's survey page.
        s.routes.put("pap/get/cargarMenuCliente", r -> {
            JsonObject menu = s.data.getAsJsonObject("menuCliente").deepCopy();
            String host = s.url().replace(BackendStandIn.CONTEXT, "");
            JsonObject turno = menu.getAsJsonObject("encuestaTurnoVirtual");
            turno.addProperty("enlace", host + turno.get("enlace").getAsString());
            JsonObject domicilio = menu.getAsJsonObject("encuestaDomicilio");
            domicilio.addProperty("enlace", host + domicilio.get("enlace").getAsString());
            menu.addProperty("linkEncuestaSolicitudAgendamiento", host + menu.get("linkEncuestaSolicitudAgendamiento").getAsString());
            return BackendStandIn.answer(true, menu);
        });
    }

    /** Adds an entry to the user's notifications inbox (what the backend would also push). */
    static void notify(BackendStandIn s, String codTipoDocumento, String documento, String titulo, String mensaje, String fecha) {
        JsonObject n = new JsonObject();
        n.addProperty("codTipoDocumento", Integer.valueOf(codTipoDocumento));
        n.addProperty("documentoIdentidad", documento);
        n.addProperty("titulo", titulo);
        n.addProperty("mensaje", mensaje);
        n.addProperty("fechaRegistro", fecha);
        s.list("notificaciones").add(n);
    }
}
