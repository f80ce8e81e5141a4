// Stand-in for the backend's external health tracker part (devices/token, authorize, subscribe, unregister) and for
// the trackers' own sign-in services (Fitbit, Garmin, Google, Huawei), which can't be had here: their authorize page
// is a plain endpoint that redirects to the app's redirect URI with a code. Part of the backend stand-in.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A tracker is linked in four steps: the app asks for the tracker's client token (devices/token), the user signs in
 * on the tracker's authorize page ({@code oauth/authorize}, reached with that token), which hands back a code; the app
 * authorizes the tracker with that code (devices/authorize) and subscribes to it (devices/subscribe), which makes it
 * the user's tracker ({@code externalDevice} of the profile). Unregister drops it.
 */
public final class Trackers implements Backend.Feature {
    static final List<String> SOURCES = List.of("garmin", "fitbit", "huawei", "googlefit");
    /** A token or code given out for this user and tracker, with what the user allowed on the sign-in page. */
    record Grant(String userId, String device, Set<String> scopes) {}

    /** The sync's action asking for the tracker's permissions again (the app's ActionCode.ExternalPermissionsRequired). */
    static final int PERMISSIONS_REQUIRED = 11;

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> tokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    /** The trackers each user (by id) authorized. */
    private final Map<String, Set<String>> authorized = new ConcurrentHashMap<>();
    /** What each user (by id) last allowed a tracker to share. */
    private final Map<String, Set<String>> scopes = new ConcurrentHashMap<>();

    Trackers(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body)
            throws IOException {
        switch (method + " " + path) {
            case "POST gamification/api/devices/token" -> backend.withUser(ex, a -> {
                String device = Backend.str(backend.json(body), "externalDevice");
                if (!SOURCES.contains(device)) {
                    backend.send(ex, 400, Backend.error("UnknownDevice"));
                    return;
                }
                String token = token();
                tokens.put(token, new Grant(a.id, device, Set.of()));
                byte[] text = token.getBytes(StandardCharsets.UTF_8); // a plain-text body
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                ex.sendResponseHeaders(200, text.length);
                ex.getResponseBody().write(text);
            });
            case "GET oauth/authorize" -> authorize(ex, query);
            case "POST gamification/api/devices/authorize" -> backend.withUser(ex, a -> {
                JsonObject device = backend.json(body);
                Grant grant = codes.remove(String.valueOf(Backend.str(device, "code")));
                if (grant == null || !grant.userId().equals(a.id) || !grant.device().equals(Backend.str(device, "externalDevice"))) {
                    backend.send(ex, 400, Backend.error("InvalidCode"));
                    return;
                }
                authorized.computeIfAbsent(a.id, k -> ConcurrentHashMap.newKeySet()).add(grant.device());
                scopes.put(a.id, grant.scopes());
                backend.send(ex, 200, Map.of());
            });
            case "POST gamification/api/devices/subscribe" -> backend.withUser(ex, a -> {
                String device = Backend.str(backend.json(body), "externalDevice");
                if (!authorized.getOrDefault(a.id, Set.of()).contains(device)) {
                    backend.send(ex, 400, Backend.error("NotAuthorized"));
                    return;
                }
                a.externalDevice = device;
                backend.send(ex, 200, Map.of("source", device));
            });
            case "POST gamification/api/devices/unregister" -> backend.withUser(ex, a -> {
                String device = Backend.str(backend.json(body), "externalDevice");
                if (device == null || !device.equals(a.externalDevice)) {
                    backend.send(ex, 400, Backend.error("NotSubscribed"));
                    return;
                }
                a.externalDevice = null;
                authorized.getOrDefault(a.id, Set.of()).remove(device);
                backend.send(ex, 200, null);
            });
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * The tracker's sign-in page, the user signed in there: back to the app's redirect URI with a code for the client
     * token the app was given (OAuth 2: client_id, redirect_uri, code, state; Garmin's OAuth 1: oauth_token,
     * oauth_callback, oauth_verifier).
     */
    private void authorize(HttpExchange ex, Map<String, String> query) throws IOException {
        boolean oauth1 = query.containsKey("oauth_token");
        Grant grant = tokens.get(String.valueOf(query.get(oauth1 ? "oauth_token" : "client_id")));
        String redirect = query.get(oauth1 ? "oauth_callback" : "redirect_uri");
        if (grant == null || redirect == null) {
            backend.send(ex, 400, Backend.error("invalid_client"));
            return;
        }
        String code = token();
        String scope = query.get("scope");
        codes.put(code, new Grant(grant.userId(), grant.device(), scope == null ? Set.of() : Set.of(scope.split(" "))));
        String to = redirect + (redirect.contains("?") ? "&" : "?") + (oauth1
                ? "oauth_token=" + enc(query.get("oauth_token")) + "&oauth_verifier=" + code
                : "code=" + code + (query.containsKey("state") ? "&state=" + enc(query.get("state")) : ""));
        ex.getResponseHeaders().set("Location", to);
        ex.sendResponseHeaders(302, -1);
    }

    /** The sync's actions for the user's tracker: Fitbit's nutrition not shared asks for its permissions again. */
    List<Integer> actions(Backend.Account a) {
        return "fitbit".equals(a.externalDevice) && !scopes.getOrDefault(a.id, Set.of()).contains("nutrition")
                ? List.of(PERMISSIONS_REQUIRED) : List.of();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private String token() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
