/*
 * Shows the details of one discussion-area item. The id from the launching Intent goes to a new
 * DiscussAreaDetailsFragment, which replaces whatever is in fl_fragment, under a title bar with a
 * back image.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.first.fragment.DiscussAreaDetailsFragment;

/** 讨论区 */
public class DiscussAreaDetailsActivity extends BaseActivity {

	private String id;
	private DiscussAreaDetailsFragment fragment;

	@Override
	public void initIntent(Intent intent) {
		// Null when the Intent carries no id extra; it is passed to the fragment unchecked.
		this.id = intent.getStringExtra("id");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this)
				.setTitle("详情")
				.setBackImage(R.drawable.back_gray)
				.create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		fragment = new DiscussAreaDetailsFragment(id);
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
	}

}
