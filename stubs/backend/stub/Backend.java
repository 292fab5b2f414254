package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which cannot be had: an HTTP server on a free loopback port, its data in
 * memory, seeded from seed.json. Requests are JSON posts that name their `Action`; answers are the envelope
 * {Result, Code, Err, Data} that the app reads through ResultObject. Started in-process by the tests and
 * by the start command.
 */
public final class Backend implements AutoCloseable {
    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final ObjectNode data;
    private final Set<String> downLines = new HashSet<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();

    private Backend() throws IOException {
        try (InputStream seed = Backend.class.getResourceAsStream("seed.json")) {
            data = (ObjectNode) mapper.readTree(seed);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start() throws IOException {
        return new Backend();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // The address the app asks for its API lines.
    public String configUrl() {
        return url() + "config";
    }

    // A test's own call: the newest version of the app.
    public void setVersion(String version) {
        ((ObjectNode) data.get("version")).put("version", version);
    }

    // A test's own call: the API line at this index stops answering.
    public void takeDown(int line) {
        downLines.add(data.get("lines").get(line).asText());
    }

    public List<String> reports() {
        return reports;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            JsonNode file = data.get("files").get(path.substring("files/".length()));
            if (file == null) {
                send(exchange, 404, new byte[0]);
            } else {
                send(exchange, 200, file.asText().getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals(data.get("reportUrl").asText())) {
            reports.add(new String(body, StandardCharsets.UTF_8));
            send(exchange, 200, new byte[0]);
        } else if (downLines.contains(path)) {
            send(exchange, 503, new byte[0]);
        } else {
            JsonNode request = mapper.readTree(body);
            ObjectNode answer = mapper.createObjectNode();
            try {
                answer.put("Result", 1).set("Data", answer(request.path("Action").asText(), request));
            } catch (Failure failure) {
                answer.put("Result", 0).put("Code", failure.code).put("Err", failure.getMessage());
            }
            send(exchange, 200, mapper.writeValueAsBytes(answer));
        }
    }

    private JsonNode answer(String action, JsonNode request) throws Failure {
        switch (action) {
            case "Api/GetUrl":
                ObjectNode url = mapper.createObjectNode();
                String[] names = {"apiUrl", "apiUrlB", "apiUrlC", "apiUrlD"};
                for (int i = 0; i < names.length; i++) {
                    url.put(names[i], encode(data.get("lines").get(i).asText()));
                }
                for (String name : new String[]{"webUrl", "novelUrl", "apiUrlS", "reportUrl"}) {
                    url.put(name, encode(data.get(name).asText()));
                }
                return url;
            case "Api/GetVersion":
                ObjectNode version = data.get("version").deepCopy();
                return version.put("apkUrl", url() + version.get("apkUrl").asText());
            case "Comic/GetSysInfo":
                ObjectNode info = data.get("comicSysInfo").deepCopy();
                for (String name : new String[]{"imageUrl", "imageUrl2", "coverImageUrl", "coverImageUrl2"}) {
                    info.put(name, url() + info.get(name).asText());
                }
                return info;
            default:
                throw new Failure("C000001", "unknown action " + action);
        }
    }

    private String encode(String address) {
        return Base64.getEncoder().encodeToString((url() + address).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An answer with an error code, as the real server gives. */
    static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
