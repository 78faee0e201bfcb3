/*
 * Tests the share dialog, the screen for an opened JPush notification, the web pages filled from
 * backend texts, and helper classes that the tests call directly. Results are read back through
 * ShareSDK.getLastShare, toasts and the latest dialog. dialog, shared and page read whatever was
 * shown or shared last, so each follows the action that produced it. assertSame on getLastShare
 * taken before and after an action shows that nothing was shared to that platform.
 */
package cn.melvirio.yanhuosports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import cn.melvirio.yanhuosports.dialog.InputReasonDialog;
import cn.melvirio.yanhuosports.dialog.ShareDialog;
import cn.melvirio.yanhuosports.jpush.JPushTestActivity;
import cn.melvirio.yanhuosports.pop.CoachStudentPop;
import cn.melvirio.yanhuosports.share.MyPlatformActionListener;
import cn.melvirio.yanhuosports.share.ShareSdkUtils;
import cn.melvirio.yanhuosports.ui.WebViewActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.InviteActivity;
import cn.melvirio.yanhuosports.ui.second2.activity.JoinSchoolActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** The share dialog, the push notification screen, the web pages and the pieces no screen calls. */
public class SharedPiecesTest extends Harness {

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * One value per key from the last share to the platform, in key order.
	 */
	private static List<Object> shared(String platform, String... keys) {
		List<Object> values = new ArrayList<>();
		for (String key : keys) {
			values.add(ShareSDK.getLastShare(platform).get(key));
		}
		return values;
	}

