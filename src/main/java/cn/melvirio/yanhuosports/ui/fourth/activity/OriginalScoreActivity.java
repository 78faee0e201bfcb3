/*
 * Shows the user's raw test results as a list. initData sends the user type and user id and takes
 * the first record of the reply. setData turns each of the record's seven event fields into a row
 * with the event name, a value with its unit, and a score. initView gives the RecyclerView its
 * layout manager and dividers, so the adapter attached later has a layout to display its rows.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.MyOriginalScore;
import cn.melvirio.yanhuosports.bean.OriginalScore;
import cn.melvirio.yanhuosports.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class OriginalScoreActivity extends BaseActivity {

    @Bind(R.id.act_original_score_rcy)
    RecyclerView rcy;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_gray).setTitle("原始成绩").create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_original_score);
    }

    @Override
    public void initView() {
        super.initView();
        rcy.setLayoutManager(new LinearLayoutManager(mActivity));
        rcy.addItemDecoration(new ListItemDecoration(mActivity));
    }

    @Override
    public void initData() {
        Map<String, String> params = API.getParams();
        params.put("user_type", API.getUserType());
        params.put("sid", API.getUserId());
        AtyUtils.i("原始成绩", params.toString());
        ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/appUserSourcelook.do", params, new VolleyDatasListener<MyOriginalScore>(this, "原始成绩", MyOriginalScore.class) {

            @Override
            public void onDatasResponse(List<MyOriginalScore> datas) {
                // Both a null list and an empty list are ignored, leaving the RecyclerView without
                // an adapter.
                if (datas != null && datas.size() > 0) {
                    setData(datas.get(0));
                }
            }
        }, new VolleyErrorListener(this, "原始成绩")), REQUEST_TAG);
    }

    private void setData(MyOriginalScore dataBean) {
        if (dataBean != null) {
            // Each event field holds a value and a score separated by a comma, read as index 0 and
            // index 1 of the split.
            List<OriginalScore> scores = new ArrayList<>();
            try {
                // A run value with a dot is split into minutes and seconds. For example, "4.30,85"
                // shows as 4分30秒 with score 85. Without a dot, "4,85" shows as 4分.
                if (dataBean.run.split(",")[0].contains(".")) {
                    String run = dataBean.run.split(",")[0];
                    scores.add(new OriginalScore("中长跑", run.substring(0, run.indexOf(".")) + "分" + run.substring(run.indexOf(".") + 1) + "秒", dataBean.run.split(",")[1]));
                } else {
                    scores.add(new OriginalScore("中长跑", dataBean.run.split(",")[0] + "分", dataBean.run.split(",")[1]));
                }
                // A unit is appended for each event: a count for rope skipping, seconds for the
                // sprint and the two ball events, centimetres for the long jump and metres for the
                // thrown ball.
                scores.add(new OriginalScore("1分钟跳绳", dataBean.skip.split(",")[0] + "个", dataBean.skip.split(",")[1]));
                scores.add(new OriginalScore("50米跑", dataBean.five_run.split(",")[0] + "秒", dataBean.five_run.split(",")[1]));
                scores.add(new OriginalScore("立定跳远", dataBean.longjump.split(",")[0] + "厘米", dataBean.longjump.split(",")[1]));
                scores.add(new OriginalScore("掷实心球", dataBean.solidball.split(",")[0] + "米", dataBean.solidball.split(",")[1]));
                scores.add(new OriginalScore("篮球", dataBean.baskball.split(",")[0] + "秒", dataBean.baskball.split(",")[1]));
                scores.add(new OriginalScore("足球", dataBean.football.split(",")[0] + "秒", dataBean.football.split(",")[1]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            rcy.setAdapter(new BaseQuickAdapter<OriginalScore, BaseViewHolder>(R.layout.item_original_score, scores) {
                @Override
                protected void convert(BaseViewHolder helper, OriginalScore item) {
                    helper.setText(R.id.tv_original_name, item.name);
                    // The value and the score share one text view, separated by four spaces.
                    helper.setText(R.id.tv_original_score, item.result + "    " + item.score);
                }
            });
        }
    }
}
