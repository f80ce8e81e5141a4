package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the backend's smart-bottle part: linking a bottle to the user (POST swb/link), which hands out the
 * bottle's password pair, and unlinking it (PUT swb/unlink). A bottle belongs to one user at a time.
 */
public final class Bottle implements Backend.Feature {
    /** A user's bottle: its address, name, and the passwords the backend gave for it. */
    public record Link(String mac, String name, String defaultPassword, String password) {}

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    /** Users whose bottle was linked once; a second link is not the first use. */
    private final Map<String, Boolean> usedBefore = new ConcurrentHashMap<>();

    Bottle(Backend backend) {
        this.backend = backend;
    }

    /**
     * The password a bottle leaves the factory with: the last six hex digits of its address (the simulated bottle
     * in stubs/bottle holds the same).
     */
    static String factoryPassword(String mac) {
        String hex = mac.replace(":", "").toUpperCase(Locale.ROOT);
        return hex.substring(hex.length() - 6);
    }

    /** The bottle linked to the user with that e-mail, or null. */
    public Link linkOf(String email) {
        Backend.Account a = backend.find(email);
        return a == null ? null : links.get(a.id);
    }

    /** The bottle's data as a sync answers it: what the app reported of it, with the password pair of its link. */
    Map<String, Object> metadata(Backend.Account a, JsonObject reported) {
        Map<String, Object> out = new LinkedHashMap<>();
        reported.entrySet().forEach(e -> out.put(e.getKey(), e.getValue()));
        Link link = links.get(a.id);
        if (link != null) {
            out.put("oldData", link.defaultPassword());
            out.put("newData", link.password());
        }
        return out;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body)
            throws IOException {
        switch (method + " " + path) {
            case "POST gamification/api/swb/link" -> backend.withUser(ex, a -> link(ex, a, backend.json(body)));
            case "PUT gamification/api/swb/unlink" -> backend.withUser(ex, a -> {
                if (links.remove(a.id) == null) backend.send(ex, 400, Backend.error("NoBottleLinked"));
                else backend.send(ex, 200, null);
            });
            default -> {
                return false;
            }
        }
        return true;
    }

    private void link(HttpExchange ex, Backend.Account a, JsonObject body) throws IOException {
        String mac = Backend.str(body, "macAddress");
        if (mac == null || !mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) {
            backend.send(ex, 400, Backend.error("923"));
            return;
        }
        for (Map.Entry<String, Link> e : links.entrySet())
            if (!e.getKey().equals(a.id) && e.getValue().mac().equalsIgnoreCase(mac)) {
                backend.send(ex, 400, Backend.error("920"));
                return;
            }
        String password = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        links.put(a.id, new Link(mac.toUpperCase(Locale.ROOT), Backend.str(body, "bottleName"), factoryPassword(mac), password));
        boolean firstUse = usedBefore.put(a.id, true) == null;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("newData", password);
        out.put("oldData", factoryPassword(mac));
        out.put("firstUse", firstUse);
        out.put("reEnabledWater", !firstUse);
        out.put("unlockedMarketplace", false);
        backend.send(ex, 200, out);
    }
}
