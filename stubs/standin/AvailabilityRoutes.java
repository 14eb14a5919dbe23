// Stand-in routes for medicine availability and the pharmacy network: departments and
// municipalities, medicine names and presentations, stock per pharmacy, the pharmacies of a
// municipality, and the address page that the address component shows in its WebView.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class AvailabilityRoutes {
    private AvailabilityRoutes() {
    }

    static void register(BackendStandIn s) {
        JsonObject textos = s.data.getAsJsonObject("textosDisponibilidad");
        // "N": the names that start with the typed text; "C": the presentations of that exact name.
        s.routes.put("generic/get/saldos", r -> {
            String nombre = r.param("nombre").trim().toUpperCase(Locale.ROOT);
            boolean porNombre = r.param("parametro").equals("N");
            Set<String> found = new LinkedHashSet<>();
            for (JsonElement e : s.list("medicamentos")) {
                JsonObject m = e.getAsJsonObject();
                String n = m.get("nombre").getAsString();
                if (porNombre ? n.startsWith(nombre) : n.equals(nombre)) found.add(porNombre ? n : m.get("concentracion").getAsString());
            }
            JsonArray out = new JsonArray();
            for (String f : found) {
                JsonObject o = new JsonObject();
                o.addProperty(porNombre ? "nombre" : "concentracion", f);
                out.add(o);
            }
            if (found.isEmpty()) {
                JsonObject o = new JsonObject();
                o.add("Descripcion", textos.get("medicamentoNoEncontrado"));
                out.add(o);
            }
            return out;
        });
        // Each row (name with its presentation, quantity) gives the municipality's pharmacies that
        // hold at least that quantity; a row that no pharmacy can serve refuses the whole query.
        s.routes.put("generic/post/listarSaldoMedicamento", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.array) {
                JsonObject fila = e.getAsJsonObject();
                String ciudad = fila.has("codCiudad") ? fila.get("codCiudad").getAsString() : null;
                int cantidad = Integer.parseInt(fila.get("cantidad").getAsString());
                int antes = out.size();
                for (JsonElement me : s.list("medicamentos")) {
                    JsonObject m = me.getAsJsonObject();
                    String presentacion = m.get("concentracion").getAsString();
                    String nombre = m.get("nombre").getAsString() + (presentacion.equals("NO APLICA") ? "" : " " + presentacion);
                    if (!nombre.equalsIgnoreCase(fila.get("nombre").getAsString().trim())) continue;
                    for (JsonElement se : s.list("saldos")) {
                        JsonObject saldo = se.getAsJsonObject();
                        JsonObject caf = s.find("cafs", "codigo", saldo.get("codCaf").getAsString());
                        if (!saldo.get("codigoComercial").equals(m.get("codigoComercial")) || saldo.get("saldo").getAsDouble() < cantidad) continue;
                        if (ciudad != null && !caf.get("codMunicipio").getAsString().equals(ciudad)) continue;
                        JsonObject o = new JsonObject();
                        for (String k : new String[] {"horarioLuVi", "horarioSab", "horarioDom", "direccion"}) o.add(k, caf.get(k));
                        o.add("nombreCaf", caf.get("nombre"));
                        o.addProperty("codCaf", caf.get("codigo").getAsInt());
                        o.add("codEmpresa", caf.getAsJsonObject("empresa").get("codEmpresa"));
                        o.add("codGenerico", m.get("codGenerico"));
                        o.add("codComercial", m.get("codigoComercial"));
                        o.addProperty("nombreMedicamento", nombre);
                        for (String k : new String[] {"topeVerde", "adu", "exceso", "saldo", "fechaRegistro"}) o.add(k, saldo.get(k));
                        out.add(o);
                    }
                }
                if (out.size() == antes) return BackendStandIn.answer(false, textos.get("sinExistencias").getAsString());
            }
            return BackendStandIn.answer(true, out);
        });
        // A municipality's pharmacies; the client and the module narrow them when given.
        s.routes.put("generic/get/listarCaf", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("cafs")) {
                JsonObject caf = e.getAsJsonObject();
                if (caf.get("codMunicipio").getAsString().equals(r.param("codMunicipio"))
                        && (r.param("codCliente").isEmpty() || has(caf.getAsJsonArray("clientes"), r.param("codCliente")))
                        && (r.param("modulo").isEmpty() || has(caf.getAsJsonArray("modulos"), r.param("modulo")))) out.add(caf);
            }
            return out.size() > 0 ? BackendStandIn.answer(true, out) : BackendStandIn.answer(false, textos.get("sinFarmacias").getAsString());
        });
        s.server.createContext("/ModuloDirecciones/", ex -> direcciones(s, ex));
    }

    /**
     * The address page: GET shows a plain form filled from the query; its POST locates the city
     * in the seed's gazetteer and redirects to the caller's origin with the address and, when
     * located (a known city and a street), its coordinates.
     */
    private static void direcciones(BackendStandIn s, HttpExchange ex) throws IOException {
        Map<String, String> q = BackendStandIn.form(ex);
        if (ex.getRequestMethod().equals("POST")) {
            JsonObject modulo = s.data.getAsJsonObject("moduloDirecciones");
            String ciudad = q.getOrDefault("Ciudad", "").trim().toUpperCase(Locale.ROOT);
            String coordenadas = "";
            for (JsonElement e : modulo.getAsJsonArray("ciudades")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("nombre").getAsString().equals(ciudad) && !q.getOrDefault("Direccion", "").isBlank()) coordenadas = c.get("coordenadas").getAsString();
            }
            q.put("Ciudad", ciudad);
            q.put("Coordenadas", coordenadas);
            q.put("Zona", coordenadas.isEmpty() ? "" : modulo.get("zona").getAsString());
            q.put("ZonaNombre", coordenadas.isEmpty() ? "" : modulo.get("zonaNombre").getAsString());
            q.put("Precision", coordenadas.isEmpty() ? "" : modulo.get("precision").getAsString());
            StringBuilder to = new StringBuilder(q.getOrDefault("UrlOrigen", "http://localhost")).append("/?");
            for (String k : new String[] {"Ciudad", "Direccion", "ComoLlegar", "Localidad", "Coordenadas", "Zona", "ZonaNombre", "CodDescripcion", "Descripcion", "Precision"}) {
                to.append(k).append('=').append(URLEncoder.encode(q.getOrDefault(k, ""), StandardCharsets.UTF_8)).append('&');
            }
            BackendStandIn.redirect(ex, to.substring(0, to.length() - 1));
            return;
        }
        boolean limpiar = "S".equals(q.get("LimpiarCampos"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Direcciones</title></head><body>")
                .append("<form method=\"post\"><input type=\"hidden\" name=\"UrlOrigen\" value=\"").append(attr(q.get("UrlOrigen"))).append("\">")
                .append("<input type=\"hidden\" name=\"CodDescripcion\" value=\"").append(attr(q.get("CodDescripcion"))).append("\">");
        for (String k : new String[] {"Ciudad", "Direccion", "Localidad", "ComoLlegar"}) {
            html.append("<p><label>").append(k).append(" <input name=\"").append(k).append("\" value=\"").append(limpiar ? "" : attr(q.get(k))).append("\"></label></p>");
        }
        html.append("<p><label>Descripcion <input name=\"Descripcion\" value=\"").append(attr(s.data.getAsJsonObject("moduloDirecciones").get("descripcion").getAsString()))
                .append("\"></label></p><button type=\"submit\">Guardar</button></form></body></html>");
        BackendStandIn.html(ex, html.toString());
    }

    private static boolean has(JsonArray values, String value) {
        for (JsonElement e : values) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static String attr(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
