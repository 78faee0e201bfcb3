/*
 * Shows the people the user has invited by putting an InviteFriendFragment into the fl_fragment
 * container under a titled bar with a back arrow; the activity adds no layout of its own, so
 * initContent is empty.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.fourth.fragment.InviteFriendFragment;

/** 邀请的人 */
public class InviteFriendActivity extends BaseActivity {

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("邀请的人").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, new InviteFriendFragment()).commit();
	}
}
