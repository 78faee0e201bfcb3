/*
 * Shows discussion topic groups as tabs. initData fetches the groups, builds one tab per group
 * holding a list fragment for that group, and opens the first tab.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.os.Bundle;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.DiscussAreaCategory;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.FragmentTabs;
import cn.melvirio.yanhuosports.ui.first.fragment.DiscussAreaListFragment;

import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/** 讨论区：每个话题分组一个标签 */
public class DiscussAreaActivity extends BaseActivity {

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("讨论区").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		// FragmentTabs looks up ll_tabs in the activity, so this layout must be set before the
		// reply builds the tabs.
		setContent(R.layout.act_tabs);
	}

	@Override
	public void initData() {
		ZmVolley.request(new ZmStringRequest(API.appIndexZk, API.getParams(),
				new VolleyDatasListener<DiscussAreaCategory>(this, "话题分组", DiscussAreaCategory.class) {
					@Override
					public void onDatasResponse(List<DiscussAreaCategory> datas) {
						// Tabs are built only after a successful reply, in the order the groups
						// arrive. A failed request creates none.
						FragmentTabs tabs = new FragmentTabs(mActivity);
						for (DiscussAreaCategory category : datas) {
							tabs.addTab(category.name, new DiscussAreaListFragment(category));
						}
						// An empty reply leaves the row empty. select(0) on an empty list would
						// throw.
						if (datas.size() > 0) {
							tabs.select(0);
						}
					}
				}, new VolleyErrorListener(this, "话题分组")), REQUEST_TAG);
	}
}
