/*
 * Stand-in for the ad server and its API, for local runs and tests: a JDK HttpServer on loopback
 * that answers every path WebServices calls from the app and zones it is given, and keeps what it
 * receives. Not the real service.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AdServer {
    private final String appId;
    private final List<String> networks = new ArrayList<>();
    private final Map<String, List<String>> zones = new LinkedHashMap<>();
    private final List<String> received = new ArrayList<>();
    private boolean european;
    private HttpServer server;

    public AdServer(String appId) {
        this.appId = appId;
    }

    /** A network the app's list names, with its app id. */
    public AdServer network(String name, String id) {
        networks.add("{\"name\":\"" + name + "\",\"params\":{\"id\":\"" + id + "\",\"signature\":\"" + id + "-sig\"}}");
        return this;
    }

    /** A zone's waterfall, each entry "NETWORK:networkZoneId", tried in this order. */
    public AdServer zone(String zoneId, String... waterfall) {
        List<String> items = new ArrayList<>();
        for (String entry : waterfall) {
            String[] parts = entry.split(":", 2);
            items.add("{\"name\":\"" + parts[0] + "\",\"zoneId\":\"" + parts[1] + "\"}");
        }
        zones.put(zoneId, items);
        return this;
    }

    public AdServer european(boolean european) {
        this.european = european;
        return this;
    }

    /** Binds an ephemeral loopback port and points the ads.server.url and ads.api.url settings at it. */
    public AdServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("ads.server.url", url);
        System.setProperty("ads.api.url", url + "v2/");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request so far, as "METHOD /path body". */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            received.add(exchange.getRequestMethod() + " " + path + " " + body);
        }
        String[] parts = path.substring(1).split("/");
        if (path.equals("/" + appId + "/ids")) {
            reply(exchange, 200, "{\"adNetworks\":[" + String.join(",", networks) + "]}");
        } else if (path.equals("/config")) {
            boolean known = ("secretKey=" + appId).equals(exchange.getRequestURI().getQuery());
            reply(exchange, known ? 200 : 404, known ? "{\"stackTraceEnabled\":true}" : "{\"name\":\"unknown app\"}");
        } else if (parts[0].equals("waterfall") && parts.length == 3 && parts[1].equals(appId) && zones.containsKey(parts[2])) {
            reply(exchange, 200, "{\"requestId\":\"" + UUID.randomUUID() + "\",\"waterfall\":[" + String.join(",", zones.get(parts[2])) + "]}");
        } else if (path.equals("/v2/location/european")) {
            reply(exchange, 200, "{\"european\":" + european + "}");
        } else if (parts[0].equals("event") || path.equals("/v2/sdk-error-log")) {
            reply(exchange, 200, "");
        } else {
            reply(exchange, 404, "{\"name\":\"not found: " + path + "\"}");
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
