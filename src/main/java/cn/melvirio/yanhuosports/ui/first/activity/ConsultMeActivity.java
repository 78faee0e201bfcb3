/*
 * Hosts the consult screen: a title bar with a back image, and, once initData runs, a new
 * ConsultMeFragment placed into the fl_fragment container.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.first.fragment.ConsultMeFragment;

/** 咨询我 */
public class ConsultMeActivity extends BaseActivity {

	private ConsultMeFragment fragment;
	
	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this)
				.setTitle("咨询我")
				.setBackImage(R.drawable.back_gray)
				.create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		fragment = new ConsultMeFragment();
		// replace rather than add, so any fragment already in fl_fragment is removed before this
		// one is shown.
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
	}

}
