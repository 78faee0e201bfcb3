/*
 * Loads one nutrition article by the id from the launching Intent, then fills the title, read
 * count, time and a WebView body from it. initData posts the id with the common API params. The
 * listener parses the reply into NutritionAreaDetails items, and setData shows the first of them.
 * The author line is fixed text rather than a value from the data.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.NutritionAreaDetails;
import cn.melvirio.yanhuosports.net.API;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

// 营养区详情界面
public class NutritionAreaDetailsActivity extends BaseActivity {

	@Bind(R.id.tv_title)
	TextView tv_title; // 标题
	@Bind(R.id.tv_author)
	TextView tv_author; // 作者
	@Bind(R.id.tv_count_read)
	TextView tv_count_read; // 阅读数
	@Bind(R.id.tv_add_time)
	TextView tv_add_time; // 时间
	@Bind(R.id.mWebView)
	WebView mWebView; // 显示内容

	private String id;

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("详情")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_nutrition_area_details);
	}

	@Override
	public void initData() {
		// The common params from API form the base map, and sid carries this article's id.
		Map<String, String> params = API.getParams();
		params.put("sid", id);
		ZmStringRequest request = new ZmStringRequest("http://api.demo-server.example/appIndexYY_detail.do",
				params, new VolleyDatasListener<NutritionAreaDetails>(this,
						"营养区详情", NutritionAreaDetails.class) {
					@Override
					public void onDatasResponse(
							List<NutritionAreaDetails> datas) {
						// Several items may come back, but only the first is shown; an empty list
						// leaves the views as the layout set them.
						if (datas.size() > 0) {
							setData(datas.get(0));
						}
					}
				}, new VolleyErrorListener(this, "营养区详情"));
		ZmVolley.request(request, REQUEST_TAG);
	}

	private void setData(NutritionAreaDetails dataBean) {
		// A null first item is skipped, so the screen keeps its layout defaults.
		if (dataBean != null) {
			tv_title.setText(dataBean.title);
			// The author is a fixed label and does not come from the response.
			tv_author.setText("星途运动");
			tv_count_read.setText(dataBean.play_num);
			// creation_time is passed through API.formatTime before it is shown.
			tv_add_time.setText(API.formatTime(dataBean.creation_time));
			// The base URL lets relative image and link paths in the content resolve against the
			// server host. MyApplication.htmlHead is placed before the content body.
			mWebView.loadDataWithBaseURL("http://api.demo-server.example",
					MyApplication.htmlHead + dataBean.content, "text/html", "UTF-8",
					null);
		}
	}
}
