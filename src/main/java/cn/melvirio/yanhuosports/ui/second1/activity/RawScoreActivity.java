/*
 * Shows a student's seven raw test results and lets the user enter them when none exist. initView
 * builds one input row per event from nameList and copies each field's text into contents by
 * index. initData fetches the stored scores, and if any come back, setData fills the list and
 * hides the empty-state panel. showList swaps the empty panel for the input form. addScore posts
 * all seven values once none is blank, broadcasts a StudentState event and closes with RESULT_OK.
 * nameList, contents and the request keys must keep the same index order.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.MyOriginalScore;
import cn.melvirio.yanhuosports.bean.OriginalScore;
import cn.melvirio.yanhuosports.model.StudentState;
import cn.melvirio.yanhuosports.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class RawScoreActivity extends BaseActivity {

	@Bind(R.id.ll_empty_score)
	LinearLayout ll_empty_score;// 没有成绩布局
	@Bind(R.id.tv_student_name)
	TextView tv_student_name;// 学生姓名
	@Bind(R.id.sv_add_score)
	ScrollView sv_add_score;// 添加成绩布局
	@Bind(R.id.ll_add_score)
	LinearLayout ll_add_score;
	@Bind(R.id.act_original_score_rcy)
	RecyclerView rcy;

	private String name;
	private String user_id;
	private String id;
	/**
	 * One entry per event, at the same index as nameList, holding that event's current input text;
	 * an empty string means blank.
	 */
	private String[] contents;
	private List<String> nameList;

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
		user_id = intent.getStringExtra("user_id");
		name = intent.getStringExtra("name");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("原始成绩").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_raw_score);
	}

	@Override
	public void initView() {
		super.initView();
		// The prompt embeds the student name passed in the intent.
		tv_student_name.setText("您还没有给学员" + name + "添加原始成绩\n是否立即添加？");
		rcy.setLayoutManager(new LinearLayoutManager(mActivity));
		rcy.addItemDecoration(new ListItemDecoration(mActivity));
		nameList = new ArrayList<>();
		nameList.add("中长跑");
		nameList.add("1分钟跳绳");
		nameList.add("50米跑");
		nameList.add("立定跳远");
		nameList.add("掷实心球");
		nameList.add("篮球");
		nameList.add("足球");
		// Sized from nameList so slots and rows line up. Every slot starts as an empty string, so
		// addScore's blank check fails until each field has text.
		contents = new String[nameList.size()];
		// Clears existing children so the container holds exactly one row per event.
		ll_add_score.removeAllViews();
		for (int i = 0; i < nameList.size(); i++) {
			contents[i] = "";
			// A final copy of the index, so each anonymous watcher writes only to its own slot.
			final int position = i;
			View view = View.inflate(mActivity, R.layout.item_add_raw_score, null);
			TextView tv_score_name = (TextView) view.findViewById(R.id.tv_score_name);
			tv_score_name.setText(nameList.get(i));
			EditText et_score_content = (EditText) view.findViewById(R.id.et_score_content);
			et_score_content.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// A cleared field goes back to an empty string, which addScore treats as
					// missing.
					if (TextUtils.isEmpty(s)) {
						contents[position] = "";
					} else {
						contents[position] = s.toString();
					}
				}
			});
			ll_add_score.addView(view);
		}
	}

	@OnClick(R.id.tv_show_list)
	public void showList(View v) {
		ll_empty_score.setVisibility(View.GONE);
		sv_add_score.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.tv_add_score)
	public void addScore(View v) {
		// Stops at the first blank event in list order and names it in the toast. For example,
		// with only the first two fields filled, the message asks for 50米跑.
		for (int i = 0; i < contents.length; i++) {
			String content = contents[i];
			if (TextUtils.isEmpty(content)) {
				AtyUtils.showShort(mActivity, "请输入" + nameList.get(i) + "信息", false);
				return;
			}
		}
		showLoading("正在提交成绩...");
		Map<String, String> params = API.getParams();
		// The student is identified by user_id from the intent. The seven keys follow the fixed
		// index order set up in initView.
		params.put("sid", user_id);
		params.put("run", contents[0]);// 中长跑
		params.put("skip", contents[1]);// 1分钟跳绳
		params.put("five_run", contents[2]);// 50米
		params.put("longjump", contents[3]);// 立定跳远
		params.put("solidball", contents[4]);// 实心球
		params.put("baskball", contents[5]);// 篮球
		params.put("football", contents[6]);// 足球
		AtyUtils.i("提交成绩", params.toString());
		ZmVolley.request(new ZmStringRequest("http://api.sportsapp.example/appUserScoreADD.do", params, new VolleySuccessListener(this, "提交成绩", 3) {
			@Override
			public void onSuccessResponse(String result) {
				// Posts a StudentState event with value 1 on the bus for any subscribers before
				// closing.
				BusProvider.getInstance().post(new StudentState(1));
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}, new VolleyErrorListener(this, "提交成绩", "提交成绩失败，请稍后再试！")), REQUEST_TAG);
	}

	@Override
	public void initData() {
		Map<String, String> params = API.getParams();
		params.put("user_type", API.getUserType());
		params.put("sid", user_id);// 学生id
		AtyUtils.i("学生成绩", params.toString());
		ZmVolley.request(new ZmStringRequest("http://api.sportsapp.example/appUserSourcelook.do", params, new VolleyDatasListener<MyOriginalScore>(this, "学生成绩",
				MyOriginalScore.class) {

			@Override
			public void onDatasResponse(List<MyOriginalScore> datas) {
				// Only the first returned record is shown; a null or empty list leaves the
				// empty-state panel as it is.
				if (datas != null && datas.size() > 0) {
					setData(datas.get(0));
				}
			}
		}, new VolleyErrorListener(this, "学生成绩")), REQUEST_TAG);
	}

	/**
	 * Each field is a comma-separated pair: the result comes before the first comma, and the score
	 * shown next to it comes after. Run values containing a dot are split into minutes and
	 * seconds, so "4.30,85" becomes 4分30秒 with score 85, while "4,85" becomes 4分.
	 */
	private void setData(MyOriginalScore dataBean) {
		if (dataBean != null) {
			List<OriginalScore> scores = new ArrayList<>();
			// A null field or a value without a comma throws inside this block. The catch keeps
			// the rows already added, so the list may show only the events before the bad one.
			try {
				if (dataBean.run.split(",")[0].contains(".")) {
					String run = dataBean.run.split(",")[0];
					scores.add(new OriginalScore("中长跑", run.substring(0, run.indexOf(".")) + "分"
							+ run.substring(run.indexOf(".") + 1) + "秒", "" + dataBean.run.split(",")[1]));
				} else {
					scores.add(new OriginalScore("中长跑", dataBean.run.split(",")[0] + "分", "" + dataBean.run.split(",")[1]));
				}
				scores.add(new OriginalScore("1分钟跳绳", dataBean.skip.split(",")[0] + "个", "" + dataBean.skip.split(",")[1]));
				scores.add(new OriginalScore("50米跑", dataBean.five_run.split(",")[0] + "秒", "" + dataBean.five_run.split(",")[1]));
				scores.add(new OriginalScore("立定跳远", dataBean.longjump.split(",")[0] + "厘米", "" + dataBean.longjump.split(",")[1]));
				scores.add(new OriginalScore("掷实心球", dataBean.solidball.split(",")[0] + "米", "" + dataBean.solidball.split(",")[1]));
				scores.add(new OriginalScore("篮球", dataBean.baskball.split(",")[0] + "秒", "" + dataBean.baskball.split(",")[1]));
				scores.add(new OriginalScore("足球", dataBean.football.split(",")[0] + "秒", "" + dataBean.football.split(",")[1]));
			} catch (Exception e) {
				e.printStackTrace();
			}
			rcy.setAdapter(new BaseQuickAdapter<OriginalScore, BaseViewHolder>(R.layout.item_original_score, scores) {
				@Override
				protected void convert(BaseViewHolder helper, OriginalScore item) {
					helper.setText(R.id.tv_original_name, item.name);
					// Result and score share one text view, separated by four spaces.
					helper.setText(R.id.tv_original_score, item.result + "    " + item.score);
				}
			});
			// The list is shown and the empty panel hidden even when parsing stopped early and the
			// list has few or no rows.
			ll_empty_score.setVisibility(View.GONE);
			rcy.setVisibility(View.VISIBLE);
		}
	}


}
