/*
 * Stand-in for the platform's game server (not rebuilt here): a small JDK-only HTTP server on
 * 127.0.0.1, at the port of meta-data DYW_SERVER_URL, for the tests and the example. It answers
 * the SDK's form POSTs (one path per action) with JSON, keeps accounts, sessions and tokens in
 * memory, and keeps every form it received so that a test can read it.
 */
package com.valnenex.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class DywServer {

    public static final int PORT = 18089;

    private static HttpServer server;
    private static final List<Map<String, String>> received = new ArrayList<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Integer> userIds = new HashMap<>();
    private static final Map<String, Integer> tokens = new HashMap<>();
    private static final Set<String> sessions = new HashSet<>();
    private static final Set<String> devices = new HashSet<>();
    private static final Random random = new Random();
    private static int nextId = 1000;

    /** Starts the server unless it runs already. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            form.put("action", exchange.getRequestURI().getPath().substring(1));
            String answer = answer(form);
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The forms received for an action, oldest first. */
    public static synchronized List<Map<String, String>> received(String action) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> form : received) {
            if (form.get("action").equals(action)) {
                list.add(form);
            }
        }
        return list;
    }

    private static synchronized String answer(Map<String, String> form) {
        received.add(form);
        switch (form.get("action")) {
            case "register": {
                int uid = nextId++;
                String account = "dyw" + uid;
                String password = String.valueOf(100000 + random.nextInt(900000));
                passwords.put(account, password);
                userIds.put(account, uid);
                return json("ret", 1, "uname", account, "pwd", password, "uid", "" + uid);
            }
            case "login": {
                String account = form.get("account");
                String password = passwords.get(account);
                if (password == null || !password.equals(form.get("password"))) {
                    return json("ret", 2, "msg", "wrong account or password");
                }
                String session = UUID.randomUUID().toString();
                sessions.add(session);
                return json("ret", 0, "sessionid", session, "user_id", userIds.get(account),
                        "token", newToken(userIds.get(account)), "is_upload", !devices.contains(form.get("device_id")));
            }
            case "token": {
                if (form.get("uid") == null || form.get("session") == null) {
                    return json("ret", 1, "msg", "no channel login");
                }
                Integer userId = userIds.computeIfAbsent("mi:" + form.get("uid"), k -> nextId++);
                return json("ret", 0, "user_id", userId, "token", newToken(userId));
            }
            case "logout":
                sessions.remove(form.get("sessionid"));
                tokens.remove(form.get("token"));
                return json("ret", 0);
            case "info":
                devices.add(form.get("device_id"));
                return json("ret", 0);
            case "cash": {
                Integer userId = tokens.get(form.get("token"));
                if (userId == null || !userId.toString().equals(form.get("user_id"))) {
                    return json("ret", 2, "msg", "not logged in");
                }
                if (Integer.parseInt(form.get("amount")) <= 0) {
                    return json("ret", 1, "msg", "amount must be above zero");
                }
                return json("ret", 0, "msg", "ok");
            }
            case "behavior":
            case "adlog":
            case "aderrorlog":
                return json("ret", 0);
            default:
                return null;
        }
    }

    private static String newToken(int userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** A JSON object from key, value pairs; strings are quoted, numbers and booleans are not. */
    private static String json(Object... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            sb.append(i == 0 ? "" : ",").append('"').append(pairs[i]).append("\":")
                    .append(value instanceof String ? '"' + value.toString().replace("\"", "\\\"") + '"' : value);
        }
        return sb.append('}').toString();
    }
}
