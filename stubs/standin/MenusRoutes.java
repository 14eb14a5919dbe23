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
        s.routes.put("pap/get/cargarMenuCliente", r -> BackendStandIn.answer(true, s.data.getAsJsonObject("menuCliente")));
    }
}
