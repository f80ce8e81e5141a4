// Stand-in for the leaderboards part of the app's backend (gamification/api/leaderboards): groups (a company
// group for each known mail domain, with a few other participants, and the private groups users create and join
// by link), rounds in which each user votes for the group they play in, rankings by the points earned in the
// round, and the results of the ended round with its prizes and compensation points.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the leaderboard calls under BASE, keeping groups, votes, round results and pending action
 * codes in memory. Each request first records the caller's account and adds it to every group
 * whose domain ends its mail address, unless it left that group, and then dispatches on method
 * plus subpath while holding this object's lock. Rankings sort a group's members by points: the
 * fixed catalog points of the other participants, and for users the positive awards recorded since
 * the round started. endRound keeps each group's ranking as a Result, awards prize or compensation
 * points through the backend to users who voted, and queues action codes that the next "GET
 * /groups" hands out once. It then resets the votes to the other participants' fixed choices and
 * starts a new round.
 */
public final class Leaderboards implements Backend.Feature {
    static final String BASE = "gamification/api/leaderboards";
    static final int ROUND_DAYS = 7, REQUIRED_USERS = 3, TARGET = 5000, PRIZE_POINTS = 500, COMPENSATION_POINTS = 50;
    static final double PRIZE_PERCENTAGE = 0.1, COMPENSATION_PERCENTAGE = 0.5;
    // The app's action codes: the ended round's summary, compensation points and a prize received.
    static final int SUMMARY = 5, COMPENSATION = 8, PRIZE = 9;

    /** Someone who plays: a user of the app, or one of the company's other participants. */
    record Player(String id, String name, long catalogPoints) {}

    static final class Group {
        final String id = UUID.randomUUID().toString();
        String title, domain, adminId, code;
        final Date created = new Date();
        final Set<String> members = new LinkedHashSet<>();
    }

    /** A user's place in a group's ranking. */
    record Row(Player player, int rank, long points, boolean voted, boolean eligible) {}

    /** What a round left for a group: its ranking and the numbers around it. */
    record Result(int round, Group group, List<Row> rows, int voters, int winners, boolean reached) {}

    private final Backend backend;
    private final Map<String, Backend.Account> users = new ConcurrentHashMap<>();
    private final Map<String, Player> others = new LinkedHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    /** Who left a company group (they are not put back in it). */
    private final Set<String> left = ConcurrentHashMap.newKeySet();
    private final Map<String, String> votes = new ConcurrentHashMap<>();
    /** The groups the other participants vote for, each round. */
    private final Map<String, String> theirVotes = new LinkedHashMap<>();
    private final List<Result> results = new CopyOnWriteArrayList<>();
    private final Map<String, List<Integer>> actions = new ConcurrentHashMap<>();
    private int round = 1;
    private long start = System.currentTimeMillis(), end = start + ROUND_DAYS * 86_400_000L;

    Leaderboards(Backend backend) {
        this.backend = backend;
        Group company = new Group();
        company.title = "Example";
        company.domain = "example.com";
        groups.put(company.id, company);
        String[][] catalog = {{"Maya", "1800"}, {"Omar", "1250"}, {"Lina", "640"}, {"Sami", "90"}};
        for (int i = 0; i < catalog.length; i++) {
            Player p = new Player("participant-" + (i + 1), catalog[i][0], Long.parseLong(catalog[i][1]));
            others.put(p.id(), p);
            company.members.add(p.id());
            if (i < 2) theirVotes.put(p.id(), company.id);
        }
        votes.putAll(theirVotes);
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        if (!path.startsWith(BASE)) return false;
        String sub = path.substring(BASE.length()), key = method + " " + sub;
        JsonObject in = backend.json(body);
        backend.withUser(ex, a -> {
            synchronized (this) {
                users.put(a.id, a);
                for (Group g : groups.values())
                    if (g.domain != null && a.email.toLowerCase(Locale.ROOT).endsWith("@" + g.domain) && !left.contains(g.id + a.id))
                        g.members.add(a.id);
                answer(ex, key, sub, query, in, a);
            }
        });
        return true;
    }

