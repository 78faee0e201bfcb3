/*
 * Displays the title, alert text and extra data of a push notification, read from the launching
 * intent's extras, in a single text view that fills the screen.
 */
package cn.melvirio.yanhuosports.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

public class JPushTestActivity extends Activity {
	private TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TextView 里显示 推送消息内容, 推送消息title， 推送附加extra信息
		mTextView = new TextView(this);
		// 获取消息内容
		Intent i = getIntent();
		// Without extras the text view is left blank. A missing key yields null, which is shown as
		// the word null.
		if (i != null && i.getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			// 标题
			String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
			// 消息内容
			String content = bundle.getString("cn.jpush.android.ALERT");
			// 消息扩展信息
			String extra = bundle.getString("cn.jpush.android.EXTRA");

			mTextView.setText("推送通知标题 : " + title + "\n推送通知内容 : " + content
					+ "\n推送通知扩展信息: " + extra);
		}
		setContentView(mTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}
}
