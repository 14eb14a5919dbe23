// Stand-in for the app's REST backend, which cannot be had here: an in-process HTTP server
// (com.sun.net.httpserver + Gson) answering the paths the app calls, on in-memory state loaded
// from the seed file beside it (seed.json). Business errors are 200 {"estado":false,"mensaje":...}.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class BackendStandIn {
    public static final String CONTEXT = "/paprs/webresources/";
    public static final Path SEED = Path.of("stubs/standin/seed.json");

    /** One request: the path's variable segments, the query/form parameters and the JSON body. */
    public static final class Req {
        public final List<String> vars = new ArrayList<>();
        public final Map<String, String> params = new HashMap<>();
        public JsonObject body = new JsonObject();
        /** A JSON array body (a list the app posts). */
        public JsonArray array = new JsonArray();
        /** Set by a route that answers a file (a PDF) instead of JSON. */
        public byte[] file;
        /** Set by a route that refuses a file with an HTTP error, which is what a download reads. */
        public int status = 200;
        /** The file parts of a multipart body, by part name. */
        public final Map<String, byte[]> files = new HashMap<>();

        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            return body.has(name) ? body.get(name).getAsString() : "";
        }
    }

    final HttpServer server;
    final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    /** All state: the seed's tree, changed in place by the writing endpoints. */
    public final JsonObject data;

    private BackendStandIn(int port, Path seed) throws IOException {
        data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        routes();
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn standIn = new BackendStandIn(port, SEED);
        standIn.server.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stand-in backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    /** A page's query parameters and, on a POST, its form's fields. */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        if (ex.getRequestMethod().equals("POST")) parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
        return q;
    }

    static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().add("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /** Answers a page the app shows in a WebView. */
    static void html(HttpExchange ex, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static JsonObject answer(boolean estado, Object mensaje) {
        JsonObject o = new JsonObject();
        o.addProperty("estado", estado);
        if (mensaje instanceof JsonElement) o.add("mensaje", (JsonElement) mensaje);
        else o.addProperty("mensaje", String.valueOf(mensaje));
        return o;
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject user(String codTipoDocumento, String documento) {
        for (JsonElement e : list("usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("codTipoDocumento").getAsString().equals(codTipoDocumento) && u.get("documentoIdentidad").getAsString().equals(documento)) return u;
        }
        return null;
    }

    /** The paths the app calls; "{}" stands for one variable segment. */
    private void routes() {
        JsonObject config = data.getAsJsonObject("config");
        routes.put("pap/get/versionApp", r -> answer(true, config.get("versionApp").getAsString()));
        // The tour pages of the client sent (0 before logging in); none for a client without a tour.
        routes.put("pap/get/imagenesTutorial", r -> {
            JsonObject recorridos = data.getAsJsonObject("recorridos");
            return recorridos.has(r.param("codCliente")) ? recorridos.getAsJsonArray(r.param("codCliente")) : new JsonArray();
        });
        routes.put("generic/get/listarTiposDocumentosIdentidad", r -> list("tiposDocumento"));
        routes.put("generic/post/validarUsuario", r -> {
            JsonObject u = user(r.param("codTipoDocumento"), r.param("documentoIdentidad"));
            if (u == null || !u.get("contrasena").getAsString().equals(r.param("contrasena"))) {
                return answer(false, config.get("mensajeLoginFallido").getAsString());
            }
            JsonObject mensaje = u.deepCopy();
            mensaje.remove("contrasena");
            JsonObject tipo = find("tiposDocumento", "codDocumento", r.param("codTipoDocumento"));
            mensaje.addProperty("inicialTipoDocumento", tipo.get("inicial").getAsString());
            mensaje.addProperty("nombreTipoDocumento", tipo.get("nombre").getAsString());
            return answer(true, mensaje);
        });
        MenusRoutes.register(this);
        AvailabilityRoutes.register(this);
        TrackingRoutes.register(this);
        ProfileRoutes.register(this);
        ContactRoutes.register(this);
        TurnRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        RequestRoutes.register(this);
        DeliveryRoutes.register(this);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonElement out;
        int status = 200;
        byte[] file = null;
        try {
            Req req = new Req();
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(CONTEXT)) path = path.substring(CONTEXT.length());
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            byte[] in;
            try (InputStream is = ex.getRequestBody()) {
                in = is.readAllBytes();
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && in.length > 0) {
                JsonElement body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (body.isJsonObject()) req.body = body.getAsJsonObject();
                if (body.isJsonArray()) req.array = body.getAsJsonArray();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(in, StandardCharsets.UTF_8), req.params);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(in, type.substring(type.indexOf("boundary=") + 9), req);
            }
            Function<Req, JsonElement> route = route(path, req.vars);
            if (route == null) {
                status = 404;
                out = answer(false, "ruta desconocida: " + path);
            } else {
                out = route.apply(req);
                file = req.file;
                status = req.status;
            }
        } catch (RuntimeException e) {
            out = answer(false, "solicitud no valida: " + e);
        }
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = file != null ? file : new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", file != null ? "application/pdf" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Matches the path, with empty segments dropped, against the routes' templates. */
    private Function<Req, JsonElement> route(String path, List<String> vars) {
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, Function<Req, JsonElement>> e : routes.entrySet()) {
            String[] t = e.getKey().split("/");
            if (t.length != segs.size()) continue;
            List<String> found = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < t.length && match; i++) {
                if (t[i].equals("{}")) found.add(segs.get(i));
                else match = t[i].equals(segs.get(i));
            }
            if (match) {
                vars.addAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    /** Text parts go to params, file parts (those with a filename) to files. */
    private static void parseMultipart(byte[] in, String boundary, Req req) {
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, head).contains("filename=")) req.files.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
            else req.params.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    static void parseForm(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