    private void answer(HttpExchange ex, String key, String sub, Map<String, String> query, JsonObject in, Backend.Account a) throws IOException {
        String id = Backend.str(in, "id");
        switch (key) {
            case "POST " -> {
                String title = Backend.str(in, "title");
                if (title == null || title.isBlank()) {
                    backend.send(ex, 400, Backend.error("InvalidTitle"));
                    return;
                }
                Group g = new Group();
                g.title = title.trim();
                g.adminId = a.id;
                g.code = code();
                g.members.add(a.id);
                groups.put(g.id, g);
                backend.send(ex, 200, group(g, a));
            }
            case "GET /groups" -> backend.send(ex, 200, groupsOf(a));
            case "GET /config" -> backend.send(ex, 200, config(a));
            case "GET /ranking" -> {
                Group g = groups.get(String.valueOf(query.get("groupId")));
                if (g == null || !g.members.contains(a.id)) backend.send(ex, 404, Backend.error("LeaderboardNotFound"));
                else backend.send(ex, 200, ranking(g, a, Integer.parseInt(query.getOrDefault("pageNumber", "1")),
                        Integer.parseInt(query.getOrDefault("pageSize", "20"))));
            }
            case "GET /previousRound" -> backend.send(ex, 200, previousRound(a, query.get("groupId")));
            case "POST /groups/byLink", "POST /groups/join" -> {
                Group g = byCode(id);
                if (g == null) backend.send(ex, 400, Backend.error("LinkInvalid"));
                else if (g.members.contains(a.id)) backend.send(ex, 400, Backend.error("UserAlreadyExistsInGroup"));
                else backend.send(ex, 200, group(g, a));
            }
            case "POST /join" -> {
                Group g = id == null ? null : groups.get(id);
                if (g == null || g.domain == null && g.code == null) backend.send(ex, 400, Backend.error("LinkInvalid"));
                else if (!g.members.add(a.id)) backend.send(ex, 400, Backend.error("UserAlreadyExistsInGroup"));
                else backend.send(ex, 200, Map.of());
            }
            case "POST /vote" -> {
                Group g = id == null ? null : groups.get(id);
                if (g == null || !g.members.contains(a.id)) backend.send(ex, 404, Backend.error("LeaderboardNotFound"));
                else if (votes.putIfAbsent(a.id, g.id) != null) backend.send(ex, 400, Backend.error("UserAlreadyVoted"));
                else backend.send(ex, 200, null);
            }
            default -> member(ex, key, sub, in, a, id);
        }
    }

    /** The calls about a group the user is in (given by the path, or by "id" in the body). */
    private void member(HttpExchange ex, String key, String sub, JsonObject in, Backend.Account a, String id) throws IOException {
        String[] parts = sub.split("/");
        if (parts.length == 3 && key.startsWith("GET ")) id = parts[1];
        Group g = id == null ? null : groups.get(id);
        if (g == null || !g.members.contains(a.id)) {
            backend.send(ex, 404, Backend.error(key.startsWith("GET ") || key.startsWith("PUT ") ? "LeaderboardNotFound" : "NotFound"));
            return;
        }
        boolean admin = a.id.equals(g.adminId);
        switch (parts.length == 3 && key.startsWith("GET ") ? "GET /{id}/" + parts[2] : key) {
            case "GET /{id}/details" -> backend.send(ex, 200, group(g, a));
            case "GET /{id}/participants" -> {
                List<Map<String, Object>> out = new ArrayList<>();
                for (String m : g.members) {
                    Player p = player(m);
                    out.add(Map.of("id", m, "nickName", p.name(), "imagePath", "", "isAdmin", m.equals(g.adminId)));
                }
                backend.send(ex, 200, out);
            }
            case "PUT " -> {
                String title = Backend.str(in, "title");
                if (!admin) backend.send(ex, 403, Backend.error("NotAdmin"));
                else if (title == null || title.isBlank()) backend.send(ex, 400, Backend.error("InvalidTitle"));
                else {
                    g.title = title.trim();
                    backend.send(ex, 200, group(g, a));
                }
            }
            case "PUT /users/remove" -> {
                String user = Backend.str(in, "userId");
                if (!admin) backend.send(ex, 403, Backend.error("NotAdmin"));
                else if (user == null || user.equals(a.id) || !g.members.remove(user)) backend.send(ex, 400, Backend.error("UserNotFound"));
                else {
                    votes.remove(user, g.id);
                    backend.send(ex, 200, null);
                }
            }
            case "PUT /groups/leave" -> {
                g.members.remove(a.id);
                votes.remove(a.id, g.id);
                if (g.domain != null) left.add(g.id + a.id);
                else if (g.members.isEmpty()) groups.remove(g.id);
                else if (admin) g.adminId = g.members.iterator().next();
                backend.send(ex, 200, null);
            }
            case "POST /groups/link" -> {
                if (g.domain != null) {
                    backend.send(ex, 400, Backend.error("LinkNotAllowed"));
                    return;
                }
                if (g.code == null) g.code = code();
                backend.send(ex, 200, group(g, a));
            }
            case "PUT /groups/link/invalidate" -> {
                if (!admin) backend.send(ex, 403, Backend.error("NotAdmin"));
                else {
                    g.code = null;
                    backend.send(ex, 200, group(g, a));
                }
            }
            default -> backend.send(ex, 404, Backend.error("NotFound"));
        }
    }

