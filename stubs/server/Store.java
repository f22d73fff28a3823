// Stand-in for the data and state behind the app's backend (api/...) and the third-party car-data
// API (api/third/...): seed data from /server/seed/*.json plus in-memory state that requests build
// (accounts, SMS codes, tokens, follows, collects, likes, comments, history, compare lists,
// feedback, floor-price leads, uploads).
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Builds an in-memory car-news and car-catalog backend: the constructor loads three JSON seed
 * resources, indexes them into maps (articles ordered newest first by comparing add_time strings),
 * creates the seed users and comments, and only then sets current. The static readers at the end
 * therefore see the most recently constructed instance. api() finds the caller through api_token
 * and dispatches on the call name, answering with code/msg/data envelopes. third() answers the car
 * filter queries, and page() builds HTML pages, or null for an unknown path. All three entry
 * points and the static readers lock the same instance, so every mutable map is guarded by that
 * lock. Opening an article, series or car type raises its view counter and moves it to the end of
 * the user's history, and these counters, together with likes and collects, drive the point scores
 * that order the hot lists.
 */
public class Store {
    static final String BASE = "http://app-server.example/";
    static final String GUEST = "111122223333";
    static final String AVATAR = "http://203.0.113.10/renting/public/avatar/avatar.png";
    static final Gson GSON = new Gson();
    private static volatile Store current;

    static class Named { int id; String name; }
    static class Person { int id, type, fans; String name, desc, content; }
    static class Art { int id, type, img_type, c_id, t_id, author, see_num, count_num, is_original, banner;
        int[] systems; String title, tag, add_time, lead, video_length; }
    static class Brand { int id; String name, first, country; }
    static class Series { int id, brand, hot; String name, level; }
    static class CarType { int id, series, onsell, seats; double price, cut, exhaust;
        String name, biansu, energy, jinqi, qudong, structure, engine, pack; }
    static class Region { int code; String name; Region[] cities; }
    static class SeedUser { String phone, password, name; }
    static class SeedComment { int art; String phone, text, time; }
    static class Content { Named[] channels, subjects; Person[] people; Art[] articles; Map<String, int[]> ads;
        SeedUser[] users; SeedComment[] comments; }
    static class Cars { Brand[] brands; Series[] series; CarType[] types; Map<String, String> packs;
        List<String> priceBuckets, countries, sedanLevels; String[][] config; }

    static class User {
        int id, role, loginType;
        String phone, pass, name, img, token;
        final String[] other = new String[4];
        final Set<String> collects = new LinkedHashSet<>(), history = new LinkedHashSet<>();
        final Set<Integer> follows = new LinkedHashSet<>(), likes = new HashSet<>(), commentLikes = new HashSet<>();
        final List<Integer> compare = new ArrayList<>();
    }
    static class Comment { int id, art, parent, user; String text, time; }

    private final Content content;
    private final Cars cars;
    private final Region[] regions;
    private final Map<Integer, Named> subjects = new HashMap<>();
    private final Map<Integer, Person> people = new LinkedHashMap<>();
    private final Map<Integer, Art> arts = new LinkedHashMap<>();
    private final Map<Integer, Brand> brands = new LinkedHashMap<>();
    private final Map<Integer, Series> series = new LinkedHashMap<>();
    private final Map<Integer, CarType> types = new LinkedHashMap<>();
    private final Map<Integer, List<CarType>> bySeries = new HashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>(), tourists = new HashMap<>(), links = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final List<Integer> guestCompare = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>(), leads = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random rnd = new Random();

    Store() {
        content = load("content", Content.class);
        cars = load("cars", Cars.class);
        regions = load("regions", Region[].class);
        for (Named s : content.subjects) subjects.put(s.id, s);
        for (Person p : content.people) people.put(p.id, p);
        Art[] sorted = content.articles.clone();
        Arrays.sort(sorted, (a, b) -> b.add_time.compareTo(a.add_time));
        for (Art a : sorted) arts.put(a.id, a);
        for (Brand b : cars.brands) brands.put(b.id, b);
        for (Series s : cars.series) { series.put(s.id, s); bySeries.put(s.id, new ArrayList<>()); }
        for (CarType t : cars.types) { types.put(t.id, t); bySeries.get(t.series).add(t); }
        for (SeedUser su : content.users) newUser(su.phone, su.password, su.name, AVATAR, 1);
        for (SeedComment sc : content.comments) {
            Comment c = new Comment();
            c.id = comments.size() + 1; c.art = sc.art; c.user = byPhone(sc.phone).id; c.text = sc.text; c.time = sc.time;
            comments.put(c.id, c);
        }
        current = this;
    }

