// Stand-in for the account library's servers: UserApi and GoodsApi (under /api/v1/) and AppApi
// (/api/app/func/list). Accounts, tokens and orders are kept in <dataDir>/accounts.json; phone and
// password are compared as the app sends them (AES-encrypted, is_encrypt=1), and decrypted with the
// app id only to show the number. The SMS code that sendCode would text is printed to System.out.
// Goods come from goods.json and the app's switches from app_func.json, both beside this file
// (a file of that name in dataDir takes its place). No order is ever paid here: a user is VIP only
// when accounts.json says so.
package com.calnobex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.calnobex.stubserver.ClipRoute.envelope;

public class AccountRoute implements StubServer.Route {
    private static final String V1 = "/api/v1/";
    /** sendCode's tid for sign-up, password reset and binding a phone; deleting takes tid 2. */
    private static final String TID_ACCOUNT = "1", TID_DELETE = "2";
    private static final Gson FILE_GSON = new GsonBuilder().setPrettyPrinting().create();

    static class User {
        int user_id;
        String phone, password; // as the app sent them
        String mobile, user_name, nick_name = "";
        boolean phone_active;
        int vip_type, vip_status;
        String vip_expire_date = "";
    }

    static class Order {
        String order_no, status = "unpaid";
        int user_id, goods_id, channel;
        double price;
    }

    static class Store {
        int nextId = 1;
        List<User> users = new ArrayList<>();
        Map<String, Integer> tokens = new HashMap<>();
        List<Order> orders = new ArrayList<>();
    }

    private final File dataDir, storeFile;
    private final Store store;
    /** tid + ":" + phone (as sent) → the code last sent. */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public AccountRoute(StubServer server) throws IOException {
        dataDir = server.dataDir;
        storeFile = new File(dataDir, "accounts.json");
        store = storeFile.isFile()
                ? FILE_GSON.fromJson(new String(Files.readAllBytes(storeFile.toPath()), StandardCharsets.UTF_8), Store.class)
                : new Store();
    }

    @Override
    public synchronized boolean handle(StubServer.Request r) throws IOException {
        if (r.path.equals("/api/app/func/list")) {
            r.json(appFuncs(r.params.get("app_id")));
            return true;
        }
        if (!r.path.startsWith(V1)) return false;
        String call = r.method + " " + r.path.substring(V1.length());
        Object answer;
        switch (call) {
            case "POST sendCode": answer = sendCode(r); break;
            case "POST users/signUp": answer = signUp(r); break;
            case "POST users/signIn": answer = signIn(r); break;
            case "GET users/getUserInfo": answer = getUserInfo(r); break;
            case "PATCH users/editUserInfo": answer = editUserInfo(r); break;
            case "PATCH users/resetPassword": answer = resetPassword(r); break;
            case "PATCH users/activePhone": answer = activePhone(r); break;
            case "GET goods": answer = goods(r); break;
            case "POST pay/preOrder": answer = preOrder(r); break;
            default:
                if (!call.matches("DELETE users/\\d+")) return false;
                answer = deleteAccount(r, Integer.parseInt(call.substring("DELETE users/".length())));
        }
        r.json(answer);
        return true;
    }

    private Object sendCode(StubServer.Request r) {
        String phone = r.params.get("phone");
        String mobile = decrypt(phone, r.params.get("app_id"));
        if (mobile == null || !mobile.matches("1\\d{10}")) return envelope(400, "手机号格式不正确", null);
        String tid = r.params.getOrDefault("tid", TID_ACCOUNT);
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(tid + ":" + phone, code);
        System.out.println("[stub sms] code " + code + " for " + mobile + " (tid " + tid + ")");
        return envelope(200, "验证码已发送", new HashMap<>());
    }

