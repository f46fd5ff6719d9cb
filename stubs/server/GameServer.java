package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's backend (the real one is not available): a JDK HTTP server that answers
 * every endpoint the app calls from in-memory state seeded from seed.json. Accounts, coins, games,
 * dolls, chips, sign-in and orders change as the requests say; nothing is ever paid.
 * Start: java -cp target/classes:$(gson jar) server.GameServer [port]
 */
public class GameServer {
    static final long DAY = 24 * 3600 * 1000L;
    static final int PAGE = 10;
    static final Gson gson = new GsonBuilder().serializeNulls().create();

    static class Rec {
        int room;
        long time;
        int money;
    }

    static class Item {
        int id;
        String doll_name, image, time, order_no, status;
    }

    static class User {
        int id, sex, money, is_vip, unread_count;
        String nick_name, user_photo, vip_out_time;
        transient String open_id, sign_date, ad_date, doll_date;
        transient int sign_days, ads, x, y, playing, room;
        transient long ad_time;
        transient List<Rec> catches = new ArrayList<>(), pays = new ArrayList<>();
        transient List<Map<String, Object>> coin_log = new ArrayList<>();
        transient List<Item> saved = new ArrayList<>(), exchanged = new ArrayList<>(), orders = new ArrayList<>();
        transient Map<String, List<Integer>> chips = new HashMap<>();
    }

    final JsonObject seed;
    final String base;
    final List<User> users = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final byte[] image;
    int orderNo = 1000, itemId = 1;