    private static <T> T load(String name, Class<T> type) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/server/seed/" + name + ".json"),
                StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, type);
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    // ---- small helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static Map<String, Object> env(int code, String msg, Object data) { return m("code", code, "msg", msg, "data", data); }
    static Map<String, Object> ok(Object data) { return env(1, "成功", data); }
    static Map<String, Object> no(String msg) { return env(0, msg, null); }
    static String s(Map<String, String> p, String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
    static double dbl(String v) { try { return Double.parseDouble(v.trim()); } catch (Exception e) { return 0; } }
    static int num(String v) { return (int) dbl(v); }
    static int flag(boolean b) { return b ? 1 : 0; }
    static String price(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static String img(String kind, Object id) { return BASE + "img/" + kind + "/" + id + ".png"; }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static <T> List<T> reversed(Collection<T> c) { List<T> l = new ArrayList<>(c); Collections.reverse(l); return l; }

    // ---- backend endpoints ----

    synchronized Object api(String name, Map<String, String> p, byte[] file) {
        String tok = s(p, "api_token");
        User u = tokens.get(tok);
        switch (name) {
            case "isDown": return env(2, "服务器过期，请续费", null);
            case "sendCode": return sendCode(s(p, "phone"));
            case "webReg": return register(p);
            case "webLogin": return login(p);
            case "resetPawssword": return reset(p);
            case "otherLogin": return otherLogin(p);
            case "touristLogin": return tourist(s(p, "only_sign"));
            case "mySelf": return u == null ? no("请先登录") : ok(info(u));
            case "regUpload": return upload(file);
            case "addfeedback": return feedback(u, p);
            case "aboutUs": return ok(BASE + "pages/about.html");
            case "useTerms": return ok(BASE + "pages/terms.html");
            case "joinTop": return ok(BASE + "pages/join.html");
            case "howJoin": return ok(BASE + "pages/howjoin.html");
            case "kaipingAdvertisement": {
                List<Object> ads = ads("kaiping");
                return ads.isEmpty() ? no("暂无广告") : ok(ads.get(0));
            }
            case "maicheAdvertisement": return ok(ads("maiche"));
            case "appClass":
                if (u == null && !tok.isEmpty() && !tok.equals(GUEST)) return env(200, "登录已失效，请重新登录", null);
                return ok(content.channels);
            case "appIndex": {
                List<Object> banners = new ArrayList<>();
                for (Art a : arts.values())
                    if (a.banner == 1) banners.add(m("id", a.id, "img", firstImg(a), "types", a.type));
                return ok(m("bannerlist", banners, "typeDetailList", rows(a -> true)));
            }
            case "oneTopIndex": {
                List<Object> media = new ArrayList<>();
                for (Person x : people.values())
                    if (x.type == 2) media.add(m("id", x.id, "name", x.name, "img", img("people", x.id), "is_focuse", flag(follows(u, x.id))));
                return ok(m("user", media, "typeDetailList", rows(a -> author(a).type == 2)));
            }
            case "appClassList": return ok(channel(num(s(p, "c_id"))));
            case "getThemeArtilce": { int t = num(s(p, "t_id")); return ok(rows(a -> a.t_id == t)); }
            case "oneTop": return ok(rows(a -> author(a).type == 2));
            case "hotList": return env(1, "", hotList(u));
            case "appSearch": return search(keyword(p));
            case "appRecommend": return ok(hotWords());
            case "articleInfo": return articleInfo(u, num(s(p, "article_id")));
            case "addCount": return like(u, num(s(p, "article_id")));
            case "addCollect": return collect(u, num(s(p, "type")), num(s(p, "article_id")));
            case "addComment": return comment(u, p);
            case "addCommentCount": return likeComment(u, num(s(p, "comment_id")));
            case "getMyCollect": return u == null ? no("请先登录") : ok(items(reversed(u.collects)));
            case "getMyHistory": return u == null ? no("请先登录") : ok(items(reversed(u.history)));
            case "getMyArticle": return u == null ? no("请先登录") : ok(myComments(u));
            case "getMyFocus": return u == null ? no("请先登录") : ok(myFocus(u));
            case "addFocuse": return follow(u, num(s(p, "user_id")), true);
            case "delFocuse": return follow(u, num(s(p, "user_id")), false);
            case "UserFocuseInfo": return mediaOne(u, num(s(p, "user_id")));
            case "oneTopList": return mediaOne(u, num(s(p, "onetop_id")));
            case "allOneTop": return ok(peopleOf(2, u, 100, true));
            case "bigShot": return ok(m("big", peopleOf(1, u, 3, false), "article", rows(a -> author(a).type == 1)));
            case "getAllBigpeople": return ok(peopleOf(1, u, 100, false));
            case "bigIntroduce": {
                Person x = people.get(num(s(p, "big_id")));
                if (x == null) return no("用户不存在");
                return ok(m("id", x.id, "img", img("people", x.id), "name", x.name, "desc", x.desc,
                        "is_focuse", flag(follows(u, x.id)), "content", x.content == null ? "<p>" + x.desc + "</p>" : x.content));
            }
            case "getProvince": {
                List<Object> l = new ArrayList<>();
                for (Region r : regions) l.add(m("code", r.code, "name", r.name));
                return ok(l);
            }
            case "getCity": {
                int code = num(s(p, "province_code"));
                for (Region r : regions) if (r.code == code) return ok(r.cities);
                return no("省份不存在");
            }
            case "carFloorPrice": return lead(u, p);
            case "hotBrand": {
                List<Brand> l = new ArrayList<>(brands.values());
                l.sort((a, b) -> brandHot(b) - brandHot(a));
                List<Object> out = new ArrayList<>();
                for (Brand b : l.subList(0, Math.min(10, l.size()))) out.add(m("id", b.id, "name", b.name, "logo", img("brand", b.id)));
                return ok(out);
            }
            case "carAllBrand": {
                List<Brand> l = new ArrayList<>(brands.values());
                l.sort(Comparator.comparing((Brand b) -> b.first).thenComparing(b -> b.name));
                List<Object> out = new ArrayList<>();
                for (Brand b : l) out.add(m("id", b.id, "name", b.name, "logo", img("brand", b.id), "first", b.first));
                return ok(out);
            }
            case "brandChooseCar": {
                Brand b = brands.get(num(s(p, "id")));
                if (b == null) return no("品牌不存在");
                return ok(Collections.singletonList(m("id", b.id, "name", b.name, "system", systems(x -> x.brand == b.id))));
            }
            case "carLook": return ok(carLook());
            case "carSearch": {
                String kw = keyword(p);
                if (kw.isEmpty()) return no("请输入搜索内容");
                        List<Object> bl = new ArrayList<>();
                for (Brand b : brands.values())
                    if (b.name.contains(kw)) bl.add(m("id", b.id, "name", b.name, "logo", img("brand", b.id), "first", b.first));
                return ok(m("brand", bl, "system", systems(x -> x.name.contains(kw) || brands.get(x.brand).name.contains(kw))));
            }
            case "carSystemInfo": return systemInfo(u, num(s(p, "system_id")));
            case "carTypeInfo": return typeInfo(u, num(s(p, "type_id")));
            case "systemAllConfig": {
                Series x = series.get(num(s(p, "system_id")));
                if (x == null) return no("车系不存在");
                List<Object> l = new ArrayList<>();
                for (CarType t : bySeries.get(x.id)) l.add(compareRow(t, false));
                return ok(l);
            }
            case "carImage": return images(num(s(p, "type")), num(s(p, "id")));
            case "singleImage": {
                int id = num(s(p, "image_id"));
                CarType t = types.get(id / 10);
                if (t == null || id % 10 < 1 || id % 10 > 4) return no("图片不存在");
                return ok(m("name", fullName(t), "lead_price", price(t.price) + "万", "type_id", t.id, "pic", img("car", id)));
            }
            case "newEnergyCar": return ok(newEnergy(s(p, "type"), num(s(p, "sort"))));
            case "carChoosePrice": {
                double min = dbl(s(p, "min")), max = dbl(s(p, "max"));
                double top = max >= 100 || max <= 0 ? Double.MAX_VALUE : max;
                List<Object> l = new ArrayList<>();
                for (Series x : seriesByPrice())
                    if (low(x) <= top && high(x) >= min)
                        l.add(m("id", x.id, "system_name", x.name, "lead_price", leadPrice(x), "level_name", x.level,
                                "count", bySeries.get(x.id).size(), "img", img("series", x.id)));
                return ok(l);
            }
            case "getCompare": {
                List<Object> l = new ArrayList<>();
                for (int id : compareOf(u)) {
                    CarType t = types.get(id);
                    l.add(m("type_id", t.id, "system_name", series.get(t.series).name, "type_name", t.name));
                }
                return ok(l);
            }
            case "saveCompare": {
                CarType t = types.get(num(s(p, "type_id")));
                List<Integer> l = compareOf(u);
                if (t == null) return no("车型不存在");
                if (l.contains(t.id)) return no("已在对比列表中");
                if (l.size() >= 10) return no("对比列表最多10个车型");
                l.add(t.id);
                return env(1, "添加对比成功", null);
            }
            case "delCompare":
                return compareOf(u).remove((Integer) num(s(p, "type_id"))) ? env(1, "删除成功", null) : no("不在对比列表中");
            case "addCompare": {
                List<Object> l = new ArrayList<>();
                for (String id : s(p, "type_id").split(",")) {
                    CarType t = types.get(num(id));
                    if (t != null) l.add(compareRow(t, true));
                }
                return ok(l);
            }
            default: return no("接口不存在");
        }
    }

    // ---- accounts ----

    private User newUser(String phone, String pass, String name, String img, int role) {
        User u = new User();
        u.id = 1000 + users.size() + 1;
        u.phone = phone; u.pass = pass; u.name = name; u.img = img; u.role = role;
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.put(u.id, u);
        tokens.put(u.token, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.role != 5 && phone.equals(u.phone)) return u;
        return null;
    }

    private Map<String, Object> info(User u) {
        return m("id", u.id, "api_token", u.token, "role_id", u.role, "login_type", u.loginType, "name", u.name,
                "img", u.img, "phone", u.phone == null ? "" : u.phone, "qq_name", nz(u.other[1]),
                "weixin_name", nz(u.other[2]), "weibo_name", nz(u.other[3]));
    }
    static String nz(String v) { return v == null ? "" : v; }

    private Object sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return m("status", "101", "code", 0, "msg", "手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("stub server: SMS code for " + phone + " is " + code);
        return m("status", "100", "code", 1, "msg", "发送成功", "data", m("expire", 300));
    }

    /** True when code is the one last sent to phone within five minutes; a good code is used up. */
    private boolean useCode(String phone, String code) {
        Long t = codeTimes.get(phone);
        boolean good = !code.isEmpty() && code.equals(codes.get(phone)) && System.currentTimeMillis() - t < 300_000;
        if (good) codes.remove(phone);
        return good;
    }

    /** Moves what a tourist (the request's uid) collected, followed, liked, viewed and compared into u. */
    private void merge(Map<String, String> p, User u) {
        User t = users.get(num(s(p, "uid")));
        if (t == null || t == u || t.role != 5) return;
        u.collects.addAll(t.collects); u.history.addAll(t.history); u.follows.addAll(t.follows);
        u.likes.addAll(t.likes); u.commentLikes.addAll(t.commentLikes);
        for (Integer id : t.compare) if (!u.compare.contains(id)) u.compare.add(id);
        t.collects.clear(); t.history.clear(); t.follows.clear(); t.likes.clear(); t.commentLikes.clear(); t.compare.clear();
    }

    private Object register(Map<String, String> p) {
        String phone = s(p, "phone"), pass = s(p, "password"), name = s(p, "name"), img = s(p, "img");
        if (!phone.matches("1\\d{10}")) return no("手机号格式不正确");
        if (byPhone(phone) != null) return no("该手机号已注册");
        if (pass.isEmpty() || !pass.equals(s(p, "password_confirmation"))) return no("两次输入的密码不一致");
        if (!useCode(phone, s(p, "code"))) return no("验证码错误或已过期");
        merge(p, newUser(phone, pass, name.isEmpty() ? "用户" + phone.substring(7) : name, img.isEmpty() ? AVATAR : img, 1));
        return env(1, "注册成功", null);
    }

    private Object login(Map<String, String> p) {
        User u = byPhone(s(p, "phone"));
        if (u == null || u.pass == null || !u.pass.equals(s(p, "password"))) return no("手机号或密码错误");
        u.loginType = 0;
        merge(p, u);
        return env(1, "登录成功", info(u));
    }

    private Object reset(Map<String, String> p) {
        String phone = s(p, "phone"), pass = s(p, "password");
        User u = byPhone(phone);
        if (u == null) return no("该手机号未注册");
        if (pass.isEmpty() || !pass.equals(s(p, "password_confirmation"))) return no("两次输入的密码不一致");
        if (!useCode(phone, s(p, "code"))) return no("验证码错误或已过期");
        u.pass = pass;
        return env(1, "密码已重置", null);
    }

    private Object otherLogin(Map<String, String> p) {
        int type = num(s(p, "type"));
        String key = type + ":" + s(p, "token"), name = s(p, "name"), img = s(p, "img");
        if (type < 1 || type > 3 || s(p, "token").isEmpty()) return no("第三方登录信息不完整");
        User u = links.get(key);
        if (u == null) {
            String phone = s(p, "phone");
            if (phone.isEmpty()) return env(-2, "请绑定手机号", null);
            if (!useCode(phone, s(p, "code"))) return no("验证码错误或已过期");
            u = byPhone(phone);
            if (u == null) u = newUser(phone, null, name.isEmpty() ? "用户" + phone.substring(7) : name, img.isEmpty() ? AVATAR : img, 1);
            links.put(key, u);
        }
        if (!name.isEmpty()) u.other[type] = name;
        u.loginType = type;
        merge(p, u);
        return env(1, "登录成功", info(u));
    }

    private Object tourist(String sign) {
        if (sign.isEmpty()) return no("缺少设备标识");
        User u = tourists.get(sign);
        if (u == null) {
            u = newUser(null, null, "游客", AVATAR, 5);
            u.name = "游客" + u.id;
            tourists.put(sign, u);
        }
        return ok(info(u));
    }

    private Object upload(byte[] file) {
        if (file == null || file.length == 0) return no("请选择图片");
        String path = "upload/" + (uploads.size() + 1) + ".jpg";
        uploads.put("/" + path, file);
        return env(1, "上传成功", BASE + path);
    }

    synchronized byte[] uploaded(String path) { return uploads.get(path); }

    private Object feedback(User u, Map<String, String> p) {
        if (u == null) return no("请先登录");
        if (s(p, "content").isEmpty()) return no("请输入反馈内容");
        feedback.add(m("user_id", u.id, "content", s(p, "content"), "img", s(p, "img"), "phone", s(p, "phone"), "add_time", now()));
        return env(1, "反馈成功", null);
    }

    private Object lead(User u, Map<String, String> p) {
        String name = s(p, "name"), phone = s(p, "phone");
        CarType t = types.get(num(s(p, "type_id")));
        if (name.isEmpty()) return no("请输入姓名");
        if (!phone.matches("1\\d{10}")) return no("请输入正确的手机号");
        if (t == null) return no("车型不存在");
        leads.add(m("user_id", u == null ? 0 : u.id, "type_id", t.id, "province_id", num(s(p, "province_id")),
                "city_id", num(s(p, "city_id")), "name", name, "phone", phone, "add_time", now()));
        return env(1, "提交成功", null);
    }

    // ---- content ----

    private Person author(Art a) { return people.get(a.author); }
    private String firstImg(Art a) { return img("article", a.id); }
    private String artImg(Art a) {
        if (a.type == 1 && a.img_type == 3)
            return img("article", a.id + "_1") + "@" + img("article", a.id + "_2") + "@" + img("article", a.id + "_3");
        return firstImg(a);
    }
    private String video(Art a) { return BASE + "video/" + a.id + ".mp4"; }
    private String relation(Art a) {
        StringBuilder sb = new StringBuilder();
        for (int id : a.systems) sb.append(sb.length() > 0 ? "," : "").append(series.get(id).name);
        return sb.toString();
    }
    private String body(Art a) {
        return "<p>" + a.lead + "</p><p><img src=\"" + firstImg(a) + "\"/></p><p>" + a.title + "，更多内容请关注"
                + author(a).name + "。</p>";
    }

    private Map<String, Object> row(Art a) {
        Named t = subjects.get(a.t_id);
        Map<String, Object> r = m("id", a.id, "type", a.type, "img_type", a.img_type, "img", artImg(a), "title", a.title,
                "t_id", a.t_id, "t_name", t == null ? "" : t.name, "see_num", a.see_num, "come", author(a).name,
                "u_name", author(a).name, "add_time", a.add_time, "tag", a.tag, "relation", relation(a),
                "system_id", a.systems.length > 0 ? a.systems[0] : 0);
        if (a.type == 2) { r.put("video", video(a)); r.put("video_length", a.video_length); r.put("video_come", 1); }
        return r;
    }

    /** Feed rows of the articles that pass f, newest first, at most 50. */
    private List<Object> rows(Predicate<Art> f) {
        List<Object> l = new ArrayList<>();
        for (Art a : arts.values()) if (l.size() < 50 && f.test(a)) l.add(row(a));
        return l;
    }

    private List<Object> channel(int id) {
        for (Named c : content.channels) {
            if (c.id != id) continue;
            if (c.name.equals("视频")) return rows(a -> a.type == 2);
            if (c.name.equals("一品汇")) return rows(a -> author(a).type == 2);
        }
        return rows(a -> a.c_id == id);
    }

    private List<Object> ads(String kind) {
        List<Object> l = new ArrayList<>();
        for (int id : content.ads.get(kind)) {
            Art a = arts.get(id);
            if (a != null) l.add(m("id", a.id, "img", firstImg(a), "type", a.type == 2 ? 4 : 3, "url", ""));
        }
        return l;
    }

    private static String keyword(Map<String, String> p) {
        for (String k : new String[]{"keyword", "key", "title", "name", "search", "content"})
            if (!s(p, k).isEmpty()) return s(p, k);
        return "";
    }

    private Object search(String kw) {
        if (kw.isEmpty()) return no("请输入搜索内容");
        return ok(rows(a -> (a.title + "," + a.tag + "," + relation(a) + "," + author(a).name + ","
                + (subjects.containsKey(a.t_id) ? subjects.get(a.t_id).name : "")).contains(kw)));
    }

    /** The names of the eight hottest series. */
    private List<String> hotWords() {
        List<Series> hot = new ArrayList<>(series.values());
        hot.sort((a, b) -> point(b) - point(a));
        List<String> l = new ArrayList<>();
        for (Series x : hot.subList(0, Math.min(8, hot.size()))) l.add(x.name);
        return l;
    }

    private Object articleInfo(User u, int id) {
        Art a = arts.get(id);
        if (a == null) return no("文章不存在");
        a.see_num++;
        if (u != null) seen(u, a.type + ":" + a.id);
        Person au = author(a);
        List<Object> similar = new ArrayList<>();
        for (Art b : arts.values())
            if (b != a && similar.size() < 4 && (b.c_id == a.c_id || shares(a, b))) similar.add(row(b));
        List<Object> cs = new ArrayList<>();
        for (Comment c : reversed(comments.values())) {
            if (c.art != a.id || c.parent != 0) continue;
            List<Object> replies = new ArrayList<>();
            for (Comment r : comments.values()) if (r.parent == c.id) replies.add(commentRow(u, r));
            Map<String, Object> row = commentRow(u, c);
            row.put("two_comment", replies);
            cs.add(row);
        }
        return ok(m("id", a.id, "type", a.type, "title", a.title, "add_time", a.add_time, "is_original", a.is_original,
                "u_name", au.name, "u_img", img("people", au.id), "uid", au.id, "user_type", au.type, "is_vip", 0,
                "aboutself", au.desc, "img", firstImg(a), "content", body(a), "see_num", a.see_num, "count_num", a.count_num,
                "is_focuse", flag(follows(u, au.id)), "is_collect", flag(u != null && u.collects.contains(a.type + ":" + a.id)),
                "is_count", flag(u != null && u.likes.contains(a.id)), "tag", a.tag, "lead", a.lead,
                "video", a.type == 2 ? video(a) : "", "video_length", nz(a.video_length), "share_title", a.title,
                "share_content", a.lead, "share_picture", firstImg(a), "similar", similar, "comment", cs));
    }

    private static boolean shares(Art a, Art b) {
        for (int x : a.systems) for (int y : b.systems) if (x == y) return true;
        return false;
    }

    private Map<String, Object> commentRow(User u, Comment c) {
        User w = users.get(c.user);
        return m("id", c.id, "img", w.img, "name", w.name, "add_time", c.time, "comment", c.text,
                "is_count", flag(u != null && u.commentLikes.contains(c.id)));
    }

    private Object like(User u, int id) {
        Art a = arts.get(id);
        if (u == null) return no("请先登录");
        if (a == null) return no("文章不存在");
        if (!u.likes.add(id)) return no("已经点过赞了");
        a.count_num++;
        return env(1, "点赞成功", null);
    }

    private Object likeComment(User u, int id) {
        if (u == null) return no("请先登录");
        if (!comments.containsKey(id)) return no("评论不存在");
        if (u.commentLikes.remove(id)) return env(1, "已取消点赞", null);
        u.commentLikes.add(id);
        return env(1, "点赞成功", null);
    }

    private Object comment(User u, Map<String, String> p) {
        if (u == null) return no("请先登录");
        if (u.role == 5) return no("游客不能评论，请先登录");
        String text = s(p, "comment");
        if (text.isEmpty()) return no("评论内容不能为空");
        Comment c = new Comment();
        int target = num(s(p, "article_id"));
        if (num(s(p, "type")) == 2) {
            Comment parent = comments.get(target);
            if (parent == null) return no("评论不存在");
            c.parent = parent.parent != 0 ? parent.parent : parent.id;
            c.art = parent.art;
        } else {
            if (!arts.containsKey(target)) return no("文章不存在");
            c.art = target;
        }
        c.id = comments.size() + 1; c.user = u.id; c.text = text; c.time = now();
        comments.put(c.id, c);
        return env(1, "评论成功", null);
    }

    private List<Object> myComments(User u) {
        List<Object> l = new ArrayList<>();
        for (Comment c : reversed(comments.values())) {
            if (c.user != u.id) continue;
            Art a = arts.get(c.art);
            l.add(m("id", "" + a.id, "collect_type", a.type, "title", a.title, "name", a.title, "img", artImg(a),
                    "come", author(a).name, "see_num", a.see_num, "comment", c.text));
        }
        return l;
    }

    private Object collect(User u, int type, int id) {
        if (u == null) return no("请先登录");
        if (type == 1 || type == 2) {
            Art a = arts.get(id);
            if (a == null) return no("文章不存在");
            type = a.type;
        } else if (type == 3 ? !series.containsKey(id) : type != 4 || !types.containsKey(id)) {
            return no("收藏的内容不存在");
        }
        return u.collects.add(type + ":" + id) ? env(1, "收藏成功", null) : no("已收藏");
    }

    private void seen(User u, String key) { u.history.remove(key); u.history.add(key); }

    /** Collect-shaped rows for "type:id" keys (collects, history). */
    private List<Object> items(List<String> keys) {
        List<Object> l = new ArrayList<>();
        for (String key : keys) {
            int kind = Integer.parseInt(key.substring(0, 1)), id = Integer.parseInt(key.substring(2));
            if (kind <= 2) {
                Art a = arts.get(id);
                l.add(m("id", "" + id, "collect_type", kind, "title", a.title, "name", a.title, "img", artImg(a),
                        "come", author(a).name, "see_num", a.see_num));
            } else {
                Series x = series.get(kind == 3 ? id : types.get(id).series);
                String name = kind == 3 ? x.name : fullName(types.get(id));
                l.add(m("id", "" + id, "collect_type", kind, "title", name, "name", name, "img", img("series", x.id),
                        "come", x.level, "see_num", x.hot));
            }
        }
        return l;
    }

    private int collectors(String key) {
        int n = 0;
        for (User u : users.values()) if (u.collects.contains(key)) n++;
        return n;
    }

    // ---- people and follows ----

    private boolean follows(User u, int id) { return u != null && u.follows.contains(id); }

    private int fans(Person x) {
        int n = x.fans;
        for (User u : users.values()) if (u.follows.contains(x.id)) n++;
        return n;
    }

    private Object follow(User u, int id, boolean add) {
        if (u == null) return no("请先登录");
        if (!people.containsKey(id)) return no("用户不存在");
        if (add) return u.follows.add(id) ? env(1, "关注成功", null) : no("已关注");
        return u.follows.remove(id) ? env(1, "取消关注成功", null) : no("未关注");
    }

    private List<Object> myFocus(User u) {
        List<Object> l = new ArrayList<>();
        for (int id : reversed(u.follows)) {
            Person x = people.get(id);
            l.add(m("id", x.id, "type", x.type, "name", x.name, "img", img("people", x.id), "is_focuse", 1));
        }
        return l;
    }

    private List<Object> peopleOf(int type, User u, int max, boolean focus) {
        List<Object> l = new ArrayList<>();
        for (Person x : people.values()) {
            if (x.type != type || l.size() >= max) continue;
            Map<String, Object> r = m("id", x.id, "img", img("people", x.id), "name", x.name, "desc", x.desc);
            if (focus) r.put("is_focuse", flag(follows(u, x.id)));
            l.add(r);
        }
        return l;
    }

    private Object mediaOne(User u, int id) {
        Person x = people.get(id);
        if (x == null) return no("用户不存在");
        List<Object> articles = rows(a -> a.author == id);
        return ok(m("user", m("id", x.id, "img", img("people", x.id), "name", x.name, "desc", x.desc, "count", articles.size(),
                "fan_num", fans(x), "is_focuse", flag(follows(u, x.id))), "article", articles));
    }

    private Map<String, Object> hotList(User u) {
        List<Object> carList = new ArrayList<>(), userList = new ArrayList<>(), articleList = new ArrayList<>();
        List<Series> ss = new ArrayList<>(series.values());
        ss.sort((a, b) -> point(b) - point(a));
        for (Series x : ss)
            carList.add(m("system_id", x.id, "system_name", x.name, "level_name", x.level, "lead_price", leadPrice(x),
                    "img", img("series", x.id), "point", "" + point(x), "is_collect", flag(u != null && u.collects.contains("3:" + x.id))));
        List<Person> ps = new ArrayList<>(people.values());
        ps.sort((a, b) -> fans(b) - fans(a));
        for (Person x : ps)
            if (x.type != 1) userList.add(m("id", x.id, "type", x.type, "name", x.name, "aboutself", x.desc, "weixin_icon", img("people", x.id),
                    "qq_icon", "", "weibo_icon", "", "point", "" + fans(x), "is_focuse", flag(follows(u, x.id))));
        List<Art> as = new ArrayList<>(arts.values());
        as.sort((a, b) -> point(b) - point(a));
        for (Art a : as)
            articleList.add(m("id", a.id, "title", a.title, "name", a.tag.split(",")[0], "see_num", a.see_num,
                    "point", "" + point(a), "is_collect", flag(u != null && u.collects.contains(a.type + ":" + a.id))));
        return m("carList", carList, "userList", userList, "articleList", articleList);
    }

    private int point(Series x) { return x.hot + 10 * collectors("3:" + x.id); }
    private int point(Art a) { return a.see_num + 5 * a.count_num + 10 * collectors(a.type + ":" + a.id); }

    // ---- car catalog ----

    private String fullName(CarType t) { return series.get(t.series).name + " " + t.name; }

    /** The types whose prices a series shows: those on sale, or all when none is. */
    private List<CarType> priced(Series x) {
        List<CarType> l = new ArrayList<>();
        for (CarType t : bySeries.get(x.id)) if (t.onsell == 1) l.add(t);
        return l.isEmpty() ? bySeries.get(x.id) : l;
    }
    private double low(Series x) { double v = Double.MAX_VALUE; for (CarType t : priced(x)) v = Math.min(v, t.price); return v; }
    private double high(Series x) { double v = 0; for (CarType t : priced(x)) v = Math.max(v, t.price); return v; }
    private String leadPrice(Series x) { return range(priced(x)); }

    private static String range(List<CarType> ts) {
        double lo = Double.MAX_VALUE, hi = 0;
        for (CarType t : ts) { lo = Math.min(lo, t.price); hi = Math.max(hi, t.price); }
        return (lo == hi ? price(lo) : price(lo) + "-" + price(hi)) + "万";
    }

    private List<Series> seriesByPrice() {
        List<Series> l = new ArrayList<>(series.values());
        l.sort(Comparator.comparingDouble(this::low));
        return l;
    }

    private int brandHot(Brand b) {
        int n = 0;
        for (Series x : series.values()) if (x.brand == b.id) n += point(x);
        return n;
    }

    private List<Object> systems(Predicate<Series> f) {
        List<Object> l = new ArrayList<>();
        for (Series x : series.values())
            if (f.test(x)) l.add(m("system_id", x.id, "system_name", x.name, "lead_price", leadPrice(x),
                    "count", bySeries.get(x.id).size(), "img", img("series", x.id), "level_name", x.level));
        return l;
    }

    /** "大家都在看": the price bands with cars, the most viewed first. */
    private List<Object> carLook() {
        Map<String, Integer> heat = new LinkedHashMap<>();
        for (String band : cars.priceBuckets)
            for (Series x : series.values())
                for (CarType t : bySeries.get(x.id))
                    if (hit("guideprice", band, t)) { heat.merge(band, point(x), Integer::sum); break; }
        List<String> bands = new ArrayList<>(heat.keySet());
        bands.sort((a, b) -> heat.get(b) - heat.get(a));
        List<Object> l = new ArrayList<>();
        for (String band : bands.subList(0, Math.min(6, bands.size()))) l.add(m("price", "", "level_name", band));
        return l;
    }

    private List<Integer> compareOf(User u) { return u == null ? guestCompare : u.compare; }

    private Object systemInfo(User u, int id) {
        Series x = series.get(id);
        if (x == null) return no("车系不存在");
        x.hot++;
        if (u != null) seen(u, "3:" + id);
        List<Object> on = new ArrayList<>(), off = new ArrayList<>();
        for (CarType t : bySeries.get(id))
            (t.onsell == 1 ? on : off).add(m("type_id", t.id, "type_name", t.name, "price", price(t.price),
                    "engine_param", t.engine, "isCompare", compareOf(u).contains(t.id)));
        int n = bySeries.get(id).size();
        return ok(m("share_title", x.name, "share_content", x.name + " 指导价" + leadPrice(x), "share_picture", img("series", id),
                "system", m("system_id", id, "system_name", x.name, "img", img("series", id), "level_name", x.level,
                        "lead_price", leadPrice(x), "pic_count", 4 * n, "waiguan", 2 * n, "neishi", n, "guantu", n,
                        "is_collect", flag(u != null && u.collects.contains("3:" + id))),
                "type", m("onsell", on, "stopsell", off), "comment", new ArrayList<>()));
    }

    private Object typeInfo(User u, int id) {
        CarType t = types.get(id);
        if (t == null) return no("车型不存在");
        Series x = series.get(t.series);
        x.hot++;
        if (u != null) seen(u, "4:" + id);
        return ok(m("type_id", t.id, "type_name", t.name, "system_name", x.name, "level_name", x.level,
                "lead_price", price(t.price) + "万", "pic_count", 4, "is_collect", flag(u != null && u.collects.contains("4:" + id)),
                "other_config", config(t), "share_title", fullName(t), "share_content", fullName(t) + " 指导价" + price(t.price) + "万",
                "share_picture", img("series", x.id)));
    }

    /** The type's config as a JSON string, one row per template row, so every type's rows line up. */
    private String config(CarType t) {
        List<Object> rows = new ArrayList<>();
        for (String[] c : cars.config)
            rows.add(m("Name", c[1], "Item", c[0], "ModelExcess", Collections.singletonList(m("Id", t.id, "Value", attr(t, c[2], c[1])))));
        return GSON.toJson(m("config", rows));
    }

    private String attr(CarType t, String key, String name) {
        Series x = series.get(t.series);
        switch (key) {
            case "price": return price(t.price) + "万元";
            case "brand": return brands.get(x.brand).name;
            case "level": return x.level;
            case "energy": return t.energy;
            case "biansu": return t.biansu;
            case "structure": return t.structure.isEmpty() ? x.level : t.structure;
            case "seats": return t.seats + "座";
            case "engine": return t.engine;
            case "exhaust": return t.exhaust > 0 ? t.exhaust + "L" : "-";
            case "jinqi": return t.jinqi.isEmpty() ? "-" : t.jinqi;
            case "qudong": return t.qudong;
            default: return features(t).contains(name) ? "●" : "-";
        }
    }

    private List<String> features(CarType t) { return Arrays.asList(cars.packs.get(t.pack).split(",")); }

    private Map<String, Object> compareRow(CarType t, boolean withSeries) {
        return m("type_id", t.id, "type_name", withSeries ? fullName(t) : t.name, "price", price(t.price) + "万元",
                "other_config", config(t));
    }

    private Object images(int kind, int id) {
        List<CarType> ts = kind == 1 ? (series.containsKey(id) ? bySeries.get(id) : null)
                : (types.containsKey(id) ? Collections.singletonList(types.get(id)) : null);
        if (ts == null) return no(kind == 1 ? "车系不存在" : "车型不存在");
        List<Object> l = new ArrayList<>();
        for (CarType t : ts)
            for (int k = 1; k <= 4; k++) l.add(m("id", t.id * 10 + k, "pic", img("car", t.id * 10 + k), "type", k <= 2 ? 1 : k - 1));
        return ok(m("waiguan_count", 2 * ts.size(), "neishi_count", ts.size(), "guantu_count", ts.size(), "list", l));
    }

    private List<Object> newEnergy(String body, int sort) {
        List<Object> l = new ArrayList<>();
        List<Series> ss = seriesByPrice();
        if (sort == 2) Collections.reverse(ss);
        for (Series x : ss) {
            boolean fits = body.equals("轿车") ? cars.sedanLevels.contains(x.level) : x.level.equals(body);
            int n = 0;
            for (CarType t : bySeries.get(x.id)) if (t.energy.equals("纯电力") || t.energy.equals("混合动力")) n++;
            if (fits && n > 0)
                l.add(m("system_id", x.id, "system_name", x.name, "img", img("series", x.id), "lead_price", leadPrice(x), "count", n));
        }
        return l;
    }

    // ---- third-party car-data API ----

    private static final String[] FILTERS = {"level", "guideprice", "country", "biansu", "zuowei", "structure",
            "exhaust_volume", "energy", "jinqi", "qudong", "config"};

    synchronized Object third(String name, Map<String, String> p) {
        switch (name) {
            case "condSelectCarCount.do": {
                int n = 0;
                for (CarType t : types.values()) if (matches(t, p)) n++;
                return ok(m("carnum", n));
            }
            case "condSelectCarInfo.do": {
                List<Object> l = new ArrayList<>();
                for (Series x : series.values()) {
                    List<CarType> hits = new ArrayList<>();
                    List<Object> carlist = new ArrayList<>();
                    for (CarType t : bySeries.get(x.id))
                        if (matches(t, p)) { hits.add(t); carlist.add(m("carid", t.id, "carname", t.name, "price", price(t.price) + "万")); }
                    if (!hits.isEmpty())
                        l.add(m("serialid", x.id, "serialname", x.name, "guideprice", range(hits), "seriallogo", img("series", x.id), "carlist", carlist));
                }
                return ok(l);
            }
            case "carPriceDesc.do": {
                List<CarType> ts = new ArrayList<>();
                for (CarType t : types.values()) if (t.cut > 0 && t.onsell == 1) ts.add(t);
                ts.sort((a, b) -> Double.compare(b.cut, a.cut));
                List<Object> l = new ArrayList<>();
                for (CarType t : ts.subList(0, Math.min(20, ts.size())))
                    l.add(m("cid", "" + t.id, "c_name", fullName(t), "price", price(t.cut) + "万", "img", img("series", t.series)));
                return ok(l);
            }
            default: return no("接口不存在");
        }
    }

    /** Within one filter key any listed value may match; every given key must match. */
    private boolean matches(CarType t, Map<String, String> p) {
        for (String key : FILTERS) {
            boolean any = false, given = false;
            for (String v : s(p, key).split(",")) {
                if (v.trim().isEmpty()) continue;
                given = true;
                any |= hit(key, v.trim(), t);
            }
            if (given && !any) return false;
        }
        return true;
    }

    private boolean hit(String key, String v, CarType t) {
        Series x = series.get(t.series);
        switch (key) {
            case "level": return v.equals(x.level);
            case "guideprice": return v.contains("万") ? inRange(v.replace("万", ""), t.price) : v.equals(x.level);
            case "country": {
                String c = brands.get(x.brand).country;
                return v.equals("其他") ? !cars.countries.contains(c) : v.equals(c);
            }
            case "biansu": return v.equals(t.biansu);
            case "zuowei": return inRange(v.replace("座", ""), t.seats);
            case "structure": return v.equals(t.structure);
            case "exhaust_volume": return t.exhaust > 0 && inRange(v.replace("L", ""), t.exhaust);
            case "energy": return v.equals(t.energy);
            case "jinqi": return v.equals(t.jinqi);
            case "qudong": return v.equals(t.qudong);
            default: return features(t).contains(v);
        }
    }

    /** "a以下" is below a, "a以上" above a, "a-b" from a to b, "a" exactly a. */
    private static boolean inRange(String band, double v) {
        if (band.endsWith("以下")) return v < dbl(band.replace("以下", ""));
        if (band.endsWith("以上")) return v > dbl(band.replace("以上", ""));
        String[] ab = band.split("-");
        return ab.length == 2 ? v >= dbl(ab[0]) && v <= dbl(ab[1]) : v == dbl(band);
    }

    // ---- pages ----

    synchronized String page(String path, Map<String, String> p) {
        switch (path) {
            case "/pages/about.html": return html("关于我们", "<p>汽车资讯、车型报价与选车工具，一站看全。</p>");
            case "/pages/terms.html": return html("使用条款", "<p>使用本应用即表示您同意遵守相关法律法规，不发布违法或侵权内容。</p>");
            case "/pages/join.html": return html("加入我们", "<p>欢迎汽车媒体、作者与车评人入驻，与车友分享内容。</p>");
            case "/pages/howjoin.html": return html("如何加入", "<p>在“我的”页面提交入驻申请，审核通过后即可发布文章。</p>");
            case "/share/share.html": return html("汽车资讯", "<p>新车资讯、车型报价和选车工具。</p>");
            case "/share/article.html": {
                Art a = arts.get(num(s(p, "article_id")));
                return a == null ? null : html(a.title, body(a));
            }
            case "/share/systemInfo.html": {
                Series x = series.get(num(s(p, "system_id")));
                if (x == null) return null;
                StringBuilder sb = new StringBuilder("<p>指导价 " + leadPrice(x) + "</p><ul>");
                for (CarType t : bySeries.get(x.id)) sb.append("<li>").append(t.name).append(" ").append(price(t.price)).append("万</li>");
                return html(x.name, sb.append("</ul>").toString());
            }
            case "/share/typeInfo.html": {
                CarType t = types.get(num(s(p, "type_id")));
                if (t == null) return null;
                StringBuilder sb = new StringBuilder("<table>");
                for (String[] c : cars.config) sb.append("<tr><td>").append(c[1]).append("</td><td>").append(attr(t, c[2], c[1])).append("</td></tr>");
                return html(fullName(t), sb.append("</table>").toString());
            }
            default: return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    // ---- read access for tests (the most recently started server's store) ----

    /** The account registered with this phone (the UserInfo fields), or null. */
    public static Map<String, Object> userByPhone(String phone) {
        synchronized (current) { User u = current.byPhone(phone); return u == null ? null : current.info(u); }
    }

    /** The SMS code last sent to this phone and not yet used, or null. */
    public static String smsCode(String phone) { synchronized (current) { return current.codes.get(phone); } }

    /** Feedback entries: user_id, content, img, phone, add_time. */
    public static List<Map<String, Object>> feedback() { synchronized (current) { return new ArrayList<>(current.feedback); } }

    /** Floor-price leads: user_id, type_id, province_id, city_id, name, phone, add_time. */
    public static List<Map<String, Object>> leads() { synchronized (current) { return new ArrayList<>(current.leads); } }

    /** A copy of one of the token's user's sets (empty for unknown tokens). */
    private static <T> List<T> ofUser(String token, Function<User, Collection<T>> set) {
        synchronized (current) { User u = current.tokens.get(token); return u == null ? new ArrayList<>() : new ArrayList<>(set.apply(u)); }
    }

    /** Ids of the people the token's user follows, oldest first. */
    public static List<Integer> follows(String token) { return ofUser(token, u -> u.follows); }

    /** Ids of the comments and replies the token's user likes. */
    public static List<Integer> commentLikes(String token) { return ofUser(token, u -> u.commentLikes); }

    /** The token's collects as "type:id" (1 article, 2 video, 3 series, 4 car type), oldest first. */
    public static List<String> collects(String token) { return ofUser(token, u -> u.collects); }

    /** The compare list of the token (the shared guest list for guest or unknown tokens). */
    public static List<Integer> compare(String token) {
        synchronized (current) { return new ArrayList<>(current.compareOf(current.tokens.get(token))); }
    }
}
