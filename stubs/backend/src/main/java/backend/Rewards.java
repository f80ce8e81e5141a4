// Stand-in for the backend's rewards part (marketplaces, rewards, merchant offers and their outlets, the codes a
// user redeems): a small catalog made at start, and per user the codes they hold. Redemptions take the price
// off the points the user earned (Backend.award with a negative amount).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Rewards implements Backend.Feature {
    static final String API = "gamification/api/";
    /** Days a redeemed code can be used. */
    static final long CODE_DAYS = 30;
    static final int ENTERTAINER = 1, STANDARD_POINTS = 0, THE_ENTERTAINER = 3;

    record Marketplace(String id, String name, int type) {}
    record Reward(String id, String marketplace, String name, String description, String store, int points,
                  String instruction) {}
    /** A merchant's outlet and the one offer it makes; the merchant's PIN confirms a use at the outlet. */
    record Outlet(int merchantId, String merchant, String pin, String category, int outletId, String outletName,
                  String location, int offerId, String offer, int price, int savings, List<String> details) {}
    /** A code a user holds: a redeemed reward, or a merchant offer redeemed at an outlet. */
    static final class Code {
        final String id = UUID.randomUUID().toString();
        String rewardId, name, description, store, instruction, code;
        int points, provider, estimatedSavings;
        Integer outletId;
        List<String> details = List.of();
        long redeemedOn, validUntil;
        Long consumedOn;
    }

    static final List<Marketplace> MARKETPLACES = List.of(
            new Marketplace("everyday", "Everyday", STANDARD_POINTS),
            new Marketplace("wellness", "Wellness", STANDARD_POINTS),
            new Marketplace("offers", "Merchant offers", THE_ENTERTAINER));
    static final List<Reward> REWARDS = List.of(
            new Reward("coffee", "everyday", "Coffee voucher", "A hot drink of your choice", "Bean House", 100,
                    "Show the code at the counter."),
            new Reward("cinema", "everyday", "Cinema ticket", "One standard seat", "Star Cinemas", 400,
                    "Enter the code when you book online."),
            new Reward("yoga", "wellness", "Yoga class", "One drop-in class", "Flow Studio", 250,
                    "Give the code at the front desk."));
    /** Cities ({apiKey, name, iconId}) and categories; the first category (empty key) is all of them. */
    static final List<String[]> LOCATIONS = List.of(new String[] {"dubai", "Dubai", "0"},
            new String[] {"abu-dhabi", "Abu Dhabi & Al Ain", "1"});
    static final List<String[]> CATEGORIES = List.of(new String[] {"", "All categories", "0"},
            new String[] {"food", "Food & drink", "1"}, new String[] {"fitness", "Beauty & fitness", "2"},
            new String[] {"leisure", "Leisure", "3"});
    static final List<Outlet> OUTLETS = List.of(
            new Outlet(1, "Green Bowl", "1234", "food", 11, "Green Bowl Marina", "dubai", 101,
                    "Two main courses for one", 200, 60, List.of("Dine in only")),
            new Outlet(1, "Green Bowl", "1234", "food", 12, "Green Bowl Corniche", "abu-dhabi", 102,
                    "Two main courses for one", 200, 60, List.of("Dine in only")),
            new Outlet(2, "Peak Gym", "4321", "fitness", 21, "Peak Gym Marina", "dubai", 201,
                    "Free day pass", 150, 80, List.of()),
            new Outlet(3, "Splash Park", "5555", "leisure", 31, "Splash Park Island", "abu-dhabi", 301,
                    "Two entries for one", 300, 250, List.of("Weekdays")));

    private static final Pattern MARKETPLACE = Pattern.compile(API + "rewards/marketplace/([^/]+)");
    private static final Pattern REDEEM = Pattern.compile(API + "rewards/([^/]+)/redeem");
    private static final Pattern MERCHANT = Pattern.compile(API + "rewards/merchants/(\\d+)");
    private static final Pattern CODE = Pattern.compile(API + "rewards/codes/([^/]+)(/consume)?");

    private final Backend backend;
    /** Codes per user (Account.id), newest last. */
    private final Map<String, List<Code>> codes = new ConcurrentHashMap<>();

    Rewards(Backend backend) {
        this.backend = backend;
    }

    /** The stand-in's clock: system property backend.daysAhead moves it on, as days passing would. */
    static long now() {
        return System.currentTimeMillis() + Long.getLong("backend.daysAhead", 0) * 86_400_000L;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, Map<String, String> query, String body)
            throws IOException {
        String route = method + " " + path;
        Matcher market = MARKETPLACE.matcher(path), merchant = MERCHANT.matcher(path), redeem = REDEEM.matcher(path),
                code = CODE.matcher(path);
        if (route.equals("GET " + API + "marketplaces")) backend.withUser(ex, a -> marketplaces(ex, a));
        else if (route.equals("GET " + API + "rewards/redeemed")) backend.withUser(ex, a -> redeemed(ex, a));
        else if (route.equals("GET " + API + "rewards/outlets")) backend.withUser(ex, a -> outlets(ex, query));
        else if (route.equals("POST " + API + "rewards/merchants/redeem"))
            backend.withUser(ex, a -> redeemOffer(ex, a, backend.json(body)));
        else if (route.equals("POST " + API + "rewards/merchants/unlock"))
            backend.withUser(ex, a -> unlock(ex, a, backend.json(body)));
        else if (method.equals("GET") && market.matches()) backend.withUser(ex, a -> rewards(ex, a, market.group(1)));
        else if (method.equals("GET") && merchant.matches())
            backend.withUser(ex, a -> offer(ex, a, Integer.parseInt(merchant.group(1)), Integer.parseInt(query.get("outletId"))));
        else if (method.equals("POST") && redeem.matches()) backend.withUser(ex, a -> redeemReward(ex, a, redeem.group(1)));
        else if (code.matches() && (method.equals("DELETE") && code.group(2) == null || method.equals("PUT") && code.group(2) != null))
            backend.withUser(ex, a -> useOrDelete(ex, a, code.group(1), method.equals("DELETE")));
        else return false;
        return true;
    }

    private void redeemed(HttpExchange ex, Backend.Account a) throws IOException {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Code c : held(a)) items.add(0, item(c));
        backend.send(ex, 200, Map.of("items", items, "totalCount", items.size()));
    }

    private List<Code> held(Backend.Account a) {
        return codes.computeIfAbsent(a.id, k -> new CopyOnWriteArrayList<>());
    }

    private static List<Map<String, Object>> filters(List<String[]> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] f : list) out.add(Map.of("apiKey", f[0], "name", f[1], "iconId", Integer.parseInt(f[2])));
        return out;
    }

    private void marketplaces(HttpExchange ex, Backend.Account a) throws IOException {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Marketplace mp : MARKETPLACES) result.add(Map.of("id", mp.id(), "name", mp.name(), "type", mp.type()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("hasEntertainerOffers", true);
        out.put("locations", filters(LOCATIONS));
        out.put("categories", filters(CATEGORIES));
        out.put("totalCount", result.size());
        out.put("result", result);
        out.put("redeemedCount", held(a).size());
        backend.send(ex, 200, out);
    }

    private void rewards(HttpExchange ex, Backend.Account a, String marketplace) throws IOException {
        if (MARKETPLACES.stream().noneMatch(mp -> mp.id().equals(marketplace))) {
            backend.send(ex, 404, Backend.error("MarketplaceNotFound"));
            return;
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Reward r : REWARDS) {
            if (!r.marketplace().equals(marketplace)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", r.id());
            item.put("name", r.name());
            item.put("description", r.description());
            item.put("store", r.store());
            item.put("points", r.points());
            item.put("instruction", r.instruction());
            item.put("isBooster", false);
            item.put("type", 1);
            item.put("currency", 0);
            result.add(item);
        }
        backend.send(ex, 200, Map.of("result", result, "totalCount", result.size(), "points", a.points,
                "redeemedCount", held(a).size()));
    }

    private void outlets(HttpExchange ex, Map<String, String> query) throws IOException {
        String location = query.getOrDefault("location", ""), category = query.getOrDefault("category", "");
        String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Outlet o : OUTLETS) {
            if (!location.isEmpty() && !location.equals(o.location())) continue;
            if (!category.isEmpty() && !category.equals(o.category())) continue;
            if (!(o.merchant() + " " + o.outletName()).toLowerCase(Locale.ROOT).contains(search)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", o.merchantId());
            item.put("name", o.merchant());
            item.put("outletId", o.outletId());
            item.put("outletName", o.outletName());
            item.put("location", name(LOCATIONS, o.location()));
            item.put("section", name(CATEGORIES, o.category()));
            item.put("categories", List.of(o.category()));
            found.add(item);
        }
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("pageNumber", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "60")));
        List<Map<String, Object>> shown = found.subList(Math.min(found.size(), (page - 1) * size),
                Math.min(found.size(), page * size));
        backend.send(ex, 200, Map.of("totalCount", found.size(), "result", shown));
    }

    private static String name(List<String[]> filters, String key) {
        for (String[] f : filters) if (f[0].equals(key)) return f[1];
        return key;
    }

    private static Outlet outlet(int merchantId, int outletId) {
        for (Outlet o : OUTLETS) if (o.merchantId() == merchantId && o.outletId() == outletId) return o;
        return null;
    }

    /** An outlet's offer can be redeemed once by each user. */
    private boolean redeemedAt(Backend.Account a, int outletId) {
        return held(a).stream().anyMatch(c -> c.outletId != null && c.outletId == outletId);
    }

    private void offer(HttpExchange ex, Backend.Account a, int merchantId, int outletId) throws IOException {
        Outlet o = outlet(merchantId, outletId);
        if (o == null || redeemedAt(a, outletId)) {
            backend.send(ex, 400, Backend.error("OutletIdInvalid"));
            return;
        }
        Map<String, Object> offer = new LinkedHashMap<>();
        offer.put("outletId", o.outletId());
        offer.put("offerId", o.offerId());
        offer.put("name", o.offer());
        offer.put("price", o.price());
        offer.put("estimatedSavings", o.savings());
        offer.put("details", o.details());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", o.merchantId());
        out.put("name", o.merchant());
        out.put("outletName", o.outletName());
        out.put("category", name(CATEGORIES, o.category()));
        out.put("section", name(CATEGORIES, o.category()));
        out.put("offer", offer);
        backend.send(ex, 200, out);
    }

    private void redeemReward(HttpExchange ex, Backend.Account a, String id) throws IOException {
        Reward r = REWARDS.stream().filter(x -> x.id().equals(id)).findFirst().orElse(null);
        if (r == null) {
            backend.send(ex, 200, refusal(a, "ItemNoLongerAvailable"));
            return;
        }
        Code c = new Code();
        c.rewardId = r.id();
        c.name = r.name();
        c.description = r.description();
        c.store = r.store();
        c.instruction = r.instruction();
        c.points = r.points();
        issue(ex, a, c);
    }

    private void redeemOffer(HttpExchange ex, Backend.Account a, JsonObject body) throws IOException {
        Outlet o = outlet(body.get("merchantId").getAsInt(), body.get("outletId").getAsInt());
        if (o == null || redeemedAt(a, o.outletId())) {
            backend.send(ex, 200, refusal(a, o == null ? "ItemNoLongerAvailable" : "OfferRedemptionLimitReached"));
            return;
        }
        Code c = new Code();
        c.rewardId = String.valueOf(o.offerId());
        c.name = o.offer();
        c.store = o.merchant();
        c.description = o.offer() + " at " + o.outletName();
        c.points = o.price();
        c.provider = ENTERTAINER;
        c.estimatedSavings = o.savings();
        c.details = o.details();
        c.outletId = o.outletId();
        issue(ex, a, c);
    }

    /** Takes the price off the user's points and gives them the code, or refuses when they have too few. */
    private void issue(HttpExchange ex, Backend.Account a, Code c) throws IOException {
        synchronized (a) {
            if (a.points < c.points) {
                backend.send(ex, 200, refusal(a, "NotEnoughPoints"));
                return;
            }
            backend.award(a, -c.points, "redeemed " + c.name);
        }
        c.code = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
        c.redeemedOn = now();
        c.validUntil = c.redeemedOn + CODE_DAYS * 86_400_000L;
        held(a).add(c);
        backend.send(ex, 200, answer(a, c));
    }

    private static Map<String, Object> refusal(Backend.Account a, String code) {
        return Map.of("isSuccess", false, "errorCodes", List.of(code), "remainingPoints", a.points);
    }

    private Map<String, Object> answer(Backend.Account a, Code c) {
        Map<String, Object> out = item(c);
        out.put("isSuccess", true);
        out.put("errorCodes", List.of());
        out.put("remainingPoints", a.points);
        return out;
    }

    /** A held code as the app's reward item reads it. */
    private Map<String, Object> item(Code c) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", c.rewardId);
        out.put("rewardCodeId", c.id);
        out.put("name", c.name);
        out.put("description", c.description);
        out.put("store", c.store);
        out.put("instruction", c.instruction);
        out.put("points", c.points);
        out.put("code", c.code);
        out.put("provider", c.provider);
        out.put("isBooster", false);
        out.put("type", 1);
        out.put("currency", 0);
        out.put("estimatedSavings", c.estimatedSavings);
        out.put("details", c.details);
        out.put("redeemedOn", date(c.redeemedOn));
        out.put("validUntil", date(c.validUntil));
        out.put("expired", c.validUntil < now());
        out.put("consumed", c.consumedOn != null);
        if (c.consumedOn != null) out.put("consumedOn", date(c.consumedOn));
        return out;
    }

    private static String date(long at) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(at));
    }

    private Code find(Backend.Account a, String id) {
        for (Code c : held(a)) if (c.id.equals(id)) return c;
        return null;
    }

    /** Use at the outlet: the merchant's PIN confirms it; a wrong PIN is refused. */
    private void unlock(HttpExchange ex, Backend.Account a, JsonObject body) throws IOException {
        Code c = find(a, Backend.str(body, "rewardCodeId"));
        Outlet o = c == null || c.outletId == null ? null
                : OUTLETS.stream().filter(x -> x.outletId() == c.outletId).findFirst().orElse(null);
        if (o == null) backend.send(ex, 404, Backend.error("RewardCodeNotFound"));
        else if (!o.pin().equals(Backend.str(body, "merchantPin"))) backend.send(ex, 200, refusal(a, "InvalidMerchantPin"));
        else if (c.consumedOn != null || c.validUntil < now())
            backend.send(ex, 200, refusal(a, c.consumedOn != null ? "RewardAlreadyUsed" : "RewardExpired"));
        else {
            c.consumedOn = now();
            backend.send(ex, 200, answer(a, c));
        }
    }

    private void useOrDelete(HttpExchange ex, Backend.Account a, String id, boolean delete) throws IOException {
        Code c = find(a, id);
        if (c == null) backend.send(ex, 404, Backend.error("RewardCodeNotFound"));
        else if (delete) {
            held(a).remove(c);
            backend.send(ex, 200, null);
        } else if (c.consumedOn != null) backend.send(ex, 400, Backend.error("RewardAlreadyUsed"));
        else {
            c.consumedOn = now();
            backend.send(ex, 200, null);
        }
    }
}
