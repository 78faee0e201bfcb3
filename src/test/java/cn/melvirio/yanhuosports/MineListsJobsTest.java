/*
 * Drives the profile tab's list screens as a student (type "2") or a coach (type "1"). It matches
 * the shown texts, joined by "|", against expected runs, and checks which detail activity each tap
 * starts and with what id. It also counts the store's rows for user "4". The main field holds the
 * MainActivity from the last login, so mine() or a direct login must come before open(). One
 * delete test forces a failed request by pointing "api.host" at an unreachable port, then puts
 * back the value it saved.
 */
package cn.melvirio.yanhuosports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;

import cn.melvirio.yanhuosports.ui.first.activity.DiscussAreaDetailsActivity;
import cn.melvirio.yanhuosports.ui.first.activity.FirstDataDetailsActivity;
import cn.melvirio.yanhuosports.ui.first.activity.SelfTrainingDetailsActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.MyApplyDetailActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.OriginalScoreActivity;
import cn.melvirio.yanhuosports.ui.third.activity.VideoDetailActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Profile tab jobs: invite, invitees, collections, comments, sign-ups, course, scores, feedback, messages. */
public class MineListsJobsTest extends Harness {

	/**
	 * Both accounts log in with the password "123456".
	 */
	private static final String STUDENT = "13900000001", COACH = "13800000001";

	/**
	 * Set at login; open() clicks entries on it, so it stays null until a test logs in.
	 */
	private MainActivity main;

	/** Logs in, opens the profile tab and the entry showing {@code entry}. */
	private <T extends Activity> T mine(String type, String phone, String entry) {
		main = login(type, phone, "123456");
		click(main, "我的");
		return open(entry);
	}

	private <T extends Activity> T open(String entry) {
		click(main, entry);
		return next();
	}

	private static String all(Activity a) {
		// Joins the shown texts in order with "|", so "中考体育新政解读|128人" asserts that the count comes
		// straight after the title.
		return String.join("|", shown(a));
	}

	/** The latest dialog's texts; then its button {@code id} is tapped. */
	private String dialog(int id) {
		// Reads the dialog's texts before the tap, since the tap may close it.
		Dialog d = ShadowDialog.getLatestDialog();
		String text = String.join("|", texts(d.getWindow().getDecorView()));
		click(d.findViewById(id));
		return text;
	}

