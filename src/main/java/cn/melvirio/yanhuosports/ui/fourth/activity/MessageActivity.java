/*
 * Shows interaction messages by placing a MessageFriendFragment in the fl_fragment container under
 * a titled bar with a back arrow; the activity keeps no state and sets no layout itself, so
 * initContent stays empty.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.fourth.fragment.MessageFriendFragment;

/** 互动消息 */
public class MessageActivity extends BaseActivity {

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("互动消息").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, new MessageFriendFragment()).commit();
	}
}
