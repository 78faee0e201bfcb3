/*
 * Shows the user's classroom schedule as a paged list, loaded from the schedule-list endpoint
 * through the base class's setUrl, setParams and filterResponse hooks. Each row shows the class
 * date, start and end times and content, plus a delete action that calls the delete endpoint and
 * then reloads. A row dated on the server's current day hides delete when dm_type is "1", or shows
 * a finish button once NowDay has passed the start time. Adding and finishing both open activities
 * with request code 1, and a RESULT_OK reply that carries data reloads the list. The host
 * activity's menu is hidden before loading and shown again once rows arrive.
 */
package cn.melvirio.yanhuosports.ui.second1.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.ClassroomManage;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.second1.activity.AddClassActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.ClassroomManageActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.FinishClassActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ClassroomManageFragment extends BaseRecyclerFragment<ClassroomManage> {

	@Override
	public View setEmptyView() {
		View view = View.inflate(mActivity, R.layout.empty_classroom_manage, null);
		view.findViewById(R.id.tv_add_class).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addClass();
			}
		});
		return view;
	}

	@Override
	public RecyclerView.LayoutManager initLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public BaseQuickAdapter<ClassroomManage, BaseViewHolder> initAdapter() {
		return new BaseQuickAdapter<ClassroomManage, BaseViewHolder>(R.layout.item_classroom_manage, dataList) {

			@Override
			protected void convert(BaseViewHolder helper, final ClassroomManage item) {
				int position = helper.getLayoutPosition();
				View line_top = helper.getView(R.id.line_top);
				// Only the first row draws the top divider, so stacked rows do not show doubled
				// lines.
				line_top.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
				View line_bottom = helper.getView(R.id.line_bottom);
				TextView tv_class_time = helper.getView(R.id.tv_class_time);
				TextView tv_class_times = helper.getView(R.id.tv_class_times);
				TextView tv_class_content = helper.getView(R.id.tv_class_content);
				final TextView tv_class_del = helper.getView(R.id.tv_class_del);
				// Both buttons are reset to their defaults on every bind, because recycled holders
				// keep the visibility set for the row they showed before.
				tv_class_del.setVisibility(View.VISIBLE);
				TextView tv_class_btn = helper.getView(R.id.tv_class_btn);
				tv_class_btn.setVisibility(View.GONE);
				
				tv_class_time.setText(formatData(API.formatTime(item.upclass_time)));
				// Compares only the day parts of the start time and NowDay. A class is treated as
				// today's only when both reduce to the same yyyy-MM-dd text.
				if (TextUtils.equals(formatData(API.formatTime(item.upclass_time)), formatData(API.formatTime(item.NowDay)))) {
					if (TextUtils.equals(item.dm_type, "1")) {
						tv_class_del.setVisibility(View.GONE);
					} else if (item.NowDay > item.upclass_time) {
						tv_class_btn.setVisibility(View.VISIBLE);
					}
				}
				try {
					tv_class_times.setText("授课时间："+formatTime(API.formatTime(item.upclass_time))+"-"+formatTime(API.formatTime(item.downclass_time)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				tv_class_content.setText("授课内容："+item.content);
				tv_class_del.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The loading dialog is left to the success and error listeners to close.
						showLoading("正在删除课堂...");
						Map<String, String> params = API.getParams();
						params.put("cla_id", item.id);
						ZmVolley.request(new ZmStringRequest("http://api.appserver.example/appUserScheduleDelete.do", params, new VolleySuccessListener(ClassroomManageFragment.this, "删除课堂", 3) {
							
							@Override
							public void onSuccessResponse(String result) {
								// Removes the row by the position captured when this holder was
								// bound, then reloads from the server so the list matches its
								// data.
								getData().remove(position);
								adapter.notifyDataSetChanged();
								onRefresh(refreshLayout);
							}
						}, new VolleyErrorListener(ClassroomManageFragment.this, "删除课堂", "删除课堂失败，请稍后再试！")), REQUEST_TAG);
					}
				});
				tv_class_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Uses the same request code as addClass, so onActivityResult handles both
						// with one check.
						startActivityForResult(new Intent(mActivity, FinishClassActivity.class).putExtra("id", item.id),1);
					}
				});
			}
		};
	}

	/**
	 * Cuts a "yyyy-MM-dd HH:mm:ss" string down to its date part. If parsing fails, the input comes
	 * back unchanged, so a bad value still shows as text and compares as text.
	 */
	private String formatData(String data){
		String result = data;
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			java.util.Date date = sf.parse(data);
			result = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reduces a full timestamp to hours and minutes, so a value ending in 08:30:00 becomes 08:30.
	 * Input that cannot be parsed is returned as it came in.
	 */
	private String formatTime(String time){
		String result = time;
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			java.util.Date date = sf.parse(time);
			result = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void addClass() {
		startActivityForResult(new Intent(mActivity, AddClassActivity.class),1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent is ignored even with RESULT_OK, so the called activities must
		// set result data to trigger a reload.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			onRefresh(refreshLayout);
		}
	}

	@Override
	public String setUrl() {
		return "http://api.appserver.example/appUserScheduleBylist.do";
	}

	@Override
	public Map<String, String> setParams() {
		Map<String, String> params = API.getParams();
		// pageindex comes from the base class, and each request asks for 10 rows.
		params.put("PageIndex", "" + pageindex);
		params.put("PageSize", "10");
		AtyUtils.i("课堂管理", params.toString());
		return params;
	}

	@Override
	public void initData() {
		((ClassroomManageActivity) getActivity()).showHideMenu(false);
		// The menu is hidden before the base class starts loading. filterResponse decides whether
		// to show it again.
		super.initData();
	}

	@Override
	public List<ClassroomManage> filterResponse(String result) {
		AtyUtils.i("课堂管理", result);
		List<ClassroomManage> list = null;
		// On a successful response the parsed list is returned. Otherwise null is returned, and
		// the menu comes back only if earlier pages already put rows in dataList, so an empty
		// first load keeps it hidden.
		if (API.filterJson(result)) {
			((ClassroomManageActivity) getActivity()).showHideMenu(true);
			list = API.parseJson(result, ClassroomManage.class);
		} else {
			if (dataList.size() > 0) {
				((ClassroomManageActivity) getActivity()).showHideMenu(true);
			}
		}
		return list;
	}
}
