/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine that
 * answers the app's calls (shared contract: JSON bodies, a refusal is {"error": "..."} in a 4xx
 * answer) from the data file stubs/backend/data.json and the PDFs in stubs/backend/files. It checks
 * passwords, keeps new users, checks download codes against the stored ones, records purchases and
 * serves the files, all in memory for as long as it runs. It cannot verify a Play purchase token,
 * so POST purchases refuses every token.
 *
 * Start: see README.md. main takes an optional port (8080) and data folder (stubs/backend).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer {

    private final HttpServer server;
    private final Path dir;
    private final JsonObject data;

    private BackendServer(int port, Path dir) throws IOException {
        this.dir = dir;
        this.data = new JsonParser().parse(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with a fresh copy of the data file's content. */
    public static BackendServer start(int port, Path dir) throws IOException {
        return new BackendServer(port, dir);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/backend");
        start(port, dir);
        System.out.println("Backend stand-in listening on http://localhost:" + port + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (path.startsWith("files/") && !post) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject body = post ? new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            JsonObject answer = new JsonObject();
            switch ((post ? "POST " : "GET ") + path) {
                case "POST login": login(body, answer); break;
                case "POST register": register(body, answer); break;
                case "POST change_password": changePassword(body, answer); break;
                case "GET settings": answer.add("settings", data.get("settings")); break;
                case "GET pdf_files": pdfFiles(query.get("category_id"), base, answer); break;
                case "GET purchases": purchases(query.get("user_id"), base, answer); break;
                case "GET purchase_status": purchaseStatus(query, base, answer); break;
                case "POST verify_download_code": verifyCode(body, base, answer); break;
                case "POST purchases":
                    throw new Refusal(402, "The purchase token could not be verified");
                default:
                    throw new Refusal(404, "Not found");
            }
            send(exchange, 200, answer);
        } catch (Refusal refusal) {
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            send(exchange, refusal.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "Bad request");
            send(exchange, 400, error);
        }
    }

    private void login(JsonObject body, JsonObject answer) {
        JsonObject user = userByEmail(text(body, "email"));
        if (user == null || !text(user, "password").equals(text(body, "password"))) {
            throw new Refusal(401, "Invalid email or password");
        }
        answer.add("user", publicUser(user));
    }

    private void register(JsonObject body, JsonObject answer) {
        String name = text(body, "name"), email = text(body, "email"), password = text(body, "password");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            throw new Refusal(400, "Name, email and password are required");
        }
        if (userByEmail(email) != null) {
            throw new Refusal(409, "Email already registered");
        }
        JsonArray users = data.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "u" + (users.size() + 1));
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("password", password);
        users.add(user);
        answer.add("user", publicUser(user));
    }

    private void changePassword(JsonObject body, JsonObject answer) {
        JsonObject user = user(text(body, "user_id"));
        if (!text(user, "password").equals(text(body, "old_password"))) {
            throw new Refusal(401, "Current password is incorrect");
        }
        if (text(body, "new_password").isEmpty()) {
            throw new Refusal(400, "The new password is empty");
        }
        user.addProperty("password", text(body, "new_password"));
    }

    private void pdfFiles(String categoryId, String base, JsonObject answer) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            if (categoryId == null || categoryId.equals(text(file, "category_id"))) {
                list.add(listedFile(file, base));
            }
        }
        answer.add("pdf_files", list);
    }

    private void purchases(String userId, String base, JsonObject answer) {
        user(userId);
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (userId.equals(text(purchase, "user_id"))) {
                list.add(purchaseAnswer(purchase, base));
            }
        }
        answer.add("purchases", list);
    }

    private void purchaseStatus(Map<String, String> query, String base, JsonObject answer) {
        user(query.get("user_id"));
        JsonObject purchase = purchase(query.get("user_id"), query.get("file_id"));
        if (purchase != null) {
            answer.add("purchase", purchaseAnswer(purchase, base));
        } else {
            JsonObject status = new JsonObject();
            status.addProperty("purchased", false);
            answer.add("purchase_status", status);
        }
    }

    /** A right code unlocks its file: the purchase is recorded and the file's address returned. */
    private void verifyCode(JsonObject body, String base, JsonObject answer) {
        String userId = text(body, "user_id"), code = text(body, "download_code"), fileId = text(body, "file_id");
        user(userId);
        for (JsonElement element : data.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            if (!code.isEmpty() && code.equalsIgnoreCase(text(file, "download_code"))
                    && (fileId.isEmpty() || fileId.equals(text(file, "file_id")))) {
                if (purchase(userId, text(file, "file_id")) == null) {
                    JsonObject purchase = new JsonObject();
                    purchase.addProperty("user_id", userId);
                    purchase.addProperty("file_id", text(file, "file_id"));
                    purchase.addProperty("purchase_date", LocalDate.now().toString());
                    data.getAsJsonArray("purchases").add(purchase);
                }
                answer.addProperty("file_url", base + "files/" + text(file, "file_name"));
                return;
            }
        }
        throw new Refusal(400, "Invalid download code");
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = dir.resolve("files").resolve(name).normalize();
        if (!file.startsWith(dir.resolve("files")) || !Files.isRegularFile(file)) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "File not found");
            send(exchange, 404, error);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file as lists show it: without its download code, with its category name and address. */
    private JsonObject listedFile(JsonObject file, String base) {
        JsonObject listed = file.deepCopy();
        listed.remove("download_code");
        listed.remove("file_name");
        listed.addProperty("file_url", base + "files/" + text(file, "file_name"));
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (text(category.getAsJsonObject(), "category_id").equals(text(file, "category_id"))) {
                listed.addProperty("category_name", text(category.getAsJsonObject(), "name"));
            }
        }
        return listed;
    }

    private JsonObject purchaseAnswer(JsonObject purchase, String base) {
        JsonObject file = fileById(text(purchase, "file_id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("file_id", text(file, "file_id"));
        answer.addProperty("download_code", text(file, "download_code"));
        answer.addProperty("pdf_title", text(file, "title"));
        answer.addProperty("pdf_file_url", base + "files/" + text(file, "file_name"));
        answer.add("pdf_thumbnail_url", file.get("thumbnail_url"));
        answer.add("can_download", file.get("can_download"));
        answer.addProperty("purchase_date", text(purchase, "purchase_date"));
        return answer;
    }

    private JsonObject purchase(String userId, String fileId) {
        for (JsonElement element : data.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (text(purchase, "user_id").equals(userId) && text(purchase, "file_id").equals(fileId)) {
                return purchase;
            }
        }
        return null;
    }

    private JsonObject fileById(String fileId) {
        for (JsonElement element : data.getAsJsonArray("files")) {
            if (text(element.getAsJsonObject(), "file_id").equals(fileId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal(404, "File not found");
    }

    private JsonObject user(String userId) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (text(element.getAsJsonObject(), "user_id").equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal(404, "User not found");
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (text(element.getAsJsonObject(), "email").equalsIgnoreCase(email)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        return answer;
    }

    /** A string field, "" when absent or null. */
    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A refusal: its message goes back as {"error": message} with this status. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
