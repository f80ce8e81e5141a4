// Stand-in for the app's backend (identity server, gamification and notifications APIs), which can't
// be had here: a small HTTP server on 127.0.0.1 that keeps its state in memory. Mails (account
// activation links, password-reset codes) go to an outbox and are printed, as a mail server would
// deliver them.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class Backend {
    /** Seconds an access token lives; the app refreshes it an hour before it ends. */
    static final int TOKEN_LIFETIME = 7200;
    static final long OTP_LIFETIME_MS = 10 * 60 * 1000;
    /** The exchange's attribute holding the request body's bytes as sent (for multipart uploads). */
    static final String RAW_BODY = "rawBody";
    /** Codes one email may ask for while its last code lives. */
    static final int OTP_REQUESTS = 5;

    /** A mail the backend sent: to whom, what about, and the text. */
    public record Mail(String to, String subject, String body) {}

    static final class Account {
        final String id = UUID.randomUUID().toString();
        String email, username, password, firstName, lastName, mobile, countryId;
        boolean activated;
        String activationToken;
        // Program enrollment (gamification profile)
        boolean enrolled;
        String gender, dateOfBirth, nickname, imagePath;
        double height, weight;
        /** The focus areas the user left out when joining (the app's health habits: water, sleep, physical). */
        List<String> excludedKpis = List.of();
        /** Points earned and not spent; {@code awards} tells where each came from. */
        long points;
        final List<Award> awards = new CopyOnWriteArrayList<>();
        /** The health tracker the user subscribed to (its source, e.g. fitbit; see Trackers), or null. */
        String externalDevice;
    }

    /** Points given to a user: when, how many (spent points are negative), and what for. */
    public record Award(long at, long points, String source) {}

    /**
     * A part of the backend that answers its own paths (events, rewards, leaderboards, ...): it answers and gives
     * true for a request that is its own, and gives false for any other.
     */
    public interface Feature {
        boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException;
    }

    record Otp(String email, String code, String id, long expiresAt, int requests) {}

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshToAccess = new ConcurrentHashMap<>();
    private final Map<String, Otp> otps = new ConcurrentHashMap<>();
    private final Map<String, String> connectedDevices = new ConcurrentHashMap<>();
    private final List<Mail> outbox = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    /** The other parts, asked in turn for a path the identity and profile part doesn't answer. */
    private final Dashboard dashboard = new Dashboard(this);
    /** The chat bot's part (public for what its users said and voted). */
    public final Chat chat = new Chat(this);
    private final Reports reports = new Reports(this);
    private final List<Feature> features = List.of(chat, new Profiles(this), reports, new Events(this), dashboard, new Scratch(this, dashboard), new Rewards(this), new Bottle(this), new Leaderboards(this), new Trackers(this));

    private Backend(HttpServer server) {
        this.server = server;
    }

    /** The part of the backend of that type (for the tests' checks). */
    public <T extends Feature> T feature(Class<T> type) {
        for (Feature f : features) if (type.isInstance(f)) return type.cast(f);
        throw new IllegalArgumentException(type.getName());
    }

    /** Gives {@code points} to the user (or takes them, when negative) and records it. */
    void award(Account a, long points, String source) {
        a.points += points;
        a.awards.add(new Award(System.currentTimeMillis(), points, source));
    }

    /** Gives points to the user with this email or user name, as the parts that earn them do. */
    public void award(String user, long points, String source) {
        award(find(user), points, source);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server);
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return backend;
    }

    /** The base URL the app's environment points at (ends with a slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Mails sent so far to this address, oldest first. */
    public List<Mail> mailsTo(String email) {
        List<Mail> out = new ArrayList<>();
        for (Mail m : outbox) if (m.to().equalsIgnoreCase(email)) out.add(m);
        return out;
    }

    /** The bug reports the user sent (with their attached logs), oldest first. */
    public List<Reports.Report> reportsFrom(String email) {
        return reports.from(email);
    }

    /** What the user's device last registered for push messages (its token), or null. */
    public String pushRegistration(String email) {
        Account a = find(email);
        return a == null ? null : connectedDevices.get(a.id);
    }

    /** While on, the backend is down for maintenance: every call is answered 502 (Bad Gateway). */
    public volatile boolean maintenance;
    /** The oldest app version served; older apps (their "app-version" header) are told to update (426). */
    public volatile String minimumAppVersion = "0";

    /** The points the user with this email was given so far, oldest first. */
    public List<Award> awardsOf(String email) {
        Account a = find(email);
        return a == null ? List.of() : List.copyOf(a.awards);
    }

    /** Runs the backend on the given port (default: a free one) for the given minutes (default 30), then stops. */
    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + backend.url());
        Thread.sleep((args.length > 1 ? Long.parseLong(args[1]) : 30) * 60_000L);
        backend.stop();
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            ex.setAttribute(RAW_BODY, raw);
            String body = new String(raw, StandardCharsets.UTF_8);
            if (maintenance) {
                send(ex, 502, null);
                return;
            }
            if (olderThan(ex.getRequestHeaders().getFirst("app-version"), minimumAppVersion)) {
                send(ex, 426, error("ForceUpdate"));
                return;
            }
            switch (method + " " + path) {
                case "POST identity/api/accounts/login" -> login(ex, json(body));
                case "POST identity/api/accounts/register" -> register(ex, json(body));
                case "POST identity/api/accounts/activation/resend" -> resendActivation(ex, json(body));
                case "GET identity/api/accounts/activate" -> activate(ex, query.get("token"));
                case "POST identity/api/accounts/password/otp" -> requestOtp(ex, json(body));
                case "POST identity/api/accounts/password/otp/validate" -> validateOtp(ex, json(body));
                case "POST identity/api/accounts/password/reset" -> resetPassword(ex, json(body));
                case "POST identity/connect/token" -> refreshToken(ex, parseForm(body));
                case "POST identity/connect/revocation" -> revoke(ex, parseForm(body));
                case "GET gamification/api/ping" -> send(ex, 200, null);
                case "GET gamification/api/countries" -> send(ex, 200, countries());
                case "GET gamification/api/profiles" -> withUser(ex, a -> profile(ex, a));
                // No purchases or sponsorships can be made here: every account is without a subscription.
                case "GET gamification/api/subscriptions/active" -> withUser(ex, a -> send(ex, 200, Map.of("isActive", false, "type", -1)));
                case "POST gamification/api/profiles" -> withUser(ex, a -> joinProgram(ex, a, json(body)));
                case "PUT gamification/api/profiles/leave" -> withUser(ex, a -> leaveProgram(ex, a));
                case "POST notifications/api/ConnectedUsers" -> withUser(ex, a -> {
                    connectedDevices.put(a.id, body);
                    send(ex, 200, null);
                });
                default -> {
                    for (Feature f : features) if (f.handle(ex, method, path, query, body)) return;
                    String prefix = "notifications/api/ConnectedUsers/users/";
                    if (method.equals("DELETE") && path.startsWith(prefix)) {
                        boolean removed = connectedDevices.remove(path.substring(prefix.length())) != null;
                        send(ex, removed ? 200 : 404, null);
                    } else {
                        send(ex, 404, error("NotFound"));
                    }
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, error("BadRequest"));
        } finally {
            ex.close();
        }
    }

    interface UserAction {
        void run(Account account) throws IOException;
    }

    void withUser(HttpExchange ex, UserAction action) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Account account = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7).trim()) : null;
        if (account == null) send(ex, 401, error("Unauthorized"));
        else action.run(account);
    }

    /** The user an access token was issued to, or null. */
    Account user(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    // ---- identity ----

    Account find(String user) {
        if (user == null) return null;
        for (Account a : accounts.values())
            if (user.equalsIgnoreCase(a.email) || user.equalsIgnoreCase(a.username)) return a;
        return null;
    }

    private void login(HttpExchange ex, JsonObject body) throws IOException {
        Account a = find(str(body, "username"));
        // A refused login answers 200 with the error in the body: the app reads it from a successful call.
        if (a == null || !a.password.equals(str(body, "password"))) {
            send(ex, 200, identityError("invalid_grant", "The user name or password is incorrect."));
        } else if (!a.activated) {
            send(ex, 200, identityError("EmailNotConfirmed", "The email address is not confirmed yet."));
        } else {
            send(ex, 200, issueTokens(a));
        }
    }

    private Map<String, Object> issueTokens(Account a) {
        String access = token(), refresh = token();
        accessTokens.put(access, a);
        refreshTokens.put(refresh, a);
        refreshToAccess.put(refresh, access);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", access);
        out.put("expires_in", TOKEN_LIFETIME);
        out.put("refresh_token", refresh);
        out.put("token_type", "Bearer");
        return out;
    }

    private void register(HttpExchange ex, JsonObject body) throws IOException {
        String email = str(body, "EmailAddress"), username = str(body, "Username"), password = str(body, "Password");
        List<Map<String, String>> problems = new ArrayList<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            problems.add(validation("InvalidEmail", "The email address is not valid."));
        else if (find(email) != null) problems.add(validation("DuplicateEmail", "The email address is already taken."));
        if (username == null || username.isBlank()) problems.add(validation("InvalidUserName", "A user name is required."));
        else if (find(username) != null) problems.add(validation("DuplicateUserName", "The user name is already taken."));
        if (password == null || password.length() < 8 || !password.matches(".*\\d.*") || !password.matches(".*[A-Za-z].*"))
            problems.add(validation("PasswordTooWeak", "The password needs at least 8 characters with letters and digits."));
        if (!problems.isEmpty()) {
            send(ex, 400, problems);
            return;
        }
        Account a = new Account();
        a.email = email;
        a.username = username;
        a.password = password;
        a.firstName = str(body, "FirstName");
        a.lastName = str(body, "LastName");
        a.mobile = str(body, "MobileNumber");
        JsonObject extra = body.has("AdditionalParameters") && body.get("AdditionalParameters").isJsonObject()
                ? body.getAsJsonObject("AdditionalParameters") : null;
        a.countryId = extra == null ? null : str(extra, "countryId");
        accounts.put(a.id, a);
        mailActivation(a);
        send(ex, 200, null);
    }

    private void mailActivation(Account a) {
        a.activationToken = token();
        mail(a.email, "Confirm your email", url() + "identity/api/accounts/activate?token=" + a.activationToken);
    }

    private void resendActivation(HttpExchange ex, JsonObject body) throws IOException {
        Account a = find(str(body, "email"));
        if (a == null) send(ex, 404, error("UserNotFound"));
        else if (a.activated) send(ex, 400, error("EmailAlreadyConfirmed"));
        else {
            mailActivation(a);
            send(ex, 200, null);
        }
    }

    private void activate(HttpExchange ex, String token) throws IOException {
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.activationToken)) {
                a.activated = true;
                a.activationToken = null;
                send(ex, 200, null);
                return;
            }
        }
        send(ex, 400, error("InvalidToken"));
    }

    private void requestOtp(HttpExchange ex, JsonObject body) throws IOException {
        Account a = find(str(body, "email"));
        // The app's codes: 900 no account with this email, 901 too many codes asked for.
        if (a == null) {
            send(ex, 404, error("900"));
            return;
        }
        Otp last = otps.get(a.email.toLowerCase());
        int requests = last != null && last.expiresAt() >= System.currentTimeMillis() ? last.requests() + 1 : 1;
        if (requests > OTP_REQUESTS) {
            send(ex, 429, error("901"));
            return;
        }
        // As many digits as the app's code field takes (OtpView's default of 4).
        String code = String.format("%04d", random.nextInt(10_000));
        otps.put(a.email.toLowerCase(), new Otp(a.email, code, UUID.randomUUID().toString(),
                System.currentTimeMillis() + OTP_LIFETIME_MS, requests));
        mail(a.email, "Your password reset code", code);
        send(ex, 200, null);
    }

    private void validateOtp(HttpExchange ex, JsonObject body) throws IOException {
        String email = str(body, "email");
        Otp otp = email == null ? null : otps.get(email.toLowerCase());
        // The app's codes: 902 a wrong code, 903 one that has run out.
        if (otp == null || !otp.code().equals(str(body, "oTP"))) {
            send(ex, 400, error("902"));
        } else if (otp.expiresAt() < System.currentTimeMillis()) {
            send(ex, 400, error("903"));
        } else {
            send(ex, 200, Map.of("id", otp.id()));
        }
    }

    private void resetPassword(HttpExchange ex, JsonObject body) throws IOException {
        String id = str(body, "id"), password = str(body, "password");
        for (Map.Entry<String, Otp> e : otps.entrySet()) {
            Otp otp = e.getValue();
            if (otp.id().equals(id) && otp.expiresAt() >= System.currentTimeMillis()) {
                if (password == null || password.length() < 8) {
                    send(ex, 400, error("904")); // the app's code for a password it can't take
                    return;
                }
                find(otp.email()).password = password;
                otps.remove(e.getKey());
                send(ex, 200, null);
                return;
            }
        }
        send(ex, 400, error("903"));
    }

    private void refreshToken(HttpExchange ex, Map<String, String> form) throws IOException {
        String refresh = form.get("refresh_token");
        Account a = "refresh_token".equals(form.get("grant_type")) && refresh != null ? refreshTokens.remove(refresh) : null;
        if (a == null) {
            send(ex, 400, identityError("invalid_grant", "The refresh token is not valid."));
            return;
        }
        accessTokens.remove(refreshToAccess.remove(refresh));
        send(ex, 200, issueTokens(a));
    }

    private void revoke(HttpExchange ex, Map<String, String> form) throws IOException {
        String token = form.get("token");
        if (token != null && refreshTokens.remove(token) != null) accessTokens.remove(refreshToAccess.remove(token));
        else if (token != null) accessTokens.remove(token);
        send(ex, 200, null);
    }

    // ---- gamification ----

    private void profile(HttpExchange ex, Account a) throws IOException {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", a.id);
        p.put("nickname", a.nickname != null ? a.nickname : a.username);
        p.put("firstname", a.firstName);
        p.put("lastname", a.lastName);
        p.put("gender", a.gender);
        p.put("email", a.email);
        p.put("phoneNumber", a.mobile);
        // The app reads the birth date as always present: before the program is joined it is the empty date.
        p.put("dateOfBirth", a.dateOfBirth != null ? a.dateOfBirth : "0001-01-01T00:00:00Z");
        p.put("height", a.height);
        p.put("weight", a.weight);
        p.put("isEnrolled", a.enrolled);
        p.put("imagePath", a.imagePath);
        p.put("externalDevice", a.externalDevice);
        p.put("points", a.points);
        p.put("country", a.countryId);
        double m = a.height / 100.0;
        p.put("bmi", m > 0 ? a.weight / (m * m) : 0.0);
        p.put("dashboard", Map.of("id", a.id, "lastSynced", "0001-01-01T00:00:00Z", "kpis", programKpis(a)));
        send(ex, 200, p);
    }

    /** The program's daily KPIs (name, habit it belongs to) the user follows: those of the habits not left out. */
    private static List<Map<String, Object>> programKpis(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] k : new String[][] {{"water", "water"}, {"steps", "physical"}, {"sleep", "sleep"}})
            if (a.enrolled && !a.excludedKpis.contains(k[1]))
                out.add(Map.of("id", k[0], "kpiId", k[0], "name", k[0], "frequency", 0, "target", "0"));
        return out;
    }

    private void joinProgram(HttpExchange ex, Account a, JsonObject body) throws IOException {
        // The app sends the birth date as day/month/year; it is kept as a date-time, as the profile answers it.
        String dob = str(body, "dateOfBirth");
        java.time.LocalDate born = dob == null ? null : dob.matches("\\d{2}/\\d{2}/\\d{4}")
                ? java.time.LocalDate.parse(dob, java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                : java.time.LocalDate.parse(dob.substring(0, 10));
        if (born == null || born.plusYears(16).isAfter(java.time.LocalDate.now())) {
            send(ex, 601, error("NotEligible")); // the app's code for a user the program can't take (under 16)
            return;
        }
        a.gender = str(body, "gender");
        a.dateOfBirth = born + "T00:00:00Z";
        if (body.has("excludedKpis") && body.get("excludedKpis").isJsonArray())
            a.excludedKpis = gson.fromJson(body.get("excludedKpis"), List.class);
        a.height = body.has("height") ? body.get("height").getAsDouble() : 0;
        a.weight = body.has("weight") ? body.get("weight").getAsDouble() : 0;
        a.enrolled = true;
        profile(ex, a);
    }

    private void leaveProgram(HttpExchange ex, Account a) throws IOException {
        a.enrolled = false;
        send(ex, 200, null);
    }

    /** Reference data: the countries a user can pick. */
    private static List<Map<String, String>> countries() {
        List<Map<String, String>> out = new ArrayList<>();
        for (String[] c : new String[][] {{"AE", "United Arab Emirates"}, {"SA", "Saudi Arabia"}, {"QA", "Qatar"},
                {"KW", "Kuwait"}, {"BH", "Bahrain"}, {"OM", "Oman"}, {"EG", "Egypt"}, {"JO", "Jordan"},
                {"GB", "United Kingdom"}, {"US", "United States"}})
            out.add(Map.of("code", c[0], "name", c[1]));
        return out;
    }

    // ---- helpers ----

    private void mail(String to, String subject, String body) {
        outbox.add(new Mail(to, subject, body));
        System.out.println("[backend mail] to " + to + " | " + subject + " | " + body);
    }

    /** Whether dotted version {@code v} (when given) comes before {@code min}: 4.9.2 before 4.10. */
    private static boolean olderThan(String v, String min) {
        if (v == null) return false;
        String[] a = v.split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    JsonObject json(String body) {
        return body.isBlank() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static Map<String, String> error(String code) {
        return Map.of("code", code);
    }

    private static Map<String, String> identityError(String error, String description) {
        return Map.of("error", error, "error_description", description);
    }

    private static Map<String, String> validation(String code, String description) {
        return Map.of("code", code, "description", description);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    void send(HttpExchange ex, int status, Object payload) throws IOException {
        byte[] bytes = payload == null ? new byte[0] : gson.toJson(payload).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }
}