	/**
	 * Depth-first search for the first WebView under the view; null if there is none.
	 */
	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String page(Activity activity) {
		return shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void inviteSharesToWeChatAndMomentsAndCancelCloses() {
		MainActivity main = login("2", "13900000001", "123456");
		click(main, "我的");
		click(main, "我要邀请");
		InviteActivity invite = next();
		// Expected title, text, image URL and page URL, in the order the shared helper reads them.
		List<String> sent = Arrays.asList("这不是一次分享，是一次改变的开始", "启明运动，中招体育训练专家！",
				"http://api.fieldclub.example/img/1024.png", "http://api.fieldclub.example/html/6.html");
		for (int button : new int[] {R.id.tv_share_wx, R.id.tv_share_wzone, R.id.tv_share_cancel}) {
			// Taken before each button, so the assertSame checks below prove that a button did not
			// share to the other platform.
			Platform.ShareParams wx = ShareSDK.getLastShare(Wechat.NAME), moments = ShareSDK.getLastShare(WechatMoments.NAME);
			click(invite, R.id.tv_share_friend);
			assertTrue(dialog().isShowing());
			click(dialog().findViewById(button));
			assertFalse(dialog().isShowing());
			if (button == R.id.tv_share_wx) {
				assertEquals(sent, shared(Wechat.NAME, "title", "text", "imageUrl", "url"));
			} else {
				assertSame(wx, ShareSDK.getLastShare(Wechat.NAME));
			}
			if (button == R.id.tv_share_wzone) {
				// Moments gets the same share without the text.
				assertEquals(Arrays.asList(sent.get(0), null, sent.get(2), sent.get(3)), shared(WechatMoments.NAME, "title", "text", "imageUrl", "url"));
			} else {
				assertSame(moments, ShareSDK.getLastShare(WechatMoments.NAME));
			}
		}
	}

	@Test
	public void shareNeedsEveryPieceItsPlatformTakes() {
		Activity host = start(Activity.class);
		Platform.ShareParams wx = ShareSDK.getLastShare(Wechat.NAME), moments = ShareSDK.getLastShare(WechatMoments.NAME);
		// Each row leaves one of title, image or page URL empty; neither WeChat nor Moments shares
		// any of them.
		String[][] missing = {{"", "正文", "http://x/1.png", "http://x/1.html"}, {"标题", "正文", "", "http://x/1.html"},
				{"标题", "正文", "http://x/1.png", ""}};
		for (String[] s : missing) {
			for (int button : new int[] {R.id.tv_share_wx, R.id.tv_share_wzone}) {
				new ShareDialog(host).showShareDialog(s[0], s[1], s[2], s[3]);
				click(dialog().findViewById(button));
			}
		}
		// With only the text empty, WeChat still refuses while Moments shares.
		new ShareDialog(host).showShareDialog("标题", "", "http://x/1.png", "http://x/1.html");
		click(dialog().findViewById(R.id.tv_share_wx));
		assertSame(wx, ShareSDK.getLastShare(Wechat.NAME));
		assertSame(moments, ShareSDK.getLastShare(WechatMoments.NAME));
		new ShareDialog(host).showShareDialog("标题", "", "http://x/1.png", "http://x/1.html");
		click(dialog().findViewById(R.id.tv_share_wzone));
		assertEquals("标题", ShareSDK.getLastShare(WechatMoments.NAME).get("title"));
	}

	@Test
	public void openedPushShowsTitleTextAndExtra() {
		Context app = RuntimeEnvironment.getApplication();
		// The opened-notification broadcast is aimed at the app's own package; idling the main
		// looper delivers it.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
				.setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "作业推送")
				.putExtra(JPushInterface.EXTRA_ALERT, "今天练习跳绳三组").putExtra(JPushInterface.EXTRA_EXTRA, "{\"kid\":\"33\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		JPushTestActivity screen = next();
		// The screen shows one text joining the title, the alert and the extra JSON.
		assertEquals(Arrays.asList("推送通知标题 : 作业推送\n推送通知内容 : 今天练习跳绳三组\n推送通知扩展信息: {\"kid\":\"33\"}"),
				shown(screen));
	}

	@Test
	public void webPagesShowCourseDescriptionAndAgreementFromTheBackend() {
		JoinSchoolActivity join = start(JoinSchoolActivity.class, new Intent().putExtra("id", "21"));
		click(join, R.id.zm_title_menu_image);
		WebViewActivity description = next();
		assertTrue(shown(description).contains("课程说明"));
		assertTrue(page(description).contains(backend.store.texts.getString("description")));
		// Type 2 opens the user agreement page.
		WebViewActivity agreement = start(WebViewActivity.class, new Intent().putExtra("type", 2));
		assertTrue(shown(agreement).contains("用户协议"));
		assertTrue(page(agreement).contains(backend.store.texts.getString("agreement")));
	}

	@Test
	public void reasonDialogWantsAReasonAndTheUnusedPiecesDoWhatTheySay() {
		Activity host = start(Activity.class);
		List<Object> calls = new ArrayList<>();
		// The callback records position and first value as "position:value".
		InputReasonDialog reason = new InputReasonDialog(host, (position, values) -> calls.add(position + ":" + values[0]));
		reason.showDialog();
		// An empty reason only shows a toast and leaves the dialog open.
		click(dialog().findViewById(R.id.dialog_input_reason_sure));
		assertEquals("请输入原因", toast());
		assertTrue(dialog().isShowing());
		((EditText) dialog().findViewById(R.id.dialog_input_reason_et)).setText("家里有事");
		click(dialog().findViewById(R.id.dialog_input_reason_sure));
		assertFalse(dialog().isShowing());
		assertEquals(Arrays.asList("0:家里有事"), calls);

		// The pop is clicked with a bare view carrying the turn id; its callback gives position 4,
		// the second entry in calls.
		CoachStudentPop pop = new CoachStudentPop(host, (position, values) -> calls.add(position));
		View turn = new View(host);
		turn.setId(R.id.tv_student_turn);
		pop.onClick(turn);
		assertEquals(4, calls.get(1));

		MyPlatformActionListener listener = new MyPlatformActionListener(host, new MyPlatformActionListener.OnSharedFinishListener() {
			public void onSharedCancel() {
			}

			public void onSharedComplete() {
				calls.add("shared");
			}

			public void onSharedError() {
				calls.add("error");
			}
		});
		// Argument order is title, title URL, text, image URL; a completed share shows 分享成功.
		ShareSdkUtils.shareToQQ("标题", "http://x/1.html", "正文", "http://x/1.png", null, listener);
		assertEquals("分享成功", toast());
		assertEquals(Arrays.asList("标题", "http://x/1.html", "正文", "http://x/1.png"), shared(QQ.NAME, "title", "titleUrl", "text", "imageUrl"));
		Platform.ShareParams qzone = ShareSDK.getLastShare(QZone.NAME);
		// An empty site means nothing is shared to QZone.
		ShareSdkUtils.shareToQzone("标题", "http://x/1.html", "正文", "http://x/1.png", null, "", "http://x", listener);
		assertSame(qzone, ShareSDK.getLastShare(QZone.NAME));
		// With the injected error the share fails and shows 分享失败, yet the parameters, site
		// included, were still recorded.
		ShareSDK.setError(QZone.NAME, new RuntimeException("offline"));
		ShareSdkUtils.shareToQzone("标题", "http://x/1.html", "正文", "http://x/1.png", null, "站点", "http://x", listener);
		ShareSDK.setError(QZone.NAME, null);
		assertEquals("分享失败", toast());
		assertEquals(Arrays.asList("站点", "http://x"), shared(QZone.NAME, "site", "siteUrl"));
		// Entries 2 and 3 are the QQ success and the QZone failure, so the refused QZone call
		// added neither.
		assertEquals(Arrays.asList("shared", "error"), calls.subList(2, 4));
	}
}
