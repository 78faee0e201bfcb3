/*
 * Shows the course schedule for one district inside a hosted fragment. The district, with its
 * province and city, starts from the location held in MyApplication and appears as the title bar's
 * menu text. Tapping that text opens ChooseAreaActivity for a result. A returned choice replaces
 * all three fields, updates the menu text and tells the fragment to reload for the new district.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.first.fragment.CurriculumScheduleFragment;
import cn.melvirio.yanhuosports.ui.second2.activity.ChooseAreaActivity;

/** 课程表 */
public class CurriculumScheduleActivity extends BaseActivity {

	private CurriculumScheduleFragment fragment;
	
	/**
	 * All three start empty and are filled in initTitlebar; only district is passed on to the
	 * title bar and the fragment.
	 */
	private String province = "";
	private String city = "";
	private String district = "";
	
	@Override
	public BaseTitlebar initTitlebar() {
		this.province = MyApplication.local_province;
		this.city = MyApplication.local_city;
		this.district = MyApplication.local_district;
		
		return new DefaultTitlebar.Builder(this)
				.setTitle("课程表")
				.setMenuText(district)
				.setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View v) {
						// Request code 1 is the one onActivityResult checks for before it reads
						// the chosen area.
						startActivityForResult(new Intent(mActivity, ChooseAreaActivity.class), 1);
					}
				})
				.setBackImage(R.drawable.back_gray)
				.create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void initView() {
		// After the base setup, puts a down-arrow drawable to the right of the menu text with a 4
		// dp gap, converted to pixels for the screen density.
		super.initView();
		
		((DefaultTitlebar) titlebar).tv_menu.setCompoundDrawablePadding(AtyUtils.dip2px(mActivity, 4));
		((DefaultTitlebar) titlebar).tv_menu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_lighter, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or a missing Intent leaves the current district
		// untouched; extras absent from the Intent come back as null.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			this.province = data.getStringExtra("province");
			this.city = data.getStringExtra("city");
			this.district = data.getStringExtra("district");
			
			((DefaultTitlebar) titlebar).tv_menu.setText(district);
			
			// Uses the fragment made in initData, so the schedule reloads without the fragment
			// being replaced.
			fragment.refreshByDistrict(district);
		}
	}

	@Override
	public void initData() {
		// Built with the district value current at this point; later area changes reach it through
		// refreshByDistrict instead.
		fragment = new CurriculumScheduleFragment(district);
		mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
	}

}
