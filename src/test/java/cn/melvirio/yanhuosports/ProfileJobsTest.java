/*
 * Drives the profile side of the 我的 tab end to end under Robolectric. Each test logs in through
 * the inherited harness, opens one entry, acts on the screen, then checks the toasts and the user
 * records in backend.store. mine opens an entry and profile is mine for the user row; avatar runs
 * album and then the crop screen. wheel and clickDialog act on ShadowDialog.getLatestDialog, so
 * each must follow the click that opens its dialog. The main field is set by mine or by a direct
 * login and is read again after a child screen closes.
 */
package cn.melvirio.yanhuosports;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.melvirio.aframework.widget.wheel.WheelView;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.login.PreLoginActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ProfileJobsTest extends Harness {

	/**
	 * Assigned by mine, clearCache and logoutAfterConfirm; coachEditsProfile and versionCheck read
	 * it after a child screen, so they depend on mine having run first.
	 */
	private MainActivity main;

	/** Logs in and opens the profile tab's entry with that id. */
	private Activity mine(String type, String phone, int entry) {
		// Every account is logged in with "123456"; changePassword relies on that seed password
		// being correct before it replaces it.
		main = login(type, phone, "123456");
		click(main, "我的");
		click(main, entry);
		// The screen that the entry click started, typed by the caller's assignment.
		return next();
	}

	private Activity profile(String type, String phone) {
		// The user row opens the screen whose first shown text is 个人资料.
		return mine(type, phone, R.id.ll_mine_user);
	}

	private JSONObject user(String id) {
		return backend.store.user(id);
	}

	private void clickDialog(String text) {
		// The whole decor view of the latest dialog is searched, so a dialog left over from an
		// earlier click would be searched instead of the intended one.
		View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		assertNotNull("no view in the dialog shows " + text, view);
		click(view);
	}

	/** Picks the row showing text on the wheel shown last, then confirms. */
	private void wheel(String text) {
		WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.mWheelView);
		ListAdapter adapter = wheel.getAdapter();
		// Items are compared with equals, so the adapter must hold Strings, and every matching row
		// is clicked; if none matches, nothing is picked but 确定 is still pressed.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (text.equals(adapter.getItem(i))) {
				wheel.performItemClick(null, i, i);
			}
		}
		clickDialog("确定");
	}

	/** Picks a w x h photo from the album in the upload dialog shown now. */
	private void album(Activity a, int w, int h) throws Exception {
		clickDialog("从相册选择");
		// Choosing the album must start an ACTION_PICK intent, which is then answered below as if
		// a picker had returned.
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		int[] pixels = new int[w * h];
		// The fixed seed makes the pixels, and so the saved JPEG, identical on every run.
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			// OR-ing in 0xff000000 forces full alpha, so only the colour bits are random.
			pixels[i] = 0xff000000 | random.nextInt();
		}
		File file = new File(a.getFilesDir(), "album.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		// The picked file comes back as a file URI on the pick intent's result, and settle then
		// lets the screen handle it.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		settle();
	}

	/** A new 300 x 200 avatar from the album, cropped square. */
	private void avatar(Activity info) throws Exception {
		click(info, R.id.iv_user_avatar);
		// 300 x 200 cropped square gives a 200 x 200 avatar, the shorter side, as
		// coachEditsProfile asserts.
		album(info, 300, 200);
		Activity crop = next();
		click(crop, "裁剪");
		// Hands the crop screen's result back to the profile screen.
		returnResult(crop, info);
	}

	private static Bitmap image(byte[] bytes) {
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	private Bitmap stored(String id, String key) {
		// The user's key holds a file name, which is looked up in backend.store.files and decoded,
		// so the test sees the image as the backend stored it.
		return image(backend.store.files.get(user(id).getString(key)));
	}

	private void later(int seconds) {
		// Moves the main looper's clock forward so that delayed posts, such as the three-second
		// logout wait, run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		settle();
	}

	@Test
	public void coachEditsProfile() throws Exception {
		// The WeChat bind below authorizes as this user, so the saved wxopenid must come out as
		// wx-1.
		ShareSDK.setUser(Wechat.NAME, "wx-1", "张", "");
		Activity info = profile("1", "13800000001");
		// The phone is shown masked, keeping the first three and last four digits: 13800000001
		// becomes 138****0001.
		assertEquals("[个人资料, 保存, 头像, 姓名, 张教练, 毕业学校, 北京体育大学, 所属区域, 海淀区, 资质认证, 已通过, 手机号, "
				+ "138****0001, 微信, (未绑定), 去绑定, QQ, (未绑定), 去绑定]", shown(info).toString());
		// With a passed qualification the tap only shows a toast; coachUploadsQualification shows
		// the failed state opening a screen instead.
		click(info, R.id.tv_user_qualification);
		assertEquals("您的资质已通过审核", toast());
		avatar(info);
		type(info, R.id.et_user_name, "张大教练");
		click(info, R.id.tv_user_region);
		wheel("朝阳区");
		click(info, R.id.tv_wx_bind);
		// Binding changes the label at once, but the record is written only when 保存 is pressed.
		assertEquals("微信已绑定，点击保存后生效！", toast());
		assertEquals("(已绑定)", text(info, R.id.tv_wx_state));
		click(info, "保存");
		assertTrue(info.isFinishing());
		JSONObject me = user("1");
		assertEquals("张大教练", me.getString("nick_name"));
		// In this fixture 朝阳区 is region id "2".
		assertEquals("2", me.getString("region_id"));
		assertEquals("wx-1", me.getString("wxopenid"));
		assertEquals(200, stored("1", "avatar_path").getWidth());
		assertEquals(200, stored("1", "avatar_path").getHeight());
		// The tab shows the new name and a 200-pixel avatar once the profile screen closes,
		// without reopening it.
		assertEquals("张大教练", text(main, R.id.tv_mine_name));
		Bitmap tab = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_mine_avatar)).getDrawable()).getBitmap();
		assertEquals(200, tab.getWidth());
	}

	@Test
	public void studentEditsProfile() {
		// Seeding wx-4 makes the screen start bound, showing 去解绑.
		user("4").put("wxopenid", "wx-4");
		Activity info = profile("2", "13900000001");
		assertEquals("[个人资料, 保存, 头像, 姓名, 小明, 性别, 男, 女, 学校, 第一中学, 年级, 初三, 手机号, 139****0001, 微信, (已绑定), "
				+ "去解绑, QQ, (未绑定), 去绑定]", shown(info).toString());
		click(info, R.id.tv_wx_bind);
		// Unbinding needs a confirmation dialog before it takes effect.
		clickDialog("确定");
		assertEquals("微信已解绑，点击保存后生效！", toast());
		// A null user id makes the QQ authorization come back cancelled.
		ShareSDK.setUser(QQ.NAME, null, null, null);
		click(info, R.id.tv_qq_bind);
		assertEquals("取消授权", toast());
		ShareSDK.setError(QQ.NAME, new RuntimeException("no QQ"));
		// The finally clears the injected error even if the click throws, so the later QQ clicks
		// see no error.
		try {
			click(info, R.id.tv_qq_bind);
		} finally {
			ShareSDK.setError(QQ.NAME, null);
		}
		assertEquals("授权失败", toast());
		// After a cancel and a failure the QQ label is still unbound.
		assertEquals("(未绑定)", text(info, R.id.tv_qq_state));
		ShareSDK.setUser(QQ.NAME, "qq-4", "明", "");
		click(info, R.id.tv_qq_bind);
		assertEquals("QQ已绑定，点击保存后生效！", toast());
		click(info, R.id.btn_user_woman);
		type(info, R.id.et_user_school, "第三中学");
		click(info, R.id.tv_user_grade);
		wheel("初二");
		click(info, "保存");
		JSONObject me = user("4");
		// Order is sex, school, grade_id, wxopenid, qqopenid: woman is "2", 初二 is grade "2", the
		// unbound WeChat id is saved as "", and QQ is qq-4.
		assertEquals("[2, 第三中学, 2, , qq-4]", Arrays.toString(new String[] {me.getString("sex"),
				me.getString("school"), me.getString("grade_id"), me.getString("wxopenid"), me.getString("qqopenid")}));
		assertTrue(info.isFinishing());
	}

	@Test
	public void studentSaveChecksInOrder() throws Exception {
		// User 6 is seeded with every student field empty; even with avatar_path "/none.png" the
		// first check still asks for an avatar.
		JSONObject seed = user("6");
		seed.put("avatar_path", "/none.png");
		seed.put("sex", "");
		seed.put("school", "");
		seed.put("grade_id", "");
		Activity info = profile("2", "13900000003");
		// The name is cleared in the screen, so the name check also fails.
		type(info, R.id.et_user_name, "");
		String[] checks = {"请上传头像", "请输入姓名", "请选择性别", "请输入学校", "请选择年级"};
		// Each save must fail on exactly the next missing field and leave the screen open; fixing
		// only that field pins the order avatar, name, sex, school, grade.
		for (int i = 0; i < checks.length; i++) {
			click(info, "保存");
			assertEquals(checks[i], toast());
			assertFalse(info.isFinishing());
			switch (i) {
				case 0: avatar(info); break;
				case 1: type(info, R.id.et_user_name, "小刚"); break;
				case 2: click(info, R.id.btn_user_man); break;
				case 3: type(info, R.id.et_user_school, "第二中学"); break;
				default: click(info, R.id.tv_user_grade); wheel("初一");
			}
		}
		click(info, "保存");
		assertTrue(info.isFinishing());
		// 初一 is saved as grade id "1".
		assertEquals("1", user("6").getString("grade_id"));
	}

	@Test
	public void coachSaveChecks() {
		// User 3 is a coach under review, with the two coach-only fields cleared.
		user("3").put("graduate_school", "");
		user("3").put("region_id", "");
		Activity info = profile("1", "13800000003");
		click(info, R.id.tv_user_qualification);
		assertEquals("您的资质正在审核中", toast());
		click(info, "保存");
		assertEquals("请输入毕业学校", toast());
		type(info, R.id.et_user_graduate_school, "天津体育学院");
		click(info, "保存");
		assertEquals("请选择所属区域", toast());
		click(info, R.id.tv_user_region);
		wheel("东城区");
		click(info, "保存");
		assertTrue(info.isFinishing());
		// 东城区 is region id "3".
		assertEquals("3", user("3").getString("region_id"));
	}

	@Test
	public void coachUploadsQualification() throws Exception {
		// qua_status "2" shows as 未通过, and tapping then opens the upload screen instead of showing
		// a toast.
		user("1").put("qua_status", "2");
		Activity info = profile("1", "13800000001");
		assertEquals("未通过", text(info, R.id.tv_user_qualification));
		click(info, R.id.tv_user_qualification);
		Activity verify = next();
		click(verify, "保存");
		assertEquals("请上传资质", toast());
		click(verify, R.id.iv_qualification);
		album(verify, 1600, 1200);
		ImageView shown = (ImageView) verify.findViewById(R.id.iv_qualification);
		// Settles until the chosen image appears, with a 10-second wall-clock cap so the test
		// cannot hang if it never does.
		for (long end = System.currentTimeMillis() + 10000; shown.getDrawable() == null && System.currentTimeMillis() < end; ) {
			settle();
		}
		click(verify, "保存");
		assertTrue(verify.isFinishing());
		returnResult(verify, info);
		// The qualification is sent only with the profile save, which sets qua_status back to "0".
		click(info, "保存");
		assertEquals("0", user("1").getString("qua_status"));
		Bitmap qualification = stored("1", "qualification");
		// The 1600 x 1200 upload is stored at 800 x 600, half on each side with the 4:3 ratio
		// kept.
		assertEquals(800, qualification.getWidth());
		assertEquals(600, qualification.getHeight());
	}

	@Test
	public void changePhone() {
		Activity info = profile("1", "13800000001");
		click(info, R.id.tv_user_phone);
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_login_psw)).setText("654321");
		clickDialog("确定");
		assertEquals("登录密码错误", toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		click(info, R.id.tv_user_phone);
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_login_psw)).setText("123456");
		clickDialog("确定");
		Activity tel = next();
		// Confirm stays disabled until both the phone and the code are filled in.
		assertFalse(tel.findViewById(R.id.tv_confirm).isEnabled());
		type(tel, R.id.et_phone, "13800000009");
		type(tel, R.id.et_code, "000000");
		assertTrue(tel.findViewById(R.id.tv_confirm).isEnabled());
		click(tel, R.id.tv_confirm);
		// A typed code is refused while none has been requested.
		assertEquals("请先获取验证码", toast());
		click(tel, R.id.tv_code);
		// The code the backend recorded for the first request in its codes table.
		String code = backend.store.t("codes").get(0).getString("code");
		// The code is tied to the number it was requested for, so changing the number asks for a
		// new code.
		type(tel, R.id.et_phone, "13800000008");
		click(tel, R.id.tv_confirm);
		assertEquals("更换手机号需重新获取验证码", toast());
		type(tel, R.id.et_phone, "13800000009");
		click(tel, R.id.tv_confirm);
		assertEquals("请输入正确的验证码", toast());
		type(tel, R.id.et_code, code);
		click(tel, R.id.tv_confirm);
		returnResult(tel, info);
		// The new number must reach the screen (masked), the backend record and API.getUserPhone.
		assertEquals("138****0009", text(info, R.id.tv_user_phone));
		assertEquals("13800000009", user("1").getString("mobile"));
		assertEquals("13800000009", API.getUserPhone());
	}

	/** From settings: log out after the confirm; returns the role choice shown then. */
	private PreLoginActivity logout(Activity set) {
		click(set, R.id.tv_logout);
		// 去意已决 is the confirming button; the success toast is checked only after three seconds of
		// looper time.
		clickDialog("去意已决");
		later(3);
		assertEquals("退出成功", toast());
		return next();
	}

	@Test
	public void changePassword() {
		Activity set = mine("1", "13800000001", R.id.tv_mine_set);
		click(set, R.id.tv_update_pwd);
		Activity pwd = next();
		type(pwd, R.id.et_password_old, "123456");
		type(pwd, R.id.et_password1, "abc123");
		// The old password is correct here, so the toast is caused by the two new passwords not
		// matching.
		type(pwd, R.id.et_password2, "abc124");
		click(pwd, R.id.tv_confirm);
		assertEquals("两次输入的密码不一致", toast());
		// With matching new passwords and a wrong old one, the old password is what gets refused.
		type(pwd, R.id.et_password_old, "000000");
		type(pwd, R.id.et_password2, "abc123");
		click(pwd, R.id.tv_confirm);
		assertEquals("原密码错误", toast());
		type(pwd, R.id.et_password_old, "123456");
		click(pwd, R.id.tv_confirm);
		assertTrue(pwd.isFinishing());
		assertEquals("abc123", user("1").getString("login_pwd"));
		PreLoginActivity pre = logout(set);
		click(pre, R.id.tv_login_coach);
		Activity login = next();
		type(login, R.id.et_login_username, "13800000001");
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.tv_login);
		// After the change the old password no longer logs in, and the new one at the next step
		// does.
		assertEquals("手机号或密码错误", toast());
		type(login, R.id.et_login_password, "abc123");
		click(login, R.id.tv_login);
		assertTrue(next() instanceof MainActivity);
	}

	@Test
	public void clearCache() throws Exception {
		main = login("2", "13900000001", "123456");
		// A 4096-byte file in the cache dir makes the cache size shown on settings non-zero.
		try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "pic.jpg"))) {
			out.write(new byte[4096]);
		}
		click(main, "我的");
		click(main, R.id.tv_mine_set);
		Activity set = next();
		assertNotEquals("0.0Byte", text(set, R.id.tv_cache));
		click(set, R.id.tv_clear_cache);
		assertEquals("0.0Byte", text(set, R.id.tv_cache));
		assertFalse(new File(main.getCacheDir(), "pic.jpg").exists());
		// Clearing a non-empty cache shows a toast whose view is an image; clearing again shows
		// the text toast.
		assertTrue(ShadowToast.getLatestToast().getView() instanceof ImageView);
		click(set, R.id.tv_clear_cache);
		assertEquals("已清除全部缓存!", toast());
	}

	@Test
	public void versionCheck() {
		Activity set = mine("2", "13900000001", R.id.tv_mine_set);
		assertEquals("V1.0", text(set, R.id.tv_version_name));
		// The new-version mark is visible because the backend offers V1.1 while the app shows
		// V1.0.
		assertEquals(View.VISIBLE, set.findViewById(R.id.tv_new).getVisibility());
		click(set, R.id.tv_upgrade);
		assertEquals("[发现新版本 V1.1, 1. 新增自训练\n2. 修复已知问题, 取消, 确定]",
				texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
		clickDialog("确定");
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// Confirming the update dialog opens the 1.1 APK download in a browser view intent.
		assertTrue(browser.getDataString().endsWith("/download/app-1.1.apk"));
		set.finish();
		// Lowering the backend's androidversion to "1" makes the next settings screen hide the
		// mark and report the app as up to date.
		backend.store.version.put("androidversion", "1");
		// main from mine still shows the 我的 tab, so the settings row can be tapped again.
		click(main, R.id.tv_mine_set);
		set = next();
		assertEquals(View.GONE, set.findViewById(R.id.tv_new).getVisibility());
		click(set, R.id.tv_upgrade);
		assertEquals("已经是最新版！", toast());
	}

	@Test
	public void aboutUsCall() {
		Activity set = mine("2", "13900000001", R.id.tv_mine_set);
		click(set, R.id.tv_about_us);
		Activity about = next();
		assertTrue(shown(about).toString().startsWith("[关于平台"));
		assertTrue(shown(about).toString().endsWith("平台官网, www.sports-school.example, 平台邮箱, service@sports-school.example, 客服电话, 400-000-0000]"));
		String[] call = {Manifest.permission.CALL_PHONE};
		click(about, R.id.tv_platform_phone);
		clickDialog("拨打");
		// The permission result is delivered by hand with request code 1; a denial only shows a
		// toast.
		about.onRequestPermissionsResult(1, call, new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("请开启拨打电话权限", toast());
		click(about, R.id.tv_platform_phone);
		clickDialog("拨打");
		// The permission is also granted in the shadow application, so the call intent can start.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
		about.onRequestPermissionsResult(1, call, new int[] {PackageManager.PERMISSION_GRANTED});
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
	}

	@Test
	public void logoutAfterConfirm() {
		// User 1 is linked to qq-1 and QQ answers as qq-1, so tapping the QQ icon logs in without
		// a password.
		user("1").put("qqopenid", "qq-1");
		ShareSDK.setUser(QQ.NAME, "qq-1", "张", "");
		// Started while logged out, the main screen hands over to the role choice.
		start(MainActivity.class);
		PreLoginActivity pre = next();
		click(pre, R.id.tv_login_coach);
		Activity login = next();
		click(login, R.id.iv_login_qq);
		main = next();
		click(main, "我的");
		click(main, R.id.tv_mine_set);
		Activity set = next();
		click(set, R.id.tv_logout);
		// 我在想想 cancels, so even after three seconds the user is still logged in.
		clickDialog("我在想想");
		later(3);
		assertTrue(API.isLogin());
		logout(set);
		// Logout must close settings and the main screen, empty the "zm_sp" preferences, clear the
		// JPush alias and drop the QQ authorization.
		assertTrue(set.isFinishing() && main.isFinishing());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("zm_sp", 0).getAll().isEmpty());
		assertEquals("", JPushInterface.getAlias());
		assertFalse(ShareSDK.getPlatform(QQ.NAME).isAuthValid());
	}
}
