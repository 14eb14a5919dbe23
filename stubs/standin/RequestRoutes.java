// Stand-in routes for the pickup and home-delivery requests: locations, pharmacies, the patient's
// authorizations (alistamientos) with stock per pharmacy, appointment slots, request creation and
// file upload per reservation. State lives in the seed's tree (seed.json).
package standin;

import static standin.BackendStandIn.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class RequestRoutes {
    private RequestRoutes() {
    }

    static void register(BackendStandIn s) {
        // Home's configuration, needed before the request buttons show (the menus' routes may hold it already).
        s.routes.put("solicitud/get/cargarDatosFormularioCOVID", r -> {
            JsonObject p = patient(s, r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            if (p == null) return answer(false, text(s, "pacienteNoExiste"));
            JsonObject m = s.data.getAsJsonObject("formularioSolicitud").deepCopy();
            m.addProperty("esUsuarioPrioritario", p.get("esUsuarioPrioritario").getAsBoolean());
            boolean cobertura = false;
            for (JsonElement e : s.list("cafs")) {
                JsonObject caf = e.getAsJsonObject();
                cobertura |= caf.get("codMunicipio").getAsString().equals(r.param("codMunicipio"))
                        && has(caf.getAsJsonArray("clientes"), r.param("codCliente"));
            }
            m.addProperty("cobertura", cobertura);
            String ultimo = "";
            for (JsonElement e : s.list("solicitudes")) {
                JsonObject sol = e.getAsJsonObject();
                if (sol.get("codTipoSolicitud").getAsString().equals("D") && samePerson(sol, p)) ultimo = sol.getAsJsonObject("caf").get("codigo").getAsString();
            }
            m.addProperty("ultimoCafDomicilio", ultimo);
            m.add("contacto", p.get("contacto"));
            // The profile's seeded contacts, where there are any, win over the one built from the user.
            for (JsonElement e : s.data.has("contactos") ? s.list("contactos") : new JsonArray()) {
                if (samePerson(e.getAsJsonObject(), p)) m.addProperty("contacto", e.toString());
            }
            return answer(true, m);
        });
        s.routes.put("solicitud/get/listarAutorizacionesInterfaz", r -> {
            JsonObject caf = s.find("cafs", "codigo", r.param("codCaf"));
            if (caf == null) return answer(false, text(s, "sinFarmacias"));
            JsonObject municipio = s.find("municipios", "codigo", r.param("codMunicipio"));
            boolean domicilio = r.param("tipoAlistamiento").equals("D");
            JsonObject motivos = s.data.getAsJsonObject("medicamentosInactivos");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("alistamientos")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("codTipoDocumento").getAsString().equals(r.param("codTipoDocumento")) || !a.get("documentoIdentidad").getAsString().equals(r.param("documentoIdentidad"))
                        || a.has("codReserva") || LocalDate.parse(a.get("fechaVencimiento").getAsString()).isBefore(LocalDate.now())
                        || domicilio && a.get("excluidoDomicilio").getAsString().equals("S")) continue;
                JsonObject item = a.deepCopy();
                JsonObject c = new JsonObject();
                for (String k : new String[]{"codigo", "nombre", "direccion", "manejaAgendamiento"}) c.add(k, caf.get(k));
                item.add("caf", c);
                JsonArray desabastecidos = new JsonArray();
                for (JsonElement me : item.getAsJsonArray("medicamentoComercialList")) {
                    JsonObject med = me.getAsJsonObject();
                    boolean hay = saldo(s, caf.get("codigo").getAsString(), med.get("codigoComercial").getAsString()) >= med.get("cantidad").getAsInt();
                    med.addProperty("activo", hay ? "S" : "N");
                    if (!med.has("marcaRequerida")) med.addProperty("marcaRequerida", "N");
                    med.addProperty("valorDomicilio", domicilio && municipio != null ? municipio.get("valorDomicilio").getAsInt() : 0);
                    med.add("motivoInactivacion", motivos.get(hay ? "activo" : "sinExistencias"));
                    if (!hay) {
                        desabastecidos.add(med.get("codigoComercial"));
                        item.getAsJsonObject("estado").addProperty("nombre", "DIFICULTAD LOGISTICA");
                    }
                }
                item.add("medicamentosDesabastecidos", desabastecidos);
                out.add(item);
            }
            return answer(true, out);
        });
        s.routes.put("solicitud/get/consultarFechasAgendamiento", r -> {
            JsonObject caf = s.find("cafs", "codigo", r.param("codCaf"));
            if (caf == null) return answer(false, text(s, "sinFarmacias"));
            JsonArray fechas = new JsonArray();
            LocalDate inicio = LocalDate.parse(r.param("fechaInicio"));
            for (int d = 1; d <= caf.get("diasAgendamiento").getAsInt(); d++) {
                String fecha = inicio.plusDays(d).toString();
                JsonArray franjas = new JsonArray();
                for (JsonElement f : caf.getAsJsonArray("franjas")) {
                    if (booked(s, caf.get("codigo").getAsString(), fecha, f.getAsString()) < caf.get("cupoPorFranja").getAsInt()) franjas.add(f);
                }
                JsonObject o = new JsonObject();
                o.addProperty("fecha", fecha);
                o.add("franjas", franjas);
                if (franjas.size() > 0) fechas.add(o);
            }
            JsonObject m = new JsonObject();
            m.add("fechas", fechas);
            return answer(true, m);
        });
        s.routes.put("solicitud/post/crearSolicitud", r -> crear(s, r.body));
        s.routes.put("solicitud/post/subirArchivo", r -> {
            JsonObject meta = JsonParser.parseString(r.param("json")).getAsJsonObject();
            for (JsonElement e : s.list("solicitudes")) {
                for (JsonElement re : e.getAsJsonObject().getAsJsonArray("lstReservas")) {
                    JsonObject ps = re.getAsJsonObject().getAsJsonObject("pacienteSeguimiento");
                    if (ps == null || !samePerson(ps, meta) || ps.get("iteracion").getAsInt() != meta.get("iteracion").getAsInt()) continue;
                    if (ps.get("cantidadAdjuntos").getAsInt() >= 10) return answer(false, text(s, "limiteAdjuntos"));
                    ps.addProperty("cantidadAdjuntos", ps.get("cantidadAdjuntos").getAsInt() + 1);
                    JsonObject adjunto = meta.deepCopy();
                    adjunto.addProperty("codReserva", ps.get("codReserva").getAsInt());
                    adjunto.addProperty("bytes", r.files.containsKey("file") ? r.files.get("file").length : 0);
                    s.list("adjuntos").add(adjunto);
                    return answer(true, adjunto.get("nombreArchivo").getAsString());
                }
            }
            return answer(false, text(s, "alistamientoNoValido"));
        });
    }

    /** A new request: one request, one reservation per group, the slot booked, the items reserved and their stock taken. */
    private static JsonObject crear(BackendStandIn s, JsonObject body) {
        JsonObject caf = s.find("cafs", "codigo", body.get("codCaf").getAsString());
        if (caf == null || patient(s, body.get("codTipoDocumento").getAsString(), body.get("documentoIdentidad").getAsString()) == null) {
            return answer(false, text(s, caf == null ? "sinFarmacias" : "pacienteNoExiste"));
        }
        JsonObject mensajes = s.data.getAsJsonObject("mensajesSolicitud");
        JsonArray reservas = body.getAsJsonArray("lstReservas");
        for (JsonElement re : reservas) {
            JsonObject reserva = re.getAsJsonObject();
            for (JsonElement ae : reserva.getAsJsonArray("lstAlistamientos")) {
                JsonObject a = alistamiento(s, ae.getAsJsonObject(), body);
                if (a == null || a.has("codReserva")) return answer(false, text(s, "alistamientoNoValido"));
            }
            if (reserva.has("agendamiento")) {
                JsonObject ag = reserva.getAsJsonObject("agendamiento");
                if (booked(s, caf.get("codigo").getAsString(), ag.get("fechaAgendamiento").getAsString(), ag.get("horaAgendamiento").getAsString()) >= caf.get("cupoPorFranja").getAsInt()) {
                    return answer(false, text(s, "franjaOcupada"));
                }
            }
        }
        int codSolicitud = 0;
        int radicado = 100000;
        int iteracion = 0;
        int codReserva = 0;
        int numero = 0;
        for (JsonElement e : s.list("alistamientos")) numero = Math.max(numero, numero(e));
        for (JsonElement e : s.list("solicitudes")) {
            codSolicitud = Math.max(codSolicitud, e.getAsJsonObject().get("codSolicitud").getAsInt());
            radicado = Math.max(radicado, e.getAsJsonObject().get("radicado").getAsInt());
            for (JsonElement re : e.getAsJsonObject().getAsJsonArray("lstReservas")) {
                codReserva = Math.max(codReserva, re.getAsJsonObject().get("codReserva").getAsInt());
                for (JsonElement ae : re.getAsJsonObject().getAsJsonArray("lstAlistamientos")) numero = Math.max(numero, numero(ae));
                JsonObject ps = re.getAsJsonObject().getAsJsonObject("pacienteSeguimiento");
                if (ps != null && samePerson(ps, body)) iteracion++;
            }
        }
        codSolicitud++;
        radicado++;
        JsonObject solicitud = body.deepCopy();
        solicitud.addProperty("codSolicitud", codSolicitud);
        solicitud.addProperty("radicado", radicado);
        solicitud.addProperty("modelo", "P");
        solicitud.addProperty("fechaRegistro", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        solicitud.add("caf", caf.deepCopy());
        solicitud.add("estadoSolicitud", mensajes.get("estadoSolicitado").deepCopy());
        for (JsonElement re : solicitud.getAsJsonArray("lstReservas")) {
            JsonObject reserva = re.getAsJsonObject();
            reserva.addProperty("codReserva", ++codReserva);
            JsonObject ps = reserva.getAsJsonObject("pacienteSeguimiento");
            ps.addProperty("iteracion", ++iteracion);
            ps.addProperty("codReserva", codReserva);
            ps.addProperty("cantidadAdjuntos", 0);
            ps.addProperty("radicado", radicado);
            // A new delivery has no messenger yet.
            if (reserva.has("informacionDomicilio")) reserva.getAsJsonObject("informacionDomicilio").add("nombreMensajero", mensajes.get("mensajeroPorAsignar"));
            if (reserva.has("agendamiento")) {
                JsonObject ag = reserva.getAsJsonObject("agendamiento");
                solicitud.add("fechaAgendamiento", ag.get("fechaAgendamiento"));
                solicitud.add("horaAgendamiento", ag.get("horaAgendamiento"));
                JsonObject slot = new JsonObject();
                slot.add("codCaf", caf.get("codigo"));
                slot.add("fecha", ag.get("fechaAgendamiento"));
                slot.add("hora", ag.get("horaAgendamiento"));
                s.list("agenda").add(slot);
            }
            // Photos alone make one preparation, of the formula they show, for the pharmacy to fill in.
            if (reserva.getAsJsonArray("lstAlistamientos").size() == 0) reserva.getAsJsonArray("lstAlistamientos").add(formula(s, caf, ++numero));
            for (JsonElement ae : reserva.getAsJsonArray("lstAlistamientos")) {
                JsonObject stored = alistamiento(s, ae.getAsJsonObject(), body);
                JsonObject a = stored != null ? stored : ae.getAsJsonObject();
                a.addProperty("codReserva", codReserva);
                a.add("estado", mensajes.get("estadoReserva").deepCopy());
                TrackingRoutes.note(s, String.valueOf(numero(a)), a.getAsJsonObject("estado").get("nombre").getAsString(), a.getAsJsonObject("estado").get("descripcion").getAsString());
                for (JsonElement me : a.getAsJsonArray("medicamentoComercialList")) {
                    JsonObject med = me.getAsJsonObject();
                    for (JsonElement se : s.list("saldos")) {
                        JsonObject saldo = se.getAsJsonObject();
                        if (saldo.get("codCaf").equals(caf.get("codigo")) && saldo.get("codigoComercial").equals(med.get("codigoComercial"))
                                && saldo.get("saldo").getAsInt() >= med.get("cantidad").getAsInt()) {
                            saldo.addProperty("saldo", saldo.get("saldo").getAsInt() - med.get("cantidad").getAsInt());
                        }
                    }
                }
                ae.getAsJsonObject().add("estado", a.get("estado"));
            }
        }
        s.list("solicitudes").add(solicitud);
        return answer(true, solicitud.deepCopy());
    }

    /** The stored alistamiento the posted one names, if it is the patient's. */
    private static JsonObject alistamiento(BackendStandIn s, JsonObject posted, JsonObject body) {
        for (JsonElement e : s.list("alistamientos")) {
            JsonObject a = e.getAsJsonObject();
            if (numero(a) == numero(posted) && samePerson(a, body)) return a;
        }
        return null;
    }

    private static int numero(JsonElement alistamiento) {
        return alistamiento.getAsJsonObject().getAsJsonObject("alistamientoPK").get("numeroAlistamiento").getAsInt();
    }

    /** The preparation of a reservation of photos only, at the pharmacy, with no medicine yet. */
    private static JsonObject formula(BackendStandIn s, JsonObject caf, int numero) {
        JsonObject a = s.data.getAsJsonObject("mensajesSolicitud").getAsJsonObject("alistamientoFormula").deepCopy();
        JsonObject pk = new JsonObject();
        pk.add("codEmpresa", caf.getAsJsonObject("empresa").get("codEmpresa"));
        pk.addProperty("numeroAlistamiento", numero);
        pk.add("codCaf", caf.get("codigo"));
        a.add("alistamientoPK", pk);
        a.add("caf", caf.deepCopy());
        return a;
    }

    /** A registered user or a seeded patient, in the patient's shape. */
    static JsonObject patient(BackendStandIn s, String codTipoDocumento, String documento) {
        for (JsonElement e : s.list("pacientes")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("codTipoDocumento").getAsString().equals(codTipoDocumento) && p.get("documentoIdentidad").getAsString().equals(documento)) {
                JsonObject out = p.deepCopy();
                if (!out.has("esUsuarioPrioritario")) out.addProperty("esUsuarioPrioritario", false);
                if (!out.has("contacto")) out.add("contacto", contacto(s, p.get("direccion").getAsString(), p.get("telefono").getAsString(), p.getAsJsonObject("municipio").get("codigo").getAsString()));
                return out;
            }
        }
        JsonObject u = s.user(codTipoDocumento, documento);
        if (u == null) return null;
        JsonObject reg = u.getAsJsonObject("solicitudRegistro");
        JsonObject out = new JsonObject();
        for (String k : new String[]{"codTipoDocumento", "documentoIdentidad", "nombre", "apellido", "correo", "direccion", "esUsuarioPrioritario"}) out.add(k, u.get(k));
        out.addProperty("telefono", u.get("telefonoCelular").getAsString());
        out.add("contacto", contacto(s, u.get("direccion").getAsString(), u.get("telefonoCelular").getAsString(), reg.get("codMunicipio").getAsString()));
        return out;
    }

    /** A patient's contact block: the stored address (located at its municipality) and phone. */
    private static JsonObject contacto(BackendStandIn s, String direccion, String telefono, String codMunicipio) {
        JsonObject municipio = s.find("municipios", "codigo", codMunicipio);
        // A user who has not chosen a municipality yet ("-1") has no located address.
        if (municipio == null) return new JsonObject();
        JsonObject ubicacion = new JsonObject();
        ubicacion.addProperty("DIRECCION", direccion);
        ubicacion.add("CIUDAD", municipio.get("nombre"));
        for (String k : new String[]{"LOCALIDAD", "COMOLLEGAR", "ZONA", "ZONANOMBRE", "PRECISION"}) ubicacion.addProperty(k, "");
        ubicacion.add("COORDENADAS", municipio.get("coordenadas"));
        JsonObject mun = new JsonObject();
        mun.add("codigo", municipio.get("codigo"));
        JsonObject dpto = s.find("departamentos", "codigo", municipio.get("codDpto").getAsString()).deepCopy();
        mun.add("departamento", dpto);
        JsonObject dir = new JsonObject();
        dir.addProperty("codDescripcion", "5");
        dir.addProperty("descripcion", "RESIDENCIA");
        dir.addProperty("direccionContacto", direccion);
        dir.addProperty("ubicacion", ubicacion.toString());
        dir.addProperty("municipio", mun.toString());
        JsonArray direcciones = new JsonArray();
        direcciones.add(dir);
        JsonObject tel = new JsonObject();
        tel.addProperty("numero", telefono);
        tel.addProperty("prioridad", 1);
        JsonArray telefonos = new JsonArray();
        telefonos.add(tel);
        JsonObject priorizada = new JsonObject();
        priorizada.addProperty("ubicacion", ubicacion.toString());
        priorizada.addProperty("direccionContacto", direccion);
        JsonObject contacto = new JsonObject();
        contacto.add("direcciones", direcciones);
        contacto.add("telefonos", telefonos);
        contacto.addProperty("telefonoPriorizado", tel.toString());
        contacto.add("direccionPriorizada", priorizada);
        return contacto;
    }

    private static boolean samePerson(JsonObject a, JsonObject b) {
        return a.get("codTipoDocumento").getAsString().equals(b.get("codTipoDocumento").getAsString())
                && a.get("documentoIdentidad").getAsString().equals(b.get("documentoIdentidad").getAsString());
    }

    private static int saldo(BackendStandIn s, String codCaf, String codigoComercial) {
        for (JsonElement e : s.list("saldos")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("codCaf").getAsString().equals(codCaf) && o.get("codigoComercial").getAsString().equals(codigoComercial)) return o.get("saldo").getAsInt();
        }
        return 0;
    }

    private static int booked(BackendStandIn s, String codCaf, String fecha, String hora) {
        int n = 0;
        for (JsonElement e : s.list("agenda")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("codCaf").getAsString().equals(codCaf) && o.get("fecha").getAsString().equals(fecha) && o.get("hora").getAsString().equals(hora)) n++;
        }
        return n;
    }

    private static boolean has(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    static String text(BackendStandIn s, String key) {
        return s.data.getAsJsonObject("mensajesSolicitud").get(key).getAsString();
    }
}
