/*
 * Entry screen that sends signed-out users to PreLoginActivity and closes itself. For signed-in
 * users it sets the push alias to the user id and builds three tabs, choosing the middle one by
 * login type. It also receives LoginState events and leaves for the login screen on state 2.
 */
package cn.melvirio.yanhuosports;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.jpush.JPushUtils;
import cn.melvirio.yanhuosports.model.LoginState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.FragmentTabs;
import cn.melvirio.yanhuosports.ui.first.FirstFragment;
import cn.melvirio.yanhuosports.ui.fourth.FourthFragment;
import cn.melvirio.yanhuosports.ui.login.PreLoginActivity;
import cn.melvirio.yanhuosports.ui.second1.SecondFragment1;
import cn.melvirio.yanhuosports.ui.second2.SecondFragment2;

import com.squareup.otto.Subscribe;

/**
 * 主界面：首页、教练的管理或学员的学校、我的。未登录时转到 PreLoginActivity。
 */
public class MainActivity extends BaseActivity {

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.act_main);
	}

	@Override
	public void initData() {
		if (!API.isLogin()) {
			toPreLogin();
			// Returning is needed because finish does not stop this method; without it the tabs
			// would still be built.
			return;
		}
		JPushUtils.getInstance().setAlias(API.getUserId());
		FragmentTabs tabs = new FragmentTabs(this);
		tabs.addTab("首页", new FirstFragment());
		// Login type "1" gets the management tab; any other value, null included, gets the school
		// tab.
		if (TextUtils.equals(API.getLoginType(), "1")) {
			tabs.addTab("管理", new SecondFragment1());
		} else {
			tabs.addTab("学校", new SecondFragment2());
		}
		tabs.addTab("我的", new FourthFragment());
		tabs.select(0);
	}

	/** State 2 is the logout posted by SetActivity, which has already cleared the saved data. */
	@Subscribe
	public void updateLoginState(LoginState state) {
		if (state != null && state.state == 2) {
			toPreLogin();
		}
	}

	private void toPreLogin() {
		startActivity(new Intent(mActivity, PreLoginActivity.class));
		// finish removes this screen so the back key does not return to it.
		finish();
	}
}
