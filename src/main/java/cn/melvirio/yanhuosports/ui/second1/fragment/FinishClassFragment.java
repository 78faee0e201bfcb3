/*
 * Fetches the coach's students and turns each into a Sort entry named by nickname, with id, user
 * id, avatar URL and a selection flag stored as custom info. setData hands the entries to the base
 * class's setAdapter, which sorts them and shows them with the side bar and search box. Tapping a
 * row flips that entry's flag in place and swaps its switch icon. getSelectedData and
 * getUnSelectedData split the current sortList by that flag so the host can read the choices, and
 * no selection is sent to the server here.
 */
package cn.melvirio.yanhuosports.ui.second1.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.widget.side.Sort;
import cn.melvirio.aframework.widget.side.SortBaseAdapter;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.bean.CoachStudent;
import cn.melvirio.yanhuosports.net.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class FinishClassFragment extends SideBarSearchFragment {

	@Override
	public void initData() {
		Map<String, String> params = API.getParams();
		ZmVolley.request(new ZmStringRequest("http://api.appserver.example/appUserByJL.do", params, new VolleyDatasListener<CoachStudent>(this, "学员列表", CoachStudent.class) {
			
			@Override
			public void onDatasResponse(List<CoachStudent> datas) {
				setData(datas);
			}
		}, new VolleyErrorListener(this, "学员列表")), REQUEST_TAG);
	}

	private void setData(List<CoachStudent> datas) {
		// An empty or missing response leaves the adapter and sortList as they were.
		if (datas == null || datas.size() == 0) {
			return;
		}
		List<Sort> list = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++) {
			CoachStudent data = datas.get(i);
			Sort s = new Sort(data.nick_name);
			s.setCustomInfo("id", data.id);
			s.setCustomInfo("user_id", data.suser_id);
			// avatar_path is treated as a path on the API host and gets the host prefix.
			s.setCustomInfo("avatar", "http://api.appserver.example" + data.avatar_path);
			// The flag must be a non-null Boolean, because every reader casts and unboxes it.
			s.setCustomInfo("isSelected", data.isSelected);
			list.add(s);
		}
		SortBaseAdapter sortAdapter = new SortBaseAdapter(mActivity, list) {

			@Override
			public View initView(final int position, View view, ViewGroup parent) {
				ViewHolder holder;
				// Reuses rows through a holder stored under a dedicated tag id, so each view's
				// children are looked up only once.
				if (view == null) {
					holder = new ViewHolder();
					view = View.inflate(context, R.layout.item_sort_finish_class, null);
					holder.sort_letter = (TextView) view.findViewById(R.id.sort_letter);
					holder.sort_item = (LinearLayout) view.findViewById(R.id.sort_item);
					holder.sort_avatar = (ImageView) view.findViewById(R.id.sort_avatar);
					holder.sort_title = (TextView) view.findViewById(R.id.sort_title);
					holder.iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
					view.setTag(R.id.zm_holder_tag_index, holder);
				} else {
					holder = (ViewHolder) view.getTag(R.id.zm_holder_tag_index);
				}
				final Sort sort = sortList.get(position);
				// The section key is the character code of the entry's initial letter. The letter
				// header shows only on the first row of each section, for example on the first
				// entry under "B" and not on the ones after it.
				int section = sort.getInitialLetter().charAt(0);
				if (position == getPositionForSection(section)) {
					holder.sort_letter.setVisibility(View.VISIBLE);
					holder.sort_letter.setText(sort.getInitialLetter());
				} else {
					holder.sort_letter.setVisibility(View.GONE);
				}
				holder.sort_title.setText(sort.name);
				MyApplication.imageLoader.loadImage((String) sort.getCustomInfo("avatar"), holder.sort_avatar, R.drawable.default_avatar_darker);
				holder.iv_selected.setImageResource((Boolean) sort.getCustomInfo("isSelected") ? R.drawable.student_switch_on : R.drawable.student_switch_off);
				final ViewHolder holder1 = holder;
				holder.sort_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The toggle writes back to the Sort itself, so the choice survives row
						// recycling and is what the selection getters read. The icon is updated
						// directly, without refreshing the adapter.
						boolean isSelected = (Boolean) sort.getCustomInfo("isSelected");
						sort.setCustomInfo("isSelected", !isSelected);
						holder1.iv_selected.setImageResource((Boolean) sort.getCustomInfo("isSelected") ? R.drawable.student_switch_on : R.drawable.student_switch_off);
					}
				});
				return view;
			}

			class ViewHolder {
				TextView sort_letter;
				LinearLayout sort_item;
				ImageView sort_avatar;
				TextView sort_title;
				ImageView iv_selected;
			}
		};
		// setAdapter copies these entries into sortList and sorts them.
		setAdapter(list, sortAdapter);
	}

	@Override
	public void onSortClick(int position, Sort sort) {
		
	}

	/**
	 * Returns the flagged entries in sortList's current sorted order. A new list is built on each
	 * call.
	 */
	public List<Sort> getSelectedData() {
		List<Sort> list = new ArrayList<>();
		for (int i = 0; i < sortList.size(); i++) {
			Sort data = sortList.get(i);
			if ((Boolean) data.getCustomInfo("isSelected")) {
				list.add(data);
			}
		}
		return list;
	}

	/**
	 * The complement of getSelectedData, built the same way.
	 */
	public List<Sort> getUnSelectedData() {
		List<Sort> list = new ArrayList<>();
		for (int i = 0; i < sortList.size(); i++) {
			Sort data = sortList.get(i);
			if (!(Boolean) data.getCustomInfo("isSelected")) {
				list.add(data);
			}
		}
		return list;
	}
}
