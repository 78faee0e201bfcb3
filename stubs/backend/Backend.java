// Stands in for the app's HTTP backend: every .do endpoint, the html pages and the images, served from a Store on 127.0.0.1.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/** 后台接口 */
public class Backend {
	/** What the backend holds now; tests read and seed it. */
	public final Store store;
	private final HttpServer server;
	private final Map<String, Function<Q, JSONObject>> routes = new HashMap<>();
	private final Random random = new Random();

	private Backend(int port, Store store) throws IOException {
		this.store = store;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		routes();
		server.start();
	}

	/** Starts on 127.0.0.1 (port 0 = a free one) with the seed data. */
	public static Backend start(int port) {
		try {
			return new Backend(port, Store.load());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
		Q q = new Q(p);
		String type = "application/json; charset=utf-8";
		byte[] body = null;
		synchronized (store) {
			if (path.endsWith(".do")) {
				Function<Q, JSONObject> h = routes.get(path.substring(path.lastIndexOf('/') + 1, path.length() - 3));
				if (h != null) body = JSON.toJSONString(handle(h, q), SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
			} else if (path.startsWith("/html/")) {
				type = "text/html; charset=utf-8";
				String page = page(path, q);
				if (page != null) body = page.getBytes(UTF_8);
			} else {
				body = path.startsWith("/img/") ? png(path) : store.files.get(path);
				type = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
			}
		}
		int status = body == null ? 404 : 200;
		if (body == null) {
			type = "application/json; charset=utf-8";
			body = reply(404, "不存在：" + path, null, null).toJSONString().getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	private JSONObject handle(Function<Q, JSONObject> h, Q q) {
		try {
			return h.apply(q);
		} catch (Fail f) {
			return reply(f.code, f.getMessage(), null, null);
		} catch (RuntimeException e) {
			return reply(500, "服务器错误：" + e, null, null);
		}
	}

	/** A request's params. */
	final class Q {
		final Map<String, String> p;

		Q(Map<String, String> p) {
			this.p = p;
		}

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		/** A comma list param. */
		List<String> ids(String k) {
			return Arrays.stream(s(k).split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
		}

		/** The logged-in user, sent as user_id. */
		JSONObject me() {
			return need(store.user(s("user_id")), "请先登录");
		}

		/** The phone of the pre-login calls. */
		String phone() {
			return s("login_name");
		}
	}

	/** A failed request: its code and the msg the app shows. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	// ---- replies ----

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(new LinkedHashMap<>());
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static JSONObject reply(int code, String msg, Object extra, Object data) {
		return obj("code", code, "msg", msg, "extra", extra == null ? new JSONObject() : extra, "data", data == null ? new JSONArray() : data);
	}

	static JSONObject ok(String msg) {
		return reply(200, msg, null, null);
	}

	static JSONObject list(List<?> data) {
		return reply(200, "成功", null, data);
	}

	/** Cuts rows with PageIndex (from 1) and PageSize; without PageIndex, all rows. */
	static JSONObject page(Q q, List<?> rows) {
		if (q.s("PageIndex").isEmpty()) return list(rows);
		int size = q.s("PageSize").isEmpty() ? 10 : Integer.parseInt(q.s("PageSize"));
		int from = Math.min(rows.size(), Math.max(0, Integer.parseInt(q.s("PageIndex")) - 1) * size);
		return list(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	static <T> T need(T v, String msg) {
		if (v == null) throw new Fail(400, msg);
		return v;
	}

	static void check(boolean ok, String msg) {
		if (!ok) throw new Fail(400, msg);
	}

	// ---- what the replies are made of ----

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** UserInfo: the account without its password, with role, phone and looked-up names. */
	JSONObject info(JSONObject u) {
		JSONObject o = new JSONObject(new LinkedHashMap<>(u));
		o.remove("login_pwd");
		o.put("user_type", u.getString("role"));
		o.put("login_name", u.getString("mobile"));
		o.put("grade", store.name("grades", u.getString("grade_id")));
		o.put("Region", store.name("regions", u.getString("region_id")));
		return o;
	}

	String nick(String userId) {
		JSONObject u = store.user(userId);
		return u == null ? "" : u.getString("nick_name");
	}

	int count(String table, String key, String value) {
		return store.where(table, key, value).size();
	}

	/** A post for lists (full = with its HTML content), with counts and the user's collect/like flags. */
	JSONObject post(JSONObject p, JSONObject me, boolean full) {
		JSONObject o = new JSONObject(new LinkedHashMap<>(p));
		if (!full) o.remove("content");
		String id = p.getString("id"), uid = me == null ? "" : me.getString("id");
		String comments = "" + count("comments", "post_id", id);
		o.put("pl_count", comments);
		o.put("lb_count", comments);
		o.put("comment_num", comments);
		o.put("dz_count", "" + store.where("likes", r -> r.getString("post_id").equals(id) && r.getString("pl_id").isEmpty()).size());
		o.put("sc_YesOrNo", store.where("collects", r -> r.getString("post_id").equals(id) && r.getString("user_id").equals(uid)).isEmpty() ? "0" : "1");
		o.put("dz_YesOrNo", liked(uid, id, "") ? "1" : "0");
		return o;
	}

	boolean liked(String uid, String postId, String plId) {
		return !store.where("likes", r -> r.getString("user_id").equals(uid) && r.getString("post_id").equals(postId)
				&& r.getString("pl_id").equals(plId)).isEmpty();
	}

	List<JSONObject> posts(String kind) {
		return store.where("posts", "kind", kind).stream().map(p -> post(p, null, false)).collect(Collectors.toList());
	}

	JSONObject postOf(Q q, String key) {
		return need(store.get("posts", q.s(key)), "内容不存在");
	}

	/** TalkList: a comment or reply with its author and likes. */
	JSONObject talk(JSONObject c, String uid) {
		String id = c.getString("id");
		JSONObject u = store.user(c.getString("user1_id"));
		return obj("id", id, "post_id", c.getString("post_id"), "user1_id", c.getString("user1_id"), "user2_id", c.getString("user2_id"),
				"user_photo", u == null ? "" : u.getString("avatar_path"), "u1name", nick(c.getString("user1_id")),
				"u2name", nick(c.getString("user2_id")), "type_id", c.getString("type_id"), "content", c.getString("content"),
				"content2", c.getString("content2"), "creation_time", c.get("creation_time"),
				"dz_count", "" + count("likes", "pl_id", id), "dz_yesOrno", liked(uid, c.getString("post_id"), id) ? "1" : "0");
	}

	/** Adds the row, or removes it when one with the same fields is there; true when added. */
	boolean toggle(String table, JSONObject key) {
		boolean had = store.t(table).removeIf(r -> key.entrySet().stream().allMatch(e -> e.getValue().equals(r.get(e.getKey()))));
		if (!had) store.add(table, key);
		return !had;
	}

	/** Removes the user's rows whose ids are listed; fails when none was the user's. */
	JSONObject delete(String table, String owner, JSONObject me, List<String> ids, String msg) {
		check(store.t(table).removeIf(r -> ids.contains(r.getString("id")) && r.getString(owner).equals(me.getString("id"))), "请选择要删除的内容");
		return ok(msg);
	}

	/** The classes whose roll call has the student present, newest first. */
	List<JSONObject> attended(String suserId) {
		return store.where("classes", c -> "1".equals(c.getString("dm_type")) && ("," + c.getString("sid1") + ",").contains("," + suserId + ","))
				.stream().sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("upclass_time")).reversed()).collect(Collectors.toList());
	}

	/** A tracking note is due when the student attended more lessons than the last note covered. */
	boolean due(JSONObject r) {
		return attended(r.getString("suser_id")).size() > r.getIntValue("tracked");
	}

	/** CoachStudent: the coach's record of a student with the red-dot flags. */
	JSONObject student(JSONObject r) {
		JSONObject u = store.user(r.getString("suser_id"));
		return obj("id", r.getString("id"), "suser_id", r.getString("suser_id"), "nick_name", r.getString("name"), "tel", r.getString("tel"),
				"avatar_path", u == null ? "" : u.getString("avatar_path"),
				"ScorceYesOrNo", store.where("scores", "suser_id", r.getString("suser_id")).isEmpty() ? "2" : "1",
				"ClassTracking", due(r) ? "1" : "0");
	}

	/** The coach's record of that student. */
	JSONObject mine(JSONObject coach, String key, String value) {
		return need(store.first("students", r -> r.getString("cuser_id").equals(coach.getString("id")) && value.equals(r.getString(key))), "不是您的学员");
	}

	JSONObject text(String key) {
		return list(List.of(obj("content", store.texts.getString(key))));
	}

	// ---- accounts ----

	JSONObject login(Q q, String role) {
		JSONObject u = store.byPhone(role, q.phone());
		check(u != null && u.getString("login_pwd").equals(q.s("login_pwd")), "手机号或密码错误");
		return reply(200, "登录成功", info(u), null);
	}

	JSONObject register(Q q, String role, String... keys) {
		check(!q.phone().isEmpty() && !q.s("login_pwd").isEmpty(), "请输入手机号和密码");
		check(store.byPhone(role, q.phone()) == null, "该手机号已注册");
		JSONObject u = obj("role", role, "mobile", q.phone(), "login_pwd", q.s("login_pwd"), "avatar_path", "", "IsManager", "0");
		for (String k : keys) u.put(k, q.s(k));
		if (role.equals("1")) {
			u.put("qua_status", "0");
			u.put("qualification", store.saveImage(q.s("qualification"), ""));
		}
		store.add("users", u).put("user_key", "YH" + u.getString("id"));
		return ok("注册成功");
	}

	/** Saves the profile fields sent; a coach's qualification goes back to review only when the app says "0". */
	JSONObject profile(Q q, String... keys) {
		JSONObject me = q.me();
		check(!q.s("nick_name").isEmpty(), "请输入姓名");
		me.put("nick_name", q.s("nick_name"));
		me.put("avatar_path", store.saveImage(q.s("avatar_path"), me.getString("avatar_path")));
		for (String k : keys) me.put(k, q.s(k));
		if (!q.s("mobile").isEmpty()) me.put("mobile", q.s("mobile"));
		if (q.p.containsKey("qualification")) me.put("qualification", store.saveImage(q.s("qualification"), me.getString("qualification")));
		if (q.s("qua_status").equals("0")) me.put("qua_status", "0");
		return reply(200, "保存成功", obj("user", info(me)), null);
	}

	/** The bound-openid field of OpenId_type (1 QQ, 2 WeChat). */
	static String openKey(Q q) {
		return q.s("OpenId_type").equals("1") ? "qqopenid" : "wxopenid";
	}

	private void on(String path, Function<Q, JSONObject> h) {
		routes.put(path, h);
	}

	private void routes() {
		Store s = store;
		// login, registration, passwords
		on("UserLoginImg", q -> reply(200, "成功", obj("content", s.texts.getString("login_img")), null));
		on("appCuserLogin", q -> login(q, "1"));
		on("appSuserLogin", q -> login(q, "2"));
		on("ThirdLogin", q -> {
			check(!q.s("OpenId").isEmpty(), "授权失败");
			JSONObject u = s.first("users", r -> r.getString("role").equals(q.s("user_type")) && q.s("OpenId").equals(r.getString(openKey(q))));
			return u == null ? reply(666, "请先绑定手机号", null, null) : reply(200, "登录成功", info(u), null);
		});
		on("ValidatePhoneNum", q -> {
			JSONObject u = s.byPhone(q.s("user_type"), q.s("login_name"));
			if (u == null) return reply(666, "该手机号未注册", null, null);
			u.put(openKey(q), q.s("OpenId"));
			return reply(200, "绑定成功", info(u), null);
		});
		on("appGetCode", q -> {
			check(q.phone().matches("1\\d{10}"), "请输入正确的手机号");
			String code = String.format("%06d", random.nextInt(1000000));
			s.add("codes", obj("mobile", q.phone(), "code", code));
			return reply(200, "验证码已发送", null, List.of(code));
		});
		on("appCuserReg", q -> register(q, "1", "nick_name", "sex", "graduate_school", "region_id", "data_key", "qqopenid", "wxopenid"));
		on("appSuserReg", q -> register(q, "2", "nick_name", "sex", "school", "grade_id", "data_key", "qqopenid", "wxopenid"));
		on("userByregion", q -> list(s.t("regions")));
		on("userBygrade", q -> list(s.t("grades")));
		on("userByclassroom", q -> list(s.t("classtypes")));
		on("userByXieyi", q -> text("agreement"));
		on("userBydescription", q -> text("description"));
		on("appUser_yq", q -> text("invite"));
		on("appForgetPwd", q -> {
			// no role is sent: every account with the phone
			List<JSONObject> us = s.where("users", "mobile", q.phone());
			check(!us.isEmpty(), "该手机号未注册");
			check(!q.s("login_pwd").isEmpty(), "请输入新密码");
			us.forEach(u -> u.put("login_pwd", q.s("login_pwd")));
			return ok("密码已重置");
		});
		on("appUserBypwd", q -> {
			JSONObject me = q.me();
			check(me.getString("login_pwd").equals(q.s("login_pwd")), "原密码错误");
			check(!q.s("new_login_pwd1").isEmpty() && q.s("new_login_pwd1").equals(q.s("new_login_pwd2")), "两次输入的密码不一致");
			me.put("login_pwd", q.s("new_login_pwd1"));
			return ok("修改成功");
		});
		// profile, sign-in, invitations
		on("appSuserInfo", q -> reply(200, "成功", obj("user", info(q.me()), "SignIn", today().equals(q.me().getString("sign_day")) ? "1" : "0"), null));
		on("CustCountDayUp", q -> {
			JSONObject u = need(s.user(q.s("Cust_id")), "请先登录");
			check(!today().equals(u.getString("sign_day")), "今日已签到");
			u.put("sign_day", today());
			u.put("sign_count", u.getIntValue("sign_count") + 1);
			return ok("签到成功");
		});
		on("appUserDatas", q -> profile(q, "wxopenid", "qqopenid", "sex", "school", "grade_id"));
		on("appUserDatas_JL", q -> profile(q, "wxopenid", "qqopenid", "graduate_school", "region_id"));
		on("appUserRZ", q -> {
			check(q.me().getString("login_pwd").equals(q.s("login_pwd")), "登录密码错误");
			return ok("验证成功");
		});
		on("appUserBymobile", q -> {
			JSONObject me = q.me(), other = s.byPhone(me.getString("role"), q.s("mobile"));
			check(q.s("mobile").matches("1\\d{10}"), "请输入正确的手机号");
			check(other == null || other == me, "该手机号已被使用");
			me.put("mobile", q.s("mobile"));
			return ok("变更成功");
		});
		// the app reads the second row only
		on("appUserAbount", q -> list(List.of(new JSONObject(), obj("data_list2", List.of(obj("content", s.texts.getString("web"))),
						"data_list3", List.of(obj("content", s.texts.getString("phone"))), "data_list4", List.of(obj("content", s.texts.getString("email")))))));
		Function<Q, JSONObject> invitees = q -> page(q, s.where("users", "data_key", q.me().getString("user_key")).stream()
				.map(u -> obj("login_name", u.getString("mobile"), "nick_name", u.getString("nick_name"), "creation_time", u.get("creation_time")))
				.collect(Collectors.toList()));
		on("appUser_Inviter", invitees);
		on("appUser_Inviter_JL", invitees);
		// home feed and posts
		on("appIndexLBT", q -> list(s.t("banners")));
		// the home tabs (type1 4, 5, 6) and the self-training list (type1 3)
		on("appIndex_Post", q -> page(q, s.where("posts", p -> q.s("type1").equals(p.getString("type1"))
				&& (q.s("type2").isEmpty() || q.s("type2").equals(p.getString("type2")))).stream()
				.map(p -> post(p, null, false)).collect(Collectors.toList())));
		on("PostsInformation", q -> {
			JSONObject p = postOf(q, "sid"), me = s.user(q.s("user_id"));
			if (q.s("PageIndex").equals("1") || q.s("PageIndex").isEmpty()) p.put("play_num", p.getIntValue("play_num") + 1);
			JSONObject r = page(q, s.where("comments", "post_id", p.getString("id")).stream()
					.map(c -> talk(c, me == null ? "" : me.getString("id"))).collect(Collectors.toList()));
			r.put("extra", post(p, me, true));
			return r;
		});
		on("SharePost", q -> reply(200, "成功", obj("ShareUrl", "html/post.html?sid=" + postOf(q, "Post_id").getString("id")), null));
		on("appUserPost_sp", q -> {
			JSONObject p = postOf(q, "post_id");
			String kind = p.getString("kind");
			boolean on = toggle("collects", obj("user_id", q.me().getString("id"), "post_id", p.getString("id"),
					"type_id", kind.equals("discuss") ? "3" : kind.equals("video") || kind.equals("self") ? "2" : "1"));
			return ok(on ? "收藏成功" : "取消收藏成功");
		});
		on("appIndexZk", q -> list(s.t("categories")));
		on("appIndexTL", q -> page(q, s.where("posts", p -> p.getString("kind").equals("discuss") && p.getString("group_id").equals(q.s("group_id")))
				.stream().sorted(Comparator.comparing((JSONObject p) -> !"1".equals(p.getString("is_top"))))
				.map(p -> post(p, null, false)).collect(Collectors.toList())));
		on("appUser_tzPL_CommunityInfo", q -> {
			JSONObject p = postOf(q, "post_id");
			check(!q.s("content").isEmpty(), "请输入评论内容");
			s.add("comments", obj("post_id", p.getString("id"), "user1_id", q.me().getString("id"), "user2_id", "0", "comment_id", "",
					"type_id", "1", "content", q.s("content"), "content2", ""));
			return ok("评论成功");
		});
		on("appUserPost_CallBackCommunityInfo", q -> {
			JSONObject c = need(s.get("comments", q.s("comment_id")), "评论不存在"), me = q.me();
			check(!c.getString("user1_id").equals(me.getString("id")), "不能回复自己");
			check(!q.s("content").isEmpty(), "请输入回复内容");
			s.add("comments", obj("post_id", c.getString("post_id"), "user1_id", me.getString("id"), "user2_id", c.getString("user1_id"),
					"comment_id", c.getString("id"), "type_id", "2", "content", q.s("content"), "content2", c.getString("content")));
			return ok("回复成功");
		});
		on("appUser_Tz_Community_zan", q -> {
			JSONObject p = postOf(q, "post_id");
			String pl = q.s("type_id").equals("2") ? need(s.get("comments", q.s("Pl_id")), "评论不存在").getString("id") : "";
			return ok(toggle("likes", obj("user_id", q.me().getString("id"), "post_id", p.getString("id"), "pl_id", pl)) ? "点赞成功" : "取消点赞成功");
		});
		on("GroupPurchaseArticleTable", q -> page(q, posts("group")));
		on("appIndexYY", q -> page(q, posts("nutrition")));
		on("appIndexYY_detail", q -> {
			JSONObject p = postOf(q, "sid");
			p.put("play_num", p.getIntValue("play_num") + 1);
			return list(List.of(post(p, s.user(q.s("user_id")), true)));
		});
		// home menus: course schedules, consultants
		on("appIndexCourse", q -> page(q, s.where("courses", c -> q.s("county").isEmpty() || q.s("county").equals(c.getString("county")))));
		on("appIndexCourse_details", q -> {
			JSONObject c = need(s.get("courses", q.s("sid")), "课程表不存在");
			c.put("amount", c.getIntValue("amount") + 1);
			return list(List.of(c));
		});
		on("appIndexInformation", q -> page(q, s.t("consultants")));
		on("appAddInformation", q -> {
			need(s.get("consultants", q.s("sid")), "咨询老师不存在");
			check(!q.s("Leaving").isEmpty() && !q.s("mobile").isEmpty(), "请输入留言内容和联系方式");
			s.add("leaves", obj("sid", q.s("sid"), "user_id", q.me().getString("id"), "Leaving", q.s("Leaving"), "mobile", q.s("mobile"), "type_id", q.s("type_id")));
			return ok("留言成功");
		});
		// coach: classes and roll calls
		on("appUserScheduleBylist", q -> {
			long now = System.currentTimeMillis();
			return page(q, s.where("classes", "cuser_id", q.me().getString("id")).stream()
					.sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("upclass_time")).reversed())
					.map(c -> obj("id", c.getString("id"), "upclass_time", c.getLongValue("upclass_time"), "downclass_time", c.getLongValue("downclass_time"),
							"NowDay", now, "dm_type", c.getString("dm_type"), "content", c.getString("content")))
					.collect(Collectors.toList()));
		});
		on("appUserSchedule", q -> {
			long up, down;
			try {
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				up = f.parse(q.s("upclatime")).getTime();
				down = f.parse(q.s("downclatime")).getTime();
			} catch (Exception e) {
				throw new Fail(400, "请选择授课时间");
			}
			check(down > up, "结束时间需在开始时间之后");
			check(!q.s("content").isEmpty(), "请输入授课内容");
			s.add("classes", obj("cuser_id", q.me().getString("id"), "upclass_time", up, "downclass_time", down, "content", q.s("content"),
					"dm_type", "0", "sid1", "", "sid2", ""));
			return ok("添加成功");
		});
		on("appUserScheduleDelete", q -> delete("classes", "cuser_id", q.me(), q.ids("cla_id"), "删除成功"));
		on("appUserDming", q -> {
			JSONObject c = need(s.first("classes", r -> r.getString("id").equals(q.s("sid3")) && r.getString("cuser_id").equals(q.me().getString("id"))), "课堂不存在");
			check(!"1".equals(c.getString("dm_type")), "该课堂已点名");
			check(!q.ids("sid1").isEmpty(), "请选择出勤的学员");
			c.put("sid1", q.s("sid1"));
			c.put("sid2", q.s("sid2"));
			c.put("dm_type", "1");
			return ok("发布成功");
		});
		// coach: students, scores, tracking, transfer, homework
		on("appUserByJL", q -> list(s.where("students", "cuser_id", q.me().getString("id")).stream().map(this::student).collect(Collectors.toList())));
		on("appUserByJL_details", q -> {
			JSONObject r = mine(q.me(), "id", q.s("sid")), o = student(r), u = s.user(r.getString("suser_id"));
			o.putAll(obj("sex", u.getString("sex"), "school", u.getString("school"), "grade", s.name("grades", u.getString("grade_id")),
					"mobile", r.getString("tel"), "counts", r.getString("counts"), "upcounts", "" + attended(r.getString("suser_id")).size()));
			return list(List.of(o));
		});
		on("appUserEdit", q -> {
			JSONObject r = mine(q.me(), "id", q.s("sid"));
			check(!q.s("name").isEmpty() && !q.s("tel").isEmpty(), "请输入学员姓名和电话");
			r.put("name", q.s("name"));
			r.put("tel", q.s("tel"));
			return ok("保存成功");
		});
		String[] events = {"run", "skip", "five_run", "longjump", "solidball", "baskball", "football"};
		on("appUserScoreADD", q -> {
			JSONObject r = mine(q.me(), "suser_id", q.s("sid")), row = obj("suser_id", r.getString("suser_id"), "cuser_id", q.me().getString("id"));
			for (String e : events) {
				check(s.score(e, q.s(e)) != null, "成绩格式不正确：" + e);
				row.put(e, q.s(e));
			}
			s.t("scores").removeIf(x -> x.getString("suser_id").equals(r.getString("suser_id")));
			s.add("scores", row);
			return ok("提交成功");
		});
		on("appUserSourcelook", q -> list(s.where("scores", "suser_id", q.s("sid")).stream().map(x -> {
			JSONObject o = obj("suser_id", x.getString("suser_id"));
			for (String e : events) o.put(e, s.score(e, x.getString(e)));
			return o;
		}).collect(Collectors.toList())));
		on("ClassTracking", q -> {
			JSONObject r = need(s.first("students", x -> x.getString("suser_id").equals(q.s("user_id"))), "学员不存在");
			check(due(r), "暂无需要添加的课程跟踪");
			List<JSONObject> done = attended(r.getString("suser_id"));
			return reply(200, "成功", obj("id", done.get(0).getString("id"), "content", "" + done.size()), null);
		});
		on("appUserTrack", q -> page(q, s.where("tracks", "sid", q.s("sid"))));
		on("appUserAddclaTrack", q -> {
			JSONObject me = q.me(), r = mine(me, "id", q.s("sid"));
			check(due(r), "暂无需要添加的课程跟踪");
			check(!q.s("content").isEmpty(), "请输入内容");
			int n = attended(r.getString("suser_id")).size();
			String title = "第" + n + "节课堂跟踪";
			s.add("tracks", obj("sid", r.getString("id"), "suser_id", r.getString("suser_id"), "cuser_id", me.getString("id"), "kid", q.s("kid"),
					"count", "" + n, "title", title, "content", q.s("content")));
			s.add("feedbacks", obj("suser_id", r.getString("suser_id"), "cuser_id", me.getString("id"), "title", title, "content", q.s("content")));
			r.put("tracked", n);
			return ok("提交成功");
		});
		on("appUserChangeclassStu", q -> {
			JSONObject me = q.me(), r = mine(me, "suser_id", q.s("sid")), to = s.user(q.s("cuser_id"));
			check(to != null && to.getString("role").equals("1") && to != me, "请选择接收教练");
			check(!q.s("cause").isEmpty(), "请输入转班原因");
			r.put("cuser_id", to.getString("id"));
			s.add("transfers", obj("suser_id", r.getString("suser_id"), "from_id", me.getString("id"), "cuser_id", to.getString("id"),
					"name", q.s("name"), "remark", q.s("remark"), "cause", q.s("cause")));
			return ok("转班成功");
		});
		// the approved coaches a student can be transferred to
		on("appUserByJLbyName", q -> list(s.where("users", u -> u.getString("role").equals("1") && "1".equals(u.getString("qua_status"))
				&& !u.getString("id").equals(q.s("user_id"))).stream().map(this::info).collect(Collectors.toList())));
		on("appUserTsong", q -> {
			JSONObject me = q.me();
			List<JSONObject> rs = s.where("students", r -> r.getString("cuser_id").equals(me.getString("id")) && q.ids("sid").contains(r.getString("suser_id")));
			check(!rs.isEmpty(), "请选择学员");
			check(!q.s("content").isEmpty(), "请输入作业内容");
			s.add("homework", obj("cuser_id", me.getString("id"), "sid", q.s("sid"), "content", q.s("content")));
			rs.forEach(r -> s.add("feedbacks", obj("suser_id", r.getString("suser_id"), "cuser_id", me.getString("id"), "title", "作业推送", "content", q.s("content"))));
			return ok("推送成功");
		});
		// schools, sign-ups, my course
		on("appUserSchool", q -> page(q, s.where("schools", c -> q.s("county").isEmpty() || q.s("county").equals(c.getString("county"))).stream()
				.map(c -> {
					JSONObject o = new JSONObject(new LinkedHashMap<>(c));
					o.remove("content");
					o.remove("album");
					return o;
				}).collect(Collectors.toList())));
		on("appUserSchool_detail", q -> {
			JSONObject c = need(s.get("schools", q.s("sid")), "学校不存在");
			JSONObject r = list(List.of(c));
			r.put("extra", obj("data_list2", c.getJSONArray("album").stream().map(a -> obj("picture_path", a)).collect(Collectors.toList())));
			return r;
		});
		on("appUserSchool_Addbm", q -> {
			need(s.get("schools", q.s("school_id")), "学校不存在");
			check(!q.s("grade_id").isEmpty() && !q.s("class_id").isEmpty(), "请选择年级和课程类型");
			check(!q.s("name").isEmpty() && !q.s("tel").isEmpty(), "请输入姓名和联系方式");
			s.add("applies", obj("user_id", q.me().getString("id"), "school_id", q.s("school_id"), "grade_id", q.s("grade_id"),
					"class_id", q.s("class_id"), "name", q.s("name"), "tel", q.s("tel")));
			return ok("报名成功");
		});
		on("appUser_bm", q -> {
			// A page of my sign-ups, grouped by school.
			List<?> rows = page(q, s.where("applies", "user_id", q.me().getString("id"))).getJSONArray("data");
			Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
			for (Object o : rows) {
				JSONObject a = (JSONObject) o, c = s.get("schools", a.getString("school_id"));
				groups.computeIfAbsent(a.getString("school_id"), k -> new ArrayList<>()).add(obj("aid", a.getString("id"),
						"name", c == null ? "" : c.getString("name"), "area", c == null ? "" : c.getString("area"), "avatar_path", c == null ? "" : c.getString("avatar_path")));
			}
			return list(new ArrayList<>(groups.values()));
		});
		on("appUser_bm_details", q -> {
			JSONObject a = need(s.first("applies", r -> r.getString("id").equals(q.s("aid")) && r.getString("user_id").equals(q.me().getString("id"))), "报名不存在"),
					c = need(s.get("schools", a.getString("school_id")), "学校不存在");
			return list(List.of(obj("aid", a.getString("id"), "avatar_path", c.getString("avatar_path"), "name", c.getString("name"), "area", c.getString("area"),
					"gname", s.name("grades", a.getString("grade_id")), "cname", s.name("classtypes", a.getString("class_id")),
					"aneme", a.getString("name"), "tel", a.getString("tel"))));
		});
		on("appUser_bmByidDel", q -> delete("applies", "user_id", q.me(), q.ids("aid"), "删除成功"));
		on("appUser_kt", q -> {
			JSONObject me = q.me(), r = need(s.first("students", x -> x.getString("suser_id").equals(me.getString("id"))), "您还没有课程");
			JSONObject c = s.get("schools", r.getString("school_id")), coach = s.user(r.getString("cuser_id"));
			List<JSONObject> done = attended(me.getString("id"));
			JSONObject res = list(done.stream().map(x -> obj("id", x.getString("id"), "upclass_time", x.getLongValue("upclass_time"), "content", x.getString("content")))
					.collect(Collectors.toList()));
			res.put("extra", obj("avatar_path", c == null ? "" : c.getString("avatar_path"), "schname", c == null ? "" : c.getString("name"),
					"clsname", s.name("classtypes", r.getString("class_id")), "custname", coach.getString("nick_name"),
					"counts", r.getString("counts"), "upcounts", "" + done.size(), "mobile", coach.getString("mobile")));
			return res;
		});
		// mine: collections, comments, messages, feedback
		on("appUser_sc", q -> page(q, s.where("collects", r -> r.getString("user_id").equals(q.me().getString("id")) && r.getString("type_id").equals(q.s("type_id")))
				.stream().map(c -> {
					JSONObject p = s.get("posts", c.getString("post_id"));
					return p == null ? null : post(p, q.me(), false).fluentPut("post_id", p.getString("id")).fluentPut("id", c.getString("id"));
				}).filter(x -> x != null).collect(Collectors.toList())));
		on("appUser_scByidDel", q -> delete("collects", "user_id", q.me(), q.ids("cid"), "删除成功"));
		on("appUser_pl", q -> {
			String kind = Map.of("1", "video", "2", "discuss", "3", "self").getOrDefault(q.s("type_id"), "");
			return page(q, s.where("comments", "user1_id", q.me().getString("id")).stream().map(c -> {
				JSONObject p = s.get("posts", c.getString("post_id"));
				return p == null || !p.getString("kind").equals(kind) ? null : obj("pid", c.getString("id"), "tid", p.getString("id"),
						"user2_id", c.getString("user2_id"), "hfname", nick(c.getString("user2_id")), "content", c.getString("content"),
						"cover_path", p.getString("cover_path"), "title", p.getString("title"), "creation_time", c.get("creation_time"));
			}).filter(x -> x != null).collect(Collectors.toList()));
		});
		on("appUser_plByidDel", q -> {
			List<String> ids = q.ids("sid");
			JSONObject r = delete("comments", "user1_id", q.me(), ids, "删除成功");
			s.t("likes").removeIf(l -> ids.contains(l.getString("pl_id")));
			return r;
		});
		on("appUser_hdmsg", q -> {
			String uid = q.me().getString("id");
			return page(q, s.where("comments", c -> c.getString("type_id").equals("2") && (c.getString("user1_id").equals(uid) || c.getString("user2_id").equals(uid)))
					.stream().map(c -> {
						JSONObject p = s.get("posts", c.getString("post_id"));
						return obj("id", c.getString("id"), "post_id", c.getString("post_id"), "user1_id", c.getString("user1_id"), "user2_id", c.getString("user2_id"),
								"name1", nick(c.getString("user1_id")), "name2", nick(c.getString("user2_id")), "content", c.getString("content"),
								"creation_time", c.get("creation_time"), "t_Path", p == null ? "" : p.getString("cover_path"));
					}).collect(Collectors.toList()));
		});
		on("appIndexScore_FK", q -> page(q, s.where("feedbacks", "suser_id", q.me().getString("id")).stream()
				.map(f -> obj("id", f.getString("id"), "creation_time", f.get("creation_time"), "title", f.getString("title"),
						"content", f.getString("content"), "custname", nick(f.getString("cuser_id")))).collect(Collectors.toList())));
		// version check and the area picker
		on("SelectApplicationVersion", q -> reply(200, "成功", s.version, null));
		on("appUserprovince", q -> list(s.t("provinces")));
		on("appUsercity", q -> list(s.where("cities", "province_id", q.s("sid"))));
		on("appUserarea", q -> list(s.where("areas", "city_id", q.s("sid"))));
	}

	// ---- pages and images ----

	/** The html pages the app opens, built from stored text and posts. */
	private String page(String path, Q q) {
		String title, body;
		switch (path) {
			case "/html/2.html":
				title = "中招必备";
				body = store.texts.getString("necessary");
				break;
			case "/html/6.html":
				title = "邀请好友";
				body = store.texts.getString("invite_share");
				break;
			case "/html/tuangou.html":
			case "/html/post.html":
				JSONObject p = store.get("posts", q.s("sid"));
				if (p == null) return null;
				title = p.getString("title");
				String file = p.getString("file_path");
				// The app calls callJS(1) once the page has loaded; it shows the download link, which uses the app's bridge.
				body = p.getString("content") + (file == null ? "" : "<p><a id=\"dl\" style=\"display:none\" href=\"javascript:jiaohu.download('"
						+ file + "')\">下载资料</a></p>") + "<script>function callJS(n){var d=document.getElementById('dl');if(d)d.style.display='block';}</script>";
				break;
			default:
				return null;
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
				+ "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	/** A small solid PNG whose colour comes from the path, for the seeded image paths and /img/1024.png. */
	static byte[] png(String path) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
