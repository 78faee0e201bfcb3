/*
 * Shows the group-buy list by putting a GroupBuyListFragment into the fl_fragment container under
 * a title bar with a back button. initContent adds no content of its own, so the fragment supplies
 * the whole list.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.first.fragment.GroupBuyListFragment;

// 拼团区列表界面
public class GroupBuyListActivity extends BaseActivity {

	private GroupBuyListFragment fragment;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("团购区")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		fragment = new GroupBuyListFragment();
		// replace swaps out whatever is already in fl_fragment instead of stacking a second
		// fragment on it.
		mFragmentManager.beginTransaction()
				.replace(R.id.fl_fragment, fragment).commit();
	}

}