    /**
     * Ends the round (what the backend's scheduler does when a round's time is over): each group's ranking is
     * kept; in a group with enough voters the best voters win the prize, elsewhere voters get compensation
     * points; then the next round starts with no votes.
     */
    public synchronized void endRound() {
        for (Group g : groups.values()) {
            List<Row> rows = rows(g);
            int voters = (int) rows.stream().filter(Row::voted).count();
            boolean reached = voters >= REQUIRED_USERS;
            int winners = reached ? Math.max(1, (int) Math.round(voters * PRIZE_PERCENTAGE)) : 0;
            results.add(new Result(round, g, rows, voters, winners, reached));
            for (Row r : rows) {
                Backend.Account user = users.get(r.player().id());
                if (user == null || !r.voted()) continue;
                List<Integer> got = actions.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>());
                got.add(SUMMARY);
                if (r.eligible()) {
                    backend.award(user, PRIZE_POINTS, "leaderboard prize");
                    got.add(PRIZE);
                } else if (!reached) {
                    backend.award(user, COMPENSATION_POINTS, "leaderboard compensation");
                    got.add(COMPENSATION);
                }
            }
        }
        votes.clear();
        votes.putAll(theirVotes);
        round++;
        start = System.currentTimeMillis();
        end = start + ROUND_DAYS * 86_400_000L;
    }

    /** The group each user has voted for in the running round, by account id. */
    public synchronized Map<String, String> votes() {
        return Map.copyOf(votes);
    }

    /** The titles of the groups the account is in. */
    public synchronized List<String> groupsOf(String accountId) {
        return groups.values().stream().filter(g -> g.members.contains(accountId)).map(g -> g.title).toList();
    }

    // ---- answers ----

    private List<Row> rows(Group g) {
        List<Player> players = new ArrayList<>();
        for (String m : g.members) players.add(player(m));
        players.sort(Comparator.comparingLong(this::points).reversed().thenComparing(Player::name));
        List<Row> out = new ArrayList<>();
        int voters = (int) players.stream().filter(p -> g.id.equals(votes.get(p.id()))).count();
        int winners = voters >= REQUIRED_USERS ? Math.max(1, (int) Math.round(voters * PRIZE_PERCENTAGE)) : 0;
        for (Player p : players) {
            boolean voted = g.id.equals(votes.get(p.id()));
            out.add(new Row(p, out.size() + 1, points(p), voted, voted && winners-- > 0));
        }
        return out;
    }

    private Player player(String id) {
        Backend.Account a = users.get(id);
        return a != null ? new Player(a.id, a.nickname != null ? a.nickname : a.username, -1) : others.get(id);
    }

    /** Points earned in the round: the catalog's for the other participants, the recorded awards for users. */
    private long points(Player p) {
        if (p.catalogPoints() >= 0) return p.catalogPoints();
        long sum = 0;
        for (Backend.Award w : users.get(p.id()).awards)
            if (w.at() >= start && w.points() > 0) sum += w.points();
        return sum;
    }

    private Map<String, Object> group(Group g, Backend.Account a) {
        List<Row> rows = rows(g);
        int voters = (int) rows.stream().filter(Row::voted).count();
        long done = rows.stream().filter(Row::voted).mapToLong(Row::points).sum();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("domain", g.domain);
        out.put("id", g.id);
        out.put("isAdmin", a.id.equals(g.adminId));
        out.put("title", g.title);
        out.put("groupCode", g.code);
        out.put("createdDate", date(g.created.getTime()));
        out.put("celebrationRequired", done >= TARGET);
        out.put("voted", g.id.equals(votes.get(a.id)));
        out.put("target", TARGET);
        out.put("roundDuration", ROUND_DAYS);
        out.put("requiredUsers", REQUIRED_USERS);
        out.put("usersNeeded", Math.max(0, REQUIRED_USERS - voters));
        out.put("totalCount", g.members.size());
        out.put("hasHistory", results.stream().anyMatch(r -> r.group() == g));
        return out;
    }

    private Map<String, Object> groupsOf(Backend.Account a) {
        List<Object> mine = new ArrayList<>();
        for (Group g : groups.values()) if (g.members.contains(a.id)) mine.add(group(g, a));
        List<Integer> pending = actions.remove(a.id);
        Map<String, Object> out = new LinkedHashMap<>(rules());
        out.put("actions", pending == null ? List.of() : pending);
        out.put("groups", mine);
        out.put("hasVoted", votes.containsKey(a.id));
        out.put("startDate", date(start));
        out.put("endDate", date(end));
        out.put("roundNumber", round);
        out.put("roundDuration", ROUND_DAYS);
        return out;
    }

    private Map<String, Object> ranking(Group g, Backend.Account a, int page, int size) {
        List<Row> rows = rows(g);
        Map<String, Object> out = new LinkedHashMap<>(group(g, a));
        out.put("completedFromTarget", rows.stream().filter(Row::voted).mapToLong(Row::points).sum());
        out.put("usersWhoVotedCount", rows.stream().filter(Row::voted).count());
        out.put("usersReached", (int) out.get("usersNeeded") == 0);
        out.put("startDate", date(start));
        out.put("endDate", date(end));
        rows.stream().filter(r -> r.player().id().equals(a.id)).findFirst().ifPresent(r -> out.put("currentUser", row(r)));
        results.stream().filter(r -> r.group() == g && r.round() == round - 1 && !r.rows().isEmpty())
                .findFirst().ifPresent(r -> out.put("previousWinner", row(r.rows().get(0))));
        List<Object> pageRows = new ArrayList<>();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) pageRows.add(row(rows.get(i)));
        out.put("currentResult", Map.of("result", pageRows, "totalCount", rows.size()));
        return out;
    }

    private static Map<String, Object> row(Row r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", r.player().name());
        out.put("points", String.valueOf(r.points()));
        out.put("rank", String.valueOf(r.rank()));
        out.put("id", r.player().id());
        out.put("voted", r.voted());
        out.put("eligible", r.eligible());
        return out;
    }

    /** The ended round of the given group, or (without one) of the group the user played in. */
    private Map<String, Object> previousRound(Backend.Account a, String groupId) {
        List<Object> out = new ArrayList<>();
        int count = 0;
        for (Result r : results) {
            if (r.round() != round - 1) continue;
            count++;
            boolean mine = groupId != null ? r.group().id.equals(groupId)
                    : r.rows().stream().anyMatch(w -> w.voted() && w.player().id().equals(a.id));
            if (!mine) continue;
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", r.group().id);
            g.put("domain", r.group().domain);
            g.put("title", r.group().title);
            g.put("target", TARGET);
            long done = r.rows().stream().filter(Row::voted).mapToLong(Row::points).sum();
            g.put("completedFromTarget", done);
            g.put("celebrationRequired", r.reached() && done >= TARGET);
            g.put("totalCount", r.rows().size());
            g.put("requiredUsers", REQUIRED_USERS);
            g.put("usersWhoVotedCount", r.voters());
            g.put("usersNeeded", Math.max(0, REQUIRED_USERS - r.voters()));
            g.put("winnersCount", r.winners());
            r.rows().stream().filter(w -> w.player().id().equals(a.id)).findFirst().ifPresent(w -> g.put("currentUser", row(w)));
            g.put("users", r.rows().stream().map(Leaderboards::row).toList());
            g.put("prizePercentage", PRIZE_PERCENTAGE);
            g.put("prizePoints", PRIZE_POINTS);
            g.put("prizeName", PRIZE_POINTS + " points");
            g.put("prizeType", 1);
            g.put("compensationPoints", COMPENSATION_POINTS);
            out.add(g);
        }
        return Map.of("roundNumber", round - 1, "groupCount", count, "groups", out);
    }

    private Map<String, Object> config(Backend.Account a) {
        Map<String, Object> out = new LinkedHashMap<>(rules());
        out.put("roundNumber", round - 1);
        for (Result r : results)
            if (r.round() == round - 1 && r.rows().stream().anyMatch(w -> w.voted() && w.player().id().equals(a.id))) {
                out.put("title", r.group().title);
                out.put("domain", r.group().domain);
            }
        return out;
    }

    private static Map<String, Object> rules() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("prizePercentage", PRIZE_PERCENTAGE);
        out.put("compensationPercentage", COMPENSATION_PERCENTAGE);
        out.put("compensationPoints", COMPENSATION_POINTS);
        out.put("requiredUsers", REQUIRED_USERS);
        out.put("prize", Map.of("type", 1, "name", PRIZE_POINTS + " points", "value", PRIZE_POINTS));
        return out;
    }

    private Group byCode(String code) {
        for (Group g : groups.values()) if (code != null && code.equals(g.code)) return g;
        return null;
    }

    private static String code() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    private static String date(long at) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(at));
    }
}
