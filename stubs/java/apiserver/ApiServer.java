// Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1
// that answers the calls of NetworkApi from the users, questions, tickets and avatars in a data
// file (stubs/api-data.json), computing every answer from that data and the request.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    public static final String DEFAULT_DATA = "stubs/api-data.json";

    private interface Call {
        JsonObject answer(Map<String, String> form);
    }

    private final HttpServer server;
    private final JsonArray questions;
    private final JsonArray users;
    private final JsonArray tickets;
    private final JsonArray avatars;

    /**
     * Starts listening on 127.0.0.1 at port (0 for any free one) with the data in dataFile.
     */
    public ApiServer(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        questions = data.getAsJsonArray("questions");
        users = data.getAsJsonArray("users");
        tickets = data.getAsJsonArray("tickets");
        avatars = data.getAsJsonArray("avatars");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve("security_question", this::securityQuestions);
        serve("check_security_question", this::checkSecurityQuestion);
        serve("lupa_password", this::lupaPassword);
        serve("ticket", this::ticketPage);
        serve("buy_avatar", this::buyAvatar);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 5656,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("API stand-in listening on " + api.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The points that the user has now.
     */
    public synchronized int points(String userId) {
        return user(userId).get("point").getAsInt();
    }

    private void serve(String path, Call call) {
        server.createContext("/" + path, exchange -> {
            byte[] answer;
            try (InputStream in = exchange.getRequestBody()) {
                Map<String, String> form = parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                synchronized (this) {
                    answer = call.answer(form).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject result(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultCode", code);
        result.addProperty("ResultMessage", message);
        return result;
    }

    private static JsonObject withResult(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.add("Result", result(code, message));
        return answer;
    }

    private JsonObject user(String id) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("id_user").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The questions with their ids, which are their positions counted from 1.
     */
    private JsonObject securityQuestions(Map<String, String> form) {
        JsonArray ids = new JsonArray();
        for (int i = 1; i <= questions.size(); i++) {
            ids.add(String.valueOf(i));
        }
        JsonObject answer = withResult(1, "OK");
        answer.add("Question", questions);
        answer.add("QuestionId", ids);
        return answer;
    }

    /**
     * -9 for an unknown user or one with no security question and answer set.
     */
    private JsonObject checkSecurityQuestion(Map<String, String> form) {
        JsonObject user = user(form.get("id_user"));
        if (user == null || user.get("question").getAsInt() <= 0 || user.get("answer").getAsString().isEmpty()) {
            return withResult(-9, "Security question belum diatur");
        }
        return withResult(1, "OK");
    }

    /**
     * Replaces the password when the question number and the answer are the user's; else 99.
     */
    private JsonObject lupaPassword(Map<String, String> form) {
        JsonObject user = user(form.get("id_user"));
        if (user != null && user.get("question").getAsString().equals(form.get("question"))
                && user.get("answer").getAsString().equals(form.get("answer"))) {
            user.addProperty("password", form.get("new_password"));
            return result(1, "Password berhasil diganti");
        }
        return result(99, "Security Question / Answer salah");
    }

    /**
     * The user's tickets sorted by sort_by in sort_type order, limit of them from last_index on.
     */
    private JsonObject ticketPage(Map<String, String> form) {
        String userId = form.get("id_user");
        if (user(userId) == null) {
            return withResult(2, "User " + userId + " tidak ditemukan");
        }
        final String sortBy = form.get("sort_by");
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement ticket : tickets) {
            JsonObject t = ticket.getAsJsonObject();
            if (t.getAsJsonObject("user_create").get("id_user").getAsString().equals(userId)) {
                own.add(t);
            }
        }
        Comparator<JsonObject> order = Comparator.comparing(t -> t.has(sortBy) ? t.get(sortBy).getAsString() : "");
        Collections.sort(own, "DESC".equalsIgnoreCase(form.get("sort_type")) ? order.reversed() : order);
        int first = Math.min(Integer.parseInt(form.get("last_index")), own.size());
        int limit = Integer.parseInt(form.get("limit"));
        int last = Math.min(first + limit, own.size());
        JsonArray page = new JsonArray();
        for (JsonObject t : own.subList(first, last)) {
            page.add(t);
        }
        JsonObject header = new JsonObject();
        header.add("Tickets", page);
        header.addProperty("TicketRemaining", last < own.size());
        header.addProperty("LastIndex", last);
        header.addProperty("FirstIndex", first);
        header.addProperty("Limit", limit);
        header.addProperty("SortType", form.get("sort_type"));
        header.addProperty("SortBy", sortBy);
        JsonObject answer = withResult(1, "OK");
        answer.add("Header", header);
        return answer;
    }

    /**
     * Takes the avatar's price from the user's points when they cover it.
     */
    private JsonObject buyAvatar(Map<String, String> form) {
        JsonObject user = user(form.get("id_user"));
        JsonObject avatar = null;
        for (JsonElement a : avatars) {
            if (a.getAsJsonObject().get("file").getAsString().equals(form.get("id_gambar"))) {
                avatar = a.getAsJsonObject();
            }
        }
        if (user == null || avatar == null) {
            return result(3, "User atau avatar tidak ditemukan");
        }
        int points = user.get("point").getAsInt();
        int price = avatar.get("price").getAsInt();
        if (points < price) {
            return result(2, "Point tidak cukup");
        }
        user.addProperty("point", points - price);
        return result(1, "Avatar berhasil dibeli");
    }
}
