/*
 * Shows one student's card in a centred dialog that has a single close button.
 * showCoachStudentDialog first puts up the activity's loading message, then requests that student
 * by sid. It fills the avatar, name and detail text from the first returned record, and only then
 * shows the dialog. The request and its listeners belong to the view passed in, and the request
 * carries that view's tag.
 */
package cn.melvirio.yanhuosports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.net.API;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/** 学员名片：头像、姓名、性别、学校、年级、电话 */
public class CoachStudentDialog extends BaseDialog {

	/**
	 * These are refilled from each reply before the dialog is shown. The dialog holds no other
	 * state.
	 */
	private ImageView iv_card_avatar;
	private TextView tv_card_name, tv_card_info;

	public CoachStudentDialog(Context context) {
		super(context);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_coach_student, null);
		iv_card_avatar = (ImageView) view.findViewById(R.id.iv_card_avatar);
		tv_card_name = (TextView) view.findViewById(R.id.tv_card_name);
		tv_card_info = (TextView) view.findViewById(R.id.tv_card_info);
		view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
		return initCenterToastDialog(view, context);
	}

	/**
	 * Loads the student of this record id (CoachStudent.id) and shows the card once it arrives;
	 * the loading shows on the screen, the request belongs to the list (view).
	 */
	public void showCoachStudentDialog(BaseActivity activity, IBaseView view, String id) {
		activity.showLoading("正在获取学员信息...");
		Map<String, String> params = API.getParams();
		// The record id is sent as sid, added to the shared parameter map.
		params.put("sid", id);
		ZmVolley.request(new ZmStringRequest(API.appUserByJL_details, params,
				new VolleyDatasListener<UserInfo>(view, "学员名片", 2, UserInfo.class) {
					@Override
					public void onDatasResponse(List<UserInfo> datas) {
						// An empty reply leaves the dialog hidden.
						if (datas.size() > 0) {
							UserInfo user = datas.get(0);
							MyApplication.imageLoader.loadImage(API.IMAGE_URL + user.avatar_path, iv_card_avatar,
									R.drawable.default_avatar_darker);
							tv_card_name.setText(user.nick_name);
							// Sex code "2" reads as female. Any other value, null included, reads
							// as male, because TextUtils.equals accepts null.
							tv_card_info.setText("性别：" + (TextUtils.equals(user.sex, "2") ? "女" : "男")
									+ "\n学校：" + user.school + "\n年级：" + user.grade + "\n电话：" + user.mobile);
							showDialog();
						}
					}
				}, new VolleyErrorListener(view, "学员名片", "获取学员信息失败，请稍后再试！")), view.getRequestTag());
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button has this listener, so any click reaching here closes the card.
		dismissDialog();
	}
}
