/*
 * Replacement for the app's own HTTP backend, which cannot be had here: a small in-memory server
 * (the JDK's com.sun.net.httpserver, JSON through Gson) that serves the endpoints the app calls,
 * computing every answer from the seed data in backend/seed.json and the requests it has received.
 * It runs alone (main, on 127.0.0.1) or inside tests (start(0)).
 */
package com.bratalin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in backend. Each instance holds its own state, built fresh from the seed when it starts.
 */
public class BackendServer {

    static final int ARTIST_PAGE_SIZE = 5;
    static final int ACTIVITY_PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A status code and the JSON body to send with it. */
    private static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject seed;
    private final JsonObject user;
    private final Map<String, JsonObject> artists = new LinkedHashMap<>();
    private final Map<String, JsonObject> boards = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> lists = new LinkedHashMap<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final List<JsonObject> queue = new ArrayList<>();
    private final List<JsonObject> feedbackLog = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Long> lastUpdate = new HashMap<>();
    private long lastStamp;
    private int nextBoardId;
    private int nextListId;
    private int nextTopicId;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text;
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        seed = JsonParser.parseString(text.replace("HOST/", baseUrl)).getAsJsonObject();
        user = seed.getAsJsonObject("user");
        long now = Instant.now().getEpochSecond();
        for (JsonElement e : seed.getAsJsonArray("artists")) {
            JsonObject a = e.getAsJsonObject();
            artists.put(str(a, "profile_id"), a);
            lastUpdate.put(str(a, "profile_id"), now - a.get("updated").getAsLong() * 3600);
            lastStamp = Math.max(lastStamp, lastUpdate.get(str(a, "profile_id")));
        }
        for (JsonElement e : seed.getAsJsonArray("boards")) {
            boards.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            nextBoardId = Math.max(nextBoardId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("lists")) {
            lists.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
            nextListId = Math.max(nextListId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            topics.add(e.getAsJsonObject());
            nextTopicId = Math.max(nextTopicId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("queue")) {
            JsonObject q = e.getAsJsonObject();
            q.addProperty("created_at", LocalDateTime.now(ZoneOffset.UTC).minusDays(q.get("days").getAsLong())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            queue.add(q);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follows.add(e.getAsString());
        }
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        System.out.println("Backend replacement listening on " + start(port).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            Reply reply;
            synchronized (this) {
                reply = route(path, q, ex.getRequestHeaders().getFirst("authorization"));
            }
            send(ex, reply.code, "application/json; charset=UTF-8",
                    GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=UTF-8",
                    GSON.toJson(error(500, "Internal Server Error", String.valueOf(e)).body).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply route(String path, Map<String, String> q, String auth) {
        boolean signedIn = auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7));
        if (path.equals("login/index")) {
            return login(q);
        }
        if (path.equals("login/check")) {
            return signedIn ? ok(account(false)) : error(401, "Unauthorized", "Your request was made with invalid credentials.");
        }
        if (!signedIn) {
            return path.equals("board/get-boards") ? new Reply(401, new JsonArray())
                    : error(401, "Unauthorized", "Your request was made with invalid credentials.");
        }
        String profileId = q.getOrDefault("profile_id", "");
        switch (path) {
            case "industry/organisation-info": {
                String memberId = q.getOrDefault("member_id", "");
                JsonObject member = member(memberId.isEmpty() ? str(user, "member_id") : memberId);
                if (member == null) {
                    return error(404, "Not Found", "Unknown member.");
                }
                JsonObject org = organisation(member);
                return ok(obj("organisation_name", str(org, "name"), "organisation_logo_link", str(org, "logo")));
            }
            case "invite/codes":
                return ok(seed.getAsJsonObject("invite"));
            case "artist/biography":
                return artists.containsKey(profileId)
                        ? ok(obj("biography", str(artists.get(profileId), "biography"))) : notFound();
            case "artist/board": {
                JsonArray out = new JsonArray();
                for (JsonObject a : artists.values()) {
                    if (boardsOf(str(a, "profile_id")).containsKey(q.getOrDefault("board_id", ""))) {
                        out.add(artistJson(a));
                    }
                }
                return ok(out);
            }
            case "follow/follow":
            case "follow/unfollow": {
                if (!artists.containsKey(profileId)) {
                    return notFound();
                }
                boolean follow = path.equals("follow/follow");
                if (follow ? follows.add(profileId) : follows.remove(profileId)) {
                    bump(profileId);
                }
                return ok(obj("result", "ok", "follow", follow ? "1" : "0"));
            }
            case "feedback/save-feedback":
                return feedback(q);
            case "tape/list": {
                JsonArray out = new JsonArray();
                for (JsonObject item : queue) {
                    if (!q.containsKey("is_trusted") || q.get("is_trusted").equals(str(item, "is_trusted"))) {
                        out.add(artistJson(artists.get(str(item, "profile_id"))));
                    }
                }
                return ok(out);
            }
            case "tape/queue-number": {
                JsonObject out = new JsonObject();
                out.addProperty("count", queue.size());
                return ok(out);
            }
            case "board/get-boards": {
                JsonArray out = new JsonArray();
                for (JsonObject b : boards.values()) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("section_title", section(str(b, "section_id")));
                    o.addProperty("countLists", String.valueOf(listsOf(str(b, "id")).size()));
                    out.add(o);
                }
                return ok(out);
            }
            case "board/get-lists": {
                JsonArray out = new JsonArray();
                for (JsonObject l : listsOf(q.getOrDefault("board_id", ""))) {
                    int count = 0;
                    for (JsonObject t : topics) {
                        count += t.get("list_id").getAsInt() == l.get("id").getAsInt() ? 1 : 0;
                    }
                    JsonObject o = obj("title", str(l, "title"), "topic", String.valueOf(count));
                    o.addProperty("id", l.get("id").getAsInt());
                    out.add(o);
                }
                return ok(out);
            }
            case "board/create-profile-topic":
                return createTopic(profileId, q.getOrDefault("list_id", ""));
            case "board/create-board": {
                String title = q.getOrDefault("title", "");
                if (section(q.getOrDefault("section_id", "")).isEmpty() || title.isEmpty()) {
                    return error(422, "Unprocessable Entity", "A known section_id and a title are required.");
                }
                JsonObject b = obj("id", String.valueOf(nextBoardId++), "title", title,
                        "description", q.getOrDefault("description", ""), "section_id", q.get("section_id"));
                b.addProperty("is_private", "0");
                b.addProperty("user_id", str(user, "member_id"));
                b.addProperty("members", "1");
                b.addProperty("can_edit", "1");
                boards.put(str(b, "id"), b);
                return created(b);
            }
            case "board/create-board-list": {
                String boardId = q.getOrDefault("board_id", "");
                String title = q.getOrDefault("title", "");
                if (!"1".equals(str(boards.get(boardId), "can_edit")) || title.isEmpty()) {
                    return error(422, "Unprocessable Entity", "An editable board_id and a title are required.");
                }
                JsonObject l = obj("title", title, "board_id", boardId);
                l.addProperty("id", nextListId++);
                lists.put(l.get("id").getAsInt(), l);
                return created(l);
            }
            case "activity-record/report":
                return ok(activities(q));
            case "artist/get":
                return artists.containsKey(profileId) ? ok(artistJson(artists.get(profileId))) : notFound();
            case "artist/list": {
                List<JsonObject> sorted = new ArrayList<>(artists.values());
                sorted.sort(Comparator.comparing((JsonObject a) -> -lastUpdate.get(str(a, "profile_id"))));
                JsonArray out = new JsonArray();
                for (JsonObject a : page(sorted, q.get("page"), ARTIST_PAGE_SIZE)) {
                    out.add(artistJson(a));
                }
                return ok(out);
            }
            default:
                return error(404, "Not Found", "Page not found.");
        }
    }

    private Reply login(Map<String, String> q) {
        String login = q.getOrDefault("login", "");
        String password = q.getOrDefault("password", "");
        if (login.isEmpty() || password.isEmpty()) {
            return error(422, "Unprocessable Entity", "Login and password cannot be blank.");
        }
        if (!login.equalsIgnoreCase(str(user, "login")) || !password.equals(str(user, "password"))) {
            return error(401, "Unauthorized", "Incorrect login or password.");
        }
        return ok(account(true));
    }

    /** The signed-in user's account; with a new token for login/index. */
    private JsonObject account(boolean withToken) {
        JsonObject member = member(str(user, "member_id"));
        JsonObject out = new JsonObject();
        out.addProperty("user_id", Integer.parseInt(str(user, "member_id")));
        if (withToken) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            out.addProperty("access_token", token);
        }
        out.addProperty("first_name", str(member, "first_name"));
        out.addProperty("last_name", str(member, "last_name"));
        out.addProperty("user_name", str(user, "user_name"));
        if (withToken) {
            out.addProperty("organisation_name", str(organisation(member), "name"));
            out.addProperty("organisation_logo_link", str(organisation(member), "logo"));
        }
        out.addProperty("version", str(seed, "version"));
        return out;
    }

    /** Section id 1 accepts, 2 declines, 3 omits; the pending queue item is resolved either way. */
    private Reply feedback(Map<String, String> q) {
        String type = q.getOrDefault("section_id", "");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            return error(422, "Unprocessable Entity", "section_id must be 1, 2 or 3.");
        }
        String profileId = q.getOrDefault("profile_id", "");
        JsonObject item = null;
        for (JsonObject i : queue) {
            if (str(i, "queue_id").equals(q.get("queue_id"))
                    || (str(i, "tape_id").equals(q.get("tape_id")) && str(i, "profile_id").equals(profileId))) {
                item = i;
            }
        }
        if (item != null) {
            profileId = str(item, "profile_id");
        }
        JsonObject artist = artists.get(profileId);
        if (artist == null) {
            return notFound();
        }
        if (item != null) {
            queue.remove(item);
            artist.addProperty("sent_by", str(item, "sent_by"));
            artist.addProperty("sender_id", str(item, "sender_id"));
        }
        JsonObject status = artist.getAsJsonObject("status");
        if (type.equals("1")) {
            status.addProperty("in_catalogue", 1);
            status.addProperty("review", "accept");
        } else if (type.equals("2")) {
            status.addProperty("review", "reject");
        }
        JsonObject entry = GSON.toJsonTree(q).getAsJsonObject();
        entry.addProperty("time", Instant.now().getEpochSecond());
        feedbackLog.add(entry);
        bump(profileId);
        return ok(obj("result", "ok", "feedback_id", String.valueOf(feedbackLog.size())));
    }

    private Reply createTopic(String profileId, String listId) {
        JsonObject list = listId.matches("\\d+") ? lists.get(Integer.parseInt(listId)) : null;
        if (!artists.containsKey(profileId) || list == null) {
            return notFound();
        }
        if (!"1".equals(str(boards.get(str(list, "board_id")), "can_edit"))) {
            return error(403, "Forbidden", "This board is read-only.");
        }
        for (JsonObject t : topics) {
            if (str(t, "profile_id").equals(profileId) && str(t, "list_id").equals(listId)) {
                return created(t);
            }
        }
        JsonObject t = obj("id", String.valueOf(nextTopicId++), "profile_id", profileId, "list_id", listId);
        topics.add(t);
        artists.get(profileId).getAsJsonObject("status").addProperty("in_catalogue", 1);
        bump(profileId);
        return created(t);
    }

    /** The feed, newest first: all of it, one artist's (artistId) or one 0-based page. */
    private JsonArray activities(Map<String, String> q) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).withSecond(0).withNano(0);
        Map<JsonObject, LocalDateTime> dated = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject act = e.getAsJsonObject();
            if (!q.containsKey("artistId") || q.get("artistId").equals(str(act, "profile_id"))) {
                dated.put(act, when(str(act, "when"), str(act, "time"), now));
            }
        }
        List<JsonObject> sorted = new ArrayList<>(dated.keySet());
        sorted.sort(Comparator.comparing(dated::get).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject act : page(sorted, q.get("page"), ACTIVITY_PAGE_SIZE)) {
            JsonObject member = member(str(act, "member"));
            JsonObject artist = artists.get(str(act, "profile_id"));
            JsonObject o = obj("type", str(act, "type"), "action", str(act, "action"),
                    "user_name", member != null ? str(member, "first_name") + " " + str(member, "last_name") : str(artist, "musician"),
                    "user_image", member != null ? str(member, "image") : str(artist, "musician_image"));
            o.addProperty("object_id", act.has("object_id") ? str(act, "object_id") : str(act, "profile_id"));
            o.addProperty("object_name", act.has("object_name") ? str(act, "object_name") : str(artist, "musician"));
            o.addProperty("date", dated.get(act).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            o.addProperty("time", dated.get(act).format(DateTimeFormatter.ofPattern("HH:mm")));
            if (artist != null) {
                o.addProperty("profile_id", Integer.parseInt(str(artist, "profile_id")));
                o.add("status", status(str(artist, "profile_id")));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * Dates relative to now (UTC): "week" is yesterday when that is inside the current week whether
     * weeks start on Sunday or Monday (else today), "lastweek" is seven days ago, "<n>w" n weeks ago.
     */
    private static LocalDateTime when(String when, String time, LocalDateTime now) {
        DayOfWeek day = now.getDayOfWeek();
        int daysBack = switch (when) {
            case "today" -> 0;
            case "week" -> day == DayOfWeek.SUNDAY || day == DayOfWeek.MONDAY ? 0 : 1;
            case "lastweek" -> 7;
            default -> 7 * Integer.parseInt(when.substring(0, when.length() - 1));
        };
        LocalDateTime at = now.toLocalDate().minusDays(daysBack).atTime(LocalTime.parse(time));
        return at.isAfter(now) ? now : at;
    }

    /** An artist as served: seed fields plus follow, boards, status, last_update and queue fields. */
    private JsonObject artistJson(JsonObject a) {
        String id = str(a, "profile_id");
        JsonObject out = a.deepCopy();
        out.remove("updated");
        out.remove("biography");
        out.addProperty("last_update", String.valueOf(lastUpdate.get(id)));
        out.addProperty("follow", follows.contains(id) ? "1" : "0");
        JsonArray boardsOut = new JsonArray();
        for (Map.Entry<String, String> e : boardsOf(id).entrySet()) {
            JsonObject b = boards.get(e.getKey());
            boardsOut.add(obj("board_id", e.getKey(), "board_title", str(b, "title"), "section_id", str(b, "section_id"),
                    "section_title", section(str(b, "section_id")), "topic_id", e.getValue()));
        }
        out.add("boards", boardsOut);
        JsonObject item = pending(id);
        JsonObject from = item != null ? item : a;
        if (item != null) {
            for (String key : new String[]{"tape_id", "queue_id", "share_id", "is_trusted", "created_at"}) {
                out.addProperty(key, str(item, key));
            }
        }
        out.addProperty("sent_by", str(from, "sent_by"));
        out.addProperty("sender_id", str(from, "sender_id"));
        JsonObject sender = member(str(from, "sender_id"));
        if (sender != null) {
            JsonObject org = organisation(sender);
            out.addProperty("sender", str(sender, "first_name") + " " + str(sender, "last_name"));
            out.addProperty("sender_firstname", str(sender, "first_name"));
            out.addProperty("sender_lastname", str(sender, "last_name"));
            out.addProperty("sender_organisation", str(org, "name"));
            out.addProperty("sender_organisation_id", str(sender, "organisation_id"));
            out.addProperty("organisation_logo_link", str(org, "logo"));
            out.addProperty("is_trusted_sender", str(sender, "trusted"));
        }
        out.add("status", status(id));
        return out;
    }

    private JsonObject status(String profileId) {
        JsonObject stored = artists.get(profileId).getAsJsonObject("status");
        JsonObject out = new JsonObject();
        out.addProperty("in_catalogue", stored.get("in_catalogue").getAsInt());
        out.addProperty("queue", pending(profileId) != null ? 1 : 0);
        out.addProperty("review", str(stored, "review"));
        return out;
    }

    private JsonObject pending(String profileId) {
        for (JsonObject item : queue) {
            if (str(item, "profile_id").equals(profileId)) {
                return item;
            }
        }
        return null;
    }

    /** Board id to topic id, for the boards holding the artist in one of their lists. */
    private Map<String, String> boardsOf(String profileId) {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonObject t : topics) {
            if (str(t, "profile_id").equals(profileId)) {
                out.putIfAbsent(str(lists.get(t.get("list_id").getAsInt()), "board_id"), str(t, "id"));
            }
        }
        return out;
    }

    private List<JsonObject> listsOf(String boardId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : lists.values()) {
            if (str(l, "board_id").equals(boardId)) {
                out.add(l);
            }
        }
        return out;
    }

    /** Sets last_update to now, always later than any earlier stamp (paging relies on it). */
    private void bump(String profileId) {
        lastStamp = Math.max(Instant.now().getEpochSecond(), lastStamp + 1);
        lastUpdate.put(profileId, lastStamp);
    }

    private static <T> List<T> page(List<T> all, String page, int size) {
        if (page == null) {
            return all;
        }
        int from = Integer.parseInt(page) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    private String section(String id) {
        return str(seed.getAsJsonObject("sections"), id);
    }

    private JsonObject member(String id) {
        JsonObject members = seed.getAsJsonObject("members");
        return members.has(id) ? members.getAsJsonObject(id) : null;
    }

    private JsonObject organisation(JsonObject member) {
        return seed.getAsJsonObject("organisations").getAsJsonObject(str(member, "organisation_id"));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        InputStream in = name.contains("/") || name.contains("..") ? null
                : BackendServer.class.getClassLoader().getResourceAsStream("backend/files/" + name);
        if (in == null) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (in) {
            send(ex, 200, name.endsWith(".mp3") ? "audio/mpeg" : "image/png", in.readAllBytes());
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : "";
    }

    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply created(JsonObject made) {
        JsonObject o = obj("result", "created");
        o.add("0", made);
        return ok(o);
    }

    private static Reply notFound() {
        return error(404, "Not Found", "No such item.");
    }

    /** The Yii error object plus "error": true (so a queued replay is not taken as sent). */
    private static Reply error(int code, String name, String message) {
        JsonObject o = obj("name", name, "message", message);
        o.addProperty("code", 0);
        o.addProperty("status", code);
        o.addProperty("type", "yii\\web\\" + name.replace(" ", "") + "HttpException");
        o.addProperty("error", true);
        return new Reply(code, o);
    }
}
