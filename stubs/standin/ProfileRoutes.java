// Stand-in routes for the profile: the EPS, department and municipality lists and the contact data
// the profile screen loads, the profile save, the SMS code that verifies a new mobile phone, and
// the password change.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(BackendStandIn s) {
        JsonObject textos = s.data.getAsJsonObject("textosPerfil");
        // Home's start-up requests, which lead to the profile when the user has no department (the
        // menus' routes serve the same paths).
        s.routes.put("generic/get/clientes", r -> s.list("clientes"));
        s.routes.put("generic/get/departamentos", r -> BackendStandIn.answer(true, s.list("departamentos")));
        s.routes.put("generic/get/municipios/{}/{}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("municipios")) {
                if (e.getAsJsonObject().get("codDpto").getAsString().equals(r.vars.get(0))) out.add(e);
            }
            return BackendStandIn.answer(true, out);
        });
        s.routes.put("generic/post/actualizarDatosUsuario", r -> {
            JsonObject u = s.user(r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            if (u == null) return BackendStandIn.answer(false, textos.get("usuarioNoExiste").getAsString());
            for (String campo : new String[] {"nombre", "apellido", "direccion", "telefono", "correo", "sexo", "fechaNacimiento"}) {
                u.addProperty(campo, r.param(campo));
            }
            JsonObject registro = u.getAsJsonObject("solicitudRegistro");
            JsonObject nuevo = r.body.getAsJsonObject("solicitudRegistro");
            registro.addProperty("codCliente", nuevo.get("codCliente").getAsInt());
            registro.addProperty("codDpto", nuevo.get("codDpto").getAsString());
            registro.addProperty("codMunicipio", nuevo.get("codMunicipio").getAsString());
            JsonObject contacto = contacto(s, r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            // A user with no stored contacts (one registered through the app) gets them, with the mobile phone.
            if (r.body.has("ubicacion") && contacto == null) {
                contacto = new JsonObject();
                contacto.add("codTipoDocumento", u.get("codTipoDocumento"));
                contacto.add("documentoIdentidad", u.get("documentoIdentidad"));
                contacto.add("direcciones", new JsonArray());
                JsonObject telefono = new JsonObject();
                telefono.add("numero", u.get("telefonoCelular"));
                telefono.addProperty("prioridad", 1);
                contacto.add("telefonos", new JsonArray());
                contacto.getAsJsonArray("telefonos").add(telefono);
                s.list("contactos").add(contacto);
            }
            if (r.body.has("ubicacion")) {
                JsonObject direccion = new JsonObject();
                direccion.addProperty("ubicacion", r.body.get("ubicacion").toString());
                contacto.getAsJsonArray("direcciones").add(direccion);
            }
            JsonObject mensaje = u.deepCopy();
            mensaje.remove("contrasena");
            return BackendStandIn.answer(true, mensaje);
        });
        // Verifying a new phone accepts any 10-digit number; the code is sent back, as the app
        // compares it on the device.
        s.routes.put("generic/post/confirmarTelefonoCelularSMS", r -> {
            JsonObject usuario = r.body.getAsJsonObject("usuario");
            String tipo = usuario.get("codTipoDocumento").getAsString();
            String documento = usuario.get("documentoIdentidad").getAsString();
            String telefono = usuario.get("telefonoCelular").getAsString();
            String dado = r.body.getAsJsonObject("mensajeSMS").get("codigo").getAsString();
            for (JsonElement e : s.list("codigosSMS")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("codTipoDocumento").getAsString().equals(tipo) && c.get("documentoIdentidad").getAsString().equals(documento)
                        && c.get("telefonoCelular").getAsString().equals(telefono) && c.get("codigo").getAsString().equals(dado)
                        && !c.get("usado").getAsBoolean() && c.get("expiraEn").getAsLong() > System.currentTimeMillis()) {
                    c.addProperty("usado", true);
                    JsonObject u = s.user(tipo, documento);
                    u.addProperty("telefonoCelular", telefono);
                    u.addProperty("telefonoVerificado", "S");
                    return BackendStandIn.answer(true, textos.get("telefonoVerificado").getAsString());
                }
            }
            return BackendStandIn.answer(false, textos.get("codigoInvalido").getAsString());
        });
        s.routes.put("generic/post/actualizarContrasenaUsuario", r -> {
            JsonObject u = s.user(r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            if (u == null) return BackendStandIn.answer(false, textos.get("usuarioNoExiste").getAsString());
            if (r.param("contrasena").length() < 8) return BackendStandIn.answer(false, textos.get("contrasenaCorta").getAsString());
            u.addProperty("contrasena", r.param("contrasena"));
            return BackendStandIn.answer(true, textos.get("contrasenaActualizada").getAsString());
        });
    }

    /** The user's contact entry (addresses and phones), or null. */
    static JsonObject contacto(BackendStandIn s, String codTipoDocumento, String documento) {
        for (JsonElement e : s.list("contactos")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("codTipoDocumento").getAsString().equals(codTipoDocumento) && c.get("documentoIdentidad").getAsString().equals(documento)) return c;
        }
        return null;
    }
}
