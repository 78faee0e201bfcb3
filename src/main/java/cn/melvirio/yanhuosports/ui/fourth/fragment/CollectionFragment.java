/*
 * The shared base for the collection lists. It supplies the paged collection URL and parameters, a
 * vertical list and an edit mode. Edit mode uses a bottom bar whose select-all and delete buttons
 * send their clicks to the subclass's onClick. Subclasses give the type id and parse the rows.
 * deleteCollection asks for confirmation, posts the ids and reloads the list when the request
 * succeeds.
 */
package cn.melvirio.yanhuosports.ui.fourth.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.net.API;

import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public abstract class CollectionFragment<T> extends BaseRecyclerFragment<T> implements View.OnClickListener {

	/**
	 * Subclass adapters read this flag on every bind to show the check icons and shift the rows.
	 */
	public boolean isEdited;// 是否编辑中
	public View bottomView;
	public TextView tv_selected_all;

	@Override
	public String setUrl() {
		return "http://api.sports-app.example/appUser_sc.do";
	}

	public abstract int setType();

	@Override
	public Map<String, String> setParams() {
		Map<String, String> params = API.getParams();
		params.put("user_type", API.getUserType());
		// Each page request sends the current pageindex, a fixed page size of 10 and the
		// subclass's type_id.
		params.put("PageIndex", "" + pageindex);
		params.put("PageSize", "10");
		params.put("type_id", "" + setType());
		AtyUtils.i("我的收藏", params.toString());
		return params;
	}

	@Override
	public RecyclerView.LayoutManager initLayoutManager() {
		return new LinearLayoutManager(mActivity);
	}

	@Override
	public RecyclerView.ItemDecoration initItemDecoration() {
		return new ListItemDecoration(mActivity);
	}

	/**
	 * 更新编辑状态
	 * 
	 * @param isEdited
	 */
	public void setEdited(boolean isEdited) {
		this.isEdited = isEdited;
		if (bottomView != null) {
			bottomView.setVisibility(isEdited ? View.VISIBLE : View.GONE);
		}
		// Redrawing makes every row rebind, so check icons and offsets follow the new flag.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initBottomView() {
		// Any earlier bar is removed first, so repeated calls leave only one bar in bottomLayout.
		if (bottomView != null) {
			bottomLayout.removeView(bottomView);
			bottomView = null;
		}
		bottomView = View.inflate(mActivity, R.layout.layout_bottom_selected_all, null);
		tv_selected_all = (TextView) bottomView.findViewById(R.id.tv_selected_all);
		tv_selected_all.setOnClickListener(this);
		bottomView.findViewById(R.id.tv_delete).setOnClickListener(this);
		bottomLayout.addView(bottomView);
		// Visibility follows the current isEdited, so a bar rebuilt during editing stays visible.
		bottomView.setVisibility(isEdited ? View.VISIBLE : View.GONE);

	}

	/**
	 * 删除收藏
	 * 
	 * @param ids
	 *            收藏ID，多个收藏id用英文逗号隔开
	 */
	public void deleteCollection(final String ids) {
		new DefaultHintDialog(mActivity).showHintDialog2("确定删除所选收藏？", new ConfirmHintDialogListener() {
			@Override
			public void clickConfirmButton() {
				// Nothing is sent until the user confirms. The loading view is shown before the
				// request goes out.
				showLoading("正在删除收藏...");
				Map<String, String> params = API.getParams();
				params.put("cid", ids);
				AtyUtils.i("删除收藏", params.toString());
				ZmStringRequest request = new ZmStringRequest("http://api.sports-app.example/appUser_scByidDel.do", params,
						new VolleySuccessListener(CollectionFragment.this, "删除收藏", 3) {
							@Override
							public void onSuccessResponse(String response) {
								// A successful delete reloads the list, so the removed rows
								// disappear; a failure shows the error text instead.
								onRefresh(refreshLayout);
							}
						}, new VolleyErrorListener(CollectionFragment.this, "删除收藏", "删除收藏失败，请稍后再试！"));
				// The request carries REQUEST_TAG, the same tag as this fragment's other requests.
				ZmVolley.request(request, REQUEST_TAG);
			}
		});
	}
}
