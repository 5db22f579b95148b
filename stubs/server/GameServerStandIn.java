/*
 * A plain stand-in for the game's server ("Perets", perets/PeretsApiConfig) and for the AppMan
 * attribution server (talreTor/Config), for desktop runs and tests on 127.0.0.1. It applies no
 * game rules: it hands out the static tables it ships (data files), keeps each player's record as
 * the client sends it (login, syncCharacterV2, push registrations), hands other players' records
 * and its sample bases out as opponents, and stores replays, inbox messages, clans and chat rooms.
 * It calls no other host.
 * A player is blocked when the record holds "blocked" (never set by the stand-in itself).
 * Every answer is a JSON object with status 200, except: 401 for an unknown token, 404 for an
 * unknown path or id, 204 from startClanWar while no other clan has asked for a war, and 402 from
 * the purchase endpoints (it cannot verify a receipt, so nothing is paid with money). Ambrosia buys
 * are charged from the product table, a founded clan at the client's CREATE_CLAN_PRICE, and a season
 * or war prize is credited once, when collected; the special offer and the ambrosia deals come from data files
 * and run to the end of the day (UTC).
 * System properties: orcania.server.port (main only, default 8787), orcania.server.data (the data
 * folder, default stubs/server/data), orcania.server.store (a folder to keep its state in as
 * state.json; default: memory only).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameServerStandIn
{
    static final String C = "spartania/character/", M = "spartania/matches/", U = "users/";
    static final long POLL_HOLD_MILLIS = 20000;

    /** An answer other than 200. */
    static class Status extends RuntimeException
    {
        final int code;

        /**
         * Built without suppression or a stack trace, since it only carries the status code out of
         * a route to handle, which sends it.
         */
        Status(int code) { super(null, null, false, false); this.code = code; }
    }

    /** One request: its body, the rest of its path after the route, and its token. */
    class Request
    {
        final JsonObject in;
        final String arg, token;

        Request(JsonObject in, String arg, String token) { this.in = in; this.arg = arg; this.token = token; }

        String str(String key) { return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null; }

        /** The caller's record, found by the token sent in the Authorization header. */
        JsonObject me()
        {
            // Tokens map to user ids in db.tokens and never expire. No header, an unknown token,
            // or a token whose user is gone all end in 401.
            String id = token == null ? null : string(obj(db, "tokens"), token);
            if (id == null || !obj(db, "users").has(id)) throw new Status(401);
            return obj(db, "users").getAsJsonObject(id);
        }
    }

    interface Route { Object answer(Request r) throws Exception; }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tables = new HashMap<>();
    private final Path store;
    private final JsonObject db;
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();

    public static void main(String[] args)
    {
        GameServerStandIn server = start(Integer.getInteger("orcania.server.port", 8787));
        System.out.println("[server] listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    public static GameServerStandIn start(int port)
    {
        try
        {
            return new GameServerStandIn(port);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop()
    {
        http.stop(0);
        threads.shutdownNow();
    }

    private GameServerStandIn(int port) throws IOException
    {
        Path data = Paths.get(System.getProperty("orcania.server.data", "stubs/server/data"));
        String storeDir = System.getProperty("orcania.server.store");
        store = storeDir == null ? null : Paths.get(storeDir, "state.json");
        db = store != null && Files.exists(store) ? JsonParser.parseString(Files.readString(store)).getAsJsonObject() : new JsonObject();
        // Tables are kept as text and parsed anew on each use, so a route can change its parsed
        // copy (dates, ranks, ids) without touching the table; a missing file stops the start with
        // an IOException.
        for (String name : new String[] { "required-version", "maintenance", "localization", "consts", "levels", "buildings", "products", "chests",
                "collectibles", "ranks", "info-inbox", "wheel-prizes", "tier-prizes", "season", "new-player", "new-clan", "new-war", "sample-base",
                "special-offer", "ambrosia-deals" })
            tables.put(name, Files.readString(data.resolve(name + ".json")).trim());
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException
    {
        // Repeated slashes collapse and edge slashes go, e.g. "//a/b/" becomes "a/b".
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String route = path, arg = "";
        // Trailing segments move into arg until a route matches, e.g.
        // ".../public/checkConstsVersion/3/1" gives that route with arg "3/1". When nothing
        // matches, route ends as the first segment and the answer is 404.
        while (!routes.containsKey(route) && route.contains("/"))
        {
            arg = route.substring(route.lastIndexOf('/') + 1) + (arg.isEmpty() ? "" : "/" + arg);
            route = route.substring(0, route.lastIndexOf('/'));
        }
        int status = 200;
        String out;
        // One lock on db serializes every route. poll's db.wait lets go of it while a request is
        // held, and post's notifyAll wakes such polls.
        synchronized (db)
        {
            try
            {
                if (!routes.containsKey(route)) throw new Status(404);
                // A blank body, or one that is not an object, reaches the route as an empty
                // object; unparsable text ends in 500.
                JsonElement in = body.isBlank() ? null : JsonParser.parseString(body);
                Object answer = routes.get(route).answer(new Request(in != null && in.isJsonObject() ? in.getAsJsonObject() : new JsonObject(), arg,
                        ex.getRequestHeaders().getFirst("Authorization")));
                out = answer instanceof String ? (String) answer : gson.toJson((JsonElement) answer);
                // Only non-GET requests write the whole tree to state.json, still under the lock,
                // so a change made during a GET is written with the next non-GET.
                if (store != null && !"GET".equals(ex.getRequestMethod()))
                {
                    Files.createDirectories(store.getParent());
                    Files.writeString(store, gson.toJson(db));
                }
            }
            catch (Status s)
            {
                status = s.code;
                out = status == 204 || status == 402 ? "" : "{}";
            }
            catch (Exception e)
            {
                status = 500;
                out = "{}";
                e.printStackTrace();
            }
        }
        if (status != 200) System.out.println("[server] " + status + " " + ex.getRequestMethod() + " /" + path);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        // A length of -1 tells HttpExchange there is no body, which the empty 204 and 402 answers
        // need.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private void addRoutes()
    {
        // Start-up: static tables and their version checks
        routes.put(U + "public/getRequiredClientVersion/spartania", r -> tables.get("required-version"));
        routes.put(U + "public/getRequiredIOSClientVersion/spartania", r -> tables.get("required-version"));
        routes.put(C + "public/getIsUnderMaintenance", r -> tables.get("maintenance"));
        routes.put(C + "getLocalizationData", r -> tables.get("localization"));
        routes.put(C + "getConstsDataV2", r -> tables.get("consts"));
        routes.put(C + "public/getLevelData", r -> tables.get("levels"));
        routes.put(C + "getBuildingsUpgradeData_V2", r -> tables.get("buildings"));
        routes.put(C + "public/getProductsData_v3", r -> tables.get("products"));
        routes.put(C + "public/getChestsListData", r -> tables.get("chests"));
        routes.put(C + "public/getCollectiblesListData", r -> tables.get("collectibles"));
        routes.put(C + "public/getRanksData", r -> tables.get("ranks"));
        routes.put(C + "public/getInfoInboxData", r -> tables.get("info-inbox"));
        routes.put(C + "public/getWheelPrizesData", r -> tables.get("wheel-prizes"));
        routes.put(C + "public/getTierPrizesData", r -> tables.get("tier-prizes"));
        String[][] checks = { { "checkLocalizationDataVersion", "localization" }, { "checkConstsVersion", "consts" }, { "checkLevelDataVersion", "levels" },
                { "checkBuildingsUpgradesVersion", "buildings" }, { "checkProductsVersion_v3", "products" }, { "checkChestsListVersion", "chests" },
                { "checkCollectiblesListVersion", "collectibles" }, { "checkRanksListVersion", "ranks" }, { "checkInfoInboxVersion", "info-inbox" },
                { "checkWheelPrizesVersion", "wheel-prizes" }, { "checkTierPrizesVersion", "tier-prizes" } };
        for (String[] check : checks)
            routes.put(C + "public/" + check[0], r -> result(isCurrent(check[1], r.arg.split("/"))));
        routes.put(M + "getSeasonInfo", r -> season());
        routes.put(C + "public/checkAvailableOffers_v2", r -> specialOffer());
        routes.put(C + "public/checkAvailableAmbrosiaDeals", r -> deals(r.me()));
        routes.put(C + "public/getIsUserBlocked", r -> result(r.me().getAsJsonObject("spartania").has("blocked")));
        routes.put(U + "getTimeDiff", r -> number(System.currentTimeMillis() - r.in.get("time").getAsLong()));

        // The player's record
        routes.put(U + "public/login/device/spartania", r -> login("device:" + r.str("deviceId"), ""));
        routes.put(U + "public/login/google/spartania", r -> login("google:" + r.str("googleId"), r.str("email")));
        routes.put(U + "public/login/apple/spartania", r -> login("apple:" + r.str("playerId"), ""));
        routes.put(U + "getMyUserData/spartania", Request::me);
        routes.put(C + "syncCharacterV2", this::sync);
        routes.put(C + "checkPrivateMessages", r -> json("{\"hasData\":false}"));
        routes.put(C + "storeViewed", r -> number(0));
        routes.put(U + "changeTheme/spartania", r -> { obj(obj(r.me(), "spartania"), "profile").addProperty("useLightTheme", Boolean.parseBoolean(r.arg)); return result(true); });
        for (String path : new String[] { U + "clientLog/spartania", U + "updateLang/spartania" })
            routes.put(path, r -> result(true));
        routes.put(C + "seasonPrizeCollected", this::seasonPrizeCollected);
        routes.put(C + "clanWarPrizeCollected", this::clanWarPrizeCollected);
        // Each push registration the client sends ({gcm} / {apn}) is kept in the record, in order.
        routes.put(U + "pushRegisterV2/spartania", r -> { if (!r.me().has("pushRegistrations")) r.me().add("pushRegistrations", new JsonArray()); r.me().getAsJsonArray("pushRegistrations").add(r.in); return result(true); });
        routes.put("installations/public/addGCMOnInstall/spartania", r -> new JsonObject());
        routes.put(C + "facebookInviteReward", r -> json("{\"timeCollected\":" + System.currentTimeMillis() + ",\"ambrosia\":0}"));
        // The wheel's roll is the server's choice: the stand-in always hands out the table's first prize and grants nothing.
        routes.put(C + "wheelRoll", r -> json(tables.get("wheel-prizes")).getAsJsonObject("items").get("0"));

        // Opponents, battles, inbox
        routes.put(M + "specificOpponent", this::specificOpponent);
        for (String path : new String[] { M + "getOpponentsV3", M + "getOpponentByNewTrophies", M + "getStrongerOpponents" })
            routes.put(path, r -> opponents(r, null));
        routes.put(M + "leaderBoardV3", r -> opponents(r, "newTrophies"));
        routes.put(M + "myRanking", r -> opponents(r, "newTrophies"));
        routes.put(M + "legendaryLeaderBoard", r -> opponents(r, "legendaryTrophies"));
        routes.put(M + "getBotOpponents", this::bots);
        routes.put(M + "getChallengeOpponent", r -> bots(r).getAsJsonArray("opponents").get(0));
        routes.put("spartania/facebook/friendsV3", r -> json("{\"opponents\":[]}"));
        routes.put("spartania/facebook/acceptRequests", r -> new JsonObject());
        routes.put(C + "pvcFinished", this::battleFinished);
        routes.put(C + "pvbFinished", this::battleFinished);
        routes.put(C + "getInbox", r -> inbox(r.me()));
        routes.put(C + "getReplay", r -> found(obj(db, "replays").get(r.arg)));
        routes.put(C + "consumePvcMessage", this::consumeMessage);

        // Clans and wars
        routes.put(C + "addClan", this::addClan);
        routes.put(C + "joinClan", this::joinClan);
        routes.put(C + "acceptMemberToClan", r -> answerRequest(r, true));
        routes.put(C + "rejectMemberFromClan", r -> answerRequest(r, false));
        routes.put(C + "promoteClanUserToCoLeader", r -> setRole(r, "promoted_id", 1, "promoteClanUser", " was promoted"));
        routes.put(C + "demoteClanUserToMember", r -> setRole(r, "demoted_id", 0, "demoteClanUser", " was demoted"));
        routes.put(C + "kickClanMember", this::kick);
        routes.put(C + "leaveClan", this::leaveClan);
        routes.put(C + "editClan", this::editClan);
        routes.put(C + "getClans", r -> clans(null));
        routes.put(C + "getClansRanking", r -> clans(null));
        routes.put(C + "getClansByName", r -> clans(r.str("clanName")));
        routes.put(C + "getClanById", r -> clanList(obj(db, "clans").get(r.arg)));
        routes.put(C + "getMyClanData", r -> clanList(obj(db, "clans").get(r.str("clanId"))));
        routes.put(C + "getMyClanAndMembers", this::clanWithMembers);
        routes.put(C + "addClanMessage", this::addClanMessage);
        routes.put(C + "getClanMessages", this::clanMessages);
        routes.put(C + "startClanWar", this::startClanWar);
        routes.put(C + "getMyClanWar", r -> war(r, "warId"));
        routes.put(C + "getMyLastClanWar", r -> war(r, "lastWarId"));
        routes.put(C + "getEnemyClanData", r -> json("{\"clans\":[]}"));

        // Chat rooms, served by long polling
        routes.put(C + "joinRoom", this::joinRooms);
        routes.put(C + "leaveRooms", this::leaveRooms);
        routes.put(C + "getRoomUsersCount", r -> json("{\"result\":" + (r.str("roomId") == null ? 0 : obj(room(r.str("roomId")), "users").size()) + "}"));
        routes.put(C + "getRoomChatHistory", this::history);
        routes.put(C + "sendChatMessageToRoom", this::sendChatMessage);
        routes.put(C + "testingLongPoll_v2", this::poll);

        // Purchases: nothing can be verified, so nothing is paid with money
        for (String provider : new String[] { "google", "apple", "amazon" })
            routes.put("spartania/consume/" + provider, r -> { throw new Status(402); });
        routes.put("spartania/buy/google", r -> { throw new Status(402); });
        routes.put("spartania/buyConsumable/google", r -> { throw new Status(402); });
        routes.put(C + "buyWithAmbrosia", this::buyWithAmbrosia);
        // The deal is stamped with the end of today (UTC). deals marks it bought only while that
        // stamp equals today's end, so the mark lapses at midnight.
        routes.put(C + "userBoughtAmbrosiaDeal", r -> { obj(obj(db, "dealsBought"), r.me().get("_id").getAsString()).addProperty(r.str("dealType"), endOfDay()); return result(true); });

        // AppMan (talreTor): a token for the install, everything else is only received
        routes.put(U + "public/token", r -> json("{\"token\":\"appman-" + UUID.randomUUID() + "\"}"));
        for (String path : new String[] { U + "public/install", U + "report", U + "set", U + "overwrite", U + "referrer", U + "purchase", U + "spend" })
            routes.put(path, r -> new JsonObject());
    }

    // ---------------------------------------------------------------- static tables

    private boolean isCurrent(String table, String[] versions)
    {
        // A table may wrap its fields in "result". Both numbers compare as doubles, e.g. arg "3/2"
        // against version 3 and localizationVersion 2 is current; the second number is checked
        // only when the table has localizationVersion.
        JsonObject t = json(tables.get(table));
        if (t.has("result")) t = t.getAsJsonObject("result");
        return Double.parseDouble(versions[0]) == t.get("version").getAsDouble()
                && (!t.has("localizationVersion") || Double.parseDouble(versions[1]) == t.get("localizationVersion").getAsDouble());
    }

    /** The season table, running from the first of this month to the first of the next one (UTC). */
    private JsonObject season()
    {
        JsonObject season = json(tables.get("season"));
        LocalDate start = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
        season.addProperty("startDate", start + "T00:00:00.000Z");
        season.addProperty("endDate", start.plusMonths(1) + "T00:00:00.000Z");
        return season;
    }

    /**
     * The next UTC midnight in epoch ms. It is the same value all day, which the deal checks rely
     * on.
     */
    private static long endOfDay() { return LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(); }

    /** The special offer's table, running to the end of the day. */
    private JsonObject specialOffer()
    {
        JsonObject offer = json(tables.get("special-offer"));
        offer.addProperty("activeItemExpiry", endOfDay());
        offer.addProperty("storeItemsExpiry", endOfDay());
        return offer;
    }

    /** The deals' table, running to the end of the day, each marked bought when the player bought it today. */
    private JsonObject deals(JsonObject record)
    {
        JsonObject deals = json(tables.get("ambrosia-deals"));
        JsonObject bought = obj(obj(db, "dealsBought"), record.get("_id").getAsString());
        for (Map.Entry<String, JsonElement> deal : deals.getAsJsonObject("dealTypeToData").entrySet())
        {
            deal.getValue().getAsJsonObject().addProperty("expiryTime", endOfDay());
            deal.getValue().getAsJsonObject().addProperty("wasPurchased", bought.has(deal.getKey()) && bought.get(deal.getKey()).getAsLong() == endOfDay());
        }
        return deals;
    }

    // ---------------------------------------------------------------- the player's record

    /** Finds the record that logged in with this id before, or makes one from new-player.json, and gives it a new token. */
    private JsonObject login(String loginId, String email)
    {
        // db.logins maps a provider-prefixed login id to a user id, so only the first login with
        // an id makes a record, copied from new-player.
        String id = string(obj(db, "logins"), loginId);
        if (id == null)
        {
            id = newId();
            JsonObject record = new JsonObject();
            record.addProperty("_id", id);
            record.addProperty("email", email == null ? "" : email);
            record.add("spartania", json(tables.get("new-player")));
            obj(db, "users").add(id, record);
            obj(db, "logins").addProperty(loginId, id);
        }
        // each login is stamped in the record, as the purchase reports read it (BusinessModel)
        obj(obj(obj(obj(obj(obj(db, "users"), id), "spartania"), "profile"), "history"), "lastDates").addProperty("lastLoginIn", System.currentTimeMillis());
        String token = UUID.randomUUID().toString();
        obj(db, "tokens").addProperty(token, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return answer;
    }

    /**
     * Keeps what the client sends: "character" is the JSON text of a flat map from dotted paths of
     * the record to the new values as text (D.getDataUpdatesAndReset), e.g.
     * {"spartania.resources.gold":"5"}; each value is stored under its path.
     */
    private JsonObject sync(Request r)
    {
        JsonObject record = r.me();
        if (r.str("character") != null)
        {
            for (Map.Entry<String, JsonElement> change : JsonParser.parseString(r.str("character")).getAsJsonObject().entrySet())
            {
                // Each path walks from the record's root, so it begins with "spartania". A missing
                // or non-object step is replaced with an empty object, e.g. "a.b" over a numeric
                // "a" drops that number.
                String[] keys = change.getKey().split("\\.");
                JsonObject node = record;
                for (int i = 0; i < keys.length - 1; i++)
                {
                    if (!node.has(keys[i]) || !node.get(keys[i]).isJsonObject()) node.add(keys[i], new JsonObject());
                    node = node.getAsJsonObject(keys[i]);
                }
                String last = keys[keys.length - 1];
                node.add(last, value(change.getValue().getAsString(), node.get(last)));
            }
        }
        JsonObject answer = result(true);
        // The rank counts the sample bases as well as the players.
        for (JsonElement player : ranked("newTrophies"))
            if (player.getAsJsonObject().get("_id").equals(record.get("_id"))) answer.add("rank", player.getAsJsonObject().getAsJsonObject("spartania").get("rank"));
        return answer;
    }

    /**
     * Charges the product's ambrosia price, at the deal's discount while the player's deal for it
     * runs, and credits what the product holds; answers the totals after it.
     */
    private JsonObject buyWithAmbrosia(Request r)
    {
        JsonObject record = r.me();
        JsonObject resources = obj(obj(record, "spartania"), "resources");
        JsonObject product = json(tables.get("products")).getAsJsonObject("items").getAsJsonObject(r.str("product_id"));
        if (product == null || !product.has("priceAmbrosia")) throw new Status(404);
        // Every deal naming the product's skuId multiplies the price, e.g. 100 at 0.8 gives 80. A
        // deal is skipped only when it is one-time and already bought today.
        double price = product.get("priceAmbrosia").getAsDouble();
        for (Map.Entry<String, JsonElement> deal : deals(record).getAsJsonObject("dealTypeToData").entrySet())
        {
            JsonObject d = deal.getValue().getAsJsonObject();
            if (d.has("productIds") && d.getAsJsonArray("productIds").contains(product.get("skuId"))
                    && !(flag(d, "wasPurchased") && flag(d, "isOneTimePurchase")))
                price *= d.get("dealDiscountMultiplier").getAsDouble();
        }
        // The cast truncates, e.g. 79.9 costs 79. Without enough gems nothing changes, and the
        // answer still gives the totals.
        boolean paid = resources.get("gems").getAsLong() >= (long) price;
        if (paid)
        {
            resources.addProperty("gems", resources.get("gems").getAsLong() - (long) price);
            for (Map.Entry<String, JsonElement> item : product.getAsJsonObject("result").getAsJsonObject("resources").entrySet())
            {
                String key = item.getKey().equals("lucky_coins") ? "luckyCoins" : item.getKey();
                resources.addProperty(key, (resources.has(key) ? resources.get(key).getAsLong() : 0) + item.getValue().getAsLong());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", paid);
        answer.add("gemsAfterPurchase", resources.get("gems"));
        answer.add("luckyCoinsAfterPurchase", resources.get("luckyCoins"));
        return answer;
    }

    /** Marks the season prizes the record holds (and the top-tier ones) collected, crediting their ambrosia and lucky coins. */
    private JsonObject seasonPrizeCollected(Request r)
    {
        JsonObject spartania = obj(r.me(), "spartania");
        JsonObject resources = obj(spartania, "resources");
        for (String key : new String[] { "seasonPrizes", "topTierSeasonPrizes" })
        {
            JsonElement prizes = spartania.get(key);
            // A prize set is credited only when it is an object with isCollected false, so it pays
            // once; its ambrosia goes to gems.
            if (prizes == null || !prizes.isJsonObject() || !prizes.getAsJsonObject().has("isCollected") || prizes.getAsJsonObject().get("isCollected").getAsBoolean()) continue;
            for (String[] prize : new String[][] { { "ambrosia", "gems" }, { "luckyCoins", "luckyCoins" } })
                if (prizes.getAsJsonObject().has(prize[0]))
                    resources.addProperty(prize[1], resources.get(prize[1]).getAsLong() + prizes.getAsJsonObject().get(prize[0]).getAsLong());
            prizes.getAsJsonObject().addProperty("isCollected", true);
        }
        return result(true);
    }

    /** Marks the record's war prize collected, crediting its chest's gold, food and gems and its lucky coins. */
    private JsonObject clanWarPrizeCollected(Request r)
    {
        JsonObject spartania = obj(r.me(), "spartania");
        JsonObject resources = obj(spartania, "resources");
        JsonElement prizes = spartania.get("warPrizes");
        if (prizes == null || !prizes.isJsonObject() || flag(prizes.getAsJsonObject(), "isCollected")) return result(true);
        JsonObject prize = prizes.getAsJsonObject();
        JsonObject chest = prize.has("chest") ? prize.getAsJsonObject("chest") : new JsonObject();
        for (String item : new String[] { "gold", "food", "gems" })
            if (chest.has(item))
                resources.addProperty(item, resources.get(item).getAsLong() + chest.get(item).getAsLong());
        if (prize.has("luckyCoins"))
            resources.addProperty("luckyCoins", resources.get("luckyCoins").getAsLong() + prize.get("luckyCoins").getAsLong());
        prize.addProperty("isCollected", true);
        return result(true);
    }

    /** The value as the JSON type it had before, or else as a boolean or number when it reads as one. */
    private static JsonPrimitive value(String text, JsonElement before)
    {
        // E.g. "007" stays the string "007" over a string field; over a number or a new key, "5"
        // becomes 5, "1e3" a BigDecimal and "true" a boolean.
        if (before != null && before.isJsonPrimitive() && before.getAsJsonPrimitive().isString()) return new JsonPrimitive(text);
        if (text.equals("true") || text.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(text));
        if (text.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) return new JsonPrimitive(new BigDecimal(text));
        return new JsonPrimitive(text);
    }

    // ---------------------------------------------------------------- opponents, battles, inbox

    private JsonObject asOpponent(JsonObject record)
    {
        JsonObject opponent = new JsonObject();
        opponent.add("_id", record.get("_id"));
        opponent.add("spartania", record.get("spartania"));
        opponent.addProperty("onlineStatus", false);
        opponent.addProperty("shieldStatus", false);
        opponent.addProperty("isRealEnemy", true);
        return opponent;
    }

    private JsonArray sampleBases() { return JsonParser.parseString(tables.get("sample-base")).getAsJsonArray(); }

    /** The players' records and the sample bases, most of these trophies first, each with its place as rank. */
    private JsonArray ranked(String trophies)
    {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> user : obj(db, "users").entrySet())
            list.add(asOpponent(user.getValue().getAsJsonObject()).deepCopy());
        for (JsonElement base : sampleBases())
            list.add(base.getAsJsonObject());
        list.sort(Comparator.comparingLong((JsonObject o) -> {
            JsonObject resources = o.getAsJsonObject("spartania").getAsJsonObject("resources");
            return resources.has(trophies) ? resources.get(trophies).getAsLong() : 0;
        }).reversed());
        JsonArray ranked = new JsonArray();
        for (JsonObject player : list)
        {
            // Ranks run from 1 in sorted order. List.sort is stable, so equal trophies keep
            // players (in insertion order) ahead of sample bases.
            player.getAsJsonObject("spartania").addProperty("rank", ranked.size() + 1);
            ranked.add(player);
        }
        return ranked;
    }

    /**
     * The other players' records and the sample bases, for a leader board ranked among all players,
     * the caller too (rankedBy: the trophies it sorts by); less the ids the client has, at most "amount".
     */
    private JsonObject opponents(Request r, String rankedBy)
    {
        String me = r.me().get("_id").getAsString();
        JsonArray known = r.in.has("existingIds") ? r.in.getAsJsonArray("existingIds") : new JsonArray();
        JsonArray list = new JsonArray();
        // For a leader board the caller is ranked before being filtered out, so the others' ranks
        // count the caller; otherwise records go out uncopied.
        if (rankedBy != null) list = ranked(rankedBy);
        else
        {
            for (Map.Entry<String, JsonElement> user : obj(db, "users").entrySet())
                list.add(asOpponent(user.getValue().getAsJsonObject()));
            list.addAll(sampleBases());
        }
        JsonArray opponents = new JsonArray();
        for (JsonElement opponent : list)
            if (!opponent.getAsJsonObject().get("_id").getAsString().equals(me) && !known.contains(opponent.getAsJsonObject().get("_id"))
                    && (!r.in.has("amount") || opponents.size() < r.in.get("amount").getAsInt()))
                opponents.add(opponent);
        JsonObject answer = new JsonObject();
        answer.add("opponents", opponents);
        return answer;
    }

    /** The sample bases, as real enemies or not as the client asks; a bot's id holds "FAKE", which is how the client tells bots apart. */
    private JsonObject bots(Request r)
    {
        JsonArray bases = sampleBases();
        boolean asReal = r.in.has("asReal") && r.in.get("asReal").getAsBoolean();
        for (JsonElement base : bases)
        {
            base.getAsJsonObject().addProperty("isRealEnemy", asReal);
            if (!asReal) base.getAsJsonObject().addProperty("_id", "FAKE" + base.getAsJsonObject().get("_id").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.add("opponents", bases);
        return answer;
    }

    private JsonObject specificOpponent(Request r)
    {
        String id = r.str("opponentId");
        if (obj(db, "users").has(id)) return asOpponent(obj(db, "users").getAsJsonObject(id));
        for (JsonElement base : sampleBases())
            if (base.getAsJsonObject().get("_id").getAsString().equals(id)) return base.getAsJsonObject();
        // An opponent the client made up itself (FAKE..., TUTORIAL..., Barbarians...): nothing to add to it
        return json("{\"_id\":" + gson.toJson(id) + ",\"onlineStatus\":false,\"shieldStatus\":false}");
    }

    /** Stores the replay, and for a defender who is a player, the battle as an inbox message. */
    private JsonObject battleFinished(Request r)
    {
        r.me();
        String replayId = newId();
        if (r.in.has("replayModel")) obj(db, "replays").add(replayId, r.in.get("replayModel"));
        String defender = r.str("toUser");
        if (defender != null && obj(db, "users").has(defender))
        {
            JsonObject message = r.in.deepCopy();
            message.remove("replayModel");
            message.addProperty("_id", newId());
            message.addProperty("timestamp", System.currentTimeMillis());
            message.addProperty("messageType", "pvc");
            message.addProperty("isAttacker", false);
            message.addProperty("consume", false);
            message.addProperty("replayId", replayId);
            // The new message goes ahead of the defender's stored ones, so the inbox stays newest
            // first.
            JsonArray messages = inbox(obj(db, "users").getAsJsonObject(defender)).getAsJsonArray("messages");
            JsonArray newestFirst = new JsonArray();
            newestFirst.add(message);
            newestFirst.addAll(messages);
            obj(db, "inbox").add(defender, newestFirst);
            obj(obj(db, "users").getAsJsonObject(defender), "spartania").addProperty("inboxUpdated", true);
        }
        return json("{\"result\":0}");
    }

    private JsonObject inbox(JsonObject record)
    {
        JsonObject answer = new JsonObject();
        JsonElement messages = obj(db, "inbox").get(record.get("_id").getAsString());
        answer.add("messages", messages == null ? new JsonArray() : messages);
        return answer;
    }

    private JsonObject consumeMessage(Request r)
    {
        // Every message with that id is marked; an unknown id changes nothing and still answers
        // true.
        for (JsonElement message : inbox(r.me()).getAsJsonArray("messages"))
            if (message.getAsJsonObject().get("_id").getAsString().equals(r.str("messageId"))) message.getAsJsonObject().addProperty("consume", true);
        return result(true);
    }

    // ---------------------------------------------------------------- clans and wars

    private JsonObject clan(String id)
    {
        if (id == null || !obj(db, "clans").has(id)) throw new Status(404);
        return obj(db, "clans").getAsJsonObject(id);
    }

    private JsonObject member(String userId, int role)
    {
        // Roles as this class sets them: 2 for the founder, 1 after promotion, 0 for a member or
        // requester.
        return json("{\"memberId\":" + gson.toJson(userId) + ",\"memberRole\":" + role + ",\"joinTime\":" + System.currentTimeMillis()
                + ",\"totalDonated\":0,\"currTrophies\":0}");
    }

    private static JsonObject find(JsonArray members, String userId)
    {
        for (JsonElement member : members)
            if (member.getAsJsonObject().get("memberId").getAsString().equals(userId)) return member.getAsJsonObject();
        return null;
    }

    /** Sets the record's clan as the client's UserClanModel reads it; a null clan means no clan. */
    private void setPlayerClan(String userId, JsonObject clan, boolean accepted)
    {
        JsonObject record = obj(db, "users").getAsJsonObject(userId);
        if (record == null) return;
        JsonObject userClan = new JsonObject();
        userClan.addProperty("clanId", clan == null ? "" : clan.get("_id").getAsString());
        userClan.addProperty("name", "");
        if (clan != null)
        {
            for (String key : new String[] { "name", "flagColorIndex", "emblemIndex", "emblemColorIndex" })
                userClan.add(key, clan.get(key));
            userClan.addProperty("wasAccepted", accepted);
        }
        record.getAsJsonObject("spartania").add("clan", userClan);
    }

    private JsonObject addClan(Request r)
    {
        JsonObject me = r.me();
        JsonObject clan = json(tables.get("new-clan"));
        clan.addProperty("_id", newId());
        clan.add("name", r.in.get("clanName"));
        for (String key : new String[] { "flagColorIndex", "emblemIndex", "emblemColorIndex", "requiresInvite", "minJoinTrophies", "creator" })
            clan.add(key, r.in.get(key));
        clan.addProperty("created", System.currentTimeMillis());
        clan.getAsJsonArray("clanMembers").add(member(me.get("_id").getAsString(), 2));
        clan.addProperty("clanSize", 1);
        // charged as the client charges it: the consts table's price, or the client's default
        JsonObject consts = json(tables.get("consts")), resources = obj(obj(me, "spartania"), "resources");
        resources.addProperty("gems", resources.get("gems").getAsLong() - (consts.has("CREATE_CLAN_PRICE") ? consts.get("CREATE_CLAN_PRICE").getAsLong() : 100));
        obj(db, "clans").add(clan.get("_id").getAsString(), clan);
        setPlayerClan(me.get("_id").getAsString(), clan, true);
        return clanList(clan);
    }

    /** A clan that asks for an invite keeps the player as a request; any other takes the player in. */
    private JsonObject joinClan(Request r)
    {
        String me = r.me().get("_id").getAsString();
        JsonObject clan = clan(r.str("clanId"));
        boolean accepted = !(clan.has("requiresInvite") && clan.get("requiresInvite").getAsBoolean());
        clan.getAsJsonArray(accepted ? "clanMembers" : "clanRequestingToJoin").add(member(me, 0));
        // clanSize counts members only, never requests.
        clan.addProperty("clanSize", clan.getAsJsonArray("clanMembers").size());
        setPlayerClan(me, clan, accepted);
        if (!accepted) post("clanID_" + clan.get("_id").getAsString(), "ClanRequestReceived", clanEvent(r, clan, ""));
        JsonObject answer = clanList(clan);
        answer.addProperty("hasBeenAccepted", accepted);
        return answer;
    }

    private JsonObject answerRequest(Request r, boolean accept)
    {
        r.me();
        JsonObject clan = clan(r.str("clan_id"));
        String requester = r.str("requester_Id");
        JsonObject request = find(clan.getAsJsonArray("clanRequestingToJoin"), requester);
        if (request == null) throw new Status(404);
        clan.getAsJsonArray("clanRequestingToJoin").remove(request);
        if (accept) clan.getAsJsonArray("clanMembers").add(member(requester, 0));
        clan.addProperty("clanSize", clan.getAsJsonArray("clanMembers").size());
        setPlayerClan(requester, accept ? clan : null, true);
        post("userID_" + requester, accept ? "ClanAcceptedNotification" : "ClanRejectedNotification", clanEvent(r, clan, ""));
        if (accept) post("clanID_" + clan.get("_id").getAsString(), "acceptMemberToClan", clanEvent(r, clan, r.str("requester_player_name") + " joined the clan"));
        return result(true);
    }

    private JsonObject setRole(Request r, String idKey, int role, String action, String text)
    {
        r.me();
        JsonObject clan = clan(r.str("clan_id"));
        JsonObject member = find(clan.getAsJsonArray("clanMembers"), r.str(idKey));
        if (member == null) throw new Status(404);
        member.addProperty("memberRole", role);
        JsonObject event = clanEvent(r, clan, r.str("affectedName") + text);
        event.addProperty("userId", r.str(idKey));
        event.addProperty("userName", r.str("affectedName"));
        post("clanID_" + clan.get("_id").getAsString(), action, event);
        return result(true);
    }

    private JsonObject kick(Request r)
    {
        r.me();
        JsonObject clan = clan(r.str("clan_id"));
        String kicked = r.str("kicked_id");
        clan.getAsJsonArray("clanMembers").remove(find(clan.getAsJsonArray("clanMembers"), kicked));
        clan.addProperty("clanSize", clan.getAsJsonArray("clanMembers").size());
        setPlayerClan(kicked, null, false);
        JsonObject event = clanEvent(r, clan, r.str("affectedName") + " was kicked");
        event.addProperty("affectedId", kicked);
        post("clanID_" + clan.get("_id").getAsString(), "kickClanMember", event);
        post("userID_" + kicked, "kickClanMember", event);
        return result(true);
    }

    private JsonObject leaveClan(Request r)
    {
        String me = r.me().get("_id").getAsString();
        JsonObject clan = clan(r.str("clan_id"));
        clan.getAsJsonArray("clanMembers").remove(find(clan.getAsJsonArray("clanMembers"), me));
        // Leaving also withdraws a pending request.
        clan.getAsJsonArray("clanRequestingToJoin").remove(find(clan.getAsJsonArray("clanRequestingToJoin"), me));
        clan.addProperty("clanSize", clan.getAsJsonArray("clanMembers").size());
        setPlayerClan(me, null, false);
        post("clanID_" + clan.get("_id").getAsString(), "memberLeaveClan", clanEvent(r, clan, r.str("player_name") + " left the clan"));
        return result(true);
    }

    private JsonObject editClan(Request r)
    {
        r.me();
        JsonObject clan = clan(r.str("clanId"));
        for (String key : new String[] { "flagColorIndex", "emblemIndex", "emblemColorIndex", "requiresInvite", "minJoinTrophies" })
            clan.add(key, r.in.get(key));
        clan.getAsJsonObject("war").add("wantsWar", r.in.get("participateInWar"));
        for (JsonElement member : clan.getAsJsonArray("clanMembers"))
            setPlayerClan(member.getAsJsonObject().get("memberId").getAsString(), clan, true);
        post("clanID_" + clan.get("_id").getAsString(), "editClan", clanEvent(r, clan, r.str("userName") + " edited the clan"));
        return result(true);
    }

    /** All clans, or those whose name holds the given text. */
    private JsonObject clans(String name)
    {
        JsonArray clans = new JsonArray();
        for (Map.Entry<String, JsonElement> clan : obj(db, "clans").entrySet())
            if (name == null || clan.getValue().getAsJsonObject().get("name").getAsString().toLowerCase().contains(name.toLowerCase())) clans.add(clan.getValue());
        JsonObject answer = new JsonObject();
        answer.add("clans", clans);
        return answer;
    }

    private JsonObject clanList(JsonElement clan)
    {
        JsonObject answer = new JsonObject();
        JsonArray clans = new JsonArray();
        if (clan != null) clans.add(clan);
        answer.add("clans", clans);
        return answer;
    }

    private JsonObject clanWithMembers(Request r)
    {
        JsonObject clan = clan(r.str("clan_id"));
        JsonObject answer = new JsonObject();
        answer.add("clan", clan);
        for (String[] list : new String[][] { { "clanMembers", "members" }, { "clanRequestingToJoin", "requesters" } })
        {
            JsonArray players = new JsonArray();
            for (JsonElement member : clan.getAsJsonArray(list[0]))
            {
                JsonElement record = obj(db, "users").get(member.getAsJsonObject().get("memberId").getAsString());
                if (record != null) players.add(asOpponent(record.getAsJsonObject()));
            }
            answer.add(list[1], players);
        }
        return answer;
    }

    /** Clan board messages as ClanMessageModel JSON texts, kept per clan of the sender. */
    private JsonObject addClanMessage(Request r)
    {
        JsonObject me = r.me();
        JsonObject message = new JsonObject();
        message.add("msg", r.in.get("msg"));
        message.add("name", me.getAsJsonObject("spartania").get("name"));
        message.addProperty("timestamp", Long.parseLong(r.str("timestamp")));
        message.add("user_id", me.get("_id"));
        // clanOf gives "" for a clanless player, so all clanless players share the "" board.
        JsonArray board = obj(db, "clanMessages").has(clanOf(me)) ? obj(db, "clanMessages").getAsJsonArray(clanOf(me)) : new JsonArray();
        board.add(gson.toJson(message));
        obj(db, "clanMessages").add(clanOf(me), board);
        return json("{\"result\":\"ok\"}");
    }

    private JsonObject clanMessages(Request r)
    {
        JsonObject answer = new JsonObject();
        JsonElement board = obj(db, "clanMessages").get(clanOf(r.me()));
        answer.add("messageList", board == null ? new JsonArray() : board);
        return answer;
    }

    private static String clanOf(JsonObject record)
    {
        JsonElement clan = record.getAsJsonObject("spartania").get("clan");
        return clan != null && clan.getAsJsonObject().has("clanId") ? clan.getAsJsonObject().get("clanId").getAsString() : "";
    }

    /**
     * The clan asks for a war. With another clan that asked and is in no war, the two are paired:
     * a war record from new-war.json, both clans in it, and ClanWarStarted told to both clans'
     * rooms. Else the clan waits, which the client shows as "no opponent found" (204).
     */
    private JsonObject startClanWar(Request r)
    {
        r.me();
        JsonObject clan = clan(r.str("clan_id"));
        JsonObject enemy = null;
        for (Map.Entry<String, JsonElement> other : obj(db, "clans").entrySet())
        {
            JsonObject war = other.getValue().getAsJsonObject().getAsJsonObject("war");
            // The first other clan, in map order, that wants war and is in none. The identity test
            // works because clan returns the stored object itself.
            if (enemy == null && other.getValue() != clan && flag(war, "wantsWar") && !flag(war, "isInWar")) enemy = other.getValue().getAsJsonObject();
        }
        if (enemy == null)
        {
            // Marking the waiting clan lets the next clan that asks pair with it.
            clan.getAsJsonObject("war").addProperty("wantsWar", true);
            throw new Status(204);
        }
        JsonObject table = json(tables.get("new-war"));
        JsonObject war = new JsonObject();
        war.addProperty("_id", newId());
        war.addProperty("startDate", System.currentTimeMillis());
        // E.g. hours 48 ends the war 172800000 ms after it starts.
        war.addProperty("endDate", System.currentTimeMillis() + table.get("hours").getAsLong() * 3600000L);
        war.add("battles", new JsonArray());
        JsonObject[][] sides = { { clan, enemy }, { enemy, clan } };
        for (JsonObject[] side : sides)
        {
            JsonObject inWar = new JsonObject();
            inWar.add("clanId", side[0].get("_id"));
            inWar.addProperty("warPoints", 0);
            JsonArray members = new JsonArray();
            for (JsonElement member : side[0].getAsJsonArray("clanMembers"))
            {
                JsonObject m = table.getAsJsonObject("member").deepCopy();
                m.add("userId", member.getAsJsonObject().get("memberId"));
                members.add(m);
            }
            inWar.add("members", members);
            war.add(side == sides[0] ? "clanFrom" : "clanTo", inWar);
            JsonObject state = side[0].getAsJsonObject("war");
            state.addProperty("wantsWar", false);
            state.addProperty("isInWar", true);
            state.add("warId", war.get("_id"));
        }
        obj(db, "wars").add(war.get("_id").getAsString(), war);
        for (JsonObject[] side : sides)
        {
            JsonObject event = clanEvent(r, side[0], "The war against " + side[1].get("name").getAsString() + " has started");
            event.add("warId", war.get("_id"));
            event.add("enemyFlagColor", side[1].get("flagColorIndex"));
            event.add("enemyEmblemIndex", side[1].get("emblemIndex"));
            event.add("enemyEmblemColor", side[1].get("emblemColorIndex"));
            post("clanID_" + side[0].get("_id").getAsString(), "ClanWarStarted", event);
        }
        JsonObject answer = new JsonObject();
        answer.add("result", war.get("_id"));
        return answer;
    }

    private static boolean flag(JsonObject parent, String key) { return parent.has(key) && parent.get(key).isJsonPrimitive() && parent.get(key).getAsBoolean(); }

    private JsonObject war(Request r, String key)
    {
        JsonObject clan = clan(r.str("clan_id"));
        JsonElement warId = clan.getAsJsonObject("war").get(key);
        JsonElement war = warId == null ? null : obj(db, "wars").get(warId.getAsString());
        return war == null ? new JsonObject() : war.getAsJsonObject();
    }

    private JsonObject clanEvent(Request r, JsonObject clan, String text)
    {
        JsonObject me = r.me();
        JsonObject event = new JsonObject();
        event.add("clan_id", clan.get("_id"));
        event.add("sender_id", me.get("_id"));
        event.add("sender", me.getAsJsonObject("spartania").get("name"));
        event.addProperty("msg", text);
        event.addProperty("msg_type", 0);
        event.addProperty("timeStamp", System.currentTimeMillis());
        return event;
    }

    // ---------------------------------------------------------------- chat rooms

    private JsonObject room(String id)
    {
        if (!obj(db, "rooms").has(id)) obj(db, "rooms").add(id, json("{\"users\":{},\"messages\":[]}"));
        return obj(db, "rooms").getAsJsonObject(id);
    }

    /** Stores an action for the room with the server's time, then wakes the held polls. */
    private void post(String roomId, String actionName, JsonObject res)
    {
        JsonArray messages = room(roomId).getAsJsonArray("messages");
        long time = System.currentTimeMillis();
        // Times rise strictly within a room: a post in the same millisecond as the last one, e.g.
        // both at 1000, gets 1001, so each action has its own time.
        if (messages.size() > 0) time = Math.max(time, messages.get(messages.size() - 1).getAsJsonObject().get("time").getAsLong() + 1);
        JsonObject message = new JsonObject();
        message.addProperty("time", time);
        message.addProperty("actionName", actionName);
        message.add("res", res);
        messages.add(message);
        db.notifyAll();
    }

    private JsonObject joinRooms(Request r)
    {
        String me = r.me().get("_id").getAsString();
        for (JsonElement roomId : JsonParser.parseString(r.str("roomId")).getAsJsonArray())
            obj(room(roomId.getAsString()), "users").addProperty(me, true);
        return result(true);
    }

    private JsonObject leaveRooms(Request r)
    {
        String me = r.me().get("_id").getAsString();
        for (JsonElement roomId : JsonParser.parseString(r.str("roomId")).getAsJsonArray())
            obj(room(roomId.getAsString()), "users").remove(me);
        return result(true);
    }

    private JsonObject sendChatMessage(Request r)
    {
        r.me();
        JsonObject message = JsonParser.parseString(r.str("chatMessage")).getAsJsonObject();
        post(message.get("roomId").getAsString(), "incomeMessage", message);
        return result(true);
    }

    private JsonObject history(Request r)
    {
        JsonArray list = new JsonArray();
        for (JsonElement message : room(r.str("roomId")).getAsJsonArray("messages"))
            list.add(actionOf(message.getAsJsonObject()));
        JsonObject answer = new JsonObject();
        answer.add("result", list);
        return answer;
    }

    private static JsonObject actionOf(JsonObject message)
    {
        JsonObject action = new JsonObject();
        action.add("actionName", message.get("actionName"));
        action.add("res", message.get("res"));
        return action;
    }

    /**
     * Holds the poll until one of its rooms has an action from lastPollTime on, or POLL_HOLD_MILLIS
     * pass. Each room answers its actions and, as lastMessageTime, its newest one's time (or
     * lastPollTime - 1 when there is none), so the client's next lastPollTime follows on.
     */
    private JsonObject poll(Request r) throws InterruptedException
    {
        long since = Long.parseLong(r.str("lastPollTime"));
        long until = System.currentTimeMillis() + POLL_HOLD_MILLIS;
        while (true)
        {
            JsonArray rooms = new JsonArray();
            boolean any = false;
            for (JsonElement roomId : JsonParser.parseString(r.str("roomId")).getAsJsonArray())
            {
                JsonArray actions = new JsonArray();
                // since is inclusive. With since 500 and actions at 499 and 502, the room answers
                // the 502 one and lastMessageTime 502; with none, it gives 499.
                long last = since - 1;
                for (JsonElement message : room(roomId.getAsString()).getAsJsonArray("messages"))
                {
                    long time = message.getAsJsonObject().get("time").getAsLong();
                    if (time >= since)
                    {
                        actions.add(actionOf(message.getAsJsonObject()));
                        last = time;
                    }
                }
                any |= actions.size() > 0;
                JsonObject room = new JsonObject();
                room.add("room", roomId);
                room.add("data", actions);
                room.addProperty("lastMessageTime", last);
                rooms.add(room);
            }
            long left = until - System.currentTimeMillis();
            if (any || left <= 0)
            {
                JsonObject result = new JsonObject();
                result.add("resultArray", rooms);
                JsonObject answer = new JsonObject();
                answer.add("result", result);
                return answer;
            }
            // wait lets go of the lock. On waking, the loop checks the rooms again and recomputes
            // what is left, so an early wake-up only starts another round.
            db.wait(left);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** The object under key, made empty first when missing. */
    private static JsonObject obj(JsonObject parent, String key)
    {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    private static String string(JsonObject parent, String key) { return parent.has(key) ? parent.get(key).getAsString() : null; }

    private static JsonObject json(String text) { return JsonParser.parseString(text).getAsJsonObject(); }

    private static JsonElement found(JsonElement element)
    {
        if (element == null) throw new Status(404);
        return element;
    }

    private static JsonObject result(boolean value)
    {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", value);
        return answer;
    }

    private static JsonObject number(long value)
    {
        JsonObject answer = new JsonObject();
        answer.addProperty("num", value);
        return answer;
    }

    /** A 24-hex id, as the client's ids look. */
    private static String newId() { return UUID.randomUUID().toString().replace("-", "").substring(0, 24); }
}
