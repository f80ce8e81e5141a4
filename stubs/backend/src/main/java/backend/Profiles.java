// Stand-in for the backend's profile edits (nickname, profile picture): part of the backend stand-in.
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Nickname and picture of the user's profile; the pictures it is sent are kept and served at their URL. */
final class Profiles implements Backend.Feature {
    private static final String PICTURES = "gamification/api/profiles/pictures/";
    private final Backend backend;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    Profiles(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        switch (method + " " + path) {
            case "PUT gamification/api/profiles" -> backend.withUser(ex, a -> {
                Map<String, byte[]> parts = parts(ex);
                if (parts.containsKey("nickname")) a.nickname = new String(parts.get("nickname"), StandardCharsets.UTF_8);
                backend.send(ex, 200, null);
            });
            case "PUT gamification/api/profiles/upload/picture" -> backend.withUser(ex, a -> {
                byte[] file = parts(ex).get("file");
                if (file == null || file.length == 0) {
                    backend.send(ex, 400, Backend.error("NoPicture"));
                    return;
                }
                pictures.put(a.id, file);
                a.imagePath = backend.url() + PICTURES + a.id + "?v=" + file.length + "-" + System.nanoTime();
                backend.send(ex, 200, picture(a));
            });
            case "PUT gamification/api/profiles/remove/picture" -> backend.withUser(ex, a -> {
                pictures.remove(a.id);
                a.imagePath = null;
                backend.send(ex, 200, picture(a));
            });
            default -> {
                if (!method.equals("GET") || !path.startsWith(PICTURES)) return false;
                byte[] image = pictures.get(path.substring(PICTURES.length()));
                if (image == null) backend.send(ex, 404, Backend.error("NotFound"));
                else {
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                    ex.sendResponseHeaders(200, image.length);
                    ex.getResponseBody().write(image);
                }
            }
        }
        return true;
    }

    /** The answer the app reads after a picture change: the profile's names and its picture. */
    private static Map<String, Object> picture(Backend.Account a) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", a.id);
        p.put("nickname", a.nickname != null ? a.nickname : a.username);
        p.put("imagePath", a.imagePath);
        p.put("imageUrl", a.imagePath);
        p.put("dateOfBirth", a.dateOfBirth != null ? a.dateOfBirth : "0001-01-01T00:00:00Z");
        p.put("isEnrolled", a.enrolled);
        return p;
    }

    /** The parts of a multipart/form-data request, by name. */
    static Map<String, byte[]> parts(HttpExchange ex) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = (byte[]) ex.getAttribute(Backend.RAW_BODY);
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return out;
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, boundary, 0);
        while (at >= 0) {
            int headerStart = at + boundary.length + 2;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(raw, boundary, headerStart);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) out.put(name.group(1), java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2));
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
