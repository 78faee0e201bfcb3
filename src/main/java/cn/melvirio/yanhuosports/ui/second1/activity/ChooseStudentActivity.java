/*
 * Multi-select student picker. initIntent parses a comma-separated list of earlier choices,
 * initView attaches an adapter over the shared studentList, and initData fetches students and
 * hands them to setData, which marks the preselected entries. The title-bar menu toggles
 * select-all, and onSelectedChanged keeps that toggle in line with per-row changes reported by the
 * adapter. chooseStudent returns the chosen ids and names as the activity result.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.adapter.ChooseStudentAdapter;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.ChooseStudent;
import cn.melvirio.yanhuosports.listener.OnSelectedChangeListener;
import cn.melvirio.yanhuosports.net.API;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ChooseStudentActivity extends BaseActivity implements OnSelectedChangeListener {
	@Bind(R.id.lv_student)
	ListView lv_student;

	private ChooseStudentAdapter adapter;
	private List<ChooseStudent> studentList;
	/**
	 * Tracks whether every row is selected and drives the menu label: "取消" when true and "全选"
	 * otherwise.
	 */
	private boolean isSelectedAll;
	private String ids;
	private List<String> idsList;

	@Override
	public void initIntent(Intent intent) {
		ids = intent.getStringExtra("ids");
		// A null or empty extra gives an empty list. Otherwise "3,7" becomes ["3", "7"], a
		// fixed-size list used only for contains checks.
		if (TextUtils.isEmpty(ids)) {
			idsList = new ArrayList<>();
		} else {
			idsList = Arrays.asList(ids.split(","));
		}
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("选择学员")
				.setBackImage(R.drawable.back_gray).setMenuText("全选")
				.setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View view) {
						setSelectedAll();
					}
				}).create();
	}

	private void setSelectedAll() {
		// Flips the flag and then copies it onto every row, so one tap either selects all rows or
		// clears all of them.
		isSelectedAll = !isSelectedAll;
		((DefaultTitlebar) titlebar).tv_menu.setText(isSelectedAll ? "取消" : "全选");
		if (studentList.size() > 0) {
			for (int i = 0; i < studentList.size(); i++) {
				studentList.get(i).isSelected = isSelectedAll;
			}
			adapter.setList(studentList);
		}
	}

	@Override
	public void onSelectedChanged(int position) {
		// Starts as true and drops to false at the first unselected row; the position argument is
		// not used.
		boolean isSelected = true;
		for (int i = 0; i < studentList.size(); i++) {
			ChooseStudent data = studentList.get(i);
			if (!data.isSelected) {
				isSelected = false;
				break;
			}
		}
		isSelectedAll = isSelected;
		((DefaultTitlebar) titlebar).tv_menu.setText(isSelectedAll ? "取消" : "全选");
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_choose_student);
	}

	@Override
	public void initView() {
		super.initView();
		studentList = new ArrayList<ChooseStudent>();
		adapter = new ChooseStudentAdapter(mActivity, studentList);
		adapter.setOnSelectedChangeListener(this);
		lv_student.setAdapter(adapter);
	}

	@Override
	public void initData() {
		Map<String, String> params = API.getParams();
		ZmVolley.request(new ZmStringRequest("https://api.sportsclub.example/appUserByJL.do", params,
				new VolleyDatasListener<ChooseStudent>(this, "选择学员", 2, ChooseStudent.class) {
					@Override
					public void onDatasResponse(List<ChooseStudent> datas) {
						setData(datas);
					}
				}, new VolleyErrorListener(this, "选择学员")), REQUEST_TAG);
	}

	private void setData(List<ChooseStudent> datas) {
		// A null or empty response leaves the current list and its selections unchanged.
		if (datas != null && datas.size() > 0) {
			studentList.clear();
			studentList.addAll(datas);
			// Example: ids "3,7" with students 3, 7 and 9 marks two rows. Since 2 is less than 3,
			// select-all stays off.
			if (idsList.size() > 0) {
				int selected = 0;
				for (int i = 0; i < studentList.size(); i++) {
					ChooseStudent data = studentList.get(i);
					if (idsList.contains(data.suser_id)) {
						data.isSelected = true;
						selected++;
					}
				}
				// Select-all only when every listed student was preselected.
				if (selected == studentList.size()) {
					isSelectedAll = true;
					((DefaultTitlebar) titlebar).tv_menu.setText(isSelectedAll ? "取消" : "全选");
				}
			}
			adapter.setList(studentList);
		}
	}

	@OnClick(R.id.tv_choose_student)
	public void chooseStudent(View v) {
		List<ChooseStudent> list = adapter.getSelectedData();
		if (list.size() == 0) {
			AtyUtils.showShort(mActivity, "请选择学员", false);
		} else {
			// Both strings are built with a trailing separator and then trimmed. ids use an ASCII
			// comma and names a full-width comma, so picks 3 and 7 give ids "3,7", the same form
			// initIntent parses.
			String ids = "";
			String names= "";
			for (int i = 0; i < list.size(); i++) {
				ChooseStudent data = list.get(i);
				ids += data.suser_id + ",";
				names += data.nick_name + "，";
			}
			if (!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
				ids = ids.substring(0, ids.length() - 1);
			}
			if (!TextUtils.isEmpty(names) && names.endsWith("，")) {
				names = names.substring(0, names.length() - 1);
			}
			Intent intent = new Intent();
			intent.putExtra("ids", ids);
			intent.putExtra("names", names);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
}
