/*
 * Lists periodic feedback entries in a vertical list. It gives the base recycler fragment a layout
 * manager, an item adapter, the request endpoint, paging parameters and a response parser. Each
 * request sends the current page index with a fixed page size of 10. The JSON reply is logged,
 * checked and parsed into StudyFeedback items. Each item is shown with a shortened timestamp, its
 * title, and a content line that names the coach.
 */
package cn.melvirio.yanhuosports.ui.fourth.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.StudyFeedback;
import cn.melvirio.yanhuosports.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 周期反馈
 */

public class StudyFeedbackFragment extends BaseRecyclerFragment<StudyFeedback> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<StudyFeedback, BaseViewHolder> initAdapter() {
        // The adapter shows dataList, the list field inherited from the base fragment, so the
        // adapter and the base class share one list.
        return new BaseQuickAdapter<StudyFeedback, BaseViewHolder>(R.layout.item_study_feedback, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, StudyFeedback item) {
                TextView tv_msg_time = helper.getView(R.id.tv_msg_time);
                TextView tv_msg_title = helper.getView(R.id.tv_msg_title);
                TextView tv_msg_content = helper.getView(R.id.tv_msg_content);
                // The creation time passes through API.formatTime first, and formatData then
                // shortens the result.
                tv_msg_time.setText(formatData(API.formatTime(item.creation_time)));
                tv_msg_title.setText(item.title);
                tv_msg_content.setText("反馈内容：" + item.content+"\n反馈教练："+item.custname);
            }
        };
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into a two-digit year with 年/月/日 markers, keeping hours
     * and minutes and dropping the seconds. Text that fails to parse, including text in any other
     * layout, is returned unchanged.
     */
    private String formatData(String time){
        String result = time;
        try{
            SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatTo = new SimpleDateFormat("yy年MM月dd日 HH:mm");
            Date resultDate = formatFrom.parse(time);
            result = formatTo.format(resultDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String setUrl() {
        return "http://api.sportsclub.example/appIndexScore_FK.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getParams();
        // pageindex is inherited from the base fragment and is sent as a string.
        params.put("PageIndex", pageindex + "");
        params.put("PageSize", "10");
        AtyUtils.i("周期反馈", params.toString());
        return params;
    }

    @Override
    public List<StudyFeedback> filterResponse(String json) {
        AtyUtils.i("周期反馈", json);
        // Returns null instead of a list when API.filterJson rejects the reply.
        return API.filterJson(json) ? API.parseJson(json, StudyFeedback.class) : null;
    }
}
