/*
 * Lists group-buy articles page by page from the group-purchase endpoint. Tapping a row raises its
 * shown view count by one locally. It then opens the screen returned by detailsClass with the
 * title, cover path and id, so a subclass can reuse the list and change only the target screen.
 */
package cn.melvirio.yanhuosports.ui.first.fragment;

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
import cn.melvirio.yanhuosports.bean.GroupBuyList;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.GroupBuyActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;
import java.util.Map;

/**
 * 团购列表
 */
public class GroupBuyListFragment extends BaseRecyclerFragment<GroupBuyList> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<GroupBuyList, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<GroupBuyList, BaseViewHolder>(R.layout.item_group_buy_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final GroupBuyList item) {
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                TextView tv_title = helper.getView(R.id.tv_title);
                final TextView tv_count = helper.getView(R.id.tv_count);
                // The cover URL is the API host joined with the relative cover_path; the same
                // relative path, not the full URL, is passed on as "image".
                MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.cover_path, iv_cover);
                tv_title.setText(item.title);
                tv_count.setText(item.play_num + "人");
                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty play_num counts as 0, so "7人" becomes "8人". The new count is
                        // stored in the item as well as the view, so a rebound row keeps it.
                        int count = TextUtils.isEmpty(item.play_num) ? 0 : Integer.parseInt(item.play_num);
                        item.play_num = (count + 1) + "";
                        tv_count.setText(item.play_num + "人");
                        // The target class is looked up on each click through detailsClass(), so
                        // an override takes effect without changing this handler.
                        startActivity(new Intent(mActivity, detailsClass())
                                .putExtra("title", item.title)
                                .putExtra("image", item.cover_path)
                                .putExtra("id", item.id));
                    }
                });
            }
        };
    }

    /** The screen a row opens, with its "title", "image" and "id". */
    protected Class<?> detailsClass() {
        return GroupBuyActivity.class;
    }

    @Override
    public String setUrl() {
        return "http://api.sports-app.example/GroupPurchaseArticleTable.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> map = API.getParams();
        // Only paging is sent: the inherited page index and a fixed page size of 10.
        map.put("PageIndex", pageindex + "");
        map.put("PageSize", "10");
        AtyUtils.i("团购区", map.toString());
        return map;
    }

    @Override
    public List<GroupBuyList> filterResponse(String json) {
        AtyUtils.i("团购区", json);
        // Rows are parsed only when API.filterJson accepts the response; otherwise null is
        // returned.
        if (API.filterJson(json)) {
            return API.parseJson(json, GroupBuyList.class);
        }
        return null;
    }

}
