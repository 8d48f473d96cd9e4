// Stand-in for the Twitter API server (api.twitter.com), which can't be had here: a small HTTP
// server on 127.0.0.1 for the calls twitter4j (the real client) makes for the app: request token,
// the authenticate page (redirects to the app's callback with a verifier), access token for that
// verifier, verify credentials and the home timeline. It keeps the tokens it hands out and the
// tweets a test posts, and answers from them. OAuth signatures are not checked.
package com.twitter.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TwitterServer {
    private final HttpServer server;
    private final Map<String, String> callbacks = new HashMap<>();  // request token -> callback
    private final Map<String, String> verifiers = new HashMap<>();  // request token -> verifier
    private final Map<String, String> accessTokens = new HashMap<>(); // access token -> secret
    private final List<Object[]> tweets = new ArrayList<>();        // {id, text, created at}
    private int next = 1;

    private TwitterServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port) and points twitter4j at it through its
     * own twitter4j.* system properties. twitter4j reads them whenever it builds a configuration,
     * but keeps the one behind new TwitterFactory() from its first use in a class loader, so start
     * the server before the app first uses twitter4j (or set the same URLs in a twitter4j.properties
     * on the class path, with a fixed port).
     */
    public static TwitterServer start(int port) throws IOException {
        TwitterServer s = new TwitterServer(port);
        String base = s.url();
        System.setProperty("twitter4j.restBaseURL", base + "/1.1/");
        System.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
        System.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
        System.setProperty("twitter4j.oauth.authenticationURL", base + "/oauth/authenticate");
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A tweet on the home timeline, as if someone the user follows posted it at that time. */
    public synchronized void post(String text, long createdAtMillis) {
        tweets.add(new Object[] { (long) next++, text, createdAtMillis });
    }

    /** Hands out an access token as a finished login would: {token, secret}. */
    public synchronized String[] issueAccessToken() {
        String token = "at-" + next++, secret = "ats-" + next++;
        accessTokens.put(token, secret);
        return new String[] { token, secret };
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = params(ex);
        String token = params.get("oauth_token");
        if (path.equals("/oauth/request_token") && params.get("oauth_callback") != null) {
            String requestToken = "rt-" + next++;
            callbacks.put(requestToken, params.get("oauth_callback"));
            reply(ex, 200, "oauth_token=" + requestToken + "&oauth_token_secret=rts-" + next++ + "&oauth_callback_confirmed=true");
        } else if ((path.equals("/oauth/authenticate") || path.equals("/oauth/authorize")) && callbacks.containsKey(token)) {
            // The user accepts at once: back to the app's callback with a fresh verifier.
            String verifier = "v-" + next++;
            verifiers.put(token, verifier);
            String callback = callbacks.get(token);
            ex.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + verifier);
            reply(ex, 302, "");
        } else if (path.equals("/oauth/access_token") && params.get("oauth_verifier") != null && params.get("oauth_verifier").equals(verifiers.get(token))) {
            callbacks.remove(token);
            verifiers.remove(token);
            String[] accessToken = issueAccessToken();
            reply(ex, 200, "oauth_token=" + accessToken[0] + "&oauth_token_secret=" + accessToken[1] + "&user_id=1&screen_name=watchowner");
        } else if (!path.startsWith("/1.1/") || !accessTokens.containsKey(token)) {
            reply(ex, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
        } else if (path.equals("/1.1/account/verify_credentials.json")) {
            reply(ex, 200, user());
        } else if (path.equals("/1.1/statuses/home_timeline.json")) {
            // Newest first, paged by count (20 by default) and page (1 by default).
            List<Object[]> sorted = new ArrayList<>(tweets);
            sorted.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
            int count = Integer.parseInt(params.getOrDefault("count", "20")), page = Integer.parseInt(params.getOrDefault("page", "1"));
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            StringBuilder sb = new StringBuilder("[");
            for (int i = (page - 1) * count; i < Math.min(sorted.size(), page * count); i++) {
                Object[] t = sorted.get(i);
                sb.append(sb.length() > 1 ? "," : "").append("{\"id\":").append(t[0]).append(",\"id_str\":\"").append(t[0])
                        .append("\",\"text\":").append(quote((String) t[1])).append(",\"created_at\":\"")
                        .append(format.format(new Date((Long) t[2]))).append("\",\"user\":").append(user()).append('}');
            }
            reply(ex, 200, sb.append(']').toString());
        } else {
            reply(ex, 404, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
        }
    }

    private static String user() {
        return "{\"id\":1,\"id_str\":\"1\",\"name\":\"Watch Owner\",\"screen_name\":\"watchowner\"}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    /** Query, form body and the oauth_* values of the Authorization header, decoded. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        InputStream in = ex.getRequestBody();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String s : new String[] { ex.getRequestURI().getRawQuery(), body }) {
            if (s == null || s.isEmpty()) continue;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(auth);
            while (m.find()) params.put(m.group(1), decode(m.group(2)));
        }
        return params;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
