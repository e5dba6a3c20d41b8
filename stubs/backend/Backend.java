/* Backend stand-in for the app's own server: an HTTP server on 127.0.0.1 answering com.zallaza.API.ApiInterface. */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Backend {

    /** The port the app's base_url setting names. */
    public static final int PORT = 8086;

    /** Paths that answer without a signed-in user's token (microatm/settle is called by the card SDK's network). */
    private static final List<String> OPEN = List.of("login/request-otp", "login/validate-otp",
            "forgot-password/request-otp", "forgot-password/validate-otp", "microatm/settle");

    public final State state;
    /** The last OTP "sent by SMS". */
    public volatile String lastOtp;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> pages = new HashSet<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();

    public interface Handler {
        Object handle(Request request);
    }

    /** A call's form fields, uploaded files and the signed-in user. */
    public static class Request {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public State.User user;
        /** This server's address as the caller reached it, e.g. http://host:port (for page links). */
        public String base;

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public double amount(String name) {
            try {
                return Double.parseDouble(field(name));
            } catch (NumberFormatException e) {
                throw new Refused("Enter a valid amount");
            }
        }
    }

    /** Thrown by a handler to answer with a status other than 1 and a message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + "/");
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        state = State.seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        LoginApi.register(this);
        RechargeApi.register(this);
        BillApi.register(this);
        DmtApi.register(this);
        PayoutApi.register(this);
        WalletApi.register(this);
        AepsApi.register(this);
        WebApi.register(this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Routes an HTML page: it answers without a token (the app's WebView sends none). */
    public void routeOpen(String path, Handler handler) {
        routes.put(path, handler);
        pages.add(path);
    }

    /** Makes a new OTP for this purpose and "sends" it. */
    public String sendOtp(String purpose) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(purpose, otp);
        lastOtp = otp;
        System.out.println("OTP for " + purpose + ": " + otp);
        return otp;
    }

    /** Checks an OTP made for this purpose; it can be used once. */
    public void checkOtp(String purpose, String otp) {
        if (otp.isEmpty() || !otp.equals(otps.get(purpose))) {
            throw new Refused("Invalid OTP");
        }
        otps.remove(purpose);
    }

    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 1);
        body.put("message", message);
        if (data != null) {
            body.put("data", data);
        }
        return body;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("message", message);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Object answer;
        synchronized (this) {
            try {
                Handler handler = routes.get(path);
                Request request = read(exchange);
                if (handler == null) {
                    answer = fail("Unknown call " + path);
                } else if (!OPEN.contains(path) && !pages.contains(path) && (request.user = state.userByToken(token(exchange))) == null) {
                    answer = fail("Unauthenticated: please log in again");
                } else {
                    answer = handler.handle(request);
                }
            } catch (Refused e) {
                answer = fail(e.getMessage());
            }
        }
        byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", pages.contains(path) ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? "" : header.replaceFirst("^Bearer ", "");
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request);
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void parseForm(String form, Request request) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body into text fields and files, by each part's Content-Disposition. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            if (headers.contains("filename=\"")) {
                request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf(end, from));
    }
}
