/*
 * Each public method names an endpoint path and passes alternating field names and values to post,
 * which does all the work. Callers get back either a parsed response object or null. One lazily
 * created instance, holding a single Gson, is shared through getInstance.
 */
package com.vellaren.rumahkedua.network;

import com.google.gson.Gson;
import com.vellaren.rumahkedua.model.response.BuyAvatarResponse;
import com.vellaren.rumahkedua.model.response.CheckAnswerResponse;
import com.vellaren.rumahkedua.model.response.SecurityQuestionResponse;
import com.vellaren.rumahkedua.model.response.TicketResponse;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Blocking calls to the app's server, each a POST of form fields whose JSON answer is parsed with
 * Gson. Call them off the main thread. Any network or parse failure returns null.
 */
public class NetworkApi {

    /**
     * The server's base URL, read on every call from the system property rumahkedua.api.
     */
    private static final String BASE_URL_PROPERTY = "rumahkedua.api";
    /**
     * Used when the property is unset. Because post appends the path with no separator, any base
     * URL needs its own trailing slash.
     */
    private static final String DEFAULT_BASE_URL = "http://api.example:5656/";
    /**
     * Fifteen seconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private static NetworkApi instance;

    private final Gson gson = new Gson();

    /**
     * Synchronized, so two threads that call it first at the same moment still share one instance.
     */
    public static synchronized NetworkApi getInstance() {
        if (instance == null) {
            instance = new NetworkApi();
        }
        return instance;
    }

    public SecurityQuestionResponse getSecurityQuestion(String userId) {
        return post("security_question", SecurityQuestionResponse.class, "id_user", userId);
    }

    public CheckAnswerResponse checkSecurityQuestion(String userId) {
        return post("check_security_question", CheckAnswerResponse.class, "id_user", userId);
    }

    /**
     * Uses BuyAvatarResponse as the reply type for a password reset.
     */
    public BuyAvatarResponse LupaPassword(String userId, String questionNumber, String answer, String newPassword) {
        return post("lupa_password", BuyAvatarResponse.class, "id_user", userId, "question", questionNumber,
                "answer", answer, "new_password", newPassword);
    }

    /**
     * A page of the user's tickets, sorted by sortBy in sortType order, starting at lastIndex.
     */
    public TicketResponse getTicket(String userId, String filter1, String lastIndex, String sortBy, String sortType,
                                    String limit, String filter2, String filter3, String filter4) {
        // The order of the fields here is their order in the form body; every field is sent, and
        // post turns null values into empty strings.
        return post("ticket", TicketResponse.class, "id_user", userId, "filter1", filter1, "last_index", lastIndex,
                "sort_by", sortBy, "sort_type", sortType, "limit", limit, "filter2", filter2, "filter3", filter3,
                "filter4", filter4);
    }

    public BuyAvatarResponse buyAvatar(String userId, String idGambar) {
        return post("buy_avatar", BuyAvatarResponse.class, "id_user", userId, "id_gambar", idGambar);
    }

    /**
     * Posts the fields, given as name, value, name, value..., to the base URL plus path.
     */
    private <T> T post(String path, Class<T> type, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // Steps through the fields two at a time as name-value pairs. With an odd count,
            // fields[i + 1] would be out of bounds, and the catch would turn that into null.
            for (int i = 0; i < fields.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Names and values are URL-encoded as UTF-8. Example: the fields id_user, 7,
                // id_gambar, 3 give the body id_user=7&id_gambar=3.
                body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
            }
            // Because the property is read here and not cached, the shared instance follows a
            // change to it on the very next call.
            URL url = new URL(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body is written and its stream closed before getInputStream, which completes the
            // request. getInputStream throws for an HTTP error status, and that also ends in null.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(in, type);
            } finally {
                // Runs whether parsing succeeds or throws.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Every failure becomes null: a malformed URL, a timeout, an HTTP error or bad JSON.
            // Callers cannot tell these apart.
            return null;
        }
    }
}
