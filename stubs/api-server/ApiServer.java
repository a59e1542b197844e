// Plain stand-in for the app's own API server (not rebuilt): a small HTTP server on 127.0.0.1 that
// answers each request from a JSON file in a data folder, one file per method and path
// (GET /user/appUser/getUserByToken -> <data>/GET/user/appUser/getUserByToken.json; no file -> 404),
// and records every request (method, path, query, headers, body) in order.
// Run on its own: java stubs/api-server/ApiServer.java <data-folder> [port]
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ApiServer {

    /** One request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + headers + " " + body;
        }
    }

    private final Path data;
    private final List<Request> requests = new ArrayList<>();
    private HttpServer server;

    public ApiServer(Path data) {
        this.data = data.toAbsolutePath().normalize();
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The base URL to give the app: http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The requests received so far, in order. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> headers = new TreeMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), headers, body);
        synchronized (this) {
            requests.add(request);
        }
        System.out.println("api-server: " + request);

        Path file = data.resolve(method).resolve(path.replaceFirst("^/+", "") + ".json").normalize();
        byte[] answer;
        int status;
        if (file.startsWith(data) && Files.isRegularFile(file)) {
            answer = Files.readAllBytes(file);
            status = 200;
        } else {
            answer = ("{\"code\":\"404\",\"msg\":\"no data for " + method + " " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/api-server/ApiServer.java <data-folder> [port]");
            System.exit(2);
        }
        ApiServer server = new ApiServer(Paths.get(args[0]))
                .start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("api-server: serving " + args[0] + " at " + server.url());
    }
}