    /** Uses up the code sent for this phone and tid; false if it isn't the one sent. */
    private boolean takeCode(String tid, String phone, String code) {
        String key = tid + ":" + phone;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    private Object signUp(StubServer.Request r) throws IOException {
        Map<String, String> p = r.params;
        String phone = p.get("phone"), password = p.get("password");
        String mobile = decrypt(phone, p.get("app_id"));
        if (mobile == null || !mobile.matches("1\\d{10}")) return envelope(400, "手机号格式不正确", null);
        if (password == null || password.isEmpty()) return envelope(400, "请输入密码", null);
        if ("2".equals(p.get("type"))) {
            if (!phone.equals(p.get("confirm_phone")) || !password.equals(p.get("confirm_password"))) {
                return envelope(400, "两次输入不一致", null);
            }
        } else if (!takeCode(TID_ACCOUNT, phone, p.get("code"))) {
            return envelope(400, "验证码错误", null);
        }
        if (byPhone(phone) != null) return envelope(400, "该手机号已注册", null);
        User user = new User();
        user.user_id = store.nextId++;
        user.phone = phone;
        user.password = password;
        user.mobile = mobile;
        String name = decrypt(p.get("user_name"), p.get("app_id"));
        user.user_name = name != null ? name : p.getOrDefault("user_name", mobile);
        store.users.add(user);
        return envelope(200, "注册成功", session(user));
    }

    private Object signIn(StubServer.Request r) throws IOException {
        String type = r.params.get("type");
        if (type != null) return envelope(400, "该登录方式暂不可用", null);
        User user = byPhone(r.params.get("account"));
        if (user == null) return envelope(400, "账号不存在", null);
        if (!user.password.equals(r.params.get("password"))) return envelope(400, "账号或密码错误", null);
        return envelope(200, "登录成功", session(user));
    }

    private Object getUserInfo(StubServer.Request r) {
        User user = byToken(r);
        return user == null ? loggedOut() : envelope(200, "", userInfo(user));
    }

    private Object editUserInfo(StubServer.Request r) throws IOException {
        User user = byToken(r);
        if (user == null) return loggedOut();
        String nick = r.params.get("nick_name");
        if (nick == null || nick.trim().isEmpty()) return envelope(400, "昵称不能为空", null);
        user.nick_name = nick.trim();
        save();
        return envelope(200, "修改成功", userInfo(user));
    }

    private Object resetPassword(StubServer.Request r) throws IOException {
        Map<String, String> p = r.params;
        User user = byPhone(p.get("phone"));
        if (user == null) return envelope(400, "账号不存在", null);
        if (p.get("password") == null || p.get("password").isEmpty()) return envelope(400, "请输入密码", null);
        if (!takeCode(TID_ACCOUNT, user.phone, p.get("code"))) return envelope(400, "验证码错误", null);
        user.password = p.get("password");
        save();
        return envelope(200, "密码已重置", null);
    }

    private Object activePhone(StubServer.Request r) throws IOException {
        User user = byToken(r);
        if (user == null) return loggedOut();
        String phone = r.params.get("phone");
        String mobile = decrypt(phone, r.params.get("app_id"));
        if (mobile == null) return envelope(400, "手机号格式不正确", null);
        User owner = byPhone(phone);
        if (owner != null && owner != user) return envelope(400, "该手机号已被绑定", null);
        if (!takeCode(TID_ACCOUNT, phone, r.params.get("code"))) return envelope(400, "验证码错误", null);
        user.phone = phone;
        user.mobile = mobile;
        user.phone_active = true;
        save();
        return envelope(200, "绑定成功", null);
    }

    private Object deleteAccount(StubServer.Request r, int userId) throws IOException {
        User user = byToken(r);
        if (user == null) return loggedOut();
        Map<String, String> p = r.params;
        if (user.user_id != userId) return envelope(403, "只能注销自己的账号", null);
        if (!user.phone.equals(p.get("phone")) || !user.password.equals(p.get("password"))) {
            return envelope(400, "账号或密码错误", null);
        }
        if (!takeCode(TID_DELETE, user.phone, p.get("code"))) return envelope(400, "验证码错误", null);
        store.users.remove(user);
        store.tokens.values().removeIf(id -> id == user.user_id);
        save();
        return envelope(200, "注销成功", null);
    }

    private Object goods(StubServer.Request r) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        String channel = r.params.get("channel");
        for (Map<String, Object> goods : allGoods()) {
            if (channel == null || channel.equals(String.valueOf(((Number) goods.get("channel")).intValue()))) list.add(goods);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", list.size());
        return envelope(200, "", data);
    }

    /** An order for the goods, unpaid; what the app hands to Alipay (channel 2) or WeChat (1). */
    private Object preOrder(StubServer.Request r) throws IOException {
        User user = byToken(r);
        if (user == null) return loggedOut();
        Map<String, Object> goods = null;
        for (Map<String, Object> g : allGoods()) {
            if (String.valueOf(((Number) g.get("id")).intValue()).equals(r.params.get("goods_id"))) goods = g;
        }
        if (goods == null) return envelope(400, "商品不存在", null);
        Order order = new Order();
        order.order_no = "SO" + System.currentTimeMillis() + store.orders.size();
        order.user_id = user.user_id;
        order.goods_id = ((Number) goods.get("id")).intValue();
        order.channel = "1".equals(r.params.get("channel")) ? 1 : 2;
        order.price = ((Number) goods.get("goods_price")).doubleValue();
        store.orders.add(order);
        save();
        Map<String, Object> data = new LinkedHashMap<>();
        // Neither branch yields something the Alipay or WeChat SDK could pay: the sign is only a
        // SHA-256 hex of the order number, not one made with a merchant key, and the ids are fixed
        // values.
        if (order.channel == 2) {
            data.put("order_string", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + order.order_no
                    + "&total_amount=" + order.price + "&sign=" + sign(order.order_no));
        } else {
            data.put("appid", "wx_stub");
            data.put("partnerid", "stub");
            data.put("prepayid", "wx" + order.order_no);
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("timestamp", System.currentTimeMillis() / 1000);
            data.put("package", "Sign=WXPay");
            data.put("sign", sign(order.order_no));
        }
        data.put("order_no", order.order_no);
        data.put("goods_name", goods.get("goods_name"));
        data.put("goods_price", order.price);
        return envelope(200, "", data);
    }

    private Map<String, Object> appFuncs(String appId) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, String> settings = StubServer.GSON.fromJson(read("app_func.json"), new TypeToken<Map<String, String>>() {}.getType());
        if (appId != null) {
            for (Map.Entry<String, String> setting : settings.entrySet()) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("app_func_key", appId + setting.getKey());
                info.put("app_func_val", setting.getValue());
                info.put("app_id", 1);
                info.put("id", list.size() + 1);
                info.put("status", 1);
                list.add(info);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", list);
        result.put("err", appId == null ? 1 : 0);
        result.put("msg", appId == null ? "app_id 不能为空" : "ok");
        return result;
    }

    private List<Map<String, Object>> allGoods() throws IOException {
        return StubServer.GSON.fromJson(read("goods.json"), new TypeToken<List<Map<String, Object>>>() {}.getType());
    }

    /** A data file: the one in dataDir if there is one, else the one beside this class. */
    private String read(String name) throws IOException {
        File file = new File(dataDir, name);
        if (file.isFile()) return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        try (InputStream in = AccountRoute.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Map<String, Object> session(User user) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, user.user_id);
        save();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userInfo", userInfo(user));
        return data;
    }

    private Map<String, Object> userInfo(User user) {
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("vip_type", user.vip_type);
        vip.put("expire_date", user.vip_expire_date);
        vip.put("status", user.vip_status);
        vip.put("days", user.vip_expire_date.isEmpty() ? 0
                : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(user.vip_expire_date)));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_id", user.user_id);
        info.put("phone", user.mobile);
        info.put("user_name", user.user_name);
        info.put("share_id", "");
        info.put("nick_name", user.nick_name);
        info.put("gender", 0);
        info.put("gender_map", "未知");
        info.put("head_url", "");
        info.put("desc", "");
        info.put("phone_active", user.phone_active);
        info.put("login_list", new ArrayList<>());
        info.put("vip_info", vip);
        return info;
    }

    private Object loggedOut() {
        return envelope(401, "登录已失效，请重新登录", null);
    }

    private User byToken(StubServer.Request r) {
        Integer id = store.tokens.get(r.header("token"));
        for (User user : store.users) if (id != null && user.user_id == id) return user;
        return null;
    }

    private User byPhone(String phone) {
        for (User user : store.users) if (user.phone.equals(phone)) return user;
        return null;
    }

    private void save() throws IOException {
        Files.write(storeFile.toPath(), FILE_GSON.toJson(store).getBytes(StandardCharsets.UTF_8));
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's AesUtils in reverse: AES/ECB with the app id's last 16 characters as the key. */
    static String decrypt(String base64, String appId) {
        if (base64 == null || appId == null) return null;
        String key = appId.length() > 16 ? appId.substring(appId.length() - 16) : (appId + "0000000000000000").substring(0, 16);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
