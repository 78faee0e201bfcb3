/*
 * Drives the home tab's screens end to end under Robolectric. Each test logs in through the
 * inherited harness, then clicks its way through activities by visible text or view id. It checks
 * what ends up on screen and which rows the backend's store holds afterwards. The private helpers
 * search a window's view tree for a type, fetch a served page, and read the last share and the
 * last browser intent. Others work the latest dialog and pull the refresh layout up. Some tests
 * point the "api.host" property at an unreachable port to force a failed request, then reset it to
 * the backend's url so later requests in the same test succeed.
 */
package cn.melvirio.yanhuosports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.melvirio.yanhuosports.ui.first.activity.DiscussAreaActivity;
import cn.melvirio.yanhuosports.ui.first.activity.FirstDataDetailsActivity;
import cn.melvirio.yanhuosports.ui.first.activity.LeaveMessageActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** The home tab's jobs, each run from the home page against the backend stand-in. */
public class HomeJobsTest extends Harness {

	/**
	 * Logs in as user type "2", the student; rows this account writes to the store carry user_id
	 * "4".
	 */
	private MainActivity student() {
		return login("2", "13900000001", "123456");
	}

	/** Opens a home menu entry as the student. */
	private <T extends Activity> T menu(String entry) {
		// Every call logs in again, so the entry is clicked on a new MainActivity; T is inferred
		// from the caller's assignment.
		click(student(), entry);
		return next();
	}

