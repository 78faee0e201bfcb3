/*
 * Walks the user through three lists on one ListView: provinces, then cities, then districts.
 * level picks the URL from URLS. Each tap records the chosen name in names[level], and then either
 * moves down a level and loads the children of the chosen id, or, at the third level, returns the
 * three names to the caller.
 */
package cn.melvirio.yanhuosports.ui.second2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.CoachArea;
import cn.melvirio.yanhuosports.net.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 选择地区：依次选省、市、区县，返回三者的名称（province, city, district）。
 */
public class ChooseAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** Level 0 province, 1 city (sid = province id), 2 district (sid = city id). */
	private static final String[] URLS = {API.appUserprovince, API.appUsercity, API.appUserarea};
	/**
	 * Indexed by level, 0 to 2.
	 */
	private final String[] names = new String[3];
	private int level;
	/**
	 * Rows of the level on screen, in the same order as the adapter's strings, so a list position
	 * indexes straight into it.
	 */
	private List<CoachArea> areas = new ArrayList<>();
	private ListView listView;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("选择地区").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		listView = new ListView(this);
		listView.setBackgroundResource(R.color.colorWhite);
		listView.setOnItemClickListener(this);
		setContent(listView);
	}

	@Override
	public void initData() {
		// Level 0 needs no sid, since provinces have no parent.
		load(null);
	}

	private void load(String sid) {
		// Emptied until the next level arrives, so a tap cannot pick from the old level.
		listView.setAdapter(null);
		Map<String, String> params = API.getParams();
		if (sid != null) {
			params.put("sid", sid);
		}
		ZmVolley.request(new ZmStringRequest(URLS[level], params,
				new VolleyDatasListener<CoachArea>(this, "选择地区", CoachArea.class) {
					@Override
					public void onDatasResponse(List<CoachArea> datas) {
						areas = datas;
						List<String> list = new ArrayList<>();
						for (CoachArea area : datas) {
							list.add(area.name);
						}
						listView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, list));
					}
				}, new VolleyErrorListener(this, "选择地区", "获取地区失败，请稍后再试！")), REQUEST_TAG);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CoachArea area = areas.get(position);
		names[level] = area.name;
		// Trace: a province tap sets names[0] and loads its cities at level 1; a city tap loads
		// that city's districts at level 2; a district tap fills names[2] and ends the activity
		// with all three names.
		if (level < 2) {
			level++;
			load(area.id);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("province", names[0]).putExtra("city", names[1])
					.putExtra("district", names[2]));
			finish();
		}
	}
}