	/** Writes a comment on an opened post. */
	private void talk(Activity post, String text) {
		// The add-comment view opens the comment dialog; its field is filled directly and send is
		// tapped.
		click(post, R.id.tv_add_talk);
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.et_talk_content)).setText(text);
		click(d.findViewById(R.id.tv_talk_send));
	}

	private <T extends Activity> T started(Class<T> cls, String id) {
		T a = next();
		// Asserts the exact class, not a subclass, and the "id" extra; passing null expects no id
		// extra.
		assertEquals(cls, a.getClass());
		assertEquals(id, a.getIntent().getStringExtra("id"));
		return a;
	}

	private int rows(String table, String userKey) {
		// Counts the rows whose userKey field equals "4", the student's user id.
		return backend.store.where(table, userKey, "4").size();
	}

	private static void has(Activity a, String text) {
		// The full joined text is the failure message, so a failed check shows what was on screen.
		assertTrue(all(a), all(a).contains(text));
	}

	@Test
	public void invite() {
		Activity a = mine("1", COACH, "我要邀请");
		has(a, "邀请码YH1");
		WebView web = a.findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("好友注册时填写您的邀请码"));
		click(a, R.id.tv_share_friend);
		dialog(R.id.tv_share_wx);
		Platform.ShareParams share = ShareSDK.getLastShare(Wechat.NAME);
		assertEquals("这不是一次分享，是一次改变的开始", share.get("title"));
		assertEquals("启明运动，中招体育训练专家！", share.get("text"));
		// Only the tail of the url is checked, so the host may vary.
		assertTrue(((String) share.get("url")).endsWith("/html/6.html"));
	}

	@Test
	public void invitees() {
		String s = all(mine("2", STUDENT, "邀请的人"));
		// The invitee is listed with account and date, and the student's own number is not.
		assertTrue(s, s.matches(".*账号：13900000002\\|邀请时间：\\d{4}-\\d\\d-\\d\\d.*"));
		assertFalse(s.contains("13900000001"));
	}

	/** A coach's profile tab: no student entries, his invitees, his replies in comments and messages. */
	@Test
	public void coachSide() {
		Activity a = mine("1", COACH, "邀请的人");
		has(a, "账号：13900000001");
		// The coach's profile tab lacks the student-only course entry.
		assertFalse(all(main).contains("我的课程"));
		a = open("我的评论");
		click(a, "讨论");
		has(a, "回复小明：先放慢速度，注意手腕摇绳。|跳绳总是绊脚怎么办？");
		has(open("互动消息"), "你回复了小明|先放慢速度，注意手腕摇绳。");
	}

	@Test
	public void collections() {
		Activity a = mine("2", STUDENT, "我的收藏");
		has(a, "中考体育新政解读|128人");
		click(a, "中考体育新政解读");
		// Opening the item raises 128 to 129 both here and on the home feed.
		has(a, "中考体育新政解读|129人");
		started(FirstDataDetailsActivity.class, "101");
		click(main, "首页");
		has(main, "中考体育新政解读|129人");
		// Each tab has its own line format: videos show plays and comments, discussions show views
		// and the comment count.
		click(a, "视频");
		has(a, "实心球完整动作示范|520播放|1评论");
		click(a, "实心球完整动作示范");
		started(VideoDetailActivity.class, "301");
		click(a, "讨论");
		has(a, "跳绳总是绊脚怎么办？|45人|2");
		click(a, "跳绳总是绊脚怎么办？");
		started(DiscussAreaDetailsActivity.class, "202");
	}

	/** Edit mode: none chosen, select-all, a failed then a done delete; the mode holds on every tab. */
	@Test
	public void deleteCollections() {
		Activity a = mine("2", STUDENT, "我的收藏");
		click(a, "编辑");
		// Delete with nothing chosen only gives a toast.
		click(a, "删除");
		assertEquals("请选择要删除的收藏", toast());
		click(a, "全选");
		click(a, "删除");
		// Saves the current host so it can be put back after the forced failure.
		String host = System.getProperty("api.host");
		System.setProperty("api.host", "http://127.0.0.1:1");
		// The confirm text is read first; the delete then fails against port 1 and shows the
		// failure toast.
		assertTrue(dialog(R.id.zm_hint_confirm).contains("确定删除所选收藏？"));
		assertEquals("删除收藏失败，请稍后再试！", toast());
		System.setProperty("api.host", host);
		click(a, "删除");
		dialog(R.id.zm_hint_confirm);
		assertEquals("删除成功", toast());
		// Collect row 91 is gone after the successful delete.
		assertNull(backend.store.get("collects", "91"));
		assertFalse(all(a).contains("中考体育新政解读"));
		click(a, "视频");
		click(a, "实心球完整动作示范");
		click(a, "删除");
		dialog(R.id.zm_hint_confirm);
		// Deleting the one chosen video leaves one collect row for user 4, the discussion one.
		// After 完成 leaves edit mode, tapping it opens it instead of selecting it.
		assertEquals(1, rows("collects", "user_id"));
		assertFalse(all(a).contains("实心球完整动作示范"));
		click(a, "完成");
		click(a, "讨论");
		click(a, "跳绳总是绊脚怎么办？");
		started(DiscussAreaDetailsActivity.class, "202");
	}

	/** The lists follow reads, comments and (un)collects made on the opened items. */
	@Test
	public void collectionsFollowCollectEvents() {
		Activity a = mine("2", STUDENT, "我的收藏");
		click(a, "讨论");
		click(a, "跳绳总是绊脚怎么办？");
		Activity d = next();
		// Opening raises the views from 45 to 46; the new comment then raises the comment count
		// from 2 to 3, and the list shows 47 views.
		has(a, "跳绳总是绊脚怎么办？|46人|2");
		talk(d, "我也试试");
		has(a, "跳绳总是绊脚怎么办？|47人|3");
		click(d, R.id.rl_collect);
		// Uncollecting on any details screen removes the item from the open list at once, and
		// collecting it again brings it back.
		assertFalse(all(a).contains("跳绳总是绊脚怎么办？"));
		click(a, "视频");
		click(a, "实心球完整动作示范");
		Activity v = next();
		has(a, "实心球完整动作示范|521播放");
		click(v, R.id.rl_collect);
		assertFalse(all(a).contains("实心球完整动作示范"));
		click(v, R.id.rl_collect);
		has(a, "实心球完整动作示范");
		click(a, "资讯");
		click(a, "中考体育新政解读");
		Activity n = next();
		click(n, R.id.iv_collect);
		assertFalse(all(a).contains("中考体育新政解读"));
		click(n, R.id.iv_collect);
		has(a, "中考体育新政解读");
	}

	@Test
	public void myComments() {
		// Adds a self-training comment by user 4 on post 401 before login, so the 自训练 tab has an
		// entry.
		backend.store.add("comments", JSONObject.parseObject("{'post_id':'401','user1_id':'4','user2_id':'0',"
				+ "'comment_id':'','type_id':'1','content':'练完了','content2':''}"));
		Activity a = mine("2", STUDENT, "我的评论");
		// The first tab lists the video comment, then its title, then a month-day hour-minute
		// time.
		assertTrue(all(a), all(a).matches(".*示范很清楚，谢谢教练。\\|实心球完整动作示范\\|\\d\\d-\\d\\d \\d\\d:\\d\\d.*"));
		click(a, "讨论");
		click(a, "我也经常绊脚，同问！");
		started(DiscussAreaDetailsActivity.class, "202");
		click(a, "自训练");
		click(a, "练完了");
		started(SelfTrainingDetailsActivity.class, "401");
		click(a, "视频");
		click(a, "示范很清楚，谢谢教练。");
		Activity v = started(VideoDetailActivity.class, "301");
		talk(v, "再看一遍");
		// A comment just written on the video shows at once in this list.
		has(a, "再看一遍|实心球完整动作示范");
		click(a, "编辑");
		click(a, "删除");
		assertEquals("请选择要删除的评论", toast());
		click(a, "再看一遍");
		click(a, "删除");
		assertTrue(dialog(R.id.zm_hint_confirm).contains("确定删除所选评论？"));
		// Deleting the one chosen comment leaves three rows by user 4.
		assertEquals(3, rows("comments", "user1_id"));
		assertFalse(all(a).contains("再看一遍"));
		has(a, "示范很清楚，谢谢教练。");
	}

	@Test
	public void signUps() {
		Activity a = mine("2", STUDENT, "我的报名");
		has(a, "海淀训练基地|北京市海淀区中关村大街1号");
		click(a, "海淀训练基地");
		// The details screen lists each label followed by its value for sign-up 24.
		has(started(MyApplyDetailActivity.class, "24"), "海淀训练基地|北京市海淀区中关村大街1号|报名年级|初三|课程类型|暑假班|姓名|小明|联系电话|13900000001");
		click(a, "编辑");
		click(a, "删除");
		assertEquals("请选择要删除的报名", toast());
		click(a, "全选");
		click(a, "删除");
		assertTrue(dialog(R.id.zm_hint_confirm).contains("确定删除所选报名？"));
		// Selecting all and confirming leaves no sign-ups for user 4.
		assertEquals(0, rows("applies", "user_id"));
		assertFalse(all(a).contains("海淀训练基地"));
	}

	@Test
	public void myCourse() {
		Activity a = mine("2", STUDENT, "我的课程");
		// The course card shows base, class type, coach and lesson totals, followed by each
		// lesson's date and name.
		has(a, "海淀训练基地|暑假班    教练：张教练|共24节|已上2节|");
		assertTrue(all(a).matches(".*\\|\\d{4}-\\d\\d-\\d\\d\\|立定跳远技巧\\|\\d{4}-\\d\\d-\\d\\d\\|中长跑耐力训练"));
		assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
		// With the permission granted, the tap goes straight to the confirm dialog, and confirming
		// starts ACTION_CALL to the coach's number.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		click(a, R.id.iv_school_mobile);
		assertTrue(dialog(R.id.zm_hint_confirm).contains("拨打电话|13800000001"));
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}

	/** The call refused, and a student without a course. */
	@Test
	public void courseChecks() {
		Activity a = mine("2", STUDENT, "我的课程");
		click(a, R.id.iv_school_mobile);
		// The denial is delivered by hand with request code 1.
		a.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE},
				new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("请开启拨打电话权限", toast());
		// Removes the student's course row, keyed by suser_id "4", so the reopened screen shows
		// the empty toast and view.
		backend.store.t("students").removeIf(r -> "4".equals(r.getString("suser_id")));
		a = open("我的课程");
		assertEquals("您还没有课程", toast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
	}

	/** The seven events with points; a run in whole minutes. */
	@Test
	public void originalScores() {
		// Each event's value and points are separated by four spaces.
		has(mine("2", STUDENT, "原始成绩"), "原始成绩|中长跑|3分40秒    10|1分钟跳绳|158个    6|50米跑|7.8秒    8|立定跳远|246厘米    10"
				+ "|掷实心球|8.0米    6|篮球|19秒    6|足球|9.5秒    6");
		// A run stored as "4" is shown as "4分" with no seconds and scores 8.
		backend.store.t("scores").get(0).put("run", "4");
		has(open("原始成绩"), "中长跑|4分    8|");
	}

	@Test
	public void studyFeedback() {
		// Logs in without opening the profile tab, since 我的成绩 is opened from the home page.
		main = login("2", STUDENT, "123456");
		Activity a = open("我的成绩");
		assertTrue(all(a), all(a).matches("我的成绩\\|原始成绩\\|\\d\\d年\\d\\d月\\d\\d日 \\d\\d:\\d\\d\\|第2节课堂跟踪"
				+ "\\|反馈内容：起跳摆臂有进步，落地还需稳定。\n反馈教练：张教练"));
		click(a, "原始成绩");
		// The scores screen is started without an id extra.
		has(started(OriginalScoreActivity.class, null), "中长跑|3分40秒    10");
	}

	@Test
	public void messages() {
		Activity a = mine("2", STUDENT, "互动消息");
		// The screen shows only its title and one message with its sender line and time.
		assertTrue(all(a), all(a).matches("互动消息\\|张教练回复了你\\|先放慢速度，注意手腕摇绳。\\|\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}
}
