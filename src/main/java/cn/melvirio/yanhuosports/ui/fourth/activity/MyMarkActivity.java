/*
 * Places a StudyFeedbackFragment in the fl_fragment container and adds no layout of its own. The
 * title-bar menu opens OriginalScoreActivity on top of this screen; the activity itself keeps no
 * state.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.fourth.fragment.StudyFeedbackFragment;

/** 我的成绩：周期反馈列表，标题栏菜单打开原始成绩 */
public class MyMarkActivity extends BaseActivity {

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("我的成绩").setBackImage(R.drawable.back_gray)
				.setMenuText("原始成绩").setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View v) {
						// A plain start with no extras and no result expected back.
						startActivity(new Intent(mActivity, OriginalScoreActivity.class));
					}
				}).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, new StudyFeedbackFragment()).commit();
	}
}
