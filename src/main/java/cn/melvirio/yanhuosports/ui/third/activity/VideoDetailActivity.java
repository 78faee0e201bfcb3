/*
 * Shows a video's details by placing a PostDetailsFragment in fl_fragment, built from the intent's
 * "id" extra and the constant 2; if the extra is missing, null is passed as the id.
 */
package cn.melvirio.yanhuosports.ui.third.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.first.fragment.PostDetailsFragment;

/** 视频详情 */
public class VideoDetailActivity extends BaseActivity {

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("视频详情").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		mFragmentManager.beginTransaction()
				.replace(R.id.fl_fragment, new PostDetailsFragment(getIntent().getStringExtra("id"), 2)).commit();
	}
}
