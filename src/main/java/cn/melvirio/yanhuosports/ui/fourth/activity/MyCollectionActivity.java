/*
 * Shows the user's collected items in three tabs (news, video, discussion) on the act_tabs layout,
 * with one edit toggle in the title bar shared by all of them. FragmentTabs holds the tab
 * fragments, and the menu listener walks that list to switch each fragment's edit mode.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.FragmentTabs;
import cn.melvirio.yanhuosports.ui.fourth.fragment.CollectionDiscussFragment;
import cn.melvirio.yanhuosports.ui.fourth.fragment.CollectionFragment;
import cn.melvirio.yanhuosports.ui.fourth.fragment.CollectionNewsFragment;
import cn.melvirio.yanhuosports.ui.fourth.fragment.CollectionVideoFragment;

/** 我的收藏 */
public class MyCollectionActivity extends BaseActivity {

	/**
	 * Built in initData and read by the menu listener, which iterates its fragments list.
	 */
	private FragmentTabs tabs;
	private boolean isEdited;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("我的收藏").setBackImage(R.drawable.back_gray)
				.setMenuText("编辑").setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View v) {
						// One switch for all three tabs, so a tab switched to while editing is in the
						// same mode.
						isEdited = !isEdited;
						((DefaultTitlebar) titlebar).tv_menu.setText(isEdited ? "完成" : "编辑");
						// Every fragment added to tabs must extend CollectionFragment, or this
						// cast fails on the first menu tap.
						for (Fragment fragment : tabs.fragments) {
							((CollectionFragment<?>) fragment).setEdited(isEdited);
						}
					}
				}).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.act_tabs);
	}

	@Override
	public void initData() {
		tabs = new FragmentTabs(this);
		tabs.addTab("资讯", new CollectionNewsFragment());
		tabs.addTab("视频", new CollectionVideoFragment());
		tabs.addTab("讨论", new CollectionDiscussFragment());
		// Opens on the first tab, 资讯.
		tabs.select(0);
	}
}
