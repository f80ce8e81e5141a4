// Stand-in for the backend's scratch-and-play and quiz part (gamification API): each user's scratch card (a challenge
// or a booster, in turn from a small set made at start), its acceptance and abort, and the quiz questions with
// their points. A challenge's goal is counted from the syncs (Dashboard); reaching it gives its points.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Scratch implements Backend.Feature {
    /** The cards, dealt in turn: kind (1 booster, 2 challenge), KPI, challenge goal or booster multiplier, points or hours, text. */
    static final String[][] CARDS = {
            {"2", "water", "1500", "50", "Drink 1.5 litres of water today"},
            {"1", "steps", "2", "24", "Double points for your steps"}};
    /** The quiz: question, answers, the right answer's index, points. */
    static final String[][] QUIZ = {
            {"Which uses less water: a shower or a bath?", "A shower|A bath", "0", "15"},
            {"How many litres of water should an adult drink a day?", "About 2|About 6", "0", "10"}};

    /** A user's card: which one, and its status (1 not accepted, 2 accepted, 3 aborted, 4 done). */
    static final class Card {
        int index, status = 1;
        LocalDateTime acceptedAt;
    }

    private final Backend backend;
    private final Dashboard dashboard;
    private final Map<String, Card> cards = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> answered = new ConcurrentHashMap<>();

    Scratch(Backend backend, Dashboard dashboard) {
        this.backend = backend;
        this.dashboard = dashboard;
        dashboard.listeners.add(this::synced);
    }

    private Card card(Backend.Account a) {
        return cards.computeIfAbsent(a.id, k -> new Card());
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        String accept = "gamification/api/scratch/accept/", abort = "gamification/api/scratch/abort/";
        if (method.equals("GET") && path.equals("gamification/api/scratch")) backend.withUser(ex, a -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isSuccess", true);
            out.put("scratch", scratch(a, card(a)));
            Integer q = nextQuestion(a);
            if (q != null) out.put("quiz", question(q));
            backend.send(ex, 200, out);
        });
        else if (method.equals("PUT") && path.startsWith(accept)) backend.withUser(ex, a -> {
            Card c = card(a);
            boolean open = c.status == 1 && id(a, c).equals(path.substring(accept.length()));
            if (open) {
                c.status = 2;
                c.acceptedAt = LocalDateTime.now(ZoneOffset.UTC).withNano(0);
                String[] card = CARDS[c.index];
                if (card[0].equals("1")) dashboard.state(a).multipliers.put(card[1], Integer.parseInt(card[2]));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isSuccess", open);
            if (open) out.put("scratch", scratch(a, c));
            else out.put("errorCodes", List.of("ScratchAlreadyUsed"));
            backend.send(ex, 200, out);
        });
        else if (method.equals("PUT") && path.startsWith(abort)) backend.withUser(ex, a -> {
            Card c = card(a);
            if (c.status != 2 || !id(a, c).equals(path.substring(abort.length()))) {
                backend.send(ex, 400, Backend.error("ScratchNotActive"));
                return;
            }
            next(a, c, 3);
            backend.send(ex, 200, null);
        });
        else if (method.equals("POST") && path.equals("gamification/api/quiz/submit")) backend.withUser(ex, a -> submit(ex, a, backend.json(body)));
        else return false;
        return true;
    }

    private static String id(Backend.Account a, Card c) {
        return a.id + "-card-" + c.index;
    }

    /** The card as the app reads it (ScratchAndPlay). */
    private Map<String, Object> scratch(Backend.Account a, Card c) {
        String[] card = CARDS[c.index];
        String start = Dashboard.SECONDS.format(c.acceptedAt != null ? c.acceptedAt : LocalDateTime.now(ZoneOffset.UTC));
        String end = LocalDate.now(ZoneOffset.UTC).atTime(23, 59, 59).toString();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id(a, c));
        out.put("type", Integer.parseInt(card[0]));
        out.put("userId", a.id);
        out.put("consumed", c.status > 2);
        out.put("accepted", c.status == 2);
        out.put("status", c.status);
        if (card[0].equals("2")) out.put("challenge", Map.of("challengeId", "challenge-" + c.index, "description", card[4],
                "points", Integer.parseInt(card[3]), "status", c.status, "colors", List.of("#1E88E5", "#43A047"),
                "activationDate", start, "expirationDate", end, "code", card[1]));
        else out.put("booster", Map.of("boosterId", "booster-" + c.index, "title", card[4], "description", card[4],
                "multiplier", Integer.parseInt(card[2]), "duration", Integer.parseInt(card[3]), "colors", List.of("#FFB300", "#F4511E"),
                "kpis", List.of(Map.of("kpiId", Dashboard.kpiId(a, card[1]), "kpiName", card[1]))));
        return out;
    }

    /** Ends the card with [status] (aborted or done); the next card of the set is dealt. */
    private void next(Backend.Account a, Card c, int status) {
        c.status = status;
        String[] card = CARDS[c.index];
        if (card[0].equals("1")) dashboard.state(a).multipliers.remove(card[1]);
        Card n = new Card();
        n.index = (c.index + 1) % CARDS.length;
        cards.put(a.id, n);
    }

    /** An accepted challenge whose KPI reaches its goal on the day gives its points, told with the next sync. */
    private void synced(Backend.Account a, String kpi, Dashboard.Day day, Dashboard.State s) {
        Card c = card(a);
        String[] card = CARDS[c.index];
        if (c.status != 2 || !card[0].equals("2") || !card[1].equals(kpi)) return;
        if (day.consumed.getOrDefault(kpi, 0.0) < Double.parseDouble(card[2])) return;
        backend.award(a, Long.parseLong(card[3]), "challenge:" + card[4]);
        synchronized (s) {
            s.announcements.add(Map.of("id", 3, "name", "ChallengePointsReceived", "value", card[3]));
        }
        next(a, c, 4);
    }

    private Integer nextQuestion(Backend.Account a) {
        Set<Integer> done = answered.getOrDefault(a.id, Set.of());
        for (int i = 0; i < QUIZ.length; i++) if (!done.contains(i)) return i;
        return null;
    }

    private static Map<String, Object> question(int i) {
        String[] answers = QUIZ[i][1].split("\\|");
        List<Map<String, String>> out = new java.util.ArrayList<>();
        for (int j = 0; j < answers.length; j++) out.add(Map.of("id", "q" + i + "-a" + j, "value", answers[j]));
        return Map.of("id", "q" + i, "question", QUIZ[i][0], "answers", out, "value", Integer.parseInt(QUIZ[i][3]),
                "expirationDate", LocalDate.now(ZoneOffset.UTC).atTime(23, 59, 59).toString());
    }

    /** A right answer gives the question's points; each question is answered once. */
    private void submit(HttpExchange ex, Backend.Account a, JsonObject body) throws IOException {
        String quizId = Backend.str(body, "quizId"), answerId = Backend.str(body, "answerId");
        Integer q = nextQuestion(a);
        if (q == null || !("q" + q).equals(quizId)) {
            backend.send(ex, 400, Map.of("isSuccess", false, "errors", List.of("QuizNotAvailable")));
            return;
        }
        answered.computeIfAbsent(a.id, k -> ConcurrentHashMap.newKeySet()).add(q);
        String right = "q" + q + "-a" + QUIZ[q][2];
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isSuccess", true);
        out.put("correctAnswerId", right);
        if (right.equals(answerId)) {
            backend.award(a, Long.parseLong(QUIZ[q][3]), "quiz");
            out.put("announcement", Map.of("id", 6, "name", "QuizPointsReceived", "value", QUIZ[q][3]));
        }
        backend.send(ex, 200, out);
    }
}
