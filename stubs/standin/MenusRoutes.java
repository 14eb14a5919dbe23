// Stand-in routes for Home's menus: notifications inbox, FAQ, health tips, and each client's menu
// that decides which Home cards show.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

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
        // The client's menu: every option of the app, active as the client has it; some only for its priority
        // users. The survey links are paths of this host's survey page.
        s.routes.put("pap/get/cargarMenuCliente", r -> {
            JsonObject cliente = s.data.getAsJsonObject("menusCliente").getAsJsonObject(r.param("codCliente"));
            if (cliente == null) return BackendStandIn.answer(false, s.data.getAsJsonObject("config").get("mensajeClienteDesconocido").getAsString());
            boolean prioritario = Boolean.parseBoolean(r.param("esUsuarioPrioritario"));
            JsonArray opciones = new JsonArray();
            for (Map.Entry<String, JsonElement> o : s.data.getAsJsonObject("opcionesMenuApp").entrySet()) {
                JsonPrimitive codigo = new JsonPrimitive(Integer.parseInt(o.getKey()));
                JsonObject opcion = new JsonObject();
                opcion.add("codOpcion", codigo);
                opcion.addProperty("activo", cliente.getAsJsonArray("activas").contains(codigo)
                        || prioritario && cliente.has("activasPrioritario") && cliente.getAsJsonArray("activasPrioritario").contains(codigo));
                JsonObject nombre = new JsonObject();
                nombre.add("nombre", o.getValue());
                opcion.add("opcionMenuApp", nombre);
                opciones.add(opcion);
            }
            JsonObject menu = s.data.getAsJsonObject("menuCliente").deepCopy();
            menu.add("listaOpcionesCliente", opciones);
            String host = s.url().replace(BackendStandIn.CONTEXT, "");
            JsonObject turno = menu.getAsJsonObject("encuestaTurnoVirtual");
            turno.addProperty("enlace", host + turno.get("enlace").getAsString());
            JsonObject domicilio = menu.getAsJsonObject("encuestaDomicilio");
            domicilio.addProperty("enlace", host + domicilio.get("enlace").getAsString());
            menu.addProperty("linkEncuestaSolicitudAgendamiento", host + menu.get("linkEncuestaSolicitudAgendamiento").getAsString());
            return BackendStandIn.answer(true, menu);
        });
    }
}
