// Stand-in for the Instagram API server (api.instagram.com), which can't be had here: a small HTTP
// server on 127.0.0.1 for the calls the app makes: the authorize page (redirects to the app's
// callback with a fresh code), the token exchange for that code and the user's feed. It keeps the
// codes and tokens it hands out and the posts a test adds, and answers from them. The app reads its
// base URL from the meta-data hk.teldato.swedawatch.instagram.baseurl (InstagramManager.baseUrl).
package com.instagram.api;

import com.sun.net.httpserver.HttpExchange;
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
import java.util.Set;

public final class InstagramServer {
    private final HttpServer server;
    private final Map<String, String> codes = new HashMap<>(); // code -> client id
    private final Set<String> tokens = new HashSet<>();
    private final List<Object[]> posts = new ArrayList<>();   // {id, caption, created time (s)}
    private int next = 1;

    private InstagramServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static InstagramServer start(int port) throws IOException {
        return new InstagramServer(port);
    }

    /** The base URL the app puts before /oauth/... and /v1/... */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A post in the user's feed, as if someone the user follows posted it at that time. */
    public synchronized void post(String caption, long createdTimeSeconds) {
        posts.add(new Object[] { next++, caption, createdTimeSeconds });
    }

    /** Hands out an access token as a finished login would. */
    public synchronized String issueToken() {
        String token = "ig-" + next++;
        tokens.add(token);
        return token;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        for (String s : new String[] { ex.getRequestURI().getRawQuery(), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) }) {
            if (s == null || s.isEmpty()) continue;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (path.equals("/oauth/authorize/") && "code".equals(params.get("response_type")) && params.get("redirect_uri") != null) {
            // The user accepts at once: back to the app's callback with a fresh code.
            String code = "c" + next++;
            codes.put(code, params.get("client_id"));
            ex.getResponseHeaders().set("Location", params.get("redirect_uri") + (params.get("redirect_uri").contains("?") ? "&" : "?") + "code=" + code);
            reply(ex, 302, "");
        } else if (path.equals("/oauth/access_token/")) {
            String clientId = codes.remove(params.getOrDefault("code", ""));
            if (clientId != null && clientId.equals(params.get("client_id")) && "authorization_code".equals(params.get("grant_type"))) {
                reply(ex, 200, "{\"access_token\":\"" + issueToken() + "\",\"user\":{\"id\":\"1\",\"username\":\"watchowner\"}}");
            } else {
                reply(ex, 400, "{\"code\":400,\"error_type\":\"OAuthException\",\"error_message\":\"No matching code found.\"}");
            }
        } else if (path.equals("/v1/users/self/feed") && tokens.contains(params.get("access_token"))) {
            // Newest first, at most count items (20 by default); created_time is a string of seconds.
            List<Object[]> sorted = new ArrayList<>(posts);
            sorted.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
            StringBuilder sb = new StringBuilder("{\"meta\":{\"code\":200},\"data\":[");
            for (int i = 0; i < Math.min(sorted.size(), Integer.parseInt(params.getOrDefault("count", "20"))); i++) {
                Object[] post = sorted.get(i);
                sb.append(i > 0 ? "," : "").append("{\"id\":\"").append(post[0]).append("\",\"type\":\"image\",\"created_time\":\"")
                        .append(post[2]).append("\",\"caption\":{\"text\":\"")
                        .append(((String) post[1]).replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}}");
            }
            reply(ex, 200, sb.append("]}").toString());
        } else if (path.startsWith("/v1/")) {
            reply(ex, 400, "{\"meta\":{\"code\":400,\"error_type\":\"OAuthAccessTokenException\",\"error_message\":\"The access_token provided is invalid.\"}}");
        } else {
            reply(ex, 404, "{\"meta\":{\"code\":404}}");
        }
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
