// Stand-in for the backend's dashboard part (gamification API): the day's KPIs and their goals (raised after a goal
// reached, as smart goals), the activity sync (whose body the app encrypts with the public key it ships; the private
// key of that pair is this stand-in's resource ingo_key.pem), CO2 offset claims, the points history and the calendar.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;

final class Dashboard implements Backend.Feature {
    /** Water saves plastic bottles: one a CREDITS_TARGET ml drunk, which gives CREDITS_PER_TARGET points. */
    static final int CREDITS_TARGET = 500, CREDITS_PER_TARGET = 5;

    /** The program's daily goals: KPI name, starting target, points for reaching it, the ultimate target. */
    static final String[][] GOALS = {{"water", "2000", "10", "3000"}, {"steps", "8000", "20", "10000"}, {"sleep", "420", "10", "480"}};

    /** One user's day: the amount of each KPI so far, and the KPIs whose goal was reached. */
    static final class Day {
        final Map<String, Double> consumed = new ConcurrentHashMap<>();
        final List<String> reached = new ArrayList<>();
        long points;
    }

    /** A user's state: days by date, the CO2 offset claimed, and what the next sync has to tell. */
    static final class State {
        final Map<LocalDate, Day> days = new ConcurrentHashMap<>();
        double carbonOffset;
        final List<String> celebrate = new ArrayList<>();
        final List<Map<String, Object>> announcements = new ArrayList<>();
        Map<String, Object> bottle;
        /** Accepted boosters: the KPIs whose points are multiplied, and by how much. */
        final Map<String, Integer> multipliers = new ConcurrentHashMap<>();
        /** Each KPI's target from today on (smart goals), and the changes the next sync tells of. */
        final Map<String, Integer> targets = new ConcurrentHashMap<>();
        final List<Map<String, Object>> targetChanges = new ArrayList<>();
        /** The water drunk toward the next bottle saved (ml). */
        double bottleWater;
    }

    /** Dates as the app parses them (to the second, UTC). */
    static final java.time.format.DateTimeFormatter SECONDS = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final Backend backend;
    private final Map<String, State> states = new ConcurrentHashMap<>();
    private final PrivateKey key;
    /** Told of each sync's amounts (the scratch part counts them toward an accepted challenge). */
    interface SyncListener { void synced(Backend.Account a, String kpi, Day day, State s); }
    final List<SyncListener> listeners = new ArrayList<>();

    Dashboard(Backend backend) {
        this.backend = backend;
        try (InputStream in = Dashboard.class.getResourceAsStream("/ingo_key.pem")) {
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("-----[A-Z ]+-----|\\s", "");
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        } catch (Exception e) {
            throw new IllegalStateException("the sync key ingo_key.pem", e);
        }
    }

    State state(Backend.Account a) {
        return states.computeIfAbsent(a.id, k -> new State());
    }

