/*
 * Loads the coach's student list over the network and turns each CoachStudent into a Sort entry
 * carrying id, user id, avatar address and two status flags. It hands that list, with a row
 * adapter, to the inherited side-bar search screen. initData sends the request and its success
 * listener feeds setData, while any StudentState event on the otto bus runs initData again so the
 * list reloads. Each row's edit dialog opens one of four activities with the student's id, user id
 * and name, and getSelectedData reads back the entries whose isSelected info is true.
 */
package cn.melvirio.yanhuosports.ui.second1.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.widget.side.Sort;
import cn.melvirio.aframework.widget.side.SortBaseAdapter;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.CoachStudent;
import cn.melvirio.yanhuosports.dialog.CoachStudentDialog;
import cn.melvirio.yanhuosports.dialog.EditStudentDialog;
import cn.melvirio.yanhuosports.model.StudentState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.second1.activity.AddStudentActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.ChangeClassesActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.RawScoreActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.TrackingClassActivity;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class StudentManageFragment extends SideBarSearchFragment {

	@Override
	public void initData() {
		// VolleyDatasListener parses the response body into CoachStudent objects and passes the
		// list to onDatasResponse; failures go to VolleyErrorListener under the same label.
		// REQUEST_TAG groups the request with this fragment's other requests.
		Map<String, String> params = API.getParams();
		ZmStringRequest zmStringRequest = new ZmStringRequest("http://api.host.example/appUserByJL.do",
				params, new VolleyDatasListener<CoachStudent>(StudentManageFragment.this, "学员列表", CoachStudent.class) {

					@Override
					public void onDatasResponse(List<CoachStudent> datas) {
						// 解析完成
						setData(datas);
					}
				}, new VolleyErrorListener(StudentManageFragment.this, "学员列表"));
		ZmVolley.request(zmStringRequest, REQUEST_TAG);
	}

	/**
	 * Any non-null StudentState triggers a full reload from the server; the event's fields are not
	 * read.
	 */
	@Subscribe
	public void updateStudentState(StudentState state) {
		if (state != null) {
			// 更新成功
			// 请求网络，更新列表
			initData();
		}
	}

	/**
	 * A null list changes nothing, so the previous adapter and rows stay on screen.
	 */
	private void setData(List<CoachStudent> datas) {

		// An empty response sets an empty list, so deleting the last student clears the screen.
		if(datas!=null){
			final List<Sort> list = new ArrayList<>();
			for (int i = 0; i < datas.size(); i++) {
				// 拼装数据
				CoachStudent data = datas.get(i);
				// The nick name becomes the Sort name, and its initial letter decides which letter
				// group the row falls in.
				Sort s = new Sort(data.nick_name);
				s.setCustomInfo("id", data.id);
				s.setCustomInfo("user_id", data.suser_id);
				s.setCustomInfo("avatar", "http://api.host.example" + data.avatar_path);
				// getSelectedData later unboxes this value with a boolean cast, so each student
				// needs a non-null flag here.
				s.setCustomInfo("isSelected", data.isSelected);
				s.setCustomInfo("ScorceYesOrNo", data.ScorceYesOrNo);
				s.setCustomInfo("ClassTracking", data.ClassTracking);
	
				list.add(s);
			}
			setAdapter(list, new SortBaseAdapter(mActivity, list) {
	
				@Override
				public View initView(int position, View convertView, ViewGroup parent) {
					// The holder is kept under the zm_holder_tag_index tag, so a recycled row
					// reuses its looked-up child views instead of calling findViewById again.
					ViewHolder holder = null;
					if (convertView == null) {
						holder = new ViewHolder();
						convertView = View.inflate(context, R.layout.item_sort_student_manage, null);
						holder.sort_letter = (TextView) convertView.findViewById(R.id.sort_letter);
						holder.sort_item = (LinearLayout) convertView.findViewById(R.id.sort_item);
						holder.sort_avatar = (ImageView) convertView.findViewById(R.id.sort_avatar);
						holder.sort_title = (TextView) convertView.findViewById(R.id.sort_title);
						holder.sort_card = (ImageView) convertView.findViewById(R.id.sort_card);
						holder.sort_more = (ImageView) convertView.findViewById(R.id.sort_more);
						holder.point_red  = (ImageView) convertView.findViewById(R.id.point_red);
						convertView.setTag(R.id.zm_holder_tag_index, holder);
					} else {
						holder = (ViewHolder) convertView.getTag(R.id.zm_holder_tag_index);
					}
	
					Sort sort = sortList.get(position);
					
					//  显示小红点
					String ScorceYesOrNo = (String) sort.getCustomInfo("ScorceYesOrNo");
					String ClassTracking = (String) sort.getCustomInfo("ClassTracking");
					// TextUtils.equals accepts nulls, so a missing flag simply hides the dot. For
					// example, ScorceYesOrNo "2" with ClassTracking "0" shows it, while "1" with
					// "0" hides it.
					if (TextUtils.equals(ScorceYesOrNo, "2") || TextUtils.equals(ClassTracking, "1")) {
						holder.point_red.setVisibility(View.VISIBLE);
					}else{
						// INVISIBLE keeps the dot's space, so row layout does not shift between
						// students.
						holder.point_red.setVisibility(View.INVISIBLE);
					}
					
					// The section is the character code of the initial letter, for example 'B'
					// gives 66; only the row whose position is the first one for that section
					// shows the letter header. charAt(0) needs a non-empty initial letter.
					int section = sort.getInitialLetter().charAt(0);
					if (position == getPositionForSection(section)) {
						holder.sort_letter.setVisibility(View.VISIBLE);
						holder.sort_letter.setText(sort.getInitialLetter());
					} else {
						holder.sort_letter.setVisibility(View.GONE);
					}
					holder.sort_title.setText(sort.name);
					// 显示头像
					MyApplication.imageLoader.loadImage((String) sort.getCustomInfo("avatar"), holder.sort_avatar,
							R.drawable.default_avatar_darker);
					// 监听
					holder.sort_card.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new CoachStudentDialog(context).showCoachStudentDialog((BaseActivity)getActivity(), StudentManageFragment.this, (String) sort.getCustomInfo("id"));
						}
					});
					holder.sort_more.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Both flags are passed to the dialog, and the type it reports back
							// picks which screen to open.
							new EditStudentDialog(context, new OnCallbackListener() {
								
								@Override
								public void onCallback(int type, Object... obj) {
									String id = (String) sort.getCustomInfo("id");
									String user_id = (String) sort.getCustomInfo("user_id");
									// Every target gets the same three extras, so each activity
									// can read the student's id, user id and name.
									Intent intent = new Intent();
									intent.putExtra("id", id);
									intent.putExtra("user_id", user_id);
									intent.putExtra("name", sort.name);
									
									// Types 1 to 4 each choose a single activity class.
									switch (type) {
									case 1:
										// 修改基础信息
										intent.setClass(context, AddStudentActivity.class);
										break;
									case 2:
										// 录入达标测试原始分数
										intent.setClass(context, RawScoreActivity.class);
										break;
									case 3:
										// 小节课添加
										intent.setClass(context, TrackingClassActivity.class);
										break;
									case 4:
										// 结课调班
										intent.setClass(context, ChangeClassesActivity.class);
										break;
									}
									context.startActivity(intent);
								}
							}).showEditStudentDialog(ScorceYesOrNo,ClassTracking);
						}
					});
	
					return convertView;
				}
	
				// Holds the child views of one row so they are looked up only once per inflated
				// view.
				class ViewHolder {
					TextView sort_letter;
					 TextView sort_title;
					 LinearLayout sort_item;
					 ImageView sort_avatar;
					 ImageView sort_card;
					 ImageView sort_more;
					 ImageView point_red;
				}
			});
		}
	}

	/**
	 * Row taps are ignored; the card and more icons carry all the row actions.
	 */
	@Override
	public void onSortClick(int position, Sort sort) {
		// 条目点击
		// 暂无效果
	}
	
	/**
	 * 点击选中的学员信息
	 */
	public List<Sort> getSelectedData(){
		List<Sort> list = new ArrayList<>();
		// Walks sortList in order, so the result keeps the on-screen order of the selected
		// students.
		for (int i = 0; i < sortList.size(); i++) {
			Sort data = sortList.get(i);
			if ((boolean) data.getCustomInfo("isSelected")) {
				list.add(data);
			}
		}
		return list;
	}

}
