package cn.melvirio.yanhuosports.ui.first.fragment;

import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.SelfTrainingDetailsActivity;

import java.util.Map;

/**
 * 自训练列表: the home posts of type1 3, shown with the same rows as the nutrition list.
 */
public class SelfTrainingListFragment extends NutritionAreaListFragment {

	@Override
	protected Class<?> detailsClass() {
		return SelfTrainingDetailsActivity.class;
	}

	@Override
	public String setUrl() {
		return API.appIndex_Post;
	}

	@Override
	public Map<String, String> setParams() {
		// Starts from the parent's parameters and adds the post type.
		Map<String, String> params = super.setParams();
		params.put("type1", "3");
		// type2 is always sent, empty.
		params.put("type2", "");
		return params;
	}
}
