/*
 * Hosts a ClassroomManageFragment in fl_fragment. The title-bar add icon forwards to the
 * fragment's addClass, and showHideMenu lets other code show or hide that icon.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.os.Bundle;
import android.view.View;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.second1.fragment.ClassroomManageFragment;

public class ClassroomManageActivity extends BaseActivity {
	private ClassroomManageFragment fragment;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("课堂管理")
				.setBackImage(R.drawable.back_gray).setMenuImage(R.drawable.add_student)
				.setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View view) {
						// Depends on initData having created the fragment before the menu is
						// tapped.
						fragment.addClass();
					}
				}).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		fragment = new ClassroomManageFragment();
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
	}

	/**
	 * Uses INVISIBLE rather than GONE, which keeps the icon's space so the title layout does not
	 * shift.
	 */
	public void showHideMenu(boolean isShow) {
		((DefaultTitlebar) titlebar).iv_menu.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
	}
}
