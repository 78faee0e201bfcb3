/*
 * Hosts MyApplyFragment and turns the title bar's menu into an edit toggle. Each tap flips
 * isEdited, relabels the menu between 编辑 and 完成, and passes the new mode to the fragment.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.os.Bundle;
import android.view.View;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.fourth.fragment.MyApplyFragment;

/** 我的报名 */
public class MyApplyActivity extends BaseActivity {

	/**
	 * Kept so the menu listener can reach the fragment it placed; it is assigned in initData.
	 */
	private MyApplyFragment fragment;
	/**
	 * False at start, which matches the initial 编辑 label.
	 */
	private boolean isEdited;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("我的报名").setBackImage(R.drawable.back_gray)
				.setMenuText("编辑").setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View v) {
						isEdited = !isEdited;
						((DefaultTitlebar) titlebar).tv_menu.setText(isEdited ? "完成" : "编辑");
						fragment.setEdited(isEdited);
					}
				}).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		fragment = new MyApplyFragment();
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
	}
}
