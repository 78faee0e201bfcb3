/*
 * Lists the discussion posts of one group page by page, and marks pinned posts with an icon before
 * the title. The group id is kept in the fragment arguments and read back in setParams for each
 * request. Opening a post remembers that row's item and its read and comment views. The Otto
 * subscriber then raises those counts in place for state 9 (reads) and for states 1 or 2
 * (comments). For state 10 it lowers the comment count of the matching row anywhere in the list.
 */
package cn.melvirio.yanhuosports.ui.first.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.DiscussAreaCategory;
import cn.melvirio.yanhuosports.bean.DiscussAreaList;
import cn.melvirio.yanhuosports.model.DiscussAreaState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.DiscussAreaDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

/**
 * 讨论区
 */
@SuppressLint("ValidFragment")
public class DiscussAreaListFragment extends BaseRecyclerFragment<DiscussAreaList> {

    /**
     * Set only by the one-argument constructor; requests use the id from the arguments instead of
     * this field.
     */
    private DiscussAreaCategory category;

    public DiscussAreaListFragment() {
    }

    public DiscussAreaListFragment(DiscussAreaCategory category) {
        this.category = category;
        // 分组 id 存入 arguments，界面重建时随空构造的 Fragment 一起恢复
        Bundle args = new Bundle();
        args.putString("group_id", category.id);
        setArguments(args);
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
    public BaseQuickAdapter<DiscussAreaList, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<DiscussAreaList, BaseViewHolder>(R.layout.item_discuss_area_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final DiscussAreaList item) {
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                TextView tv_title = helper.getView(R.id.tv_title);
                final TextView tv_count_read = helper.getView(R.id.tv_count_read);
                final TextView tv_count_comment = helper.getView(R.id.tv_count_comment);
                MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.cover_path, iv_cover);
                // Only an is_top value of exactly "1" marks a row as pinned; anything else,
                // including null, shows the plain title.
                if (TextUtils.equals(item.is_top, "1")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top);
                    ImageSpan imgSpan = new ImageSpan(mActivity, bitmap);
                    // The four-character placeholder "icon" exists only to carry the span, which
                    // covers positions 0 to 4 so the whole word is drawn as the icon; the title is
                    // appended after two spaces.
                    SpannableString spanString = new SpannableString("icon");
                    spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_title.setText(spanString);
                    tv_title.append("  " + item.title);
                } else {
                    tv_title.setText(item.title);
                }
                tv_count_read.setText(item.play_num + "人");
                tv_count_comment.setText(item.lb_count);
                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // These three fields point at the last row opened, so the subscriber can
                        // update that row's counts without rebinding the list.
                        itemData = item;
                        tv_read = tv_count_read;
                        tv_comment = tv_count_comment;
                        startActivity(new Intent(mActivity, DiscussAreaDetailsActivity.class).putExtra("id", item.id));
                    }
                });
            }
        };
    }

    private DiscussAreaList itemData;
    private TextView tv_read;
    private TextView tv_comment;

    /**
     * States 1, 2 and 9 touch only the last opened row, and only when its id equals state.id;
     * state values other than 1, 2, 9 and 10 are ignored.
     */
    @Subscribe
    public void updateDiscussAreaState(DiscussAreaState state) {
        if (state != null) {
            switch (state.state) {
                case 1:
                case 2:
                    if (itemData != null && tv_comment != null && TextUtils.equals(itemData.id, state.id)) {
                        // States 1 and 2 both add one comment. An lb_count of "5" becomes "6" and
                        // is written back to the item and its view; an empty count starts from 0.
                        int count = TextUtils.isEmpty(itemData.lb_count) ? 0 : Integer.parseInt(itemData.lb_count);
                        itemData.lb_count = (count + 1) + "";
                        tv_comment.setText(itemData.lb_count);
                    }
                    break;
                case 9:
                    if (itemData != null && tv_read != null && TextUtils.equals(itemData.id, state.id)) {
                        // State 9 adds one read the same way, so "40" shows as "41人".
                        int count = TextUtils.isEmpty(itemData.play_num) ? 0 : Integer.parseInt(itemData.play_num);
                        itemData.play_num = (count + 1) + "";
                        tv_read.setText(itemData.play_num + "人");
                    }
                    break;
                case 10:
                    // State 10 searches the whole list rather than the remembered row, and lowers
                    // the first row whose id matches by one, for example "3" to "2".
                    for (int i = 0; i < dataList.size(); i++) {
                        DiscussAreaList data = dataList.get(i);
                        if (TextUtils.equals(data.id, state.id)) {
                            int count = TextUtils.isEmpty(data.lb_count) ? 0 : Integer.parseInt(data.lb_count);
                            data.lb_count = (count - 1) + "";
                            break;
                        }
                    }
                    // The list is redrawn through setNewData even when no row matched, because
                    // this case has no stored view to update directly.
                    adapter.setNewData(dataList);
                    break;
            }
        }
    }

    @Override
    public String setUrl() {
        return "http://api.sports-app.example/appIndexTL.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> map = API.getParams();
        map.put("PageIndex", pageindex + "");
        map.put("PageSize", "10");
        // group_id comes from the arguments set by the one-argument constructor, not from the
        // category field.
        map.put("group_id", getArguments().getString("group_id"));
        AtyUtils.i("讨论区", map.toString());
        return map;
    }

    @Override
    public List<DiscussAreaList> filterResponse(String json) {
        AtyUtils.i("讨论区", json);
        // A response that fails API.filterJson yields null instead of an empty list.
        if (API.filterJson(json)) {
            return API.parseJson(json, DiscussAreaList.class);
        }
        return null;
    }

}
