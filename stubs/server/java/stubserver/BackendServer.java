// Replacement of the app's own backend (the server behind http.APIService and the OSS upload), in-process on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer implements HttpHandler {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String[] ARTICLE_FIELDS = {"title", "content", "linkman", "tel", "categoryId", "classType", "proviceId", "cityId", "areaId", "address", "clinicName"};

	private HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "backend-server");
		t.setDaemon(true);
		return t;
	});
	private final JsonObject seed, set;
	private final Map<String, JsonObject> skus = new HashMap<>(), goodsOf = new HashMap<>();
	private final List<JsonObject> users = new ArrayList<>(), carts = new ArrayList<>(), orders = new ArrayList<>(), exchanges = new ArrayList<>(),
			backs = new ArrayList<>(), addresses = new ArrayList<>(), userCoupons = new ArrayList<>(), ledger = new ArrayList<>(),
			messages = new ArrayList<>(), articles, comments, history = new ArrayList<>(),
			reports = new ArrayList<>(), suggests = new ArrayList<>(), extracts = new ArrayList<>();
	private final Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>(), lastCode = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Random rnd = new Random();
	private int seq = 10000;

	// the request being handled (requests are served one at a time)
	private HttpExchange ex;
	private String method, path, token;
	private Map<String, String> query;
	private JsonElement body;
	private List<String> args;
	private JsonObject me;

	private BackendServer() {
		try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
			seed = new JsonParser().parse(r).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		set = seed.getAsJsonObject("settings");
		for (JsonObject g : list("goods"))
			for (JsonObject p : objs(g.getAsJsonArray("product"))) {
				p.addProperty("name", s(g, "name"));
				skus.put(s(p, "id"), p);
				goodsOf.put(s(p, "id"), g);
			}
		articles = list("articles");
		for (JsonObject a : articles) {
			a.addProperty("createDate", LocalDateTime.now().minusDays(n(a, "daysAgo")).format(F));
			a.addProperty("checkStatus", 1);
			a.addProperty("categoryName", s(find(list("articleCategories"), "id", s(a, "categoryId")), "name"));
			a.addProperty("imgs", imgs(s(a, "content")));
		}
		comments = list("comments");
	}

	public static BackendServer start() {
		BackendServer s = new BackendServer();
		// created on a daemon thread so that the server's dispatcher thread is a daemon too
		FutureTask<Void> open = new FutureTask<>(() -> {
			s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			s.server.createContext("/", s);
			s.server.setExecutor(s.pool);
			s.server.start();
			return null;
		});
		Thread t = new Thread(open);
		t.setDaemon(true);
		t.start();
		try {
			open.get();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return s;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/* ---------- test-only API ---------- */

	public synchronized String smsCode(String phone) {
		return lastCode.get(phone);
	}

	public synchronized void makeVip(String phone) {
		JsonObject u = user(phone);
		u.addProperty("isVip", 1);
		u.addProperty("vipEndDate", LocalDateTime.now().plusYears(1).format(F));
		u.addProperty("canGetVipGoods", 1);
	}

	public synchronized void credit(String phone, double balance) {
		JsonObject u = user(phone);
		u.addProperty("money", d(u, "money") + balance);
	}

	public synchronized void addIntegral(String phone, int points) {
		JsonObject u = user(phone);
		u.addProperty("integral", n(u, "integral") + points);
	}

	public synchronized void release(int versionCode, String url) {
		seed.getAsJsonObject("version").addProperty("versionCode", versionCode);
		seed.getAsJsonObject("version").addProperty("url", url);
	}

	private JsonObject user(String phone) {
		JsonObject u = find(users, "phone", phone);
		if (u == null) throw new IllegalArgumentException("no user " + phone);
		return u;
	}

	/* ---------- HTTP ---------- */

	@Override
	public void handle(HttpExchange x) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			Object r;
			synchronized (this) {
				r = dispatch(x);
			}
			if (r instanceof byte[]) {
				out = (byte[]) r;
				type = "application/octet-stream";
			} else if (r instanceof String) {
				out = ((String) r).getBytes(StandardCharsets.UTF_8);
				type = (x.getRequestURI().getPath().endsWith(".html") ? "text/html" : "text/plain") + "; charset=utf-8";
			} else {
				out = GSON.toJson((JsonElement) r).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Err e) {
			status = e.status;
			out = GSON.toJson(o("code", e.code, "error", e.error, "message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = GSON.toJson(o("code", 500, "error", new JsonArray(), "message", "服务器错误")).getBytes(StandardCharsets.UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = x.getResponseBody()) {
			os.write(out);
		}
	}

	private Object dispatch(HttpExchange x) throws IOException {
		ex = x;
		method = x.getRequestMethod();
		String p = x.getRequestURI().getPath();
		byte[] raw = x.getRequestBody().readAllBytes();
		if (p.startsWith("/oss/")) return oss(p.substring(5), raw);
		if (p.startsWith("/static/page/") && seed.getAsJsonObject("pages").has(p.substring(13)))
			return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + s(seed.getAsJsonObject("pages"), p.substring(13)) + "</body></html>";
		if (!p.startsWith("/v1/")) throw new Err(404, 404, "接口不存在");
		path = p.substring(4).replaceAll("/+$", "");
		query = new HashMap<>();
		String qs = x.getRequestURI().getRawQuery();
		if (qs != null)
			for (String kv : qs.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) query.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		try {
			body = raw.length == 0 ? JsonNull.INSTANCE : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			throw new Err(400, 1, "参数错误");
		}
		me = null;
		token = null;
		List<String> cookies = x.getRequestHeaders().get("Cookie");
		if (cookies != null)
			for (String c : String.join(";", cookies).split(";"))
				if (c.trim().startsWith("JSESSIONID=")) me = find(users, "id", sessions.get(token = c.trim().substring(11)));
		return route();
	}

	private boolean is(String spec) {
		String[] m = spec.split(" ");
		if (!m[0].equals(method)) return false;
		String[] ps = m[1].split("/"), xs = path.split("/");
		if (ps.length != xs.length) return false;
		List<String> a = new ArrayList<>();
		for (int i = 0; i < ps.length; i++)
			if (ps[i].equals("*")) a.add(xs[i]);
			else if (!ps[i].equals(xs[i])) return false;
		args = a;
		return true;
	}

	private String arg(int i) {
		return args.get(i);
	}

	private Object route() {
		if (is("GET version")) return seed.get("version");
		if (is("GET system/setting")) return o("businessPhone", s(set, "businessPhone"), "payMessage", s(set, "payMessage"),
				"integralRate", s(set, "integralRate"), "extractRule", s(set, "extractRule"), "articleHead", seed.get("articleHead"));
		if (is("POST system/suggest")) return record(suggests);
		// home
		if (is("GET index/banners")) return arr(list("banners").stream().filter(b -> s(b, "position").equals(q("type"))));
		if (is("GET index/categories")) return seed.get("categories");
		if (is("GET index/menus")) return seed.get("menus");
		if (is("GET index/keywords")) return seed.get("keywords");
		if (is("GET news")) return page(list("news").stream().filter(nw -> s(nw, "title").contains(q("query"))).collect(Collectors.toList()));
		// account
		if (is("POST sms")) return sms();
		if (is("POST users/login")) return login();
		if (is("POST users/thirdLogin")) return thirdLogin();
		if (is("POST users/reg")) return register();
		if (is("PUT users/forgetPwd")) return forgetPwd();
		if (is("POST users/logout")) return logout();
		if (is("PUT users/changePwd")) return changePwd();
		if (is("PUT users/changePhone")) return changePhone();
		if (is("POST users/checkPwd")) return checkPwd();
		if (is("PUT users")) return updateUser();
		if (is("POST users/vipGoods/get")) return claimVipGoods();
		if (is("GET users/spec/list")) return seed.get("vipSpecs");
		if (is("GET users/orders/statusnum")) return orderNums();
		if (is("GET users/coupons/num")) return couponNums();
		if (is("GET users/coupons")) return myCouponList();
		if (is("POST users/coupons/*")) return claimCoupon();
		if (is("GET users/browseRecord")) return historyList();
		if (is("DELETE users/browseRecord")) return clearHistory();
		if (is("GET users/*")) return userInfo();
		if (is("GET im/usernicks")) return nicks();
		// goods, cart
		if (is("GET products")) return goodsList();
		if (is("GET products/categories")) return q("type").equals("2") ? seed.get("integralCategories")
				: arr(list("categories").stream().map(c -> o("id", s(c, "id"), "name", s(c, "name"))));
		if (is("GET products/*/comments")) return goodComments();
		if (is("GET products/*")) return goodDetail();
		if (is("POST shopCars")) return addCart();
		if (is("GET shopCars")) return cartList();
		if (is("PUT shopCars")) return editCart();
		if (is("DELETE shopCars")) return delCart();
		// orders
		if (is("POST orders/confirm")) return confirmOrder();
		if (is("POST orders")) return submitOrder();
		if (is("GET orders")) return orderList();
		if (is("GET orders/back/*/logs")) return o("data", back(arg(0)).get("logs"));
		if (is("GET orders/back/*")) return back(arg(0));
		if (is("POST orders/back/*")) return editBack("已填写退货物流信息");
		if (is("PUT orders/back/*")) return editBack("修改售后申请，等待审核");
		if (is("DELETE orders/back/*")) return delBack();
		if (is("GET orders/*")) return mineById(orders, arg(0));
		if (is("DELETE orders/*/cancel")) return cancelOrder();
		if (is("POST orders/*/pay")) return payOrder();
		if (is("GET pays/*")) return paySign();
		if (is("POST orders/*/confirmCargo")) return confirmCargo();
		if (is("GET orders/*/express")) return express();
		if (is("POST orders/*/comments")) return comment();
		if (is("GET orders/*/comments")) return evaluation();
		if (is("POST orders/*/backApply")) return backApply();
		// addresses, coupons
		if (is("GET address")) return arr(mine(addresses).stream());
		if (is("POST address")) return saveAddress(null);
		if (is("PUT address/*")) return saveAddress(mineById(addresses, arg(0)));
		if (is("DELETE address/*")) return delAddress();
		if (is("GET coupons")) return couponList();
		// points
		if (is("GET integralGoods")) return integralGoodsList();
		if (is("POST integralGoods/exchange")) return exchange();
		if (is("GET integralGoods/exchange/*")) return mineById(exchanges, arg(0));
		if (is("GET integralGoods/*")) return byId(list("integralGoods"), arg(0));
		if (is("GET integral")) return integralList();
		if (is("POST integral/extract")) return extract();
		if (is("GET questions")) return page(list("questions"));
		// team
		if (is("GET sale/list/*")) return saleList();
		if (is("GET sale/order/*")) return saleOrders();
		// messages
		if (is("GET messages/newMessage")) return newMessage();
		if (is("GET messages/system")) return messageList(2);
		if (is("GET messages/transaction")) return messageList(3);
		if (is("GET messages/express")) return expressMessages();
		if (is("DELETE messages")) return clearMessages();
		// demands
		if (is("GET articles/head")) return seed.get("articleHead");
		if (is("GET articles/category")) return seed.get("articleCategories");
		if (is("GET articles")) return articleList();
		if (is("POST articles")) return publish();
		if (is("GET articles/*")) return byId(articles, arg(0));
		if (is("PUT articles/*")) return editArticle();
		if (is("DELETE articles/*")) return delArticle();
		if (is("POST reports")) return record(reports);
		throw new Err(404, 404, "接口不存在");
	}

	private Object oss(String key, byte[] raw) {
		if (method.equals("PUT")) {
			// Any PUT is kept only in memory under its key, with no check of the Authorization
			// header. Alibaba Cloud OSS, by contrast, rejects unsigned writes to a bucket that is
			// not public-write. Uploaded files are gone once this process stops.
			files.put(key, raw);
			return "";
		}
		byte[] b = files.get(key);
		if (b == null) throw new Err(404, 404, "文件不存在");
		return b;
	}

	/* ---------- account ---------- */

	private String sms() {
		String phone = b("phone"), type = b("type");
		if (phone.isEmpty()) throw fail("手机号不能为空");
		boolean known = find(users, "phone", phone) != null;
		if (known && !type.equals("2")) throw fail("该手机号已注册");
		if (!known && type.equals("2")) throw fail("该手机号未注册");
		String code = String.format("%06d", rnd.nextInt(1000000));
		codes.put(phone + "/" + type, code);
		lastCode.put(phone, code);
		// Nothing is delivered to the phone. The code is only printed here and kept in lastCode,
		// where tests read it through smsCode().
		System.out.println("[短信] " + phone + " 类型" + type + " 验证码：" + code);
		return "成功";
	}

	private void verify(String phone, String type, String code) {
		if (code.isEmpty() || !code.equals(codes.get(phone + "/" + type))) throw fail("验证码错误");
		codes.remove(phone + "/" + type);
	}

	private JsonObject login() {
		JsonObject u = find(users, "phone", b("phone"));
		if (u == null) throw fail("该手机号未注册");
		if (s(u, "password").isEmpty() || !s(u, "password").equals(b("password"))) throw fail("密码错误");
		return session(u);
	}

	private JsonObject thirdLogin() {
		JsonObject u = null;
		for (JsonObject x : users)
			if (!b("openId").isEmpty() && s(x, "openId").equals(b("openId")) && s(x, "thirdType").equals(b("type"))) u = x;
		if (u == null) {
			u = newUser("", "", b("nickname"), b("headerImg"));
			u.addProperty("openId", b("openId"));
			u.addProperty("thirdType", b("type"));
		}
		return session(u);
	}

	private String register() {
		String phone = b("phone");
		JsonObject inviter = b("inviteCode").isEmpty() ? null : find(users, "inviteCode", b("inviteCode"));
		if (!b("inviteCode").isEmpty() && inviter == null) throw fail("邀请码不存在");
		verify(phone, "1", b("code"));
		if (find(users, "phone", phone) != null) throw fail("该手机号已注册");
		JsonObject u = newUser(phone, b("password"), "用户" + phone.substring(Math.max(0, phone.length() - 4)), "");
		u.addProperty("cityId", b("cityId"));
		if (inviter != null) {
			u.addProperty("parentId", s(inviter, "id"));
			int pts = n(set, "inviteIntegral");
			points(inviter, 3, pts, s(u, "id"), "邀请好友");
			msg(inviter, 2, "邀请奖励", "您邀请的好友" + phone + "已注册成功，获得" + pts + "积分", s(u, "id"), "");
		}
		session(u);
		return "成功";
	}

	private JsonObject newUser(String phone, String password, String nickname, String headerImg) {
		String id = id();
		JsonObject u = o("id", id, "phone", phone, "password", password, "nickname", nickname, "name", nickname, "headerImg", headerImg,
				"sex", 0, "type", 1, "isVip", 0, "vipEndDate", "", "canGetVipGoods", 0, "lastMenstrualDate", "", "menstrualStep", "",
				"spec", "", "specName", "", "integral", 0, "money", 0, "inviteCode", "JY" + id, "createDate", now());
		users.add(u);
		for (JsonObject w : list("welcomeMessages")) msg(u, 2, s(w, "title"), s(w, "content"), "", "");
		return u;
	}

	private JsonObject session(JsonObject u) {
		String token = UUID.randomUUID().toString();
		sessions.put(token, s(u, "id"));
		ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
		return view(u);
	}

	private String forgetPwd() {
		verify(b("phone"), "2", b("code"));
		JsonObject u = find(users, "phone", b("phone"));
		if (u == null) throw fail("该手机号未注册");
		u.addProperty("password", b("password"));
		return "成功";
	}

	private String logout() {
		if (token != null) sessions.remove(token);
		return "成功";
	}

	private String changePwd() {
		JsonObject u = need();
		if (!b("oldPassword").equals(s(u, "password"))) throw fail("原密码不正确");
		u.addProperty("password", b("password"));
		return "成功";
	}

	private String changePhone() {
		JsonObject u = need();
		verify(b("phone"), "3", b("code"));
		if (find(users, "phone", b("phone")) != null) throw fail("该手机号已被使用");
		if (!b("password").equals(s(u, "password"))) throw fail("密码不正确");
		u.addProperty("phone", b("phone"));
		return "成功";
	}

	private String checkPwd() {
		if (!b("password").equals(s(need(), "password"))) throw fail("密码不正确");
		return "成功";
	}

	private String updateUser() {
		JsonObject u = need(), p = bodyObj();
		for (String k : new String[]{"nickname", "name", "headerImg", "sex", "lastMenstrualDate", "menstrualStep", "spec", "cityId"})
			if (p.has(k) && !p.get(k).isJsonNull()) u.add(k, p.get(k));
		if (p.has("nickname") && !p.has("name")) u.add("name", p.get("nickname"));
		if (p.has("name") && !p.has("nickname")) u.add("nickname", p.get("name"));
		if (p.has("spec")) u.addProperty("specName", s(find(list("vipSpecs"), "id", s(u, "spec")), "name"));
		return "成功";
	}

	private JsonObject userInfo() {
		need();
		return view(byId(users, arg(0)));
	}

	private JsonObject view(JsonObject u) {
		JsonObject v = u.deepCopy();
		List<JsonObject> l1 = members(u), l2 = members(l1), l3 = members(l2);
		v.addProperty("userId", s(u, "id"));
		v.addProperty("money", money(d(u, "money")));
		v.addProperty("lowerTotal", l1.size() + "," + l2.size() + "," + l3.size());
		v.addProperty("lowerNum", String.valueOf(l1.size()));
		v.addProperty("releaseLimitNum", n(set, "releaseLimitNum"));
		v.addProperty("nowReleaseNum", releasedThisMonth(u));
		v.addProperty("integralDiscount", s(set, "integralDiscount"));
		JsonObject a = defaultAddress(u);
		if (a != null) v.addProperty("addressId", s(a, "id"));
		v.remove("openId");
		return v;
	}

	private List<JsonObject> members(JsonObject u) {
		return members(List.of(u));
	}

	private List<JsonObject> members(List<JsonObject> parents) {
		List<String> ids = parents.stream().map(p -> s(p, "id")).collect(Collectors.toList());
		return users.stream().filter(x -> ids.contains(s(x, "parentId"))).collect(Collectors.toList());
	}

	private boolean vipActive(JsonObject u) {
		return n(u, "isVip") == 1 && s(u, "vipEndDate").compareTo(now()) > 0;
	}

	private String claimVipGoods() {
		JsonObject u = need();
		if (!vipActive(u)) throw new Err(403, 403, "您还不是VIP用户");
		if (s(u, "lastMenstrualDate").isEmpty() || s(u, "menstrualStep").isEmpty() || s(u, "spec").isEmpty()) throw fail("请先完善资料");
		if (n(u, "canGetVipGoods") != 1) throw fail("您已领取过会员商品");
		u.addProperty("canGetVipGoods", 0);
		JsonObject p = skus.get(s(find(list("vipSpecs"), "id", s(u, "spec")), "productId"));
		JsonObject order = newOrder(u, defaultAddress(u), List.of(line(p, o("num", 1))), 0, 0, "", 0, 0, "会员商品领取");
		order.addProperty("payType", "会员领取");
		paid(order);
		return "成功";
	}

	private String nicks() {
		JsonArray r = new JsonArray();
		for (String id : q("ids").split(",")) {
			JsonObject u = find(users, "id", id);
			if (u != null) r.add(o("id", id, "headerImg", s(u, "headerImg"), "nickname", s(u, "nickname"), "name", s(u, "name")));
		}
		return GSON.toJson(r);
	}

	/* ---------- goods, cart, history ---------- */

	private JsonObject goodsList() {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject g : list("goods")) {
			boolean ok = s(g, "name").contains(q("keyword"));
			for (String f : new String[]{"categoryId", "recommendStatus", "hotSellStatus", "panicStatus"})
				ok &= q(f).isEmpty() || q(f).equals(s(g, f));
			ok &= q("goodsCategoryId").isEmpty() || q("goodsCategoryId").equals(s(g, "categoryId"));
			if (ok) l.add(goodView(g));
		}
		Comparator<JsonObject> c = null;
		switch (q("orderType")) {
			case "1": c = Comparator.comparingInt((JsonObject g) -> n(g, "saleNum")).reversed(); break;
			case "2": c = Comparator.comparing((JsonObject g) -> s(g, "createDate")).reversed(); break;
			case "3": c = Comparator.comparingDouble((JsonObject g) -> unit(g, null)).reversed(); break;
			case "4": c = Comparator.comparingDouble((JsonObject g) -> unit(g, null)); break;
		}
		if (c != null) l.sort(c);
		return page(l);
	}

	private JsonObject goodView(JsonObject g) {
		JsonObject v = skuView(objs(g.getAsJsonArray("product")).get(0));
		v.addProperty("saleNum", objs(g.getAsJsonArray("product")).stream().mapToInt(p -> n(p, "saleNum")).sum());
		v.addProperty("createDate", s(g, "createDate"));
		return v;
	}

	private JsonObject skuView(JsonObject p) {
		JsonObject v = p.deepCopy(), g = goodsOf.get(s(p, "id"));
		v.addProperty("goodsId", s(g, "goodsId"));
		v.addProperty("isVipGoods", n(g, "isVipGoods"));
		v.addProperty("description", s(g, "description"));
		return v;
	}

	private JsonObject sku(String id) {
		JsonObject p = skus.get(id);
		if (p == null)
			for (JsonObject g : list("goods"))
				if (s(g, "goodsId").equals(id)) p = objs(g.getAsJsonArray("product")).get(0);
		if (p == null) throw new Err(404, 404, "商品不存在");
		return p;
	}

	private JsonObject goodDetail() {
		JsonObject p = sku(arg(0)), g = goodsOf.get(s(p, "id")), v = g.deepCopy();
		v.add("product", arr(objs(g.getAsJsonArray("product")).stream().map(this::skuView)));
		JsonObject c = find(list("coupons"), "id", s(g, "couponId"));
		if (c != null) {
			v.addProperty("minPrice", s(c, "minPrice"));
			v.addProperty("price", s(c, "price"));
			v.addProperty("status", me != null && userCoupon(me, s(c, "id")) != null ? 1 : 0);
		}
		if (me != null) {
			history.removeIf(h -> s(h, "userId").equals(s(me, "id")) && s(h, "goodsId").equals(s(g, "goodsId")));
			history.add(0, o("userId", s(me, "id"), "goodsId", s(g, "goodsId"), "createDate", now()));
		}
		return v;
	}

	private JsonObject goodComments() {
		String gid = s(goodsOf.get(s(sku(arg(0)), "id")), "goodsId");
		return page(comments.stream().filter(c -> s(c, "goodsId").equals(gid))
				.sorted(Comparator.comparing((JsonObject c) -> s(c, "createDate")).reversed()).collect(Collectors.toList()));
	}

	private JsonObject historyList() {
		return page(mine(history).stream().map(h -> goodView(find(list("goods"), "goodsId", s(h, "goodsId")))).collect(Collectors.toList()));
	}

	private String clearHistory() {
		history.removeAll(mine(history));
		return "成功";
	}

	private String addCart() {
		JsonObject u = need();
		for (JsonObject it : objs(bodyArr())) {
			JsonObject p = itemSku(it);
			JsonObject c = null;
			for (JsonObject x : mine(carts)) if (s(x, "productId").equals(s(p, "id"))) c = x;
			if (c == null) carts.add(c = o("id", id(), "userId", s(u, "id"), "productId", s(p, "id"), "num", 0));
			c.addProperty("num", n(c, "num") + Math.max(1, n(it, "num")));
			c.addProperty("recommendUserId", s(it, "recommendUserId"));
		}
		return "成功";
	}

	private JsonArray cartList() {
		return arr(mine(carts).stream().map(c -> {
			JsonObject v = skuView(skus.get(s(c, "productId")));
			v.addProperty("id", s(c, "id"));
			v.addProperty("productId", s(c, "productId"));
			v.addProperty("num", n(c, "num"));
			v.addProperty("recommendUserId", s(c, "recommendUserId"));
			return v;
		}));
	}

	private String editCart() {
		for (JsonObject it : objs(bodyArr())) {
			JsonObject c = mineById(carts, s(it, "id"));
			if (n(it, "num") > 0) c.addProperty("num", n(it, "num"));
		}
		return "成功";
	}

	private String delCart() {
		List<String> ids = Arrays.asList(q("ids").split(","));
		carts.removeAll(mine(carts).stream().filter(c -> ids.contains(s(c, "id"))).collect(Collectors.toList()));
		return "成功";
	}

	/* ---------- orders ---------- */

	private JsonObject itemSku(JsonObject it) {
		return skus.containsKey(s(it, "productId")) ? skus.get(s(it, "productId")) : sku(s(it, "id"));
	}

	private JsonObject line(JsonObject p, JsonObject it) {
		JsonObject v = skuView(p);
		v.addProperty("productId", s(p, "id"));
		v.addProperty("num", Math.max(1, n(it, "num")));
		v.addProperty("recommendUserId", s(it, "recommendUserId"));
		return v;
	}

	private double unit(JsonObject p, JsonObject u) {
		if (u != null && n(u, "isVip") == 1 && !s(p, "vipPrice").isEmpty()) return d(p, "vipPrice");
		if (n(p, "discountStatus") != 0 && !s(p, "discountPrice").isEmpty()) return d(p, "discountPrice");
		return d(p, "price");
	}

	private JsonObject confirmOrder() {
		JsonObject u = need();
		List<JsonObject> lines = objs(bodyArr()).stream().map(it -> line(itemSku(it), it)).collect(Collectors.toList());
		return o("address", defaultAddress(u), "couponList", arr(myCoupons(u, 0).stream()), "user", view(u),
				"productList", arr(lines.stream()), "buyNum", lines.stream().mapToInt(l -> n(l, "num")).sum());
	}

	private JsonObject submitOrder() {
		JsonObject u = need(), b = bodyObj();
		if (!b.has("productList") || !b.get("productList").isJsonArray()) throw fail("请选择商品");
		List<JsonObject> lines = new ArrayList<>();
		JsonArray noStock = new JsonArray(), noSend = new JsonArray();
		double total = 0;
		for (JsonObject it : objs(b.getAsJsonArray("productList"))) {
			JsonObject p = itemSku(it), l = line(p, it);
			if (n(p, "stockNum") < n(l, "num")) noStock.add(s(p, "id"));
			for (JsonElement e : goodsOf.get(s(p, "id")).getAsJsonArray("noSendProvinces"))
				if (e.getAsString().equals(s(b, "provinceId"))) noSend.add(s(p, "id"));
			total += unit(p, u) * n(l, "num");
			lines.add(l);
		}
		if (noSend.size() > 0) throw new Err(400, 14, "该地区不支持配送此商品", noSend);
		if (noStock.size() > 0) throw new Err(400, 13, "商品库存不足", noStock);
		double couponPrice = 0;
		JsonObject uc = null;
		if (!s(b, "couponId").isEmpty()) {
			uc = userCoupon(u, s(b, "couponId"));
			JsonObject c = find(list("coupons"), "id", s(b, "couponId"));
			if (uc == null || couponStatus(uc) != 0) throw fail("优惠券不可用");
			if (total < n(c, "minPrice")) throw fail("未达到优惠券使用条件");
			couponPrice = d(c, "price");
		}
		int use = n(b, "useIntegral");
		if (use > n(u, "integral")) throw new Err(400, 15, "积分不足", new JsonArray());
		double rate = d(set, "integralDiscount");
		use = Math.max(0, Math.min(use, (int) Math.ceil(Math.max(0, total - couponPrice) / rate)));
		double pay = Math.max(0, round(total - couponPrice - use * rate));
		JsonObject order = newOrder(u, null, lines, round(total), couponPrice, s(b, "couponId"), use, pay, s(b, "leaveMessage"));
		for (String k : new String[]{"provinceId", "address", "receiverName", "receiverPhone"}) order.addProperty(k, s(b, k));
		for (JsonObject l : lines) {
			JsonObject p = skus.get(s(l, "id"));
			p.addProperty("stockNum", n(p, "stockNum") - n(l, "num"));
			carts.removeAll(mine(carts).stream().filter(c -> s(c, "productId").equals(s(p, "id"))).collect(Collectors.toList()));
		}
		if (uc != null) {
			uc.addProperty("status", 1);
			uc.addProperty("orderId", s(order, "id"));
		}
		if (use > 0) points(u, 1, -use, s(order, "id"), "购买商品抵扣");
		msg(u, 3, "订单提交成功", "您的订单" + s(order, "orderNumber") + "已提交，请尽快完成支付", s(order, "id"), s(lines.get(0), "thumbnailImg"));
		return order;
	}

	private JsonObject newOrder(JsonObject u, JsonObject addr, List<JsonObject> lines, double total, double couponPrice, String couponId,
								int use, double pay, String leaveMessage) {
		String id = id();
		JsonObject order = o("id", id, "orderNumber", "JY" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id,
				"userId", s(u, "id"), "type", 1, "status", 1, "createDate", now(), "productList", arr(lines.stream()),
				"buyNum", lines.stream().mapToInt(l -> n(l, "num")).sum(), "totalPrice", money(total), "couponId", couponId,
				"couponPrice", money(couponPrice), "useIntegral", use, "integralPrice", money(use * d(set, "integralDiscount")),
				"payPrice", money(pay), "leaveMessage", leaveMessage, "childrenOrderList", new JsonArray());
		if (addr != null) {
			order.addProperty("provinceId", s(addr, "provinceId"));
			order.addProperty("address", s(addr, "provinceName") + s(addr, "cityName") + s(addr, "districtName") + s(addr, "address"));
			order.addProperty("receiverName", s(addr, "name"));
			order.addProperty("receiverPhone", s(addr, "phone"));
		}
		orders.add(0, order);
		return order;
	}

	private void paid(JsonObject order) {
		JsonObject u = find(users, "id", s(order, "userId"));
		order.addProperty("status", 2);
		order.addProperty("payDate", now());
		for (JsonObject l : objs(order.getAsJsonArray("productList"))) {
			JsonObject p = skus.get(s(l, "id"));
			p.addProperty("saleNum", n(p, "saleNum") + n(l, "num"));
		}
		int earned = (int) (d(order, "payPrice") * d(set, "integralRate"));
		order.addProperty("integral", earned);
		if (earned > 0) points(u, 1, earned, s(order, "id"), "购买商品");
		msg(u, 3, "支付成功", "您的订单" + s(order, "orderNumber") + "已支付成功", s(order, "id"), thumb(order));
		ship(order);
	}

	// the stand-in's warehouse ships a paid order or an exchange at once
	private void ship(JsonObject order) {
		String no = "SF" + (1000000000L + rnd.nextInt(900000000));
		order.addProperty("status", 3);
		order.addProperty("expressName", "顺丰速运");
		order.addProperty("expressNum", no);
		order.addProperty("transportNum", "顺丰速运 " + no);
		JsonArray logs = new JsonArray();
		logs.add(o("content", "商家已发货，快递单号：" + no, "createDate", now()));
		logs.add(o("content", "快递员已揽收", "createDate", now()));
		order.add("expressLogs", logs);
		msg(find(users, "id", s(order, "userId")), 4, "订单已发货", "您的订单" + s(order, "orderNumber") + "已发货，顺丰速运 " + no, s(order, "id"), thumb(order));
	}

	private String thumb(JsonObject order) {
		return order.has("productList") ? s(objs(order.getAsJsonArray("productList")).get(0), "thumbnailImg") : s(order, "img").split(",")[0];
	}

	private JsonObject orderList() {
		String st = q("status");
		List<String> sts = st.equals("5") ? List.of("5", "6", "9") : List.of(st);
		return page(mine(orders).stream().filter(x -> st.isEmpty() || st.equals("0") || sts.contains(s(x, "status"))).collect(Collectors.toList()));
	}

	private JsonArray orderNums() {
		JsonArray r = new JsonArray();
		for (int st = 1; st <= 9; st++) {
			String k = String.valueOf(st);
			r.add(o("status", st, "num", mine(orders).stream().filter(x -> s(x, "status").equals(k)).count()));
		}
		return r;
	}

	// an order, or a points exchange (OrderIntegralDetailActivity sends exchange ids to the order calls)
	private JsonObject anyOrder(String id) {
		need();
		JsonObject x = find(mine(orders), "id", id);
		return x != null ? x : mineById(exchanges, id);
	}

	private String cancelOrder() {
		JsonObject x = anyOrder(arg(0)), u = me;
		if (n(x, "status") != 1) throw fail("当前订单状态不能取消");
		x.addProperty("status", 7);
		for (JsonObject l : objs(x.getAsJsonArray("productList"))) {
			JsonObject p = skus.get(s(l, "id"));
			p.addProperty("stockNum", n(p, "stockNum") + n(l, "num"));
		}
		JsonObject uc = userCoupon(u, s(x, "couponId"));
		if (uc != null) uc.addProperty("status", 0);
		if (n(x, "useIntegral") > 0) points(u, 1, n(x, "useIntegral"), s(x, "id"), "取消订单退还积分");
		msg(u, 3, "订单已取消", "您的订单" + s(x, "orderNumber") + "已取消", s(x, "id"), thumb(x));
		return "成功";
	}

	private String payOrder() {
		JsonObject u = need(), x = mineById(orders, arg(0));
		if (n(x, "status") != 1) throw fail("订单已支付或已关闭");
		if (d(u, "money") < d(x, "payPrice")) throw fail("余额不足");
		u.addProperty("money", round(d(u, "money") - d(x, "payPrice")));
		x.addProperty("payType", "余额支付");
		paid(x);
		return "成功";
	}

	private JsonObject paySign() {
		JsonObject x = mineById(orders, arg(0));
		if (n(x, "status") != 1) throw fail("订单已支付或已关闭");
		String nonce = UUID.randomUUID().toString().replace("-", "");
		// In the Alipay order string, sign is a random nonce and app_id is fixed. The WeChat sign
		// is that nonce upper-cased. Neither is a signature computed over the parameters, which
		// the Alipay and WeChat Pay services require and check. unionPayTn is just the order
		// number, not a transaction number issued by UnionPay's server.
		return o("aliSign", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + s(x, "orderNumber")
						+ "&total_amount=" + s(x, "payPrice") + "&subject=解压优选订单&sign=" + nonce,
				"weiXinParams", o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + s(x, "orderNumber"),
						"noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", nonce.toUpperCase()),
				"unionPayTn", s(x, "orderNumber"));
	}

	private String confirmCargo() {
		JsonObject x = anyOrder(arg(0));
		if (n(x, "status") != 3) throw fail("当前订单状态不能确认收货");
		x.addProperty("status", x.has("exchangeCode") ? 8 : 4);
		x.addProperty("receiveDate", now());
		return "成功";
	}

	private JsonObject express() {
		JsonObject x = anyOrder(arg(0));
		return o("orderId", s(x, "id"), "orderNumber", s(x, "orderNumber"), "expressName", s(x, "expressName"), "expressNum", s(x, "expressNum"),
				"thumbnailImg", thumb(x), "data", x.has("expressLogs") ? x.get("expressLogs") : new JsonArray());
	}

	private String comment() {
		JsonObject u = need(), x = mineById(orders, arg(0)), e = bodyObj().deepCopy();
		if (n(x, "status") != 4) throw fail("当前订单不能评价");
		e.addProperty("orderId", s(x, "id"));
		e.addProperty("createDate", now());
		x.add("evaluate", e);
		x.addProperty("status", 8);
		for (JsonObject l : objs(x.getAsJsonArray("productList")))
			comments.add(o("goodsId", s(l, "goodsId"), "nickname", s(u, "nickname"), "headerImg", s(u, "headerImg"),
					"content", s(e, "content"), "imgs", s(e, "imgs"), "createDate", now()));
		return "成功";
	}

	private JsonObject evaluation() {
		JsonObject x = mineById(orders, arg(0));
		if (!x.has("evaluate")) throw new Err(404, 404, "暂无评价");
		return x.getAsJsonObject("evaluate");
	}

	private String backApply() {
		JsonObject x = anyOrder(arg(0)), bk = bodyObj().deepCopy();
		if (!Arrays.asList(2, 3, 4, 8).contains(n(x, "status"))) throw fail("当前订单不能申请售后");
		if (!s(bk, "price").isEmpty() && d(bk, "price") > d(x, "payPrice")) throw fail("退款金额不能大于实付金额");
		bk.addProperty("id", id());
		bk.addProperty("orderId", s(x, "id"));
		bk.addProperty("orderNumber", s(x, "orderNumber"));
		bk.addProperty("userId", s(me, "id"));
		bk.addProperty("status", 1);
		bk.addProperty("createDate", now());
		bk.addProperty("prevStatus", n(x, "status"));
		if (s(bk, "price").isEmpty()) bk.addProperty("price", s(x, "payPrice"));
		JsonArray logs = new JsonArray();
		logs.add(o("content", "提交售后申请，等待审核", "createDate", now()));
		bk.add("logs", logs);
		backs.add(bk);
		x.addProperty("status", 5);
		msg(me, 3, "售后申请已提交", "您的订单" + s(x, "orderNumber") + "售后申请已提交，请等待审核", s(x, "id"), thumb(x));
		return "成功";
	}

	private JsonObject back(String id) {
		need();
		for (JsonObject bk : mine(backs)) if (s(bk, "id").equals(id) || s(bk, "orderId").equals(id)) return bk;
		throw new Err(404, 404, "售后申请不存在");
	}

	private String editBack(String log) {
		JsonObject bk = back(arg(0));
		for (Map.Entry<String, JsonElement> e : bodyObj().entrySet())
			if (!Arrays.asList("id", "orderId", "userId", "status", "logs", "prevStatus").contains(e.getKey()) && !e.getValue().isJsonNull())
				bk.add(e.getKey(), e.getValue());
		if (method.equals("PUT")) bk.addProperty("status", 1);
		bk.getAsJsonArray("logs").add(o("content", log, "createDate", now()));
		return "成功";
	}

	private String delBack() {
		JsonObject bk = back(arg(0));
		anyOrder(s(bk, "orderId")).addProperty("status", n(bk, "prevStatus"));
		backs.remove(bk);
		return "成功";
	}

	/* ---------- addresses, coupons ---------- */

	private JsonObject defaultAddress(JsonObject u) {
		for (JsonObject a : addresses) if (s(a, "userId").equals(s(u, "id")) && n(a, "isDefault") == 1) return a;
		return null;
	}

	private String saveAddress(JsonObject a) {
		JsonObject u = need();
		if (a == null) addresses.add(a = o("id", id(), "userId", s(u, "id")));
		for (Map.Entry<String, JsonElement> e : bodyObj().entrySet())
			if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getValue().isJsonNull()) a.add(e.getKey(), e.getValue());
		if (n(a, "isDefault") == 1 || defaultAddress(u) == null) {
			for (JsonObject x : mine(addresses)) x.addProperty("isDefault", 0);
			a.addProperty("isDefault", 1);
		}
		return "成功";
	}

	private String delAddress() {
		JsonObject a = mineById(addresses, arg(0));
		addresses.remove(a);
		if (n(a, "isDefault") == 1 && !mine(addresses).isEmpty()) mine(addresses).get(0).addProperty("isDefault", 1);
		return "成功";
	}

	private JsonObject couponList() {
		return page(list("coupons").stream().map(c -> {
			JsonObject v = c.deepCopy();
			v.addProperty("isReceive", me != null && userCoupon(me, s(c, "id")) != null ? 1 : 0);
			return v;
		}).collect(Collectors.toList()));
	}

	private JsonObject userCoupon(JsonObject u, String couponId) {
		for (JsonObject uc : userCoupons) if (s(uc, "userId").equals(s(u, "id")) && s(uc, "couponId").equals(couponId)) return uc;
		return null;
	}

	private int couponStatus(JsonObject uc) {
		return n(uc, "status") == 1 ? 1 : s(uc, "endTime").compareTo(now()) < 0 ? 2 : 0;
	}

	private String claimCoupon() {
		JsonObject u = need(), c = byId(list("coupons"), arg(0));
		if (userCoupon(u, arg(0)) != null) throw fail("请勿重复领取");
		if (n(c, "consumeNum") >= n(c, "num")) throw fail("优惠券已领完");
		c.addProperty("consumeNum", n(c, "consumeNum") + 1);
		userCoupons.add(o("userId", s(u, "id"), "couponId", arg(0), "status", 0, "startTime", now(),
				"endTime", LocalDateTime.now().plusDays(n(c, "validDays")).format(F)));
		return "成功";
	}

	private List<JsonObject> myCoupons(JsonObject u, int status) {
		List<JsonObject> r = new ArrayList<>();
		for (JsonObject uc : userCoupons)
			if (s(uc, "userId").equals(s(u, "id")) && couponStatus(uc) == status) {
				JsonObject v = find(list("coupons"), "id", s(uc, "couponId")).deepCopy();
				v.addProperty("status", status);
				v.addProperty("startTime", s(uc, "startTime"));
				v.addProperty("endTime", s(uc, "endTime"));
				r.add(v);
			}
		return r;
	}

	private JsonObject myCouponList() {
		List<JsonObject> l = myCoupons(need(), qn("status", 0));
		return o("total", l.size(), "data", arr(l.stream()));
	}

	private JsonArray couponNums() {
		JsonObject u = need();
		JsonArray r = new JsonArray();
		for (int st = 0; st <= 2; st++) r.add(o("couponStatus", st, "num", myCoupons(u, st).size()));
		return r;
	}

	/* ---------- points ---------- */

	private void points(JsonObject u, int contentType, int delta, String contentId, String title) {
		u.addProperty("integral", n(u, "integral") + delta);
		ledger.add(0, o("id", id(), "userId", s(u, "id"), "contentId", contentId, "contentType", contentType, "type", delta >= 0 ? 1 : 2,
				"integral", Math.abs(delta), "title", title, "createDate", now()));
	}

	private JsonObject integralGoodsList() {
		List<JsonObject> l = list("integralGoods").stream().filter(g -> (q("categoryId").isEmpty() || q("categoryId").equals(s(g, "categoryId")))
				&& (q("cityId").isEmpty() || s(g, "cityId").isEmpty() || q("cityId").equals(s(g, "cityId")))).collect(Collectors.toList());
		if (q("sort").equals("1")) l.sort(Comparator.comparingInt((JsonObject g) -> n(g, "integral")).reversed());
		if (q("sort").equals("2")) l.sort(Comparator.comparingInt((JsonObject g) -> n(g, "integral")));
		return page(l);
	}

	private String exchange() {
		JsonObject u = need(), g = byId(list("integralGoods"), b("goodsId")), a = find(mine(addresses), "id", b("addressId"));
		int num = n(bodyObj(), "num"), cost = n(g, "integral") * num;
		if (num < 1) throw fail("请选择兑换数量");
		if (a == null) throw fail("请先选择地址！");
		JsonArray ids = new JsonArray();
		ids.add(s(g, "id"));
		if (n(g, "stockNum") < num) throw new Err(400, 13, "商品库存不足", ids);
		if (cost > n(u, "integral")) throw new Err(400, 15, "积分不足", new JsonArray());
		g.addProperty("stockNum", n(g, "stockNum") - num);
		String id = id();
		JsonObject x = o("id", id, "orderNumber", "JF" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id,
				"userId", s(u, "id"), "goodsId", s(g, "id"), "title", s(g, "title"), "img", s(g, "img").split(",")[0], "price", s(g, "price"),
				"integral", n(g, "integral"), "num", num, "payIntegral", String.valueOf(cost), "status", 2, "receiverName", s(a, "name"),
				"receiverPhone", s(a, "phone"), "address", s(a, "provinceName") + s(a, "cityName") + s(a, "districtName") + s(a, "address"),
				"exchangeCode", String.format("%08d", rnd.nextInt(100000000)), "transportNum", "", "createDate", now());
		exchanges.add(0, x);
		points(u, 2, -cost, id, "兑换" + s(g, "title"));
		msg(u, 3, "兑换成功", "您已成功兑换" + s(g, "title") + "，消耗" + cost + "积分", id, s(x, "img"));
		ship(x);
		return "成功";
	}

	private JsonObject integralList() {
		List<JsonObject> l = mine(ledger).stream().filter(e -> q("contentType").isEmpty() || q("contentType").equals(s(e, "contentType")))
				.collect(Collectors.toList());
		switch (q("sort")) {
			case "2": l.sort(Comparator.comparing((JsonObject e) -> s(e, "createDate"))); break;
			case "3": l.sort(Comparator.comparingInt((JsonObject e) -> n(e, "integral")).reversed()); break;
			case "4": l.sort(Comparator.comparingInt((JsonObject e) -> n(e, "integral"))); break;
		}
		return page(l);
	}

	private String extract() {
		JsonObject u = need(), p = bodyObj().deepCopy();
		int num = n(p, "num");
		if (num <= 0) throw fail("请输入提现的积分数量");
		if (num > n(u, "integral")) throw fail("输入提现的积分数量不能多于您的积分");
		p.addProperty("id", id());
		p.addProperty("userId", s(u, "id"));
		p.addProperty("money", money(num * d(set, "integralDiscount")));
		p.addProperty("createDate", now());
		extracts.add(p);
		points(u, 4, -num, s(p, "id"), "积分提现");
		return "成功";
	}

	/* ---------- team ---------- */

	private JsonObject saleList() {
		need();
		return page(members(byId(users, arg(0))).stream().map(m -> o("id", s(m, "id"), "userId", s(m, "id"), "nickname", s(m, "nickname"),
				"name", s(m, "name"), "headerImg", s(m, "headerImg"), "lowerNum", String.valueOf(members(m).size()), "createDate", s(m, "createDate")))
				.collect(Collectors.toList()));
	}

	private JsonObject saleOrders() {
		need();
		return page(orders.stream().filter(x -> s(x, "userId").equals(arg(0)) && !s(x, "payDate").isEmpty())
				.map(x -> o("id", s(x, "id"), "userId", arg(0), "integral", n(x, "integral"), "createDate", s(x, "payDate")))
				.collect(Collectors.toList()));
	}

	/* ---------- messages ---------- */

	private void msg(JsonObject u, int kind, String title, String content, String contentId, String thumb) {
		messages.add(0, o("id", id(), "userId", s(u, "id"), "kind", kind, "title", title, "content", content, "contentId", contentId,
				"thumbnailImg", thumb, "createDate", now(), "time", System.currentTimeMillis(), "isRead", 0));
	}

	private List<JsonObject> myMessages(int kind) {
		return mine(messages).stream().filter(m -> n(m, "kind") == kind).collect(Collectors.toList());
	}

	private JsonObject newMessage() {
		need();
		JsonObject r = new JsonObject();
		for (int kind = 2; kind <= 3; kind++) {
			List<JsonObject> l = myMessages(kind);
			if (!l.isEmpty()) r.add(kind == 2 ? "system" : "transaction", o("id", s(l.get(0), "id"), "content", s(l.get(0), "content"),
					"createDate", s(l.get(0), "createDate"), "unReadMsgTotal", l.stream().filter(m -> n(m, "isRead") == 0).count()));
		}
		return r;
	}

	private JsonObject messageList(int kind) {
		need();
		List<JsonObject> l = myMessages(kind);
		JsonObject r = page(l);
		l.forEach(m -> m.addProperty("isRead", 1));
		return r;
	}

	private JsonObject expressMessages() {
		need();
		return page(myMessages(4).stream().map(m -> {
			JsonObject v = m.deepCopy();
			v.add("createDate", m.get("time"));
			return v;
		}).collect(Collectors.toList()));
	}

	private String clearMessages() {
		need();
		messages.removeAll(mine(messages).stream().filter(m -> q("type").isEmpty() || q("type").equals(s(m, "kind"))).collect(Collectors.toList()));
		return "成功";
	}

	/* ---------- demands ---------- */

	private int releasedThisMonth(JsonObject u) {
		String month = now().substring(0, 7);
		return (int) articles.stream().filter(a -> s(a, "userId").equals(s(u, "id")) && s(a, "createDate").startsWith(month)).count();
	}

	private JsonObject articleList() {
		JsonObject u = q("type").equals("1") ? need() : null;
		int days = q("timeType").equals("1") ? 30 : q("timeType").equals("2") ? 7 : q("timeType").equals("3") ? 1 : 0;
		String since = days == 0 ? "" : LocalDateTime.now().minusDays(days).format(F);
		Predicate<JsonObject> ok = a -> (u == null ? n(a, "checkStatus") == 1 : s(a, "userId").equals(s(u, "id")))
				&& s(a, "title").contains(q("title")) && s(a, "createDate").compareTo(since) >= 0;
		for (String f : new String[]{"categoryId", "classType", "cityId"}) ok = ok.and(a -> q(f).isEmpty() || q(f).equals(s(a, f)));
		return page(articles.stream().filter(ok).sorted(Comparator.comparing((JsonObject a) -> s(a, "createDate")).reversed())
				.collect(Collectors.toList()));
	}

	private void fillArticle(JsonObject a) {
		for (String k : ARTICLE_FIELDS) if (bodyObj().has(k) && !bodyObj().get(k).isJsonNull()) a.add(k, bodyObj().get(k));
		a.addProperty("categoryName", s(find(list("articleCategories"), "id", s(a, "categoryId")), "name"));
		a.addProperty("imgs", imgs(s(a, "content")));
	}

	private String publish() {
		JsonObject u = need();
		if (!vipActive(u)) throw new Err(403, 403, "您还不是VIP用户");
		if (releasedThisMonth(u) >= n(set, "releaseLimitNum")) throw fail("您本月发布的需求数已达最大限制");
		JsonObject a = o("id", id(), "userId", s(u, "id"), "userName", s(u, "nickname"), "headerImg", s(u, "headerImg"),
				"createDate", now(), "checkStatus", 1);
		fillArticle(a);
		articles.add(a);
		return "成功";
	}

	private JsonObject ownArticle() {
		JsonObject a = byId(articles, arg(0));
		if (!s(a, "userId").equals(s(need(), "id"))) throw new Err(403, 403, "无权操作该需求");
		return a;
	}

	private String editArticle() {
		fillArticle(ownArticle());
		return "成功";
	}

	private String delArticle() {
		articles.remove(ownArticle());
		return "成功";
	}

	private String record(List<JsonObject> to) {
		JsonObject r = bodyObj().deepCopy();
		r.addProperty("userId", s(need(), "id"));
		r.addProperty("createDate", now());
		to.add(r);
		return "成功";
	}

	private static String imgs(String content) {
		List<String> l = new ArrayList<>();
		Matcher m = Pattern.compile("<img src=['\"]([^'\"]*)['\"]").matcher(content);
		while (m.find()) l.add(m.group(1));
		return String.join(",", l);
	}

	/* ---------- helpers ---------- */

	private static class Err extends RuntimeException {
		final int status, code;
		final JsonArray error;

		Err(int status, int code, String message) {
			this(status, code, message, new JsonArray());
		}

		Err(int status, int code, String message, JsonArray error) {
			super(message);
			this.status = status;
			this.code = code;
			this.error = error;
		}
	}

	private static Err fail(String message) {
		return new Err(400, 1, message);
	}

	private JsonObject need() {
		if (me == null) throw new Err(401, 401, "请先登录");
		return me;
	}

	private String q(String k) {
		return query.getOrDefault(k, "");
	}

	private int qn(String k, int def) {
		try {
			return Integer.parseInt(q(k));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private JsonObject bodyObj() {
		return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
	}

	private JsonArray bodyArr() {
		return body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
	}

	private String b(String k) {
		return s(bodyObj(), k);
	}

	private String id() {
		return String.valueOf(++seq);
	}

	private static String now() {
		return LocalDateTime.now().format(F);
	}

	private static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private List<JsonObject> list(String key) {
		return objs(seed.getAsJsonArray(key));
	}

	private static List<JsonObject> objs(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a) l.add(e.getAsJsonObject());
		return l;
	}

	private static JsonArray arr(java.util.stream.Stream<? extends JsonElement> st) {
		JsonArray a = new JsonArray();
		st.forEach(a::add);
		return a;
	}

	private JsonObject page(List<JsonObject> l) {
		int start = Math.max(0, qn("start", 0)), rows = qn("rows", 10);
		return o("total", l.size(), "data", arr(l.stream().skip(start).limit(rows)));
	}

	private List<JsonObject> mine(List<JsonObject> l) {
		String uid = s(need(), "id");
		return l.stream().filter(x -> s(x, "userId").equals(uid)).collect(Collectors.toList());
	}

	private JsonObject mineById(List<JsonObject> l, String id) {
		JsonObject x = find(mine(l), "id", id);
		if (x == null) throw new Err(404, 404, "记录不存在");
		return x;
	}

	private static JsonObject byId(List<JsonObject> l, String id) {
		JsonObject x = find(l, "id", id);
		if (x == null) throw new Err(404, 404, "记录不存在");
		return x;
	}

	private static JsonObject find(List<JsonObject> l, String k, String v) {
		if (v != null && !v.isEmpty()) for (JsonObject x : l) if (s(x, k).equals(v)) return x;
		return null;
	}

	private static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static int n(JsonObject o, String k) {
		return (int) d(o, k);
	}

	private static double d(JsonObject o, String k) {
		try {
			return s(o, k).isEmpty() ? 0 : Double.parseDouble(s(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JsonObject o(Object... kv) {
		JsonObject r = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) r.add((String) kv[i], (JsonElement) v);
			else if (v instanceof Number) r.addProperty((String) kv[i], (Number) v);
			else if (v != null) r.addProperty((String) kv[i], v.toString());
		}
		return r;
	}
}
