/*
 * Shows one discussion post above its comment list, reusing TalkListFragment with type set to 1
 * and the post id. Each response that passes the JSON check carries the post under "extra". That
 * post fills the header views and sets the comment, favourite and like state, then bus state 9 is
 * posted, and then the comment rows are parsed from the same JSON. The header must be inflated by
 * initHeaderView before a response arrives, since setData writes into its views.
 */
package cn.melvirio.yanhuosports.ui.first.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.bean.DiscussAreaDetails;
import cn.melvirio.yanhuosports.bean.TalkList;
import cn.melvirio.yanhuosports.net.API;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 讨论区详情
 */
@SuppressLint("ValidFragment")
public class DiscussAreaDetailsFragment extends TalkListFragment {

    public DiscussAreaDetailsFragment() {
        // Both constructors set type to 1, so the empty one used on recreation keeps it.
        this.type = 1;
    }

    public DiscussAreaDetailsFragment(String id) {
        this.type = 1;
        this.id = id;
    }

    private View headerView;
    private TextView tv_title;
    private TextView tv_author;
    private TextView tv_count_read;
    private TextView tv_add_time;
    private WebView mWebView;

    @Override
    public void initHeaderView(BaseQuickAdapter<TalkList, BaseViewHolder> adapter) {
        // Any earlier header is removed first, so calling this again replaces the header instead
        // of stacking a second one above the comments.
        if (headerView != null) {
            adapter.removeHeaderView(headerView);
            headerView = null;
        }
        headerView = View.inflate(mActivity, R.layout.fragment_discuss_area_details, null);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tv_author = (TextView) headerView.findViewById(R.id.tv_author);
        tv_count_read = (TextView) headerView.findViewById(R.id.tv_count_read);
        tv_add_time = (TextView) headerView.findViewById(R.id.tv_add_time);
        mWebView = (WebView) headerView.findViewById(R.id.mWebView);
        // tv_talk_count is an inherited field, so it points the base class at this header's count
        // view.
        tv_talk_count = (TextView) headerView.findViewById(R.id.tv_talk_count);
        adapter.addHeaderView(headerView);
    }

    @Override
    public List<TalkList> filterResponse(String json) {
        AtyUtils.i("讨论区详情", json);
        List<TalkList> list = null;
        if (API.filterJson(json)) {
            JSONObject jsonObj = JSONObject.parseObject(json);
            JSONObject extra = jsonObj.getJSONObject("extra");
            DiscussAreaDetails detailsData = JSON.parseObject(extra.toString(), DiscussAreaDetails.class);
            setData(detailsData);
            // In the discussion list's subscriber, state 9 adds one read; it is posted for each
            // response that passes the check.
            postBus(9);
            list = API.parseJson(json, TalkList.class);
        }
        return list;
    }

    private DiscussAreaDetails dataBean;

    private void setData(DiscussAreaDetails dataBean) {
        this.dataBean = dataBean;
        // The bean is stored even when it is null, and a null bean leaves the header untouched.
        if (dataBean == null) {
            return;
        }
        tv_title.setText(dataBean.title);
        tv_author.setText("晨星运动");
        tv_count_read.setText(dataBean.play_num);
        tv_add_time.setText(API.formatTime(dataBean.creation_time));
        mWebView.loadDataWithBaseURL("http://api.sports-app.example", MyApplication.htmlHead + dataBean.content, "text/html", "UTF-8", null);
        // Empty counts read as 0, and the flags count as set only when they are exactly "1", so
        // "0", empty or null all mean off.
        setTalkCount(TextUtils.isEmpty(dataBean.pl_count) ? 0 : Integer.parseInt(dataBean.pl_count));
        setCollect(TextUtils.equals(dataBean.sc_YesOrNo, "1"));
        setPraise(TextUtils.equals(dataBean.dz_YesOrNo, "1"), TextUtils.isEmpty(dataBean.dz_count) ? 0 : Integer.parseInt(dataBean.dz_count));
    }

}
