package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the backend's smart-bottle part: linking a bottle to the user (POST swb/link), which hands out the
 * bottle's password pair, and unlinking it (PUT swb/unlink). A bottle belongs to one user at a time. It also holds
 * the bottle's newest firmware (a small plain image made here, for the bottle's one hardware revision) and serves it
 * (GET firmware/{image the bottle runs}: the image for its other slot).
 */
public final class Bottle implements Backend.Feature {
    /** A user's bottle: its address, name, and the passwords the backend gave for it. */
    public record Link(String mac, String name, String defaultPassword, String password) {}

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    /** Users whose bottle was linked once; a second link is not the first use. */
    private final Map<String, Boolean> usedBefore = new ConcurrentHashMap<>();

    /** The sync's action that asks the app to update the bottle's firmware. */
    static final int REQUEST_NEW_FIRMWARE = 6;
    /** The held firmware's version number (the app reads it as "0.06") and the hardware revision it is for. */
    static final int FIRMWARE = 6;
    public static final String HARDWARE = "1.1";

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

    /** Whether the firmware the app reports of the bottle (SWBMetadata's version) is older than the one held here. */
    boolean firmwareOutdated(JsonObject reported) {
        String version = Backend.str(reported, "version");
        try {
            return version != null && Double.parseDouble(version) < FIRMWARE / 100.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The held firmware for image slot A or B: a 16-byte header (bytes 0-1 the CRC-16 of the bytes after them, 4-5 the
     * version shifted left once with the slot in bit 0 (B is 1), 6-7 the length in 4-byte words, 8-11 "SWB1"), then
     * 240 bytes of program, all little-endian; the simulated bottle checks the CRC before it runs the image.
     */
    public static byte[] firmwareImage(char slot) {
        byte[] image = new byte[256];
        int flags = FIRMWARE << 1 | (slot == 'B' ? 1 : 0);
        image[4] = (byte) flags;
        image[5] = (byte) (flags >> 8);
        image[6] = (byte) (image.length / 4);
        System.arraycopy("SWB1".getBytes(StandardCharsets.US_ASCII), 0, image, 8, 4);
        for (int i = 16; i < image.length; i++) image[i] = (byte) (i * 7 + slot);
        int crc = crc16(image);
        image[0] = (byte) crc;
        image[1] = (byte) (crc >> 8);
        return image;
    }

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of an image's bytes from the fourth on. */
    private static int crc16(byte[] image) {
        int crc = 0xFFFF;
        for (int i = 4; i < image.length; i++) {
            crc ^= (image[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xFFFF : crc << 1 & 0xFFFF;
        }
        return crc;
    }

    /** The image for the slot the bottle doesn't run ([running] is the one it runs), for its hardware revision. */
    private void firmware(HttpExchange ex, String running, String hardware) throws IOException {
        if (!HARDWARE.equals(hardware) || !(running.equals("A") || running.equals("B"))) {
            backend.send(ex, 404, Backend.error("NoFirmware"));
            return;
        }
        byte[] image = firmwareImage(running.equals("A") ? 'B' : 'A');
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, image.length);
        ex.getResponseBody().write(image);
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
                String prefix = "gamification/api/firmware/";
                if (!method.equals("GET") || !path.startsWith(prefix)) return false;
                backend.withUser(ex, a -> firmware(ex, path.substring(prefix.length()), query.get("hardware")));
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