    static String kpiId(Backend.Account a, String name) {
        return a.id + "-" + name;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        switch (method + " " + path) {
            case "POST gamification/api/Activities/sync" -> backend.withUser(ex, a -> sync(ex, a, body));
            case "GET gamification/api/dashboards" -> backend.withUser(ex, a -> {
                int page = Integer.parseInt(query.getOrDefault("pageNumber", "1")), size = Integer.parseInt(query.getOrDefault("pageSize", "7"));
                Map<String, Object> out = new LinkedHashMap<>();
                LocalDate today = LocalDate.now(ZoneOffset.UTC);
                for (int i = (page - 1) * size; i < page * size; i++) out.put(today.minusDays(i).toString(), dashboard(a, today.minusDays(i)));
                backend.send(ex, 200, out);
            });
            case "GET gamification/api/calendar" -> backend.withUser(ex, a -> {
                LocalDate first = LocalDate.of(Integer.parseInt(query.get("year")), Integer.parseInt(query.get("month")), 1);
                Map<String, Object> out = new TreeMap<>();
                for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) out.put(d.toString(), dashboard(a, d));
                backend.send(ex, 200, out);
            });
            case "POST gamification/api/carbonOffset" -> backend.withUser(ex, a -> {
                JsonElement amount = backend.json(body).get("carbonoffset");
                if (amount == null || amount.isJsonNull() || amount.getAsDouble() <= 0) {
                    backend.send(ex, 400, Map.of("isSuccess", false, "errors", List.of("InvalidAmount")));
                    return;
                }
                State s = state(a);
                s.carbonOffset += amount.getAsDouble();
                backend.send(ex, 200, Map.of("carbonOffsetTotal", s.carbonOffset, "isSuccess", true));
            });
            case "GET gamification/api/points/history" -> backend.withUser(ex, a -> history(ex, a, query));
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Decrypts the sync body (its chunks, in order), adds each event's amount to its day's KPI, answers the day. */
    private void sync(HttpExchange ex, Backend.Account a, String body) throws IOException {
        if (!a.enrolled) {
            backend.send(ex, 400, Backend.error("NotEnrolled"));
            return;
        }
        StringBuilder plain = new StringBuilder();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            for (JsonElement chunk : backend.json(body).getAsJsonArray("syncData"))
                plain.append(new String(cipher.doFinal(Base64.getMimeDecoder().decode(chunk.getAsString())), StandardCharsets.UTF_8));
        } catch (Exception e) {
            backend.send(ex, 400, Backend.error("InvalidSyncData"));
            return;
        }
        JsonObject sync = backend.json(plain.toString());
        State s = state(a);
        if (sync.has("SWBMetadata")) s.bottle = backend.feature(Bottle.class).metadata(a, sync.getAsJsonObject("SWBMetadata"));
        if (sync.has("ActivityEvents")) for (JsonElement e : sync.getAsJsonArray("ActivityEvents")) {
            JsonObject event = e.getAsJsonObject();
            String date = Backend.str(event, "activityDate");
            LocalDate day = date == null || date.length() < 10 ? LocalDate.now(ZoneOffset.UTC) : LocalDate.parse(date.substring(0, 10));
            for (String[] goal : GOALS) {
                if (!kpiId(a, goal[0]).equals(Backend.str(event, "kpiId"))) continue;
                Day d = s.days.computeIfAbsent(day, k -> new Day());
                double value = event.get("value").getAsDouble(), total = d.consumed.merge(goal[0], value, Double::sum);
                if (goal[0].equals("water")) s.bottleWater += value;
                if (total >= target(s, goal) && !d.reached.contains(goal[0])) {
                    d.reached.add(goal[0]);
                    long points = Long.parseLong(goal[2]) * s.multipliers.getOrDefault(goal[0], 1);
                    d.points += points;
                    backend.award(a, points, "kpi:" + goal[0] + ":" + total);
                    s.celebrate.add(goal[0]);
                    if (day.isBefore(LocalDate.now(ZoneOffset.UTC))) raise(a, s, goal);
                }
                for (SyncListener l : listeners) l.synced(a, goal[0], d, s);
            }
        }
        int bottles = (int) (s.bottleWater / CREDITS_TARGET);
        s.bottleWater -= bottles * CREDITS_TARGET;
        if (bottles > 0) backend.award(a, bottles * CREDITS_PER_TARGET, "bottles:" + bottles);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        state(a).days.computeIfAbsent(today, k -> new Day());
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> dashboard = dashboard(a, today);
        synchronized (s) {
            for (Object kpi : (List<?>) dashboard.get("kpis")) {
                @SuppressWarnings("unchecked") Map<String, Object> k = (Map<String, Object>) kpi;
                if (s.celebrate.remove(k.get("name"))) k.put("celebrationType", 1);
            }
            out.put("announcements", new ArrayList<>(s.announcements));
            s.announcements.clear();
            out.put("historyTargets", new ArrayList<>(s.targetChanges));
            s.targetChanges.clear();
        }
        out.put("dashboard", dashboard);
        out.put("points", (double) a.points);
        out.put("creditsEarned", bottles * CREDITS_PER_TARGET);
        List<Integer> actions = new ArrayList<>(backend.feature(Trackers.class).actions(a));
        if (sync.has("SWBMetadata") && backend.feature(Bottle.class).firmwareOutdated(sync.getAsJsonObject("SWBMetadata")))
            actions.add(Bottle.REQUEST_NEW_FIRMWARE);
        out.put("actions", actions);
        out.put("carbonFootprint", s.carbonOffset);
        if (s.bottle != null) out.put("swbMetaData", s.bottle);
        backend.send(ex, 200, out);
    }

