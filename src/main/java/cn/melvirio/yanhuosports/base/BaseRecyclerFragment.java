package cn.melvirio.yanhuosports.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.melvirio.aframework.presenter.BasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 分页列表基类：下拉刷新（第 1 页）与上拉加载（下一页），请求 setUrl/setParams，结果经 filterResponse。
 * 布局：rootLayout（FrameLayout）内纵向排列 topLayout、refreshLayout（含 refreshView）、bottomLayout。
 */
public abstract class BaseRecyclerFragment<T> extends BaseFragment<BasePresenter>
		implements OnRefreshListener, OnLoadmoreListener {
	protected FrameLayout rootLayout;
	protected FrameLayout topLayout;
	protected FrameLayout bottomLayout;
	protected SmartRefreshLayout refreshLayout;
	protected RecyclerView refreshView;
	protected BaseQuickAdapter<T, BaseViewHolder> adapter;
	/** The rows shown; the adapter holds this same list. */
	protected List<T> dataList = new ArrayList<>();
	/** The page asked for, from 1; subclasses put it as PageIndex in setParams. */
	protected int pageindex = 1;

	@Override
	public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootLayout = new FrameLayout(mActivity);
		LinearLayout column = new LinearLayout(mActivity);
		column.setOrientation(LinearLayout.VERTICAL);
		topLayout = new FrameLayout(mActivity);
		refreshLayout = new SmartRefreshLayout(mActivity);
		refreshView = new RecyclerView(mActivity);
		bottomLayout = new FrameLayout(mActivity);
		// The RecyclerView is the refresh layout's only child.
		refreshLayout.addView(refreshView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		column.addView(topLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Height 0 with weight 1, so the list takes the space left between topLayout and
		// bottomLayout.
		column.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		column.addView(bottomLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rootLayout.addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return rootLayout;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		refreshView.setLayoutManager(initLayoutManager());
		RecyclerView.ItemDecoration decoration = initItemDecoration();
		if (decoration != null) {
			refreshView.addItemDecoration(decoration);
		}
		adapter = initAdapter();
		View emptyView = setEmptyView();
		if (emptyView != null) {
			// Given to the adapter before setAdapter, so the empty view is in place before the
			// first page arrives.
			adapter.setEmptyView(emptyView);
		}
		refreshView.setAdapter(adapter);
		initTopView();
		initHeaderView(adapter);
		initBottomView();
		setRefreshView();
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadmoreListener(this);
	}

	public abstract RecyclerView.LayoutManager initLayoutManager();

	/** The divider between rows; null for none. */
	public RecyclerView.ItemDecoration initItemDecoration() {
		return null;
	}

	public abstract BaseQuickAdapter<T, BaseViewHolder> initAdapter();

	/** Shown by the adapter while there are no rows; null for none. */
	public View setEmptyView() {
		return null;
	}

	/** Add views over the list to rootLayout, or above it to topLayout. */
	public void initTopView() {
	}

	public void initHeaderView(BaseQuickAdapter<T, BaseViewHolder> adapter) {
	}

	/** Add a bar below the list to bottomLayout. */
	public void initBottomView() {
	}

	/** A last chance to set up refreshView. */
	public void setRefreshView() {
	}

	public abstract String setUrl();

	public abstract Map<String, String> setParams();

	/** The rows of a reply; null when the reply failed (an empty list is an empty page). */
	public abstract List<T> filterResponse(String response);

	/** Loads page 1. */
	@Override
	public void initData() {
		pageindex = 1;
		requestPage();
	}

	/** Reloads from page 1 through the list's initData. */
	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Goes through initData, so a subclass's own initData also runs on pull-to-refresh.
		initData();
	}

	/** Loads the next page. */
	@Override
	public void onLoadmore(RefreshLayout refreshLayout) {
		// Raised before the request; showPage lowers it again if the page fails or comes back
		// empty.
		pageindex++;
		requestPage();
	}

	private void requestPage() {
		String url = setUrl();
		// With no URL nothing is sent, and the refresh and load-more indicators are still stopped.
		if (url == null) {
			showPage(null);
			return;
		}
		// Both the reply and the error go through showPage, so the indicators always stop. The tag
		// lets onDestroyView cancel the request.
		ZmVolley.request(new ZmStringRequest(url, setParams(), response -> showPage(filterResponse(response)),
				error -> showPage(null)), REQUEST_TAG);
	}

	/** Page 1 replaces the rows, a later page adds to them; a failed or empty later page is asked again next time. */
	private void showPage(List<T> list) {
		// Both are finished, whichever one started the request.
		refreshLayout.finishRefresh();
		refreshLayout.finishLoadmore();
		// An empty page 1 is not rejected: it clears the rows so the empty view shows. A failed
		// page 3 sets pageindex back to 2, so the next load asks for 3 again.
		if (list == null || (list.isEmpty() && pageindex > 1)) {
			if (pageindex > 1) {
				pageindex--;
			}
			return;
		}
		if (pageindex == 1) {
			dataList.clear();
		}
		dataList.addAll(list);
		// dataList is the adapter's own list, so changing it and then notifying updates the rows.
		adapter.notifyDataSetChanged();
	}
}
