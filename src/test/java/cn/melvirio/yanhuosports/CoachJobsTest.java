/*
 * Drives the coach workspace tab from start to end through Robolectric. Each test logs in as a
 * coach through the Harness steps, opens a panel and follows each started screen with next(). It
 * then checks both the texts on screen and the rows in backend.store. The dialog helpers always
 * act on the latest dialog from ShadowDialog, so tap and pick reach whichever dialog opened last.
 * Several tests seed or change store rows before a screen opens or before a tab switch, because
 * screens read the backend when they start.
 */
package cn.melvirio.yanhuosports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.melvirio.aframework.widget.wheel.WheelView;
import cn.melvirio.yanhuosports.ui.second1.activity.AddClassActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.AddStudentActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.ChangeClassesActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.ChooseStudentActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.FinishClassActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.RawScoreActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.TrackingClassActivity;

/** Coach jobs: workspace, students, scores, tracking, transfer, classes, roll call, homework. */
public class CoachJobsTest extends Harness {

	/** Coach 张教练 (approved) logged in, on the second tab. */
	private MainActivity workspace(String phone) {
		// Login type "1" makes Harness.login press the coach button on the role screen.
		MainActivity main = login("1", phone, "123456");
		// Index 1 is the second child of ll_tabs. Tests switch to tab 0 and back to 1 to make the
		// workspace load again.
		tab(main, 1);
		return main;
	}

	private void tab(MainActivity main, int index) {
		click(((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(index));
	}

	private <T extends Activity> T open(int panelId) {
		// Each panel opened here logs in with the same phone, so every panel test sees that one
		// coach's students and classes.
		click(workspace("13800000001"), panelId);
		// The cast to T is unchecked, so a caller that expects the wrong screen fails only where
		// it uses the result.
		return next();
	}

	/**
	 * Takes any View rather than an Activity, so it can search a list row or a dialog's decor
	 * view.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Dialog dialog() {
		// Returns null if no dialog has been shown, and every helper that uses it then fails.
		return ShadowDialog.getLatestDialog();
	}

	private void tap(int id) {
		// Searches only the latest dialog, so a tap never reaches a control on the screen
		// underneath.
		click(dialog().findViewById(id));
	}

	/** Picks the wheel rows of the open dialog, then confirms. */
	private void pick(int... rows) {
		// Rows map in order onto wheel1 to wheel3. Passing fewer rows leaves the later wheels
		// untouched, and more than three would overrun the array.
		int[] wheels = {R.id.wheel1, R.id.wheel2, R.id.wheel3};
		for (int i = 0; i < rows.length; i++) {
			((WheelView) dialog().findViewById(wheels[i])).setCurrentItem(rows[i]);
		}
		// The wheels are set first and confirmed only after all of them, so the dialog reads the
		// final combination.
		tap(R.id.tv_dialog_confirm);
	}

	/** The row (list child) that shows the text. */
	private static View row(Activity activity, String text) {
		// find returns the first visible TextView whose text matches exactly, searching depth
		// first.
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no row shows " + text, view);
		// Climbs until the parent is the list itself, so the result is the item view whose buttons
		// (sort_more, sort_card, point_red) the tests look up. Text outside any list climbs to the
		// decor view and fails on the cast.
		while (!(view.getParent() instanceof ListView) && !(view.getParent() instanceof RecyclerView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	private static List<String> list(Activity activity, int listId) {
		// Letter headers are TextViews too, so they appear in the result between the names.
		return texts(activity.findViewById(listId));
	}

	/** From the student list, the student's "more" menu option opens its screen. */
	private <T extends Activity> T more(Activity students, String name, int option) {
		// sort_more in the row opens the menu dialog, and the option is tapped inside that dialog.
		click(row(students, name).findViewById(R.id.sort_more));
		tap(option);
		return next();
	}

	private JSONObject student(String id) {
		return backend.store.get("students", id);
	}

	@Test
	public void workspaceSignsInOnceADay() {
		// Phone 13800000001 is the approved coach, so the manage panel shows.
		MainActivity main = workspace("13800000001");
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_coach_manage).getVisibility());
		assertEquals("签到", text(main, R.id.tv_class_sign));
		// Nothing listens on port 1 of loopback, so the sign-in request fails and the label must
		// stay unchanged.
		System.setProperty("api.host", "http://127.0.0.1:1");
		click(main, R.id.tv_class_sign);
		assertEquals("签到失败，请稍后再试！", toast());
		assertEquals("签到", text(main, R.id.tv_class_sign));
		// Points the app back at the backend for the next click.
		System.setProperty("api.host", backend.url());
		click(main, R.id.tv_class_sign);
		assertEquals("已签到", text(main, R.id.tv_class_sign));
		assertEquals(1, backend.store.user("1").getIntValue("sign_count"));
		// A second click after signing in only shows a toast, and the sign_count check below
		// proves no second sign-in was stored.
		click(main, R.id.tv_class_sign);
		assertEquals("已签到", toast());
		// The tab round trip reloads the state from the backend, and the label stays signed in.
		tab(main, 0);
		tab(main, 1);
		assertEquals("已签到", text(main, R.id.tv_class_sign));
		assertEquals(1, backend.store.user("1").getIntValue("sign_count"));
	}

	@Test
	public void workspaceLockedUntilApproved() {
		// This phone's account is not yet approved, so the error panel replaces the manage panel.
		MainActivity main = workspace("13800000003");
		assertEquals(View.GONE, main.findViewById(R.id.ll_coach_manage).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_coach_error).getVisibility());
		assertEquals("您的资质认证尚未审核通过，此模块暂不可用，\n请耐心等待审核，或拨打客服电话400-000-0000。",
				text(main, R.id.tv_platform_phone));
		// Setting qua_status "1" in the store approves the coach, and the tab switch makes the
		// screen ask again.
		backend.store.user("3").put("qua_status", "1");
		tab(main, 0);
		tab(main, 1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_coach_manage).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_coach_error).getVisibility());
	}