    public GameServer(String base) throws Exception {
        this.base = base;
        seed = gson.fromJson(new String(read(GameServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8).replace("{base}", base), JsonObject.class);
        image = read(GameServer.class.getResourceAsStream("doll.png"));
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser(a.get("open_id").getAsString(), a.get("nick_name").getAsString());
            u.money = a.get("money").getAsInt();
            u.is_vip = a.get("is_vip").getAsInt();
            u.vip_out_time = fmt(System.currentTimeMillis() + a.get("vip_days").getAsInt() * DAY);
            for (JsonElement c : a.getAsJsonArray("catches")) u.catches.add(rec(c.getAsJsonArray()));
            for (JsonElement c : a.getAsJsonArray("pays")) u.pays.add(rec(c.getAsJsonArray()));
            for (int i = 0; i < a.get("dolls").getAsInt(); i++) u.saved.add(item(room(1 + i % 2)));
            for (int i = 0; i < a.get("exchanged").getAsInt(); i++) u.exchanged.add(item(room(1)));
            for (int i = 0; i < a.get("orders").getAsInt(); i++) {
                Item o = item(room(2));
                o.order_no = "S" + orderNo++;
                o.status = "已发货";
                u.orders.add(o);
            }
            u.chips = gson.fromJson(a.get("chips"), new com.google.gson.reflect.TypeToken<Map<String, List<Integer>>>() {}.getType());
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("game server on http://localhost:" + port + "/");
    }

    /** Starts a server on the port (0: any free one) and returns the port. */
    public static int start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        final GameServer game = new GameServer("http://localhost:" + http.getAddress().getPort() + "/");
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                game.handle(ex);
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    synchronized void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String type = "application/json; charset=utf-8";
            byte[] out;
            if (path.startsWith("img/")) {
                out = image;
                type = "image/png";
            } else if (path.startsWith("upload/")) {
                out = uploads.get(path);
                type = "image/png";
            } else if (path.endsWith(".html")) {
                out = page(path, q).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Map<String, Object> r = new LinkedHashMap<>();
                try {
                    if (!path.equals("api/upload_avatar")) q.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    r.put("data", api(path.substring(4), q, body));
                    r.put("code", 0);
                    r.put("msg", "ok");
                } catch (IllegalStateException e) {
                    r.put("code", 1);
                    r.put("msg", e.getMessage());
                }
                out = gson.toJson(r).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
            if (out != null) try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    String page(String path, Map<String, String> q) {
        if (path.equals("lucky.html"))
            return "<html><body><h3>幸运抽奖 " + q.get("user_id") + "</h3><a href=\"" + base + "award.html\">抽奖</a></body></html>";
        if (path.equals("award.html")) return "<html><body><h3>恭喜获得优惠券</h3></body></html>";
        return "<html><body><h3>" + path + "</h3></body></html>";
    }

    Object api(String name, Map<String, String> q, byte[] body) throws Exception {
        if (name.equals("login")) return login(q.get("open_id"));
        switch (name) {
            case "banner_list": return seed.get("banners");
            case "room_list": return rooms(q.get("type"));
            case "caught_log": return records(0);
            case "version": return seed.get("version");
            case "module_config": return seed.get("config");
            case "share_config": return seed.get("share");
            case "recharge_list": return seed.get("packages");
            case "vip_list": return seed.get("vips");
            case "room_log": return records(num(q, "room_id"));
            case "room_rank": return rank(num(q, "room_id"), 1, 3650);
            case "rank_list": return rank(0, num(q, "type"), num(q, "period") == 1 ? 1 : 7);
            case "daily_tasks": return seed.get("tasks");
        }
        User u = user(q);
        switch (name) {
            case "room_detail": return roomDetail(u, num(q, "room_id"));
            case "user_info": return loginResponse(u, 0);
            case "logout": return null;
            case "upload_avatar":
                String key = "upload/" + u.id + "_" + uploads.size() + ".png";
                uploads.put(key, body);
                return base + key;
            case "update_avatar": u.user_photo = q.get("user_photo"); return null;
            case "day_doll": return dayDoll(u);
            case "pay_params": return payParams(u, q);
            case "coin_log": return page(u.coin_log, q);
            case "doll_list": return page(num(q, "type") == 2 ? u.exchanged : u.saved, q);
            case "order_list": return page(u.orders, q);
            case "chip_list": return page(chipList(u), q);
            case "replace_chip": return replaceChip(u, q.get("doll_id"));
            case "sign": return sign(u);
            case "start_game": return startGame(u, num(q, "room_id"));
            case "move": return move(u, q.get("direction"));
            case "catch": return catchDoll(u);
            case "trouble": return "已收到您的反馈，我们会尽快处理";
            case "send_msg": return u.nick_name + "：" + q.get("content");
            case "ad_reward": return adReward(u);
        }
        throw new IllegalStateException("未知接口 " + name);
    }

    Map<String, Object> login(String openId) {
        for (User u : users) if (u.open_id.equals(openId)) return loginResponse(u, 0);
        User u = newUser(openId, "玩家" + (users.size() + 1));
        u.money = seed.get("new_user_money").getAsInt();
        log(u, "新用户赠送", u.money);
        return loginResponse(u, 1);
    }

    User newUser(String openId, String nick) {
        User u = new User();
        u.id = 10001 + users.size();
        u.open_id = openId;
        u.nick_name = nick;
        u.sex = 1 + users.size() % 2;
        u.user_photo = base + "img/avatar.png";
        u.unread_count = 1;
        u.x = u.y = 2;
        users.add(u);
        return u;
    }

    Map<String, Object> loginResponse(User u, int isNew) {
        return map("user_info", u, "unread_count", u.unread_count, "is_new", isNew);
    }

    User user(Map<String, String> q) {
        int id = num(q, "user_id");
        for (User u : users) if (u.id == id) return u;
        throw new IllegalStateException("请先登录");
    }

    JsonArray rooms(String type) {
        JsonArray r = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("rooms"))
            if (type == null || type.equals(e.getAsJsonObject().get("type").getAsString())) r.add(e);
        return r;
    }

    JsonObject room(int id) {
        for (JsonElement e : seed.getAsJsonArray("rooms"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new IllegalStateException("房间不存在");
    }

    /** The room, the user now watching it, with its watchers and the one playing. */
    JsonObject roomDetail(User u, int roomId) {
        JsonObject r = room(roomId).deepCopy();
        u.room = roomId;
        JsonArray players = new JsonArray();
        for (User w : users) {
            if (w.room == roomId) players.add(gson.toJsonTree(w));
            if (w.playing == roomId) r.add("player", gson.toJsonTree(w));
        }
        r.add("players", players);
        return r;
    }

    JsonObject find(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    List<Map<String, Object>> records(int room) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (User u : users)
            for (Rec c : u.catches)
                if (room == 0 || c.room == room) {
                    r.add(map("nick_name", u.nick_name, "user_photo", u.user_photo,
                            "doll_name", room(c.room).get("doll_name").getAsString(), "time", fmt(c.time), "t", c.time));
                }
        Collections.sort(r, (a, b) -> Long.compare((Long) b.get("t"), (Long) a.get("t")));
        return r.subList(0, Math.min(20, r.size()));
    }

    /** Catch counts (type 1, of one room or all) or paid money (type 2) in the last days, highest first. */
    List<Map<String, Object>> rank(int room, int type, int days) {
        long from = System.currentTimeMillis() - days * DAY;
        List<Map<String, Object>> r = new ArrayList<>();
        for (User u : users) {
            int value = 0;
            for (Rec c : type == 1 ? u.catches : u.pays)
                if (c.time >= from && (room == 0 || c.room == room)) value += type == 1 ? 1 : c.money;
            if (value == 0) continue;
            r.add(map("nick_name", u.nick_name, "user_photo", u.user_photo, "value", value));
        }
        Collections.sort(r, (a, b) -> (Integer) b.get("value") - (Integer) a.get("value"));
        return r;
    }

    <T> List<T> page(List<T> all, Map<String, String> q) {
        int from = (Math.max(1, num(q, "page")) - 1) * PAGE;
        List<T> rev = new ArrayList<>(all);
        Collections.reverse(rev);
        return new ArrayList<>(rev.subList(Math.min(from, rev.size()), Math.min(from + PAGE, rev.size())));
    }

    String dayDoll(User u) {
        if (u.is_vip != 1 && u.is_vip != 2) throw new IllegalStateException("开通周卡或月卡即可每日领取娃娃");
        String today = fmt(System.currentTimeMillis()).substring(0, 10);
        if (today.equals(u.doll_date)) throw new IllegalStateException("今日已领取");
        u.doll_date = today;
        Item doll = item(room(1));
        u.saved.add(doll);
        return "今日免费娃娃" + doll.doll_name + "已放入寄存中";
    }

    Map<String, Object> payParams(User u, Map<String, String> q) throws Exception {
        JsonObject pkg = null;
        try {
            int id = Integer.parseInt(q.get("recharge_package_id"));
            pkg = find("packages", id);
            if (pkg == null) pkg = find("vips", id);
        } catch (NumberFormatException ignored) {
        }
        if (pkg == null) throw new IllegalStateException("充值套餐不存在");
        String order = "D" + orderNo++;
        double money = pkg.get("need_money").getAsDouble();
        Map<String, Object> p = new HashMap<>();
        switch (q.get("pay_type")) {
            case "1":
                p.put("ali_charge", "out_trade_no=" + order + "&total_amount=" + money + "&subject=" + pkg.get("package_name").getAsString());
                break;
            case "2":
                p.put("appId", "wx_standin");
                p.put("partnerId", "1900000109");
                p.put("prepayId", "prepay_" + order);
                p.put("nonceStr", md5(order).substring(0, 16));
                p.put("timeStamp", System.currentTimeMillis() / 1000);
                p.put("sign", md5("prepay_" + order + money));
                break;
            case "5":
                p.put("sfrz_orderid", order);
                break;
            case "7":
                p.put("sfrz_orderid", order);
                p.put("ipay_app_id", "ipay_standin");
                p.put("real_money", Math.round(money * 100));
                p.put("ipay_notify_url", base + "api/pay_notify");
                p.put("ipay_md5key", md5(order));
                break;
            default:
                throw new IllegalStateException("不支持的支付方式");
        }
        return p;
    }

    List<Map<String, Object>> chipList(User u) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("chip_sets")) {
            JsonObject set = e.getAsJsonObject();
            List<Integer> have = u.chips.get(set.get("doll_id").getAsString());
            if (have == null || have.isEmpty()) continue;
            List<Map<String, Object>> pieces = new ArrayList<>();
            JsonArray names = set.getAsJsonArray("pieces");
            for (int i = 0; i < names.size(); i++) {
                pieces.add(map("name", names.get(i).getAsString(), "image", set.get("image").getAsString(), "have", have.contains(i) ? 1 : 0));
            }
            r.add(map("doll_id", set.get("doll_id"), "doll_name", set.get("doll_name"), "image", set.get("image"), "list", pieces));
        }
        return r;
    }

    Object replaceChip(User u, String dollId) {
        for (JsonElement e : seed.getAsJsonArray("chip_sets")) {
            JsonObject set = e.getAsJsonObject();
            if (!set.get("doll_id").getAsString().equals(dollId)) continue;
            List<Integer> have = u.chips.get(dollId);
            if (have == null || have.size() < set.getAsJsonArray("pieces").size()) throw new IllegalStateException("尚未集齐所有碎片");
            u.chips.remove(dollId);
            Item doll = item(set);
            u.saved.add(doll);
            return doll;
        }
        throw new IllegalStateException("碎片不存在");
    }

    Map<String, Object> sign(User u) {
        String today = fmt(System.currentTimeMillis()).substring(0, 10);
        int[] rewards = gson.fromJson(seed.get("sign_rewards"), int[].class);
        boolean first = !today.equals(u.sign_date);
        if (first) {
            u.sign_date = today;
            int reward = rewards[u.sign_days % rewards.length];
            u.sign_days++;
            u.money += reward;
            log(u, "签到奖励", reward);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < rewards.length; i++) {
            list.add(map("day", i + 1, "reward", rewards[i], "signed", i < (u.sign_days - 1) % rewards.length + 1 ? 1 : 0));
        }
        int total = 0;
        for (int x : rewards) total += x;
        return map("is_sign", first ? 1 : 0, "seven_day_point", total, "sign_list", list);
    }

    Map<String, Object> startGame(User u, int roomId) {
        JsonObject room = room(roomId);
        int price = room.get("price").getAsInt();
        if (u.money < price) throw new IllegalStateException("娃娃币不足");
        u.money -= price;
        log(u, "游戏消耗 " + room.get("doll_name").getAsString(), -price);
        u.playing = roomId;
        u.x = u.y = 2;
        return map("money", u.money, "time", room.get("time").getAsInt());
    }

    Map<String, Object> move(User u, String direction) {
        if (u.playing == 0) throw new IllegalStateException("游戏已结束");
        if ("left".equals(direction)) u.x = Math.max(0, u.x - 1);
        if ("right".equals(direction)) u.x = Math.min(4, u.x + 1);
        if ("top".equals(direction)) u.y = Math.max(0, u.y - 1);
        if ("bottom".equals(direction)) u.y = Math.min(4, u.y + 1);
        return map("x", u.x, "y", u.y);
    }

    /** The claw catches the doll when it is over the doll's spot; a chip room gives the next missing piece. */
    Map<String, Object> catchDoll(User u) {
        if (u.playing == 0) throw new IllegalStateException("游戏已结束");
        JsonObject room = room(u.playing);
        u.playing = 0;
        Map<String, Object> r = new HashMap<>();
        int win = u.x == room.get("doll_x").getAsInt() && u.y == room.get("doll_y").getAsInt() ? 1 : 0;
        r.put("result", win);
        if (win == 1) {
            Rec c = new Rec();
            c.room = room.get("id").getAsInt();
            c.time = System.currentTimeMillis();
            u.catches.add(c);
            JsonElement chip = room.get("chip_doll_id");
            if (chip == null) u.saved.add(item(room));
            else for (JsonElement e : seed.getAsJsonArray("chip_sets")) {
                JsonObject set = e.getAsJsonObject();
                if (!set.get("doll_id").equals(chip)) continue;
                List<Integer> have = u.chips.get(chip.getAsString());
                if (have == null) u.chips.put(chip.getAsString(), have = new ArrayList<>());
                int next = 0;
                while (have.contains(next) && next < set.getAsJsonArray("pieces").size() - 1) next++;
                if (!have.contains(next)) have.add(next);
                r.put("chip_name", set.getAsJsonArray("pieces").get(next).getAsString());
                r.put("chip_photo", set.get("image").getAsString());
            }
        }
        r.put("money", u.money);
        return r;
    }

    Map<String, Object> adReward(User u) {
        JsonObject config = seed.getAsJsonObject("config");
        String today = fmt(System.currentTimeMillis()).substring(0, 10);
        if (!today.equals(u.ad_date)) u.ads = 0;
        if (u.ads >= config.get("top").getAsInt()) throw new IllegalStateException("今日观看次数已用完");
        if (System.currentTimeMillis() - u.ad_time < config.get("time").getAsInt() * 1000L) throw new IllegalStateException("观看间隔太短");
        u.ad_date = today;
        u.ad_time = System.currentTimeMillis();
        u.ads++;
        int money = config.get("money").getAsInt();
        u.money += money;
        log(u, "观看广告奖励", money);
        return map("money", u.money);
    }

    void log(User u, String title, int money) {
        u.coin_log.add(map("title", title, "money", money, "time", fmt(System.currentTimeMillis())));
    }

    Item item(JsonObject doll) {
        Item i = new Item();
        i.id = itemId++;
        i.doll_name = doll.get("doll_name").getAsString();
        i.image = doll.get("image").getAsString();
        i.time = fmt(System.currentTimeMillis());
        return i;
    }

    Rec rec(JsonArray a) {
        Rec r = new Rec();
        r.room = a.get(0).getAsInt();
        r.time = System.currentTimeMillis() - a.get(1).getAsInt() * 3600 * 1000L;
        r.money = a.get(2).getAsInt();
        return r;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int num(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    static Map<String, String> form(String s) throws Exception {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
