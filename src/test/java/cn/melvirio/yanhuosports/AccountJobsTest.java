/*
 * Robolectric tests that drive the account screens end to end through the Harness helpers and the
 * backend's store. They cover choosing the coach or student role, password and QQ/WeChat login,
 * binding a phone after third-party login, registering coaches and students, reading the agreement
 * and resetting a forgotten password. Each test starts from MainActivity, takes each newly opened
 * screen with next(), types and clicks as a user would, and then checks toasts, stored records,
 * the saved user id and the main screen's bottom tabs.
 */
package cn.melvirio.yanhuosports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.aframework.widget.wheel.WheelView;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.login.AgreementActivity;
import cn.melvirio.yanhuosports.ui.login.CompleteUserInfoActivity;
import cn.melvirio.yanhuosports.ui.login.ForgetPwdActivity;
import cn.melvirio.yanhuosports.ui.login.LoginActivity;
import cn.melvirio.yanhuosports.ui.login.PreLoginActivity;
import cn.melvirio.yanhuosports.ui.login.RegisterActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class AccountJobsTest extends Harness {

	/**
	 * Bottom tab labels of the main screen for each role; the middle tab tells a coach (管理) from a
	 * student (学校).
	 */
	private static final List<String> COACH_TABS = Arrays.asList("首页", "管理", "我的"),
			STUDENT_TABS = Arrays.asList("首页", "学校", "我的");

	/**
	 * role is the view id of the coach or student button on the role screen.
	 */
	private LoginActivity toLogin(int role) {
		start(MainActivity.class);
		click(next(), role);
		return next();
	}

	/** Types the phone, asks for a code and types the one the backend sent. */
	private void code(Activity a, String phone) {
		type(a, R.id.et_phone, phone);
		click(a, R.id.tv_code);
		// Reads the code the backend stored for this phone, so the typed code is always the one
		// that was sent.
		type(a, R.id.et_code, backend.store.where("codes", "mobile", phone).get(0).getString("code"));
	}

	/**
	 * Kept so tests can check the register screen's title and pass its result back later.
	 */
	private RegisterActivity register;

	/** From the login screen: registers the phone up to the profile screen. */
	private CompleteUserInfoActivity toComplete(LoginActivity login, String phone, String pwd) {
		click(login, "注册");
		register = next();
		code(register, phone);
		passwords(register, pwd, pwd);
		// Typed as the invitation code; registerCoach finds it saved as data_key.
		type(register, R.id.et_invation, "YH1");
		click(register, R.id.cb_agreement);
		click(register, R.id.tv_register_next);
		return next();
	}

	private void passwords(Activity a, String pwd1, String pwd2) {
		type(a, R.id.et_password1, pwd1);
		type(a, R.id.et_password2, pwd2);
	}

	/** Opens the wheel behind the view, taps the row and confirms. */
	private void pick(Activity a, int id, int row) {
		click(a, id);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView wheel = dialog.findViewById(R.id.mWheelView);
		// row is passed as both the item position and its id.
		wheel.performItemClick(wheel.getChildAt(row), row, row);
		click(dialog.findViewById(R.id.tv_dialog_confirm));
	}

	private void student(CompleteUserInfoActivity info, String name) {
		type(info, R.id.et_name, name);
		click(info, R.id.btn_woman);
		type(info, R.id.et_school, "第三中学");
		pick(info, R.id.tv_grade, 1);
		click(info, R.id.tv_register);
	}

	private List<String> tabs() {
		// The tab strip of the screen opened after login or registration.
		return texts(next().findViewById(R.id.ll_tabs));
	}

	private static void authorise(String platform, String userId) {
		// Clears any earlier error, so the next authorisation succeeds with this user id.
		ShareSDK.setError(platform, null);
		ShareSDK.setUser(platform, userId, "用户", "");
	}

	@Test
	public void chooseRole() {
		MainActivity main = start(MainActivity.class);
		// With no one logged in, MainActivity finishes at once and opens the role screen.
		assertTrue(main.isFinishing());
		PreLoginActivity preLogin = next();
		click(preLogin, R.id.tv_login_coach);
		// The role choice is saved: 1 for coach, 2 for student.
		assertEquals("1", API.getLoginType());
		assertTrue(shown(next()).contains("教练登录"));
		// preLogin stays open, so the second role can be chosen from the same screen.
		click(preLogin, R.id.tv_login_student);
		assertEquals("2", API.getLoginType());
		assertTrue(shown(next()).contains("学员登录"));
	}

	@Test
	public void loginWithPhoneAndPassword() {
		start(MainActivity.class);
		PreLoginActivity preLogin = next();
		click(preLogin, R.id.tv_login_coach);
		LoginActivity login = next();
		type(login, R.id.et_login_username, "13800000001");
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.tv_login);
		// A successful login closes both the role screen and the login screen.
		assertTrue(preLogin.isFinishing() && login.isFinishing());
		assertEquals("1", API.getUserId());
		assertEquals(COACH_TABS, tabs());

		// Clears saved preferences, so the second login starts logged out.
		SpUtils.clearData(login);
		assertEquals(STUDENT_TABS, texts(login("2", "13900000001", "123456").findViewById(R.id.ll_tabs)));
		// The student account used here is user id 4.
		assertEquals("4", API.getUserId());
	}

	@Test
	public void loginChecks() {
		LoginActivity login = toLogin(R.id.tv_login_student);
		View button = login.findViewById(R.id.tv_login);
		// With ten digits and no password the button stays off; once a password is typed it
		// enables, and the phone check fails on the tap.
		type(login, R.id.et_login_username, "1390000000");
		assertFalse(button.isEnabled());
		type(login, R.id.et_login_password, "654321");
		assertTrue(button.isEnabled());
		click(button);
		assertEquals("请输入正确的手机号", toast());
		type(login, R.id.et_login_username, "13900000001");
		click(button);
		assertEquals("手机号或密码错误", toast());
		// Sends every request, through rewriteUrl, to a host that refuses connections, which turns
		// the next login into a network failure.
		System.setProperty("api.host", "http://127.0.0.1:1");
		click(button);
		assertEquals("登录失败，请稍后再试！", toast());
		assertFalse(login.isFinishing());
		// A failed login leaves no user id behind.
		assertEquals("", API.getUserId());
	}

	@Test
	public void thirdPartyLogin() {
		// User 4 already carries this WeChat id, so authorisation logs straight in.
		backend.store.user("4").put("wxopenid", "wx-4");
		authorise(Wechat.NAME, "wx-4");
		LoginActivity login = toLogin(R.id.tv_login_student);
		click(login, R.id.iv_login_wx);
		assertTrue(ShadowToast.showedToast("授权成功，正在登录..."));
		assertTrue(login.isFinishing());
		assertEquals("4", API.getUserId());
		assertEquals(STUDENT_TABS, tabs());
	}

	@Test
	public void thirdLoginBindsRegisteredPhone() {
		authorise(QQ.NAME, "qq-5");
		LoginActivity login = toLogin(R.id.tv_login_student);
		click(login, R.id.iv_login_qq);
		// No account has qq-5, so the app asks for a phone to bind.
		assertEquals("请先绑定手机号", toast());
		// The loading dialog must be closed before the bind screen opens.
		assertFalse("loading still shown", ShadowDialog.getLatestDialog().isShowing());
		RegisterActivity bind = next();
		assertTrue(shown(bind).contains("绑定手机号"));
		click(bind, R.id.tv_register_next);
		assertEquals("请先获取验证码", toast());
		code(bind, "13900000002");
		click(bind, R.id.tv_register_next);
		// The phone belongs to user 5, so a valid code alone binds the QQ id, with no password to
		// set.
		assertEquals("qq-5", backend.store.user("5").getString("qqopenid"));
		// The bind screen's result lets the login screen finish the login.
		returnResult(bind, login);
		assertEquals("5", API.getUserId());
		assertEquals(STUDENT_TABS, tabs());
	}

	@Test
	public void thirdLoginNewPhoneSetsPasswordAndProfile() {
		authorise(Wechat.NAME, "wx-new");
		LoginActivity login = toLogin(R.id.tv_login_student);
		click(login, R.id.iv_login_wx);
		RegisterActivity bind = next();
		code(bind, "13700000009");
		click(bind, R.id.tv_register_next);
		// A phone with no account leads on to a password screen and then to the profile screen.
		assertEquals("请先设置登录密码", toast());
		RegisterActivity setPwd = next();
		assertTrue(shown(setPwd).contains("设置密码"));
		passwords(setPwd, "abc123", "abc123");
		click(setPwd, R.id.cb_agreement);
		click(setPwd, R.id.tv_register_next);
		CompleteUserInfoActivity info = next();
		student(info, "小芳");
		JSONObject user = backend.store.byPhone("2", "13700000009");
		assertEquals("wx-new", user.getString("wxopenid"));
		assertEquals("abc123", user.getString("login_pwd"));
		// Results are passed back screen by screen, down to the login screen.
		returnResult(info, setPwd);
		returnResult(setPwd, bind);
		returnResult(bind, login);
		assertEquals(user.getString("id"), API.getUserId());
		assertEquals(STUDENT_TABS, tabs());
	}

	@Test
	public void thirdLoginAuthorisation() {
		LoginActivity login = toLogin(R.id.tv_login_student);
		// With no user id, the platform reports a cancel.
		authorise(QQ.NAME, null);
		click(login, R.id.iv_login_qq);
		assertEquals("取消授权", toast());
		// A thrown error gives 授权失败 rather than the cancel message.
		ShareSDK.setError(QQ.NAME, new IllegalStateException("no network"));
		click(login, R.id.iv_login_qq);
		assertEquals("授权失败", toast());
		// an error that leaves the user id in the platform's DB still logs in
		ShareSDK.setUser(QQ.NAME, "qq-4", "", "");
		backend.store.user("4").put("qqopenid", "qq-4");
		click(login, R.id.iv_login_qq);
		ShareSDK.setError(QQ.NAME, null);
		assertEquals("4", API.getUserId());
	}

	@Test
	public void registerCoach() throws Exception {
		LoginActivity login = toLogin(R.id.tv_login_coach);
		CompleteUserInfoActivity info = toComplete(login, "13700000001", "abc123");
		assertTrue(shown(register).contains("教练注册"));
		type(info, R.id.et_name, "赵教练");
		type(info, R.id.et_graduate_school, "首都体育学院");
		// Row 1 of the region wheel is 朝阳区, which is saved as region_id 2.
		pick(info, R.id.tv_region, 1);
		assertEquals("朝阳区", text(info, R.id.tv_region));
		View button = info.findViewById(R.id.tv_register);
		// Without a qualification picture, the register button stays disabled.
		assertFalse(button.isEnabled());
		click(info, R.id.iv_qualification);
		click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
		File picture = new File(info.getCacheDir(), "certificate.png");
		// Writes a 40×30 PNG, which the album pick then returns.
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent album = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// Waits for the picture's handling to finish before checking the button.
		settle();
		assertTrue(button.isEnabled());
		click(button);
		JSONObject user = backend.store.byPhone("1", "13700000001");
		// qua_status 0 is what a fresh coach registration stores.
		assertEquals(Arrays.asList("赵教练", "首都体育学院", "2", "YH1", "abc123", "0"), Arrays.asList(user.getString("nick_name"),
				user.getString("graduate_school"), user.getString("region_id"), user.getString("data_key"),
				user.getString("login_pwd"), user.getString("qua_status")));
		// The qualification field names an uploaded file held by the backend.
		assertTrue(backend.store.files.containsKey(user.getString("qualification")));
		assertTrue(shown(next()).contains("注册成功"));
		returnResult(info, register);
		returnResult(register, login);
		// Registration returns the phone and password, which prefill the login form.
		assertEquals("13700000001", text(login, R.id.et_login_username));
		assertEquals("abc123", text(login, R.id.et_login_password));
	}

	@Test
	public void registerStudent() {
		LoginActivity login = toLogin(R.id.tv_login_student);
		CompleteUserInfoActivity info = toComplete(login, "13700000002", "pw2024");
		student(info, "小芳");
		assertTrue(shown(register).contains("学员注册"));
		JSONObject user = backend.store.byPhone("2", "13700000002");
		// sex 2 comes from the woman button, and grade_id 2 from wheel row 1.
		assertEquals(Arrays.asList("小芳", "2", "第三中学", "2", "pw2024"), Arrays.asList(user.getString("nick_name"),
				user.getString("sex"), user.getString("school"), user.getString("grade_id"), user.getString("login_pwd")));
		// A student gets no further screen after registering, unlike the coach's 注册成功 screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		returnResult(info, register);
		returnResult(register, login);
		assertEquals("13700000002", text(login, R.id.et_login_username));
		assertEquals("pw2024", text(login, R.id.et_login_password));
	}

	@Test
	public void registerChecks() {
		LoginActivity login = toLogin(R.id.tv_login_student);
		click(login, "注册");
		RegisterActivity register = next();
		TextView getCode = register.findViewById(R.id.tv_code);
		View next = register.findViewById(R.id.tv_register_next);
		click(getCode);
		assertEquals("请输入手机号", toast());
		// Eleven digits that fail the mobile format check.
		type(register, R.id.et_phone, "12345678901");
		click(getCode);
		assertEquals("请输入正确的手机号", toast());
		type(register, R.id.et_phone, "13700000003");
		type(register, R.id.et_code, "x");
		// With the second password empty the next button stays off; any text in every field
		// enables it.
		passwords(register, "abc123", "");
		assertFalse(next.isEnabled());
		passwords(register, "abc123", "abc124");
		assertTrue(next.isEnabled());
		click(next);
		// No code has been requested yet, so this check fails before any other.
		assertEquals("请先获取验证码", toast());
		click(getCode);
		// Requesting a code starts a 60-second countdown that keeps the button disabled.
		assertEquals("60s", getCode.getText().toString());
		assertFalse(getCode.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", getCode.getText().toString());
		assertTrue(getCode.isEnabled());
		type(register, R.id.et_phone, "13700000004");
		click(next);
		// The phone now differs from the one the code was sent to.
		assertEquals("更换手机号需重新获取验证码", toast());
		type(register, R.id.et_phone, "13700000003");
		click(next);
		// Back on the original phone, the typed x is now the failing check.
		assertEquals("请输入正确的验证码", toast());
		type(register, R.id.et_code, backend.store.where("codes", "mobile", "13700000003").get(0).getString("code"));
		click(next);
		assertEquals("两次输入的密码不一致", toast());
		passwords(register, "abc123", "abc123");
		click(next);
		// The agreement checkbox is checked last, after the code and the passwords.
		assertEquals("请同意焱火体育用户协议", toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void completeProfileChecks() {
		CompleteUserInfoActivity info = toComplete(toLogin(R.id.tv_login_student), "13900000001", "abc123");
		View button = info.findViewById(R.id.tv_register);
		type(info, R.id.et_name, "小芳");
		type(info, R.id.et_school, "第三中学");
		pick(info, R.id.tv_grade, 0);
		// All text fields and the grade are set, but with no sex chosen the button stays off.
		assertFalse("no sex chosen", button.isEnabled());
		click(info, R.id.btn_man);
		assertTrue(button.isEnabled());
		click(button);
		// This phone already has an account, so the final submit is refused and the screen stays
		// open.
		assertEquals("该手机号已注册", toast());
		assertFalse(info.isFinishing());
	}

	@Test
	public void readAgreement() {
		LoginActivity login = toLogin(R.id.tv_login_student);
		click(login, "注册");
		click(next(), R.id.tv_agreement);
		AgreementActivity agreement = next();
		assertTrue(shown(agreement).contains("用户协议"));
		ViewGroup root = (ViewGroup) ((ViewGroup) agreement.findViewById(android.R.id.content)).getChildAt(0);
		// The agreement page is the second child of the content root, a WebView loaded with HTML
		// data.
		String html = shadowOf((WebView) root.getChildAt(1)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("妥善保管账号和密码"));
	}

	@Test
	public void forgetPassword() {
		LoginActivity login = toLogin(R.id.tv_login_coach);
		click(login, R.id.tv_forget_pwd);
		ForgetPwdActivity forget = next();
		code(forget, "13800000001");
		passwords(forget, "654321", "654321");
		click(forget, R.id.tv_confirm);
		// The reset lands in the backend's record for user 1.
		assertEquals("654321", backend.store.user("1").getString("login_pwd"));
		returnResult(forget, login);
		assertEquals("13800000001", text(login, R.id.et_login_username));
		assertEquals("654321", text(login, R.id.et_login_password));
		// Logging in with the returned credentials reaches the coach tabs.
		click(login, R.id.tv_login);
		assertEquals(COACH_TABS, tabs());
	}

	@Test
	public void forgetPasswordChecks() {
		LoginActivity login = toLogin(R.id.tv_login_coach);
		click(login, R.id.tv_forget_pwd);
		ForgetPwdActivity forget = next();
		View confirm = forget.findViewById(R.id.tv_confirm);
		type(forget, R.id.et_phone, "13700000005");
		type(forget, R.id.et_code, "x");
		passwords(forget, "654321", "");
		assertFalse(confirm.isEnabled());
		passwords(forget, "654321", "654320");
		click(confirm);
		// Checks run in order, and a missing code comes first.
		assertEquals("请先获取验证码", toast());
		code(forget, "13700000005");
		String code = text(forget, R.id.et_code);
		type(forget, R.id.et_code, "x");
		// With x in the code field and a new phone, the phone check runs before the code check, so
		// its message wins.
		type(forget, R.id.et_phone, "13700000006");
		click(confirm);
		assertEquals("更换手机号需重新获取验证码", toast());
		type(forget, R.id.et_phone, "13700000005");
		click(confirm);
		assertEquals("请输入正确的验证码", toast());
		type(forget, R.id.et_code, code);
		click(confirm);
		assertEquals("两次输入的密码不一致", toast());
		passwords(forget, "654321", "654321");
		click(confirm);
		// Every local check passes; the server refuses a phone with no account, and the screen
		// stays open.
		assertEquals("该手机号未注册", toast());
		assertFalse(forget.isFinishing());
	}
}
