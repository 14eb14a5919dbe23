// Stand-in backend: the paths Home calls on start and on logout (news campaign, push-notification
// tokens), on the seed's state.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(BackendStandIn s) {
        // The campaign of the client whose dates hold today, else an empty object.
        s.routes.put("pap/get/imagenesNovedad", r -> {
            String today = LocalDate.now().toString();
            for (JsonElement e : s.list("novedades")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("codCliente").getAsString().equals(r.param("codCliente"))
                        && n.get("fecha_ini").getAsString().compareTo(today) <= 0 && n.get("fecha_fin").getAsString().compareTo(today) >= 0) {
                    JsonObject out = n.deepCopy();
                    out.remove("codCliente");
                    return out;
                }
            }
            return new JsonObject();
        });
        // One token per user: a new one replaces the old.
        s.routes.put("generic/post/actualizaTokenNotificacion", r -> {
            removeTokens(s, r);
            JsonObject t = new JsonObject();
            for (String key : new String[] {"codTipoDocumento", "documentoIdentidad", "token", "sistemaOperativo"}) t.addProperty(key, r.param(key));
            s.list("tokensNotificacion").add(t);
            return BackendStandIn.answer(true, "OK");
        });
        s.routes.put("generic/post/eliminarTokenNotificacion", r -> {
            removeTokens(s, r);
            return BackendStandIn.answer(true, "OK");
        });
    }

    private static void removeTokens(BackendStandIn s, BackendStandIn.Req r) {
        s.list("tokensNotificacion").asList().removeIf(e -> e.getAsJsonObject().get("codTipoDocumento").getAsString().equals(r.param("codTipoDocumento"))
                && e.getAsJsonObject().get("documentoIdentidad").getAsString().equals(r.param("documentoIdentidad")));
    }
}
