/*
 * Shows one student's class-tracking records as a paged list and offers a way to add more of them.
 * The base recycler fragment requests the address from setUrl with the paged parameters from
 * setParams, then filterResponse parses each reply and reveals the header only when the reply
 * passes API.filterJson and adding is allowed. When the list is empty, the empty view explains the
 * lesson count. addTracking opens the add screen for a result; on success the hosting
 * TrackingClassActivity reloads, and setData rewrites the texts and refreshes the list.
 */
package cn.melvirio.yanhuosports.ui.second1.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.TrackingClass;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.second1.activity.AddTrackingClassActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.TrackingClassActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The lint warning is suppressed because state arrives through a non-default constructor; a
 * fragment the system recreates uses the empty constructor and has these fields unset.
 */
@SuppressLint("ValidFragment")
public class TrackingClassFragment extends BaseRecyclerFragment<TrackingClass> {

	/**
	 * Kept so that initTopView can remove an earlier header before inflating a new one.
	 */
	private View headerView;
	private TextView tv_student_name, tv_show_list, tv_class_number, tv_add_tracking;

	private String name;
	private String id;
	private String user_id;
	private String kid;
	/**
	 * kid and kcount are only forwarded to the add screen and shown in text; they are never parsed
	 * as numbers.
	 */
	private String kcount;
	
	/**
	 * Decides both the empty-view wording and whether the header may appear after a load.
	 */
	private boolean isCanAdd;

	public TrackingClassFragment() {

	}

	public TrackingClassFragment(String id, String user_id, String name, String kid, String kcount, boolean isCanAdd) {
		this.id = id;
		this.user_id = user_id;
		this.name = name;
		this.kid = kid;
		this.kcount = kcount;
		this.isCanAdd = isCanAdd;
	}

	@Override
	public RecyclerView.LayoutManager initLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public View setEmptyView() {
		// The two text views found here are written again by setData, so setData depends on this
		// method having already run.
		View view = View.inflate(mActivity, R.layout.empty_tracking_class, null);
		tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
		tv_show_list = (TextView) view.findViewById(R.id.tv_show_list);
		tv_show_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 立即添加小节
				addTracking();
			}
		});
		if (isCanAdd) {
			tv_student_name.setText("学员" + name + "已经学习了" + kcount + "节，请为他添加课程跟踪\n是否立即添加？");
			tv_show_list.setVisibility(View.VISIBLE);
		} else {
			tv_student_name.setText("学员" + name + "已经学习了" + kcount + "节，暂不可添加课程跟踪。");
			tv_show_list.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public void initTopView() {
		// 顶部头部
		if (headerView != null) {
			// Removing the old header first stops copies from stacking in topLayout if this runs
			// more than once.
			topLayout.removeView(headerView);
			headerView = null;
		}
		headerView = View.inflate(mActivity, R.layout.header_tracking_class, null);
		tv_class_number = (TextView) headerView.findViewById(R.id.tv_class_number);
		tv_class_number.setText(kcount + "节小节课需要添加！");
		tv_add_tracking = (TextView) headerView.findViewById(R.id.tv_add_tracking);
		tv_add_tracking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 立即添加小节
				addTracking();
			}
		});
		topLayout.addView(headerView);
		// The header starts hidden; filterResponse shows it once a valid reply arrives.
		headerView.setVisibility(View.GONE);
	}

	@Override
	public BaseQuickAdapter<TrackingClass, BaseViewHolder> initAdapter() {
		return new BaseQuickAdapter<TrackingClass, BaseViewHolder>(R.layout.item_tracking_class, dataList) {

			protected void convert(BaseViewHolder helper, TrackingClass item) {
				TextView tv_tracking_time = helper.getView(R.id.tv_tracking_time);
				TextView tv_tracking_title = helper.getView(R.id.tv_tracking_title);
				TextView tv_tracking_content = helper.getView(R.id.tv_tracking_content);
				// creation_time is first converted by API.formatTime, and the result is then
				// reformatted for display.
				tv_tracking_time.setText(formatData(API.formatTime(item.creation_time)));
				tv_tracking_title.setText(item.title);
				tv_tracking_content.setText(item.content);
			}
		};
	}

	/**
	 * Turns text in the yyyy-MM-dd HH:mm:ss layout into month 月 day 日 hour:minute. Any input that
	 * fails to parse, including null, is returned unchanged. New formatters are made on each call,
	 * so no parser state is shared between rows.
	 */
	private String formatData(String time) {
		String result = time;
		try {
			SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat formatTo = new SimpleDateFormat("MM月dd日 HH:mm");
			Date resultDate = formatFrom.parse(time);
			result = formatTo.format(resultDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public String setUrl() {
		return "http://api.host.example/appUserTrack.do";
	}

	@Override
	public Map<String, String> setParams() {
		Map<String, String> params = API.getParams();
		// pageindex comes from the base fragment, the page size is fixed at 10, and sid is the
		// student id given to the constructor.
		params.put("PageIndex", "" + pageindex);
		params.put("PageSize", "" + 10);
		params.put("sid", id);
		AtyUtils.i("课堂跟踪",params.toString());
		return params;
	}

	@Override
	public void initData() {
		// Hiding the header before every load means it reappears only if this load's reply is
		// valid.
		headerView.setVisibility(View.GONE);// 先隐藏头，如果之后确定有效，再显示
		super.initData();
	}

	@Override
	public List<TrackingClass> filterResponse(String result) {
		AtyUtils.i("课堂跟踪", result);
		List<TrackingClass> list = null;
		// The list stays null when the reply fails the filter, and the header is then left hidden.
		if (API.filterJson(result)) {
			if (isCanAdd) {
				headerView.setVisibility(View.VISIBLE);// 数据有效，显示头部
			}
			list = API.parseJson(result, TrackingClass.class);
		}
		return list;
	}

	public void addTracking() {
		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(new Intent(mActivity, AddTrackingClassActivity.class).putExtra("id", id).putExtra("kid", kid)
				.putExtra("kcount", kcount), 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The cast assumes this fragment is hosted by TrackingClassActivity; only a successful add
		// reloads that activity.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 添加成功
			// 刷新上个界面，更新显示信息
			((TrackingClassActivity)getActivity()).initData();
		}
	}
	
	/**
	 * 更新信息显示
	 * @param isCanAdd true:可添加，false:不可添加
	 */
	public void setData(String kid,String kcount,boolean isCanAdd){
		// Stores the new values, rewrites the empty-view and header texts, then reloads from the
		// first page through onRefresh.
		this.kid =kid;
		this.kcount = kcount;
		this.isCanAdd = isCanAdd;
		if (isCanAdd) {
			tv_student_name.setText("学员" + name + "已经学习了" + kcount + "节，请为他添加课程跟踪\n是否立即添加？");
			tv_show_list.setVisibility(View.VISIBLE);
		} else {
			tv_student_name.setText("学员" + name + "已经学习了" + kcount + "节，暂不可添加课程跟踪。");
			tv_show_list.setVisibility(View.INVISIBLE);
		}
		tv_class_number.setText(kcount + "节小节课需要添加！");
		// 刷新列表
		onRefresh(refreshLayout);
	}
}
