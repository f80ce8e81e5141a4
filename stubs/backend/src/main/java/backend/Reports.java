// Stand-in for the backend's execution reports (the app's bug reports with their zipped logs): part of the backend stand-in.
package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps each report it is sent, with its attachment, and answers the ticket opened for it. */
public final class Reports implements Backend.Feature {
    /** A report: its ticket, who sent it, the text, the device and tracker, and the attached file. */
    public record Report(String ticketId, String email, String comment, String deviceModel, String tracker, byte[] file) {}

    private final Backend backend;
    final List<Report> reports = new CopyOnWriteArrayList<>();

    Reports(Backend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        if (!(method + " " + path).equals("POST gamification/api/executionReports")) return false;
        backend.withUser(ex, a -> {
            Map<String, byte[]> parts = Profiles.parts(ex);
            String comment = text(parts, "comment");
            if (comment == null || comment.isBlank() || !parts.containsKey("LogFile")) {
                backend.send(ex, 400, Backend.error("BadRequest"));
                return;
            }
            Report r = new Report("T-" + (reports.size() + 1), a.email, comment, text(parts, "deviceModel"),
                    text(parts, "tracker"), parts.get("LogFile"));
            reports.add(r);
            backend.send(ex, 200, Map.of("TicketId", r.ticketId()));
        });
        return true;
    }

    /** The reports the user sent, oldest first. */
    List<Report> from(String email) {
        List<Report> out = new ArrayList<>();
        for (Report r : reports) if (r.email().equalsIgnoreCase(email)) out.add(r);
        return out;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] b = parts.get(name);
        // converted parts (the app's Gson) come quoted
        return b == null ? null : new String(b, StandardCharsets.UTF_8).replaceAll("^\"|\"$", "");
    }
}