	/** Touches the side bar on its letter (0 "↑", 1 "A" ... 26 "Z"). */
	private void letter(Activity students, int index) {
		View bar = students.findViewById(R.id.mSideBar);
		// The bar is split into 28 equal slots and y is the middle of one. For example, with a
		// height of 560 each slot is 20, so index 26 gives 26.5 × 20 = 530.
		float y = (index + 0.5f) * bar.getHeight() / 28;
		// A DOWN followed by an UP at x = 5 acts as a tap on that letter.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, y, 0));
		}
		settle();
	}

	@Test
	public void studentListSortsSearchesAndOpensCardAndMenu() {
		for (String name : new String[] {"赵雷", "安安", "白冰", "陈晨"}) {
			// These four students belong to coach 1 with tracked 0, so they join the seeded ones
			// in the list.
			backend.store.add("students", JSONObject.parseObject("{cuser_id:'1',suser_id:'90',name:'" + name + "',tel:'1',tracked:0}"));
		}
		Activity students = open(R.id.rl_student_manage);
		// The expected list shows the names grouped under their initial letters, each group led by
		// its letter header.
		assertEquals(Arrays.asList("A", "安安", "B", "白冰", "C", "陈晨", "X", "小刚", "小红"), list(students, R.id.mListView));
		assertEquals(View.VISIBLE, row(students, "小红").findViewById(R.id.point_red).getVisibility());

		// The list only holds the item views it currently shows, so after the jump to Z the
		// collected texts start further down.
		letter(students, 26);
		assertEquals(Arrays.asList("C", "陈晨", "X", "小刚", "小红", "小丽", "小明", "Z", "赵雷"), list(students, R.id.mListView));
		assertEquals(View.INVISIBLE, row(students, "小明").findViewById(R.id.point_red).getVisibility());
		letter(students, 0);
		// Touching the top slot scrolls back, so 安安 follows the first header again.
		assertEquals("安安", list(students, R.id.mListView).get(1));

		// A match on a Chinese character narrows the list, and so does the pinyin prefix on the
		// next search.
		type(students, R.id.et_search_student, "红");
		settle();
		assertEquals(Arrays.asList("X", "小红"), list(students, R.id.mListView));
		type(students, R.id.et_search_student, "xiaom");
		settle();
		assertEquals(Arrays.asList("X", "小明"), list(students, R.id.mListView));

		click(row(students, "小明").findViewById(R.id.sort_card));
		assertEquals("小明", text(dialog().getWindow().getDecorView(), R.id.tv_card_name));
		assertEquals("性别：男\n学校：第一中学\n年级：初三\n电话：13900000001", text(dialog().getWindow().getDecorView(), R.id.tv_card_info));
		// The card's confirm button closes the dialog.
		tap(R.id.tv_dialog_confirm);
		assertFalse(dialog().isShowing());

		// Clearing the search brings back the full list, so 小红's row can be found again.
		type(students, R.id.et_search_student, "");
		settle();
		int[] options = {R.id.tv_edit_info, R.id.tv_edit_score, R.id.tv_edit_track, R.id.tv_edit_change};
		// options and screens pair up by index: each menu entry must open the screen at the same
		// position.
		Class<?>[] screens = {AddStudentActivity.class, RawScoreActivity.class, TrackingClassActivity.class, ChangeClassesActivity.class};
		for (int i = 0; i < options.length; i++) {
			click(row(students, "小红").findViewById(R.id.sort_more));
			if (i == 0) {
				// Index 2 of getCompoundDrawables is the right-hand drawable. It is checked on the
				// first pass only, for 小红's score and tracking entries.
				assertNotNull(((TextView) dialog().findViewById(R.id.tv_edit_score)).getCompoundDrawables()[2]);
				assertNotNull(((TextView) dialog().findViewById(R.id.tv_edit_track)).getCompoundDrawables()[2]);
			}
			tap(options[i]);
			// getNextStartedActivity removes the intent, so the screen is never started and the
			// next pass starts clean.
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// 小红's menu passes id 12 and user_id 5 with her name.
			assertEquals("12 5 小红", intent.getStringExtra("id") + " " + intent.getStringExtra("user_id") + " " + intent.getStringExtra("name"));
		}
	}

	@Test
	public void editStudentChecksNameAndPhone() {
		Activity students = open(R.id.rl_student_manage);
		AddStudentActivity edit = more(students, "小刚", R.id.tv_edit_info);
		// The edit form checks the name first and then the phone. Each failure shows a toast and
		// keeps the screen open.
		click(edit, R.id.tv_add_student);
		assertEquals("请输入学员姓名", toast());
		type(edit, R.id.et_student_name, "王小刚");
		click(edit, R.id.tv_add_student);
		assertEquals("请输入电话号码", toast());
		type(edit, R.id.et_student_phone, "13911112222");
		click(edit, R.id.tv_add_student);
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// The edit is stored on the students row with id 13.
		assertEquals("王小刚 13911112222", student("13").getString("name") + " " + student("13").getString("tel"));
		click(row(students, "小刚").findViewById(R.id.sort_card));
		// The card shows the stored phone once the edit has been saved.
		assertTrue(text(dialog().getWindow().getDecorView(), R.id.tv_card_info).endsWith("电话：13911112222"));
	}

	@Test
	public void rawScoresShownOrAddedWithACheckPerEvent() {
		Activity students = open(R.id.rl_student_manage);
		RawScoreActivity shown = more(students, "小明", R.id.tv_edit_score);
		// Each event shows as a name followed by a line with its result, four spaces and its
		// points.
		assertEquals(Arrays.asList("中长跑", "3分40秒    10", "1分钟跳绳", "158个    6", "50米跑", "7.8秒    8", "立定跳远", "246厘米    10",
				"掷实心球", "8.0米    6", "篮球", "19秒    6", "足球", "9.5秒    6"), list(shown, R.id.act_original_score_rcy));

		// 小丽 has no score row yet, and her dot is visible.
		assertEquals(View.VISIBLE, row(students, "小丽").findViewById(R.id.point_red).getVisibility());
		RawScoreActivity add = more(students, "小丽", R.id.tv_edit_score);
		// With no scores, the screen offers to add them. tv_show_list opens the form.
		assertEquals("您还没有给学员小丽添加原始成绩\n是否立即添加？", text(add, R.id.tv_student_name));
		click(add, R.id.tv_show_list);
		ViewGroup form = add.findViewById(R.id.ll_add_score);
		String[] values = {"3.50", "170", "8.2", "230", "9.0", "17", "8.5"};
		// On each pass, submitting with row i still empty must name row i's event, then row i is
		// filled in. This shows the form checks the rows in order and stops at the first empty
		// one.
		for (int i = 0; i < values.length; i++) {
			click(add, R.id.tv_add_score);
			assertEquals("请输入" + text(form.getChildAt(i), R.id.tv_score_name) + "信息", toast());
			((TextView) form.getChildAt(i).findViewById(R.id.et_score_content)).setText(values[i]);
		}
		click(add, R.id.tv_add_score);
		assertTrue(add.isFinishing());
		// user_id 7 is 小丽, so this is the row the form just saved.
		JSONObject row = backend.store.where("scores", "suser_id", "7").get(0);
		assertEquals("3.50 170 8.2 230 9.0 17 8.5", String.join(" ", row.getString("run"), row.getString("skip"), row.getString("five_run"),
				row.getString("longjump"), row.getString("solidball"), row.getString("baskball"), row.getString("football")));
		// Once scores exist, her dot is hidden.
		assertEquals(View.INVISIBLE, row(students, "小丽").findViewById(R.id.point_red).getVisibility());
	}

	@Test
	public void trackingListAndAddingWhenDue() {
		// Seeds a score row for suser_id 5, the user_id that 小红's menu passes.
		backend.store.add("scores", JSONObject.parseObject("{suser_id:'5',run:'4',skip:'1',five_run:'9',longjump:'1',solidball:'1',baskball:'30',football:'20'}"));
		Activity students = open(R.id.rl_student_manage);
		assertEquals(View.VISIBLE, row(students, "小红").findViewById(R.id.point_red).getVisibility());
		TrackingClassActivity done = more(students, "小明", R.id.tv_edit_track);
		List<String> shown = shown(done);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("第2节课堂跟踪", "起跳摆臂有进步，落地还需稳定。")));
		// 小明 has no tracking due, so the screen shows no prompt to add one.
		assertFalse(shown.toString(), shown.contains("2节小节课需要添加！"));

		TrackingClassActivity due = more(students, "小红", R.id.tv_edit_track);
		assertTrue(shown(due).containsAll(Arrays.asList("2节小节课需要添加！",
				"学员小红已经学习了2节，请为他添加课程跟踪\n是否立即添加？")));
		click(due, R.id.tv_show_list);
		Activity add = next();
		// The add screen receives student id 12, kid 33 and kcount 2, the count of lessons shown
		// in the prompt.
		assertEquals("12 33 2", add.getIntent().getStringExtra("id") + " " + add.getIntent().getStringExtra("kid") + " "
				+ add.getIntent().getStringExtra("kcount"));
		click(add, R.id.tv_add_tracking);
		assertEquals("请输入内容", toast());
		type(add, R.id.et_tracking_content, "摆臂更协调了");
		click(add, R.id.tv_add_tracking);
		assertTrue(add.isFinishing());
		// The finished add screen's result goes back to the tracking screen, which reloads its
		// list.
		returnResult(add, due);
		shown = shown(due);
		// The date is built from the stored creation_time, so the check holds whatever time the
		// test runs.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList(new SimpleDateFormat("MM月dd日 HH:mm").format(
				new Date(backend.store.t("tracks").get(0).getLongValue("creation_time"))), "第2节课堂跟踪", "摆臂更协调了")));
		assertFalse(shown.toString(), shown.toString().contains("节小节课需要添加！"));
		// Adding the entry raises tracked to 2, which matches the lessons taken, and the dot then
		// disappears.
		assertEquals(2, student("12").getIntValue("tracked"));
		assertEquals(View.INVISIBLE, row(students, "小红").findViewById(R.id.point_red).getVisibility());
	}

	@Test
	public void transferNeedsReasonAndCoach() {
		ChangeClassesActivity change = more(open(R.id.rl_student_manage), "小刚", R.id.tv_edit_change);
		assertEquals("小刚", text(change, R.id.tv_student_name));
		// Transfer checks the reason before the receiving coach.
		click(change, R.id.tv_change_class);
		assertEquals("请输入转班原因", toast());
		type(change, R.id.et_change_reason, "搬家");
		click(change, R.id.tv_change_class);
		assertEquals("请选择接收教练", toast());
		click(change, R.id.tv_change_coach);
		// The wheel lists only the other coach, so confirming without turning it picks that coach.
		assertEquals(Arrays.asList("李教练"), texts(dialog().findViewById(R.id.mWheelView)));
		tap(R.id.tv_dialog_confirm);
		assertEquals("李教练", text(change, R.id.tv_change_coach));
		click(change, R.id.tv_change_class);
		assertTrue(change.isFinishing());
		// The student moves to coach 2, and the reason is stored as a transfer row.
		assertEquals("2", student("13").getString("cuser_id"));
		assertEquals("搬家", backend.store.t("transfers").get(0).getString("cause"));
	}

	/** Class 32 starts at today's midnight, so that it is under way whenever the test runs. */
	private Activity classrooms() {
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		// Setting class 32's start time in the store before the panel opens makes it the class
		// running today.
		backend.store.get("classes", "32").put("upclass_time", midnight.getTimeInMillis());
		return open(R.id.rl_classroom_manage);
	}

	@Test
	public void classroomListDeletesAndOffersRollCallToday() {
		Activity classes = classrooms();
		click(classes, R.id.zm_title_menu_image);
		// The title menu asks for the add-class screen. The intent is read and consumed, not
		// started.
		assertEquals(AddClassActivity.class.getName(), shadowOf(classes).getNextStartedActivity().getComponent().getClassName());
		View today = row(classes, "授课内容：掷实心球专项"), later = row(classes, "授课内容：篮球运球绕杆");
		// Only today's class offers roll call.
		assertEquals(View.VISIBLE, today.findViewById(R.id.tv_class_btn).getVisibility());
		assertEquals(View.GONE, later.findViewById(R.id.tv_class_btn).getVisibility());
		assertEquals("授课时间：16:00-17:30", text(later, R.id.tv_class_times));
		// Deleting removes class 31 from the store and its row from the list, while other rows
		// stay.
		click(later.findViewById(R.id.tv_class_del));
		assertNull(backend.store.get("classes", "31"));
		assertNull(find(classes.getWindow().getDecorView(), "授课内容：篮球运球绕杆"));
		assertNotNull(find(classes.getWindow().getDecorView(), "授课内容：立定跳远技巧"));
	}

	@Test
	public void addClassChecksEachFieldAndEndAfterStart() {
		// With no classes, the add button on the empty screen is the way in.
		backend.store.t("classes").clear();
		Activity classes = open(R.id.rl_classroom_manage);
		click(classes, R.id.tv_add_class);
		AddClassActivity add = next();
		String[] checks = {"请选择授课日期", "请选择开始时间", "请选择结束时间", "请输入授课内容"};
		click(add, R.id.tv_add_class);
		assertEquals(checks[0], toast());
		click(add, R.id.tv_class_time);
		// Rows 1, 0 and 14 give next year, January, day 15, as the date check below reads.
		pick(1, 0, 14);
		String date = text(add, R.id.tv_class_time);
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-15", date);
		click(add, R.id.tv_add_class);
		assertEquals(checks[1], toast());
		// Choosing an end time before a start time is refused with the start-time prompt.
		click(add, R.id.tv_class_time2);
		assertEquals(checks[1], toast());
		click(add, R.id.tv_class_time1);
		pick(9, 30);
		click(add, R.id.tv_add_class);
		assertEquals(checks[2], toast());
		click(add, R.id.tv_class_time2);
		// An end equal to the start is rejected, and the end field is cleared.
		pick(9, 30);
		assertEquals("结束时间需在开始时间之后", toast());
		assertEquals("", text(add, R.id.tv_class_time2));
		click(add, R.id.tv_class_time2);
		pick(11, 0);
		assertEquals("11:00", text(add, R.id.tv_class_time2));
		click(add, R.id.tv_class_time1);
		// Changing the start clears the end time already chosen.
		pick(10, 0);
		assertEquals("", text(add, R.id.tv_class_time2));
		click(add, R.id.tv_class_time2);
		// Confirming without turning the wheels still yields 11:00.
		tap(R.id.tv_dialog_confirm);
		assertEquals("11:00", text(add, R.id.tv_class_time2));
		click(add, R.id.tv_add_class);
		assertEquals(checks[3], toast());
		type(add, R.id.et_class_content, "跳绳节奏");
		click(add, R.id.tv_add_class);
		assertTrue(add.isFinishing());
		JSONObject added = backend.store.t("classes").get(0);
		// upclass_time combines the chosen date with the start time, 10:00.
		assertEquals(date + " 10:00", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(added.getLongValue("upclass_time"))));
		returnResult(add, classes);
		assertNotNull(find(classes.getWindow().getDecorView(), "授课内容：跳绳节奏"));
	}

	@Test
	public void rollCallPublishesChosenStudents() {
		Activity classes = classrooms();
		click(row(classes, "授课内容：掷实心球专项").findViewById(R.id.tv_class_btn));
		FinishClassActivity roll = next();
		// Roll call receives class id 32 from the row's button.
		assertEquals("32", roll.getIntent().getStringExtra("id"));
		click(roll, "发布");
		assertEquals("一经发布不可修改，建议上课结束后发布。\n确定要发布吗？", text(dialog().getWindow().getDecorView(), R.id.zm_hint_content));
		// Publishing without a student is refused only after the confirm dialog.
		tap(R.id.zm_hint_confirm);
		assertEquals("请选择出勤的学员", toast());
		click(roll, "小明");
		click(roll, "小红");
		click(roll, "发布");
		tap(R.id.zm_hint_confirm);
		assertTrue(roll.isFinishing());
		JSONObject c = backend.store.get("classes", "32");
		// 小明 is user 4 and 小红 is user 5, so sid1 "5,4" holds the two students chosen and sid2
		// "6,7" holds the rest. dm_type becomes "1".
		assertEquals("1 5,4 6,7", c.getString("dm_type") + " " + c.getString("sid1") + " " + c.getString("sid2"));
		returnResult(roll, classes);
		View done = row(classes, "授课内容：掷实心球专项");
		// A published class offers neither roll call nor delete.
		assertEquals(View.GONE, done.findViewById(R.id.tv_class_btn).getVisibility());
		assertEquals(View.GONE, done.findViewById(R.id.tv_class_del).getVisibility());
	}

	@Test
	public void homeworkToChosenStudents() {
		Activity homework = open(R.id.rl_homework_manage);
		click(homework, R.id.tv_add_homework);
		// Homework checks for students before content. The chooser screen checks that at least one
		// student is chosen as well.
		assertEquals("请选择学员", toast());
		click(homework, R.id.tv_choose_student);
		ChooseStudentActivity choose = next();
		click(choose, R.id.tv_choose_student);
		assertEquals("请选择学员", toast());
		click(choose, "全选");
		// Select-all turns the button into cancel.
		assertNotNull(find(choose.getWindow().getDecorView(), "取消"));
		click(choose, R.id.tv_choose_student);
		returnResult(choose, homework);
		// The names come back joined with a full-width comma.
		assertEquals("小明，小红，小刚，小丽", text(homework, R.id.tv_choose_student));
		click(homework, R.id.tv_choose_student);
		choose = next();
		// The ids chosen so far are passed back in, so the chooser opens with all four selected.
		assertEquals("4,5,6,7", choose.getIntent().getStringExtra("ids"));
		assertNotNull(find(choose.getWindow().getDecorView(), "取消"));
		click(choose, "小红");
		// Unselecting one student turns the button back into select-all.
		assertNotNull(find(choose.getWindow().getDecorView(), "全选"));
		click(choose, R.id.tv_choose_student);
		returnResult(choose, homework);
		assertEquals("小明，小刚，小丽", text(homework, R.id.tv_choose_student));
		click(homework, R.id.tv_add_homework);
		assertEquals("请输入作业内容", toast());
		type(homework, R.id.et_homework_content, "每天跳绳三组");
		click(homework, R.id.tv_add_homework);
		assertTrue(homework.isFinishing());
		JSONObject pushed = backend.store.t("homework").get(0);
		// Only ids 4, 6 and 7 remain, and they are stored with the content.
		assertEquals("4,6,7 每天跳绳三组", pushed.getString("sid") + " " + pushed.getString("content"));
	}
}
