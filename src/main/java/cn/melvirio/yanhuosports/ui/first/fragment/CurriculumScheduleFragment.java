/*
 * Lists courses page by page for a selected district, fetched from the course endpoint with the
 * district sent as the county parameter. The district starts empty or comes from the constructor.
 * refreshByDistrict swaps it and reloads through the inherited onRefresh, so the next requests use
 * the new value. Tapping a row raises its shown head count by one locally, then opens the course
 * info screen with the course id.
 */
package cn.melvirio.yanhuosports.ui.first.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.CurriculumSchedule;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.CurriculumScheduleInfoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;
import java.util.Map;

/**
 * 课程表
 */
@SuppressLint("ValidFragment")
public class CurriculumScheduleFragment extends BaseRecyclerFragment<CurriculumSchedule> {

    /**
     * Sent unchanged as "county" in every request; the empty default is sent as an empty string,
     * not left out.
     */
    private String district = "";

    public CurriculumScheduleFragment() {
    }

    public CurriculumScheduleFragment(String district) {
        this.district = district;
    }

    public void refreshByDistrict(String district) {
        this.district = district;
        // The field is set first because setParams reads it when it builds the request.
        onRefresh(refreshLayout);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<CurriculumSchedule, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<CurriculumSchedule, BaseViewHolder>(R.layout.item_curriculum_schedule, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final CurriculumSchedule item) {
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                TextView tv_title = helper.getView(R.id.tv_title);
                final TextView tv_count = helper.getView(R.id.tv_count);
                // The cover is loaded from the API host joined with the item's relative
                // avatar_path.
                MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.avatar_path, iv_cover);
                tv_title.setText(item.name);
                tv_count.setText(item.amount + "人");
                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty amount counts as 0, so a course showing "12人" becomes "13人"
                        // after a tap and a blank one becomes "1人". The new value is written back
                        // to the item, so a rebound row keeps it.
                        int count = TextUtils.isEmpty(item.amount) ? 0 : Integer.parseInt(item.amount);
                        item.amount = (count + 1) + "";
                        tv_count.setText(item.amount + "人");
                        // The count is updated before the screen is left, so the list already
                        // shows the new number when the user comes back.
                        startActivity(new Intent(mActivity, CurriculumScheduleInfoActivity.class)
                                .putExtra("id", item.id));
                    }
                });
            }
        };
    }

    @Override
    public String setUrl() {
        return "http://api.sports-app.example/appIndexCourse.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> map = API.getParams();
        map.put("PageIndex", pageindex + "");
        map.put("PageSize", "10");
        // county is the only filter besides paging; PageSize stays fixed at 10.
        map.put("county", district);
        AtyUtils.i("课程表", map.toString());
        return map;
    }

    @Override
    public List<CurriculumSchedule> filterResponse(String json) {
        AtyUtils.i("课程表", json);
        // Responses that fail API.filterJson give null rather than an empty list.
        if (API.filterJson(json)) {
            return API.parseJson(json, CurriculumSchedule.class);
        }
        return null;
    }

}
