package cn.melvirio.yanhuosports.ui.first.fragment;

import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.NutritionAreaDetailsActivity;

/**
 * 营养区列表。Its rows carry the group-buy fields (id, title, cover_path, play_num), so it is the
 * group-buy list over its own url, opening its own details.
 */
public class NutritionAreaListFragment extends GroupBuyListFragment {

	/**
	 * Rows open the nutrition details, not the group-buy details.
	 */
	@Override
	protected Class<?> detailsClass() {
		return NutritionAreaDetailsActivity.class;
	}

	@Override
	public String setUrl() {
		return API.appIndexYY;
	}
}
