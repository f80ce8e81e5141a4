// Stand-in for the backend's campaign events part (events, their registration, check-in and likes; podcasts, their
// audio and claims): a small catalog made at start, and each user's registrations, check-ins, likes and claims.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Events implements Backend.Feature {
    static final String PREFIX = "gamification/api/campaignEvents/";
    static final int JOIN = 0, PODCASTS = 2;
    /** How an attendee is admitted: showing their own code, by location, or scanning the event's code. */
    static final int USER_QR = 0, LOCATION = 1, EVENT_QR = 2;

    record Event(String id, String title, String shortDesc, String description, String subCategory, int value,
                 Instant start, Instant end, int admission, int capacity) {}

    record Podcast(String id, String title, String description, int value, int seconds) {}

    /** What one user did: registrations, check-ins, likes, claims, and an announcement the next list shows. */
    static final class State {
        final Set<String> registered = ConcurrentHashMap.newKeySet(), admitted = ConcurrentHashMap.newKeySet(),
                liked = ConcurrentHashMap.newKeySet(), claimed = ConcurrentHashMap.newKeySet();
        Map<String, Object> announcement;
    }

    private final Backend backend;
    final Map<String, Event> events = new LinkedHashMap<>();
    final Map<String, Podcast> podcasts = new LinkedHashMap<>();
    private final Map<String, State> states = new ConcurrentHashMap<>();
    private final Map<String, Backend.Account> attendees = new ConcurrentHashMap<>();

    Events(Backend backend) {
        this.backend = backend;
        Instant now = Instant.now().truncatedTo(ChronoUnit.MINUTES);
        for (Event e : List.of(
                new Event("beach-cleanup", "Beach clean-up", "Clear the shore of plastic",
                        "Meet at the pier; gloves and bags are handed out.", "cleanups", 50,
                        now.minus(1, ChronoUnit.HOURS), now.plus(3, ChronoUnit.HOURS), EVENT_QR, 40),
                new Event("litter-walk", "Litter walk", "Tidy the old town",
                        "Walk the old town and pick up litter.", "cleanups", 25,
                        now.minus(30, ChronoUnit.MINUTES), now.plus(2, ChronoUnit.HOURS), USER_QR, 30),
                new Event("tree-planting", "Tree planting", "Plant a tree in the city park",
                        "Bring water; spades are provided.", "cleanups", 30,
                        now.plus(3, ChronoUnit.DAYS), now.plus(3, ChronoUnit.DAYS).plus(3, ChronoUnit.HOURS), USER_QR, 100),
                new Event("repair-cafe", "Repair café", "Mend instead of throwing away",
                        "Bring one broken item.", "workshops", 40,
                        now.plus(5, ChronoUnit.DAYS), now.plus(5, ChronoUnit.DAYS).plus(2, ChronoUnit.HOURS), LOCATION, 0),
                new Event("compost-workshop", "Compost workshop", "Turn kitchen waste into soil",
                        "Held in the community garden.", "workshops", 20,
                        now.minus(2, ChronoUnit.DAYS), now.minus(1, ChronoUnit.DAYS), USER_QR, 30)))
            events.put(e.id(), e);
        for (Podcast p : List.of(new Podcast("oceans", "Oceans without plastic", "Where our waste ends up", 20, 2),
                new Podcast("energy", "Saving energy at home", "Small changes that add up", 15, 3)))
            podcasts.put(p.id(), p);
    }

    State state(Backend.Account a) {
        attendees.put(a.id, a);
        return states.computeIfAbsent(a.id, k -> new State());
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        if (method.equals("GET") && path.startsWith("media/podcasts/") && path.endsWith(".wav")) {
            Podcast p = podcasts.get(path.substring(15, path.length() - 4));
            if (p == null) backend.send(ex, 404, Backend.error("NotFound"));
            else {
                byte[] wav = wav(p.seconds());
                ex.getResponseHeaders().set("Content-Type", "audio/wav");
                ex.sendResponseHeaders(200, wav.length);
                ex.getResponseBody().write(wav);
            }
            return true;
        }
        if (method.equals("PUT") && path.equals("gamification/api/campaignevents/like")) {
            backend.withUser(ex, a -> like(ex, a, backend.json(body)));
            return true;
        }
        if (!(path + "/").startsWith(PREFIX)) return false;
        String[] p = (path + "/").substring(PREFIX.length()).split("/");
        if (method.equals("GET") && p[0].isEmpty()) backend.withUser(ex, a -> list(ex, a, query));
        else if (method.equals("GET") && p.length == 2 && p[1].equals("details")) backend.withUser(ex, a -> details(ex, a, p[0]));
        else if (method.equals("POST") && p.length == 2 && p[1].equals("register")) backend.withUser(ex, a -> register(ex, a, p[0]));
        else if (method.equals("POST") && p.length == 2 && p[1].equals("submitUser")) backend.withUser(ex, a -> checkIn(ex, a, p[0], backend.json(body)));
        else if (method.equals("POST") && p.length == 4 && p[0].equals("sustainability") && p[2].equals("submitUser"))
            backend.withUser(ex, a -> claim(ex, a, p[1]));
        else return false;
        return true;
    }

    /** One page of events (type 0) or the podcasts (type 2), narrowed by sub-category, dates and search. */
    private void list(HttpExchange ex, Backend.Account a, Map<String, String> q) throws IOException {
        State s = state(a);
        int type = Integer.parseInt(q.getOrDefault("type", "0"));
        int size = Integer.parseInt(q.getOrDefault("pageSize", "20")), page = Integer.parseInt(q.getOrDefault("pageNumber", "1"));
        Instant from = q.containsKey("startDate") ? LocalDate.parse(q.get("startDate")).atStartOfDay().toInstant(ZoneOffset.UTC) : Instant.now();
        Instant to = q.containsKey("endDate") ? LocalDate.parse(q.get("endDate")).plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC) : null;
        String search = q.get("search") == null ? null : q.get("search").toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        if (type == PODCASTS) {
            for (Podcast p : podcasts.values()) found.add(podcast(p, s));
        } else if (type == JOIN) {
            for (Event e : events.values())
                if (e.end().isAfter(from) && (to == null || e.start().isBefore(to))
                        && (q.get("subCatId") == null || q.get("subCatId").equals(e.subCategory()))
                        && (search == null || e.title().toLowerCase(Locale.ROOT).contains(search)))
                    found.add(event(e, s));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalEvents", found.size());
        out.put("qrCode", a.id);
        out.put("subscribed", a.enrolled);
        Instant last = events.values().stream().map(Event::start).max(Instant::compareTo).orElseThrow();
        out.put("filtersList", Map.of("lastEventDate", last.toString(), "campaignTypes", List.of(JOIN, PODCASTS),
                "campaignSubCategory", List.of(Map.of("id", "cleanups", "name", "Clean-ups", "value", 1),
                        Map.of("id", "workshops", "name", "Workshops", "value", 2))));
        if (s.announcement != null) out.put("announcement", s.announcement);
        s.announcement = null;
        out.put(type == PODCASTS ? "podcasts" : "events",
                found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        backend.send(ex, 200, out);
    }

    private void details(HttpExchange ex, Backend.Account a, String id) throws IOException {
        Event e = events.get(id);
        if (e == null) backend.send(ex, 404, Backend.error("EventInvalid"));
        else backend.send(ex, 200, Map.of("isSuccess", true, "eventDetails", event(e, state(a))));
    }

    /** Registers the user to an event that has places left and has not ended. */
    private void register(HttpExchange ex, Backend.Account a, String id) throws IOException {
        Event e = events.get(id);
        State s = state(a);
        if (e == null) backend.send(ex, 404, Backend.error("EventInvalid"));
        else if (s.registered.contains(id)) backend.send(ex, 400, Backend.error("UserAlreadyRegisteredToEvent"));
        else if (e.end().isBefore(Instant.now())) backend.send(ex, 400, Backend.error("EventEnded"));
        else if (registrations(id) >= e.capacity()) backend.send(ex, 400, Backend.error("EventFull"));
        else {
            s.registered.add(id);
            backend.send(ex, 200, event(e, s));
        }
    }

    /**
     * Admits an attendee to a started event and gives them its points: the user who scanned the event's own code
     * (no code sent), or the attendee whose code (their id) an admin scanned.
     */
    private void checkIn(HttpExchange ex, Backend.Account a, String id, JsonObject body) throws IOException {
        Event e = events.get(id);
        String code = Backend.str(body, "qrCode");
        Backend.Account who = code == null ? a : attendees.get(code);
        String refused = e == null ? "EventInvalid" : who == null ? "QrCodeInvalid"
                : e.start().isAfter(Instant.now()) ? "EventNotStarted"
                : !state(who).registered.contains(id) ? "UserNotAdmittable"
                : state(who).admitted.contains(id) ? "UserAlreadyRegisteredToEvent" : null;
        if (refused != null) {
            backend.send(ex, 400, Map.of("isSuccess", false, "errors", List.of(refused)));
            return;
        }
        state(who).admitted.add(id);
        backend.award(who, e.value(), "event " + id);
        state(who).announcement = Map.of("id", 5, "name", e.title(), "value", String.valueOf(e.value()));
        backend.send(ex, 200, null);
    }

    /** Sets the user's like of an event (status true likes, false takes it back). */
    private void like(HttpExchange ex, Backend.Account a, JsonObject body) throws IOException {
        String id = Backend.str(body, "eventId");
        if (!events.containsKey(id)) {
            backend.send(ex, 404, Map.of("isSuccess", false, "errors", List.of("EventInvalid")));
            return;
        }
        if (body.get("status").getAsBoolean()) state(a).liked.add(id);
        else state(a).liked.remove(id);
        backend.send(ex, 200, Map.of("isSuccess", true));
    }

    /** Gives a podcast's points once per user. */
    private void claim(HttpExchange ex, Backend.Account a, String id) throws IOException {
        Podcast p = podcasts.get(id);
        if (p == null) backend.send(ex, 404, Backend.error("PodcastInvalid"));
        else if (!state(a).claimed.add(id)) backend.send(ex, 400, Backend.error("PodcastAlreadyClaimed"));
        else {
            backend.award(a, p.value(), "podcast " + id);
            backend.send(ex, 200, Map.of("isSuccess", true,
                    "announcement", Map.of("id", 5, "name", p.title(), "value", String.valueOf(p.value()))));
        }
    }

    private long registrations(String id) {
        return states.values().stream().filter(s -> s.registered.contains(id)).count();
    }

    private Map<String, Object> event(Event e, State s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id());
        m.put("title", e.title());
        m.put("shortDesc", e.shortDesc());
        m.put("description", e.description());
        m.put("category", JOIN);
        m.put("value", e.value());
        m.put("startDate", e.start().toString());
        m.put("endDate", e.end().toString());
        m.put("admin", false);
        m.put("admissionMethod", e.admission());
        m.put("admittable", s.registered.contains(e.id()));
        m.put("hasBeenAdmittedTo", s.admitted.contains(e.id()));
        m.put("hasBeenRegisteredTo", s.registered.contains(e.id()));
        m.put("requiresRegistration", true);
        m.put("hasBeenLiked", s.liked.contains(e.id()));
        m.put("totalLikes", states.values().stream().filter(o -> o.liked.contains(e.id())).count());
        return m;
    }

    private Map<String, Object> podcast(Podcast p, State s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id());
        m.put("title", p.title());
        m.put("description", p.description());
        m.put("podCastUrl", backend.url() + "media/podcasts/" + p.id() + ".wav");
        m.put("category", PODCASTS);
        m.put("value", p.value());
        m.put("duration", String.format(Locale.ROOT, "00:00:%02d", p.seconds()));
        m.put("isClaimed", s.claimed.contains(p.id()));
        return m;
    }

    /** A plain tone of the given length: 8 kHz, 16-bit mono PCM in a WAV file. */
    static byte[] wav(int seconds) {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        return b.array();
    }
}
