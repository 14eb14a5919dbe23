// Stand-in routes for the home delivery: the fee per municipality and the lookups of another person
// to deliver to. Delivery requests (type "D") are created by RequestRoutes' crearSolicitud.
package standin;

import static standin.BackendStandIn.answer;

import com.google.gson.JsonObject;

final class DeliveryRoutes {
    private DeliveryRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("solicitud/get/consultarValorDomicilioUsuario", r -> {
            JsonObject municipio = s.find("municipios", "codigo", r.param("codMunicipio"));
            if (municipio == null) return answer(false, RequestRoutes.text(s, "sinFarmacias"));
            JsonObject m = s.data.getAsJsonObject("configDomicilio").deepCopy();
            m.add("valorDomicilio", municipio.get("valorDomicilio"));
            return answer(true, m);
        });
        // The rights check answers this exact text when the patient may not have deliveries.
        s.routes.put("solicitud/get/validarDerechos", r -> {
            JsonObject p = RequestRoutes.patient(s, r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            if (p == null) return answer(false, RequestRoutes.text(s, "pacienteNoExiste"));
            return answer(true, p.has("sinDerechos") && p.get("sinDerechos").getAsBoolean() ? "El paciente no cuenta con derechos de entrega" : "OK");
        });
        s.routes.put("solicitud/get/consultarPacienteDomicilio", r -> {
            JsonObject p = RequestRoutes.patient(s, r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            return p != null && p.has("cliente") ? answer(true, p) : answer(false, RequestRoutes.text(s, "pacienteNoExiste"));
        });
        // The person to deliver to, by document type and number: names, e-mail and client.
        s.routes.put("generic/get/consultarUsuarioNoLog/{}/{}", r -> {
            JsonObject p = RequestRoutes.patient(s, r.vars.get(0), r.vars.get(1));
            if (p == null) return answer(false, RequestRoutes.text(s, "pacienteNoExiste"));
            String codCliente = p.has("cliente") ? p.getAsJsonObject("cliente").get("codigo").getAsString()
                    : s.user(r.vars.get(0), r.vars.get(1)).getAsJsonObject("solicitudRegistro").get("codCliente").getAsString();
            JsonObject m = new JsonObject();
            for (String k : new String[]{"nombre", "apellido", "correo"}) m.add(k, p.get(k));
            JsonObject registro = new JsonObject();
            registro.add("cliente", s.find("clientes", "codigo", codCliente));
            m.add("solicitudRegistro", registro);
            return answer(true, m);
        });
    }
}
