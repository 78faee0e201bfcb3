/*
 * Shows the nutrition area list by placing a NutritionAreaListFragment into the fl_fragment
 * container under a title bar with a back button. initContent sets no content of its own, so the
 * fragment supplies the list.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.first.fragment.NutritionAreaListFragment;

// 营养区界面
public class NutritionAreaActivity extends BaseActivity {

	private NutritionAreaListFragment fragment;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("营养区")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		fragment = new NutritionAreaListFragment();
		// replace swaps out any fragment already in fl_fragment instead of adding a second one on
		// top.
		mFragmentManager.beginTransaction()
				.replace(R.id.fl_fragment, fragment).commit();
	}

}
