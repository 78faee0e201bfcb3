/*
 * Lets the user pick one coach from a wheel and reports the choice. The first showDialog call
 * fetches the list, stores it in coaches, fills the wheel with each coach's nick_name in the same
 * order, and only then shows the dialog. Later calls show the dialog at once from the stored list,
 * so a wheel index is always an index into coaches. The confirm handler reads the wheel position
 * back into that list.
 */
package cn.melvirio.yanhuosports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.aframework.widget.wheel.WheelView;
import cn.melvirio.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.net.API;

import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 选择接收教练：首次显示时从服务器取教练列表；确定后 onCallback(位置, 教练id, 教练姓名)。
 * The context is the screen (an IBaseView) whose requests carry the load.
 */
public class ChooseCoachDialog extends BaseDialog {

	/**
	 * Built in initDialog. Its current item indexes straight into coaches.
	 */
	private WheelView mWheelView;
	/**
	 * Null until the first reply arrives. After that it is both the cache and the sign that the
	 * wheel has been filled.
	 */
	private List<UserInfo> coaches;

	public ChooseCoachDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_string_wheel, null);
		view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
		view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_dialog_title)).setText("选择接收教练");
		mWheelView = (WheelView) view.findViewById(R.id.mWheelView);
		return initBottomInputMethodDialog(view, context);
	}

	@Override
	public void showDialog() {
		if (coaches != null) {
			super.showDialog();
			return;
		}
		// The request carries the screen's tag and its listeners report through that screen, so
		// the context must implement IBaseView or this cast throws.
		IBaseView view = (IBaseView) context;
		ZmVolley.request(new ZmStringRequest(API.appUserByJLbyName, API.getParams(),
				new VolleyDatasListener<UserInfo>(view, "教练列表", 2, UserInfo.class) {
					@Override
					public void onDatasResponse(List<UserInfo> datas) {
						coaches = datas;
						String[] names = new String[datas.size()];
						for (int i = 0; i < names.length; i++) {
							names[i] = datas.get(i).nick_name;
						}
						mWheelView.setAdapter(new ArrayWheelAdapter<>(context, names));
						// The outer class is named because a plain super inside the anonymous
						// listener would mean the listener's own superclass.
						ChooseCoachDialog.super.showDialog();
					}
				}, new VolleyErrorListener(view, "教练列表", "获取教练列表失败，请稍后再试！")), view.getRequestTag());
	}

	@Override
	public void onClick(View v) {
		// An empty list reports nothing, but the dialog still closes. With the wheel on item 2,
		// the call is (2, coaches[2].id, coaches[2].nick_name).
		if (v.getId() == R.id.tv_dialog_confirm && coaches.size() > 0) {
			UserInfo coach = coaches.get(mWheelView.getCurrentItem());
			onCallbackListener.onCallback(mWheelView.getCurrentItem(), coach.id, coach.nick_name);
		}
		// Cancel and confirm both end here.
		dismissDialog();
	}
}
