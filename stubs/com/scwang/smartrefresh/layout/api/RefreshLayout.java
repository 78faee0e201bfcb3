// Stand-in for SmartRefreshLayout's RefreshLayout interface: what refresh and load-more listeners get to finish their work.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

	RefreshLayout setOnRefreshListener(OnRefreshListener listener);

	RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

	RefreshLayout setEnableRefresh(boolean enable);

	RefreshLayout setEnableLoadmore(boolean enable);

	RefreshLayout finishRefresh();

	RefreshLayout finishLoadmore();

	boolean autoRefresh();
}
