// Stand-in routes for the account jobs: registration (clients, security questions, user lookup and
// creation, notification token), the terms text, and password recovery (lookup with contact data,
// verification codes by SMS or e-mail, security answer, new password). State lives in BackendStandIn.data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendStandIn s) {
        JsonObject textos = s.data.getAsJsonObject("textosCuenta");
        s.routes.put("generic/get/listarPreguntasSeguridad", r -> s.list("preguntasSeguridad"));
        s.routes.put("generic/get/consultarTerminos", r -> BackendStandIn.answer(true, textos.get("terminos").getAsString()));
        s.routes.put("generic/get/consultarUsuario/{}/{}", r -> {
            boolean existe = s.user(r.vars.get(0), r.vars.get(1)) != null;
            return BackendStandIn.answer(existe, existe ? "El usuario ya se encuentra registrado" : "El usuario no existe");
        });
        s.routes.put("generic/post/crearUsuario", r -> crearUsuario(s, r, textos));
        s.routes.put("generic/get/consultarUsuarioRecuperacion/{}/{}", r -> {
            JsonObject u = s.user(r.vars.get(0), r.vars.get(1));
            if (u == null) return BackendStandIn.answer(false, textos.get("usuarioNoExiste").getAsString());
            JsonObject m = new JsonObject();
            for (String campo : new String[]{"codTipoDocumento", "documentoIdentidad", "telefonoCelular", "telefonoVerificado", "correo", "preguntaSeguridad"}) {
                if (u.has(campo)) m.add(campo, u.get(campo));
            }
            m.add("headerRecuperaContra", textos.get("headerRecuperaContra"));
            m.add("footerRecuperaContra", textos.get("footerRecuperaContra"));
            return BackendStandIn.answer(true, m);
        });
        s.routes.put("generic/post/generarCodigoSMS", r -> generarCodigo(s, r, textos, "SMS", "telefonoCelular"));
        s.routes.put("generic/post/generarCodigoEmail", r -> generarCodigo(s, r, textos, "EMAIL", "correo"));
        s.routes.put("generic/post/confirmarCodigoSMS", r -> {
            JsonObject usuario = r.body.getAsJsonObject("usuario");
            String tipo = usuario.get("codTipoDocumento").getAsString();
            String doc = usuario.get("documentoIdentidad").getAsString();
            String codigo = r.body.getAsJsonObject("mensajeSMS").get("codigo").getAsString();
            JsonObject c = codigoVigente(s, tipo, doc, codigo);
            if (c == null) return BackendStandIn.answer(false, textos.get("codigoInvalido").getAsString());
            c.addProperty("usado", true);
            JsonObject u = s.user(tipo, doc);
            u.addProperty("telefonoCelular", c.get("telefonoCelular").getAsString());
            u.addProperty("telefonoVerificado", "S");
            return BackendStandIn.answer(true, "OK");
        });
        s.routes.put("generic/post/recordarUsuarioPreguntaSeguridad", r -> {
            JsonObject u = s.user(r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            if (u == null) return BackendStandIn.answer(false, textos.get("usuarioNoExiste").getAsString());
            boolean ok = u.has("respuestaPregSeguridad")
                    && u.get("respuestaPregSeguridad").getAsString().equals(r.param("respuestaPregSeguridad").trim().toLowerCase(Locale.ROOT));
            return BackendStandIn.answer(ok, ok ? "OK" : textos.get("respuestaIncorrecta").getAsString());
        });
    }

    private static JsonElement crearUsuario(BackendStandIn s, BackendStandIn.Req r, JsonObject textos) {
        String tipo = r.param("codTipoDocumento");
        String doc = r.param("documentoIdentidad");
        JsonObject solicitud = r.body.getAsJsonObject("solicitudRegistro");
        String codCliente = solicitud == null ? "" : solicitud.get("codCliente").getAsString();
        if (s.find("tiposDocumento", "codDocumento", tipo) == null || doc.isEmpty()) {
            return BackendStandIn.answer(false, textos.get("datosInvalidos").getAsString());
        }
        if (s.user(tipo, doc) != null) return BackendStandIn.answer(false, textos.get("usuarioYaExiste").getAsString());
        if (s.find("clientes", "codigo", codCliente) == null || r.param("contrasena").length() < 8
                || !r.param("correo").contains("@") || !r.param("telefonoCelular").matches("\\d{10}")) {
            return BackendStandIn.answer(false, textos.get("datosInvalidos").getAsString());
        }
        JsonObject u = s.data.getAsJsonObject("defaultsRegistro").deepCopy();
        JsonObject registro = u.getAsJsonObject("solicitudRegistro");
        registro.addProperty("codSolicitudRegistro", String.valueOf(100 + s.list("usuarios").size()));
        registro.addProperty("codCliente", Integer.parseInt(codCliente));
        u.addProperty("codTipoDocumento", Integer.parseInt(tipo));
        for (String campo : new String[]{"documentoIdentidad", "contrasena", "telefonoCelular", "direccion", "correo", "preguntaSeguridad", "respuestaPregSeguridad"}) {
            u.addProperty(campo, r.param(campo));
        }
        s.list("usuarios").add(u);
        JsonObject m = new JsonObject();
        m.add("codTipoDocumento", u.get("codTipoDocumento"));
        m.addProperty("documentoIdentidad", doc);
        return BackendStandIn.answer(true, m);
    }

    /**
     * A code to the phone or e-mail address given, or (older screens send none) to the stored one.
     * SMS codes are kept in "codigosSMS" in the same shape as the profile's phone verification keeps them.
     */
    private static JsonElement generarCodigo(BackendStandIn s, BackendStandIn.Req r, JsonObject textos, String canal, String campo) {
        String tipo = r.param("codTipoDocumento");
        String doc = r.param("documentoIdentidad");
        JsonObject u = s.user(tipo, doc);
        if (u == null) return BackendStandIn.answer(false, textos.get("usuarioNoExiste").getAsString());
        String destino = r.param(campo).isEmpty() ? u.get(campo).getAsString() : r.param(campo);
        if (destino.isEmpty()) return BackendStandIn.answer(false, textos.get("datosInvalidos").getAsString());
        String segundos = textos.get("tiempoExpira").getAsString();
        JsonObject c = new JsonObject();
        c.addProperty("codTipoDocumento", tipo);
        c.addProperty("documentoIdentidad", doc);
        c.addProperty(campo, destino);
        c.addProperty("codigo", String.format("%04d", ThreadLocalRandom.current().nextInt(10000)));
        c.addProperty("tiempoExpira", segundos);
        c.addProperty("expiraEn", System.currentTimeMillis() + Long.parseLong(segundos) * 1000L);
        c.addProperty("usado", false);
        s.list(canal.equals("SMS") ? "codigosSMS" : "codigosEmail").add(c);
        JsonObject m = new JsonObject();
        m.add("codigo", c.get("codigo"));
        m.addProperty("tiempoExpira", segundos);
        return BackendStandIn.answer(true, m);
    }

    /** The latest unused, unexpired SMS code for the user, if it is the one given. */
    private static JsonObject codigoVigente(BackendStandIn s, String tipo, String doc, String codigo) {
        JsonArray codigos = s.list("codigosSMS");
        for (int i = codigos.size() - 1; i >= 0; i--) {
            JsonObject c = codigos.get(i).getAsJsonObject();
            if (c.get("codTipoDocumento").getAsString().equals(tipo) && c.get("documentoIdentidad").getAsString().equals(doc)) {
                boolean vigente = !c.get("usado").getAsBoolean() && c.get("expiraEn").getAsLong() > System.currentTimeMillis();
                return vigente && c.get("codigo").getAsString().equals(codigo) ? c : null;
            }
        }
        return null;
    }
}
