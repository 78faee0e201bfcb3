package cn.melvirio.yanhuosports.ui.first.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.GroupBuyList;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.NutritionAreaDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;
import java.util.Map;

/**
 * 营养区列表。Its rows carry the group-buy fields (id, title, cover_path, play_num), so they use
 * that bean and row.
 */
public class NutritionAreaListFragment extends BaseRecyclerFragment<GroupBuyList> {

	@Override
	public RecyclerView.LayoutManager initLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public RecyclerView.ItemDecoration initItemDecoration() {
		return new ListItemDecoration(mActivity);
	}

	@Override
	public BaseQuickAdapter<GroupBuyList, BaseViewHolder> initAdapter() {
		return new BaseQuickAdapter<GroupBuyList, BaseViewHolder>(R.layout.item_group_buy_list, dataList) {
			@Override
			protected void convert(BaseViewHolder helper, final GroupBuyList item) {
				final TextView tv_count = helper.getView(R.id.tv_count);
				MyApplication.imageLoader.loadImage(API.IMAGE_URL + item.cover_path, (ImageView) helper.getView(R.id.iv_cover));
				helper.setText(R.id.tv_title, item.title);
				tv_count.setText(item.play_num + "人");
				helper.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int count = TextUtils.isEmpty(item.play_num) ? 0 : Integer.parseInt(item.play_num);
						item.play_num = (count + 1) + "";
						tv_count.setText(item.play_num + "人");
						startActivity(new Intent(mActivity, detailsClass()).putExtra("id", item.id));
					}
				});
			}
		};
	}

	/** The screen a row opens with its "id". */
	protected Class<?> detailsClass() {
		return NutritionAreaDetailsActivity.class;
	}

	@Override
	public String setUrl() {
		return API.appIndexYY;
	}

	@Override
	public Map<String, String> setParams() {
		Map<String, String> params = API.getParams();
		params.put("PageIndex", pageindex + "");
		params.put("PageSize", "10");
		AtyUtils.i("营养区", params.toString());
		return params;
	}

	@Override
	public List<GroupBuyList> filterResponse(String json) {
		AtyUtils.i("营养区", json);
		return API.filterJson(json) ? API.parseJson(json, GroupBuyList.class) : null;
	}
}
