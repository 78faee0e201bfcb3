/*
 * Lists the user's comments in three tabs of MyCommentFragment, one per comment type. A title-bar
 * toggle puts all three tabs into or out of edit mode at once.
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
import cn.melvirio.yanhuosports.ui.fourth.fragment.MyCommentFragment;

/** 我的评论 */
public class MyCommentActivity extends BaseActivity {

	private FragmentTabs tabs;
	private boolean isEdited;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("我的评论").setBackImage(R.drawable.back_gray)
				.setMenuText("编辑").setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View v) {
						// Starts false, so the first tap enters editing and shows 完成.
						isEdited = !isEdited;
						((DefaultTitlebar) titlebar).tv_menu.setText(isEdited ? "完成" : "编辑");
						// The cast assumes each tab is a MyCommentFragment, as initData adds them.
						for (Fragment fragment : tabs.fragments) {
							((MyCommentFragment) fragment).setEdited(isEdited);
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
		// MyCommentFragment types: 1 video, 2 discussion, 3 self-training.
		tabs = new FragmentTabs(this);
		tabs.addTab("视频", new MyCommentFragment(1));
		tabs.addTab("讨论", new MyCommentFragment(2));
		tabs.addTab("自训练", new MyCommentFragment(3));
		// Opens on the video tab.
		tabs.select(0);
	}
}
