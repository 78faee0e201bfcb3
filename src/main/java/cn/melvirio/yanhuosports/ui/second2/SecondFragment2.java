/*
 * Shows the student's schools as a paged vertical list under a plain 学校 header.
 * BaseRecyclerFragment drives it through the hooks here: setUrl and setParams build the
 * appUserSchool request with the current pageindex and ten rows per page, and filterResponse turns
 * the reply into School rows or null. The adapter draws each row and, on a tap, opens
 * SchoolDetailsActivity with the school's id.
 */
package cn.melvirio.yanhuosports.ui.second2;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.second2.activity.SchoolDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 学校（学员的第二个标签）
 */
public class SecondFragment2 extends BaseRecyclerFragment<SecondFragment2.School> {

	/** A row of appUserSchool.do. */
	public static class School {
		/**
		 * Filled by API.parseJson from each JSON row; avatar_path is appended to API.IMAGE_URL to
		 * form the cover address.
		 */
		public String id, name, area, avatar_path;
	}

	@Override
	public RecyclerView.LayoutManager initLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public BaseQuickAdapter<School, BaseViewHolder> initAdapter() {
		// The sign-up row shows a school the same way: cover, name and area.
		return new BaseQuickAdapter<School, BaseViewHolder>(R.layout.item_my_apply, dataList) {
			@Override
			protected void convert(BaseViewHolder helper, final School item) {
				// Hides the top divider on the first row only.
				helper.setGone(R.id.line_top, helper.getLayoutPosition() == 0);
				// The selection mark of item_my_apply is always hidden in a school row.
				helper.getView(R.id.iv_selected).setVisibility(View.GONE);
				MyApplication.imageLoader.loadImage(API.IMAGE_URL + item.avatar_path, (ImageView) helper.getView(R.id.iv_school_cover));
				helper.setText(R.id.tv_school_name, item.name);
				helper.setText(R.id.tv_school_address, item.area);
				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(mActivity, SchoolDetailsActivity.class).putExtra("id", item.id));
					}
				});
			}
		};
	}

	@Override
	public void initTopView() {
		TextView tv_title = new TextView(mActivity);
		tv_title.setText("学校");
		tv_title.setTextSize(18);
		tv_title.setTextColor(ContextCompat.getColor(mActivity, R.color.colorText));
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setBackgroundResource(R.color.colorWhite);
		// 48dp tall, converted to pixels for the current screen.
		topLayout.addView(tv_title, ViewGroup.LayoutParams.MATCH_PARENT, AtyUtils.dip2px(mActivity, 48));
	}

	@Override
	public String setUrl() {
		return API.appUserSchool;
	}

	@Override
	public Map<String, String> setParams() {
		Map<String, String> params = API.getParams();
		// pageindex comes from BaseRecyclerFragment and is sent as text.
		params.put("PageIndex", pageindex + "");
		params.put("PageSize", "10");
		AtyUtils.i("学校", params.toString());
		return params;
	}

	@Override
	public List<School> filterResponse(String json) {
		AtyUtils.i("学校", json);
		// Returns null when API.filterJson rejects the reply; otherwise the JSON is parsed into
		// School objects.
		return API.filterJson(json) ? API.parseJson(json, School.class) : null;
	}
}
