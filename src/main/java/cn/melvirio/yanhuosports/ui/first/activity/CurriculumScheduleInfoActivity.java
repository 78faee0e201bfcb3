/*
 * Shows one course-schedule entry fetched by its id. initIntent takes the id from the Intent.
 * initData sends it as sid, with the shared API parameters, to the details endpoint, and the
 * listener parses the reply into a list of CurriculumScheduleInfo. Only the first item is shown:
 * its name, a fixed author text, a reader count, a formatted creation time and an image loaded
 * from the server.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.CurriculumScheduleInfo;
import cn.melvirio.yanhuosports.net.API;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/** 课程表详情 */
public class CurriculumScheduleInfoActivity extends BaseActivity {

	private String id;
	
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_author)
	TextView tv_author;
	@Bind(R.id.tv_count_read)
	TextView tv_count_read;
	@Bind(R.id.tv_add_time)
	TextView tv_add_time;
	@Bind(R.id.iv_content)
	ImageView iv_content;
	
	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
	}
	
	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this)
				.setTitle("课程表详情")
				.setBackImage(R.drawable.back_gray)
				.create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_curriculum_schedule_info);
	}

	@Override
	public void initData() {
		Map<String, String> params = API.getParams();
		params.put("sid", id);
		ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/appIndexCourse_details.do", params,
				new VolleyDatasListener<CurriculumScheduleInfo>(this, "课程表详情",
						CurriculumScheduleInfo.class) {

					@Override
					public void onDatasResponse(List<CurriculumScheduleInfo> datas) {
						// An empty list leaves the bound views as they are.
						if (datas.size() > 0) {
							setData(datas.get(0));
						}
					}
				}, new VolleyErrorListener(this, "课程表详情")), REQUEST_TAG);
	}

	private void setData(CurriculumScheduleInfo dataBean) {
		if (dataBean != null) {
			tv_title.setText(dataBean.name);
			tv_author.setText("示例运动");
			// An amount of 25 appears as "25人".
			tv_count_read.setText(dataBean.amount + "人");
			tv_add_time.setText(API.formatTime(dataBean.creation_time));
			MyApplication.imageLoader.loadImage("http://api.sports-app.example" + dataBean.classtable, iv_content);
		}
	}
	
}