    /** A day's dashboard as the app reads it: each KPI with its goal, the amount so far, and the points it gives. */
    Map<String, Object> dashboard(Backend.Account a, LocalDate date) {
        Day d = state(a).days.getOrDefault(date, new Day());
        List<Map<String, Object>> kpis = new ArrayList<>();
        for (String[] goal : GOALS) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("id", kpiId(a, goal[0]) + "-" + date);
            k.put("kpiId", goal[0]);
            k.put("kpiInstanceId", kpiId(a, goal[0]));
            k.put("name", goal[0]);
            k.put("frequency", 0);
            k.put("target", String.valueOf(target(state(a), goal)));
            k.put("idealTarget", (double) target(state(a), goal));
            k.put("ultimateTarget", Double.parseDouble(goal[3]));
            k.put("consumed", d.consumed.getOrDefault(goal[0], 0.0));
            k.put("points", Double.parseDouble(goal[2]));
            k.put("multiplier", state(a).multipliers.getOrDefault(goal[0], 1));
            k.put("targetReached", d.reached.contains(goal[0]));
            k.put("celebrationType", 0);
            k.put("date", date + "T00:00:00Z");
            kpis.add(k);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", a.id + "-" + date);
        out.put("kpis", kpis);
        out.put("lastSynced", Instant.now().toString());
        out.put("creditsProgress", state(a).bottleWater);
        out.put("creditsTarget", CREDITS_TARGET);
        out.put("creditsPerTarget", CREDITS_PER_TARGET);
        return out;
    }

    static int target(State s, String[] goal) {
        return s.targets.getOrDefault(goal[0], Integer.parseInt(goal[1]));
    }

    /** Smart goals: a past day's goal reached raises the KPI's target by a tenth (up to the ultimate one) from today on. */
    private static void raise(Backend.Account a, State s, String[] goal) {
        int previous = target(s, goal), current = Math.min(Integer.parseInt(goal[3]), previous + previous / 10);
        if (current == previous) return;
        s.targets.put(goal[0], current);
        synchronized (s) {
            s.targetChanges.add(Map.of("kpiId", kpiId(a, goal[0]), "code", goal[0], "previous", previous, "current", current,
                    "ultimateGoal", Integer.parseInt(goal[3])));
        }
    }

    /** Where the points came from: each award the user got, grouped by month, newest first, a page at a time. */
    private void history(HttpExchange ex, Backend.Account a, Map<String, String> query) throws IOException {
        List<Backend.Award> earned = new ArrayList<>();
        for (Backend.Award w : a.awards) if (w.points() > 0) earned.add(0, w);
        int page = Integer.parseInt(query.getOrDefault("pageNumber", "1")), size = Integer.parseInt(query.getOrDefault("pageSize", "20"));
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Backend.Award w : earned.subList(Math.min(earned.size(), (page - 1) * size), Math.min(earned.size(), page * size))) {
            var at = Instant.ofEpochMilli(w.at()).atZone(ZoneOffset.UTC);
            Map<String, Object> month = months.computeIfAbsent(at.getYear() + "-" + at.getMonthValue(), k -> new LinkedHashMap<>(
                    Map.of("year", at.getYear(), "month", at.getMonthValue(), "results", new ArrayList<>())));
            String[] src = w.source().split(":");
            Map<String, Object> source = new LinkedHashMap<>();
            source.put("origin", origin(src[0]));
            source.put("originName", src.length > 1 ? src[1] : src[0]);
            source.put("value", src.length > 2 ? Double.parseDouble(src[2]) : (double) w.points());
            source.put("completionDate", SECONDS.format(at));
            @SuppressWarnings("unchecked") List<Object> results = (List<Object>) month.get("results");
            results.add(Map.of("points", w.points(), "sources", List.of(source), "createdOn", at.toInstant().toString()));
        }
        backend.send(ex, 200, Map.of("result", new ArrayList<>(months.values()), "totalCount", earned.size()));
    }

    /** The app's point origins (PointsSource) for the sources the parts of this stand-in record. */
    static int origin(String source) {
        return switch (source) {
            case "kpi" -> 0;
            case "welcome" -> 1;
            case "bonus" -> 2;
            case "leaderboard" -> 3;
            case "challenge" -> 4;
            case "event", "activity" -> 5;
            case "bottles" -> 8;
            case "podcast" -> 9;
            case "quiz" -> 10;
            default -> -1;
        };
    }
}