	/** Pulls the shown list up past its end: the refresh layout loads the next page. */
	private void more(Activity activity) {
		// Uses the first visible SmartRefreshLayout found depth-first, and starts the drag 10
		// pixels above its bottom edge.
		View layout = find(activity.getWindow().getDecorView(), SmartRefreshLayout.class);
		long t = SystemClock.uptimeMillis();
		float y = layout.getHeight() - 10;
		// Each pair holds an action and a y value: down, a 100-pixel move up, then a move and an
		// up far above the view so the drag passes any load threshold. The action constants are
		// small ints, so the float round trip back to int is exact.
		for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 100},
				{MotionEvent.ACTION_MOVE, -100000}, {MotionEvent.ACTION_UP, -100000}}) {
			// Every event reuses the one time t as both down and event time, at x = 10 with no
			// meta state.
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 10, e[1], 0));
		}
		// Lets the next page's load finish before callers read the list.
		settle();
	}

	/**
	 * Depth-first search that returns the first match in child order, or null. A view that is not
	 * VISIBLE (INVISIBLE or GONE) is skipped together with its whole subtree, so hidden tabs and
	 * pages never match.
	 */
	private static View find(View view, Class<?> cls) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (cls.isInstance(view)) return view;
		// The instanceof test in the loop condition keeps leaf views from being cast to ViewGroup.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), cls);
			if (found != null) return found;
		}
		return null;
	}

	private static ShadowWebView web(Activity a) {
		// Expects the activity to show a visible WebView; its shadow records the url or data the
		// page was loaded with.
		return shadowOf((WebView) find(a.getWindow().getDecorView(), WebView.class));
	}

	private static ShadowApplication app() {
		// This shadow queues the intents the app starts and holds the granted permissions that the
		// call tests depend on.
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** Clicks the view {@code id} of the dialog shown last. */
	private void dialog(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Fails early if the last dialog was already dismissed, rather than clicking a view in a
		// closed window.
		assertTrue(d.isShowing());
		click(d.findViewById(id));
	}

	/** Sends a text from the comment dialog. */
	private void talk(String text) {
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_talk_content)).setText(text);
		// The text is set straight on the field, then send is tapped through dialog(), which
		// checks the dialog is still open.
		dialog(R.id.tv_talk_send);
	}

	/** The page the backend serves at the path of {@code url}. */
	private String page(String url) throws Exception {
		try (InputStream in = new URL(backend.url() + new URL(url).getFile()).openStream()) {
			// The body is decoded as UTF-8 so the Chinese text it holds can be matched.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private List<JSONObject> rows(String table, String key, String value) {
		// Every row of the table whose key field equals value.
		return backend.store.where(table, key, value);
	}

	/** Title, url and image of the last share on the platform. */
	private static List<Object> shared(String platform) {
		Platform.ShareParams sp = ShareSDK.getLastShare(platform);
		// List.of throws on a null element, so a share lacking any of these three params fails
		// here instead of comparing unequal.
		return List.of(sp.get("title"), sp.get("url"), sp.get("imageUrl"));
	}

	/** The address the browser was sent to. */
	private static String browsed() {
		// Takes the next queued intent off the queue, so each call checks a different started
		// activity.
		Intent intent = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void homePage() {
		MainActivity main = student();
		List<String> t = shown(main);
		UltraViewPager banner = (UltraViewPager) main.findViewById(R.id.ultraViewPager);
		// The banner has three pages, and the first visible image inside it has a drawable set.
		assertEquals(3, banner.getAdapter().getCount());
		assertNotNull(((ImageView) find(banner, ImageView.class)).getDrawable());
		assertTrue(t.containsAll(List.of("课程表", "团购区", "咨询我", "中招必备", "讨论区", "自训练", "营养区", "我的成绩", "最新", "项目", "资料")));
		assertTrue(t.containsAll(List.of("中考体育新政解读", "128人", "篮球运球考试评分")));
		// Before the pull-up only the first page is listed; "冬季训练防护" appears only after more(main)
		// loads the next one.
		assertFalse(t.contains("冬季训练防护"));
		more(main);
		assertTrue(shown(main).containsAll(List.of("中考体育新政解读", "足球运球绕杆技巧", "冬季训练防护")));

		click(main, "项目");
		// Runs the main looper's delayed work for 500 ms after the tab switch, so the project list
		// is in place before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		t = shown(main);
		assertTrue(t.containsAll(List.of("推荐", "中长跑", "足球", "本周推荐：体能综合训练")));
		assertFalse(t.contains("中考体育新政解读"));
		// Choosing a category replaces the weekly pick with that category's items.
		click(main, "50米跑");
		t = shown(main);
		assertTrue(t.containsAll(List.of("50米冲刺训练", "30人")));
		assertFalse(t.contains("本周推荐：体能综合训练"));

		// Opening the item raises its count from 30 to 31 both in the list and in post 124's
		// play_num, and starts the details screen with id "124".
		click(main, "50米冲刺训练");
		assertTrue(shown(main).contains("31人"));
		FirstDataDetailsActivity details = next();
		assertEquals("124", details.getIntent().getStringExtra("id"));
		assertEquals(31, backend.store.get("posts", "124").getIntValue("play_num"));
	}

	/**
	 * A coach has no marks entry and leaves messages for the student side; the third tab marks
	 * each file by its kind; a file's page downloads through the app's bridge and sends links off
	 * the app host to the browser.
	 */
	@Test
	public void coachHomeFilesAndDownload() throws Exception {
		// User type "1" is the coach; this account's rows carry user_id "1".
		MainActivity main = login("1", "13800000001", "123456");
		assertFalse(shown(main).contains("我的成绩"));
		click(main, "咨询我");
		click(next(), R.id.iv_feedback);
		LeaveMessageActivity leave = next();
		type(leave, R.id.et_message, "课程安排");
		type(leave, R.id.et_phone, "13800000001");
		click(leave, "提交留言");
		// A coach's message is stored with type_id "2", while consultMeCallAndLeaveMessage shows a
		// student's stored with "1".
		assertEquals("2", rows("leaves", "user_id", "1").get(0).getString("type_id"));

		click(main, "资料");
		assertTrue(shown(main).contains("icon  体育考试评分标准（PDF）"));
		TextView title = (TextView) main.findViewById(R.id.tv_title);
		// Exactly one ImageSpan covers the first four characters, the word "icon", which is drawn
		// as the file-kind icon.
		assertEquals(1, ((Spanned) title.getText()).getSpans(0, 4, ImageSpan.class).length);

		click(main, "icon  体育考试评分标准（PDF）");
		WebView view = (WebView) next().findViewById(R.id.mWebView);
		ShadowWebView web = shadowOf(view);
		String url = web.getLastLoadedUrl();
		// The served page itself calls the jiaohu bridge's download with the file's path.
		assertTrue(page(url).contains("jiaohu.download('/img/doc-131.png')"));
		// Firing onPageFinished by hand is what makes the client evaluate callJS(1).
		web.getWebViewClient().onPageFinished(view, url);
		assertEquals("javascript:callJS(1)", web.getLastEvaluatedJavascript());
		Object bridge = web.getJavascriptInterface("jiaohu");
		// The bridge is only an Object here, so download is looked up and invoked by reflection,
		// with the same path the page passes.
		bridge.getClass().getMethod("download", String.class).invoke(bridge, "/img/doc-131.png");
		settle();
		// The relative path is resolved against the app host and handed to the browser.
		assertEquals("http://api.sports-app.example/img/doc-131.png", browsed());
		// The client returns true for off-host and app-host links alike. The first goes to the
		// browser; the second loads in the same view, and the assertNull shows it started no
		// activity.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/a"));
		assertEquals("https://elsewhere.example/a", browsed());
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://api.sports-app.example/html/post.html?sid=132"));
		assertEquals("http://api.sports-app.example/html/post.html?sid=132", web.getLastLoadedUrl());
		assertNull(app().getNextStartedActivity());
	}

	@Test
	public void itemDetailsCollectAndShare() throws Exception {
		MainActivity main = student();
		click(main, "我的");
		click(main, "我的收藏");
		Activity collections = next();
		// The student's collections start with item 101 and without 102.
		assertTrue(shown(collections).contains("中考体育新政解读"));
		assertFalse(shown(collections).contains("如何科学安排考前训练"));
		click(main, "首页");
		click(main, "如何科学安排考前训练");
		Activity details = next();
		// The details page loads the post page by its sid, 102.
		assertEquals("http://api.sports-app.example/html/post.html?sid=102", web(details).getLastLoadedUrl());
		assertTrue(page(web(details).getLastLoadedUrl()).contains("考前一个月以保持状态为主"));

		// The icon toggles. The first tap stores a collect row for user 4 and the second removes
		// it, and the open collections list follows both.
		click(details, R.id.iv_collect);
		assertEquals("收藏成功", toast());
		assertEquals("4", rows("collects", "post_id", "102").get(0).getString("user_id"));
		assertTrue(shown(collections).contains("如何科学安排考前训练"));
		click(details, R.id.iv_collect);
		assertEquals("取消收藏成功", toast());
		assertTrue(rows("collects", "post_id", "102").isEmpty());
		assertFalse(shown(collections).contains("如何科学安排考前训练"));

		click(details, R.id.iv_share);
		dialog(R.id.tv_share_wx);
		// A WeChat share carries the post's title, its page url and its image url.
		assertEquals(List.of("如何科学安排考前训练", "http://api.sports-app.example/html/post.html?sid=102",
				"http://api.sports-app.example/img/post-102.png"), shared(Wechat.NAME));

		// a collect that cannot reach the server says so and leaves the icon usable
		System.setProperty("api.host", "http://127.0.0.1:1");
		click(details, R.id.iv_collect);
		assertEquals("收藏失败，请稍后再试！", toast());
		assertTrue(details.findViewById(R.id.iv_collect).isEnabled());
		// Restores the host so the following requests reach the backend again.
		System.setProperty("api.host", backend.url());

		// opening an item from the collections counts a view on the home feed too
		click(collections, "中考体育新政解读");
		// The collections click starts details with id "101", and the home list then shows 129
		// instead of 128.
		assertEquals("101", app().getNextStartedActivity().getStringExtra("id"));
		assertTrue(shown(main).contains("129人"));
	}

	@Test
	public void courseScheduleByDistrict() {
		// Gives the LocationManager a last-known gps fix and the geocoder one address in 海淀区, so
		// the schedule opens on that district.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).setLastKnownLocation("gps", new Location("gps"));
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("北京市");
		address.setLocality("北京市");
		address.setSubLocality("海淀区");
		shadowOf(LocationClient.getGeocoder(RuntimeEnvironment.getApplication())).setFromLocation(List.of(address));

		Activity schedule = menu("课程表");
		List<String> t = shown(schedule);
		assertTrue(t.containsAll(List.of("课程表", "海淀区", "海淀暑期体育班课程表", "海淀周末提高班课程表")));
		assertFalse(t.contains("朝阳寒假冲刺班课程表"));

		click(schedule, "海淀区");
		Activity area = next();
		// Picks province, city, then district in the visible ListView, settling after each so the
		// next level's list is loaded.
		for (String name : new String[]{"河北省", "石家庄市", "长安区"}) {
			shadowOf((ListView) find(area.getWindow().getDecorView(), ListView.class)).clickFirstItemContainingText(name);
			settle();
		}
		// Hands the chosen district back to the schedule screen, which reloads its list for 长安区.
		returnResult(area, schedule);
		t = shown(schedule);
		assertTrue(t.containsAll(List.of("长安区", "长安区周末班课程表", "9人")));
		assertFalse(t.contains("海淀暑期体育班课程表"));

		click(schedule, "长安区周末班课程表");
		// Opening the schedule raises its count from 9 to 10 on the list and on the details
		// screen.
		assertTrue(shown(schedule).contains("10人"));
		assertTrue(shown(next()).containsAll(List.of("课程表详情", "长安区周末班课程表", "示例运动", "10人")));
	}

	@Test
	public void groupBuy() throws Exception {
		Activity list = menu("团购区");
		assertTrue(shown(list).containsAll(List.of("团购区", "暑期集训营团购", "77人", "运动装备团购")));
		click(list, "暑期集训营团购");
		assertTrue(shown(list).contains("78人"));
		Activity buy = next();
		String url = web(buy).getLastLoadedUrl();
		// The url carries sid 601 together with the student's user 4 and usertype 2. Its host
		// differs from the details pages, which page() ignores.
		assertEquals("http://api.demo-server.example/html/tuangou.html?sid=601&user=4&usertype=2", url);
		assertTrue(page(url).contains("团购价1980元"));
		// The title-bar menu icon opens the share dialog; the moments share reuses the page url.
		click(buy, R.id.zm_title_menu_image);
		dialog(R.id.tv_share_wzone);
		assertEquals(List.of("暑期集训营团购", url, "http://api.demo-server.example/img/post-601.png"), shared(WechatMoments.NAME));
	}

	@Test
	public void consultMeCallAndLeaveMessage() {
		Activity consult = menu("咨询我");
		assertTrue(shown(consult).containsAll(List.of("赵老师", "咨询电话：010-62000001", "孙老师")));
		click(consult, R.id.iv_phone);
		// Without the grant, the tap asks for CALL_PHONE. Answering with a denial gives the toast,
		// and the queue of started activities is cleared so the later null check sees only what
		// follows.
		int code = shadowOf(consult).getLastRequestedPermission().requestCode;
		consult.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("请开启拨打电话权限", toast());
		app().clearNextStartedActivities();

		app().grantPermissions(Manifest.permission.CALL_PHONE);
		click(consult, R.id.iv_phone);
		// With the grant, the tap only shows a confirm dialog; nothing starts until 呼叫 is tapped.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("确定拨打", "010-62000001", "取消", "呼叫")));
		assertNull(app().getNextStartedActivity());
		dialog(R.id.zm_hint_confirm);
		Intent call = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-62000001", call.getDataString());

		click(consult, R.id.iv_feedback);
		LeaveMessageActivity leave = next();
		// An empty message is refused first, then a missing phone, and no row is written for sid
		// 65 until both fields are filled.
		click(leave, "提交留言");
		assertEquals("请输入留言内容", toast());
		type(leave, R.id.et_message, "想了解暑期班");
		click(leave, "提交留言");
		assertEquals("请输入联系方式", toast());
		assertTrue(rows("leaves", "sid", "65").isEmpty());
		type(leave, R.id.et_phone, "13900000001");
		click(leave, "提交留言");
		assertEquals("留言成功", toast());
		JSONObject row = rows("leaves", "sid", "65").get(0);
		// Joins the stored message, mobile, user_id and type_id in that order.
		assertEquals("想了解暑期班 13900000001 4 1", String.join(" ", row.getString("Leaving"), row.getString("mobile"),
				row.getString("user_id"), row.getString("type_id")));
		// A successful send finishes the screen with RESULT_OK.
		assertTrue(leave.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(leave).getResultCode());
	}

	@Test
	public void middleSchoolEssentials() throws Exception {
		Activity essentials = menu("中招必备");
		assertTrue(shown(essentials).contains("中招必备"));
		String url = web(essentials).getLastLoadedUrl();
		// This menu entry loads a fixed page, 2.html, with no item id.
		assertEquals("http://api.demo-server.example/html/2.html", url);
		assertTrue(page(url).contains("中招体育考试项目"));
	}

	@Test
	public void nutrition() {
		Activity list = menu("营养区");
		assertTrue(shown(list).containsAll(List.of("营养区", "考前一周饮食建议", "88人", "青少年每日饮水量")));
		click(list, "考前一周饮食建议");
		assertTrue(shown(list).contains("89人"));
		Activity details = next();
		assertTrue(shown(details).containsAll(List.of("详情", "考前一周饮食建议", "星途运动", "89")));
		// The details body is loaded as data with a base url, not from a page url.
		assertTrue(web(details).getLastLoadDataWithBaseURL().data.contains("清淡为主，保证碳水和蛋白质。"));
	}

	@Test
	public void discussionListReloadsItsCategoryWhenTheScreenIsRecreated() {
		// Starts the discussion screen on its own, without a login, and checks that its category's
		// list is shown again after recreate().
		ActivityController<DiscussAreaActivity> controller = Robolectric.buildActivity(DiscussAreaActivity.class).setup();
		settle();
		controller.recreate();
		settle();
		assertTrue(shown(controller.get()).contains("跳绳总是绊脚怎么办？"));
		// Takes the controller through pause, stop and destroy so the activity is torn down.
		controller.pause().stop().destroy();
	}

	@Test
	public void discussionCategoriesAndComments() {
		Activity area = menu("讨论区");
		List<String> t = shown(area);
		// The first category, 训练交流, is shown by default, so posts of other categories stay hidden.
		assertTrue(t.containsAll(List.of("讨论区", "训练交流", "中招政策", "家长园地", "icon  【置顶】讨论区发帖须知", "跳绳总是绊脚怎么办？", "45人")));
		assertFalse(t.contains("今年体育考试项目有变化吗"));
		click(area, "中招政策");
		t = shown(area);
		assertTrue(t.contains("今年体育考试项目有变化吗"));
		assertFalse(t.contains("跳绳总是绊脚怎么办？"));
		click(area, "训练交流");
		click(area, "跳绳总是绊脚怎么办？");
		Activity details = next();
		assertTrue(shown(area).contains("46人"));
		assertTrue(shown(details).containsAll(List.of("详情", "跳绳总是绊脚怎么办？", "晨星运动", "46", "(2条)", "我也经常绊脚，同问！",
				"先放慢速度，注意手腕摇绳。@小明：我也经常绊脚，同问！", "张教练", "小明")));

		// Tapping the student's own comment is refused, while tapping the coach's comment opens
		// the reply dialog.
		click(details, "我也经常绊脚，同问！");
		assertEquals("不能回复自己", toast());
		click(details, "先放慢速度，注意手腕摇绳。@小明：我也经常绊脚，同问！");
		talk("谢谢教练");
		assertEquals("回复成功", toast());
		JSONObject reply = rows("comments", "content", "谢谢教练").get(0);
		// The reply row points at user 1 and comment 71, the comment replied to.
		assertEquals("1 71", reply.getString("user2_id") + " " + reply.getString("comment_id"));
		// The count goes from 2 to 3, and the reply is shown as its text, then "@", the replied-to
		// name and that comment's text.
		assertTrue(shown(details).containsAll(List.of("(3条)", "谢谢教练@张教练：先放慢速度，注意手腕摇绳。")));

		click(details, "写评论...");
		talk("每天练十分钟");
		assertEquals("评论成功", toast());
		assertEquals("4", rows("comments", "content", "每天练十分钟").get(0).getString("user1_id"));
		assertTrue(shown(details).containsAll(List.of("(4条)", "每天练十分钟")));
		// The open list's comment count follows: "4" is shown and "2" is gone.
		assertTrue(shown(area).contains("4"));
		assertFalse(shown(area).contains("2"));
	}

	@Test
	public void discussionLikesAndCollect() {
		MainActivity main = student();
		click(main, "我的");
		click(main, "我的收藏");
		Activity collections = next();
		click(collections, "讨论");
		assertTrue(shown(collections).contains("跳绳总是绊脚怎么办？"));
		click(main, "首页");
		click(main, "讨论区");
		click(next(), "跳绳总是绊脚怎么办？");
		Activity details = next();
		TextView praise = (TextView) details.findViewById(R.id.tv_praise), like = (TextView) details.findViewById(R.id.tv_like);
		// The post starts liked by the student (1) and comment 71 unliked (0).
		assertEquals("1 0", praise.getText() + " " + like.getText());
		click(details, R.id.rl_praise);
		assertEquals("取消点赞成功 0", toast() + " " + praise.getText());
		assertTrue(rows("likes", "user_id", "4").isEmpty());
		click(details, R.id.rl_praise);
		assertEquals("点赞成功 1", toast() + " " + praise.getText());
		// Post likes and comment likes share the likes table; only a comment like has pl_id set,
		// here 71.
		assertEquals("", rows("likes", "user_id", "4").get(0).getString("pl_id"));
		click(like);
		assertEquals("点赞成功 1", toast() + " " + like.getText());
		assertEquals("4", rows("likes", "pl_id", "71").get(0).getString("user_id"));
		click(like);
		assertEquals("取消点赞成功 0", toast() + " " + like.getText());
		assertTrue(rows("likes", "pl_id", "71").isEmpty());

		// Post 202 starts collected, so the first tap removes it and the second adds it back.
		click(details, R.id.rl_collect);
		assertEquals("取消收藏成功", toast());
		assertTrue(rows("collects", "post_id", "202").isEmpty());
		assertFalse(shown(collections).contains("跳绳总是绊脚怎么办？"));
		click(details, R.id.rl_collect);
		assertEquals("收藏成功", toast());
		assertEquals("4", rows("collects", "post_id", "202").get(0).getString("user_id"));
		assertTrue(shown(collections).contains("跳绳总是绊脚怎么办？"));
	}

	/** An empty comment is not sent; one that cannot reach the server says so. */
	@Test
	public void commentChecks() {
		click(menu("讨论区"), "跳绳总是绊脚怎么办？");
		Activity details = next();
		click(details, "写评论...");
		// Sends with the field left empty, which is refused before any request.
		dialog(R.id.tv_talk_send);
		assertEquals("请输入内容", toast());
		System.setProperty("api.host", "http://127.0.0.1:1");
		talk("加油");
		assertEquals("评论失败，请稍后再试！", toast());
		System.setProperty("api.host", backend.url());
		// The failed send leaves the count at (2条) and writes no row.
		assertTrue(shown(details).contains("(2条)"));
		assertTrue(rows("comments", "content", "加油").isEmpty());
	}

	@Test
	public void selfTraining() {
		Activity list = menu("自训练");
		assertTrue(shown(list).containsAll(List.of("自训练", "居家核心力量训练", "180人", "15分钟跳绳自训练", "下肢爆发力自训练")));
		click(list, "居家核心力量训练");
		assertTrue(shown(list).contains("181人"));
		Activity details = next();
		assertTrue(shown(details).containsAll(List.of("详情", "居家核心力量训练", "181", "(1条)", "小红", "每天坚持做一遍。")));
		// The body is loaded as data, as in the nutrition details.
		assertTrue(web(details).getLastLoadDataWithBaseURL().data.contains("平板支撑、卷腹、俄罗斯转体各三组。"));
	}

	@Test
	public void myMarks() {
		Activity marks = menu("我的成绩");
		List<String> t = shown(marks);
		// The third shown text is a timestamp in two-digit year, month, day, hour and minute.
		assertTrue(t.get(2).matches("\\d\\d年\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
		assertTrue(t.containsAll(List.of("我的成绩", "第2节课堂跟踪", "反馈内容：起跳摆臂有进步，落地还需稳定。\n反馈教练：张教练")));
		click(marks, "原始成绩");
		assertTrue(shown(next()).containsAll(List.of("原始成绩", "中长跑", "3分40秒    10", "1分钟跳绳", "158个    6", "足球", "9.5秒    6")));
	}

	/** A discussion comment deleted under my comments leaves the open list one comment shorter. */
	@Test
	public void deletedCommentCountsOnList() {
		MainActivity main = student();
		click(main, "讨论区");
		Activity area = next();
		assertTrue(shown(area).contains("2"));
		click(main, "我的");
		click(main, "我的评论");
		Activity comments = next();
		// Switches to the discussion tab, enters edit mode, selects all and deletes, then confirms
		// in the hint dialog.
		for (String step : new String[]{"讨论", "编辑", "全选", "删除"}) {
			click(comments, step);
		}
		dialog(R.id.zm_hint_confirm);
		// None of the student's comments on post 202 remain.
		assertTrue(rows("comments", "user1_id", "4").stream().noneMatch(r -> "202".equals(r.getString("post_id"))));
		// The home discussion list, still open, now shows the count 1 instead of 2.
		assertTrue(shown(area).contains("1"));
		assertFalse(shown(area).contains("2"));
	}
}
