/*
 * Shows the user's saved videos, with the same edit-mode selection and delete flow as the
 * saved-news list, built on the shared CollectionFragment. Each row shows a play count and a
 * comment count. Tapping a row outside edit mode does not change either count; it records the item
 * and its two count views in fields and opens the video detail screen. Bus events that arrive
 * later with a matching post_id then raise those counts in place. Other events remove an item or
 * reload the whole list.
 */
package cn.melvirio.yanhuosports.ui.fourth.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.bean.CollectionVideo;
import cn.melvirio.yanhuosports.model.VideoState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.third.activity.VideoDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CollectionVideoFragment extends CollectionFragment<CollectionVideo> {

    /**
     * Tracks whether every item is selected, kept in step with the header icon by setSelectedAll.
     */
    private boolean isSelectedAll;

    @Override
    public int setType() {
        // Type code for the collection base; the news fragment returns 1.
        return 2;
    }

    @Override
    public BaseQuickAdapter<CollectionVideo, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<CollectionVideo, BaseViewHolder>(R.layout.item_collection_fragment, dataList) {
            @Override
            protected void convert(final BaseViewHolder helper, final CollectionVideo item) {
                final ImageView iv_selected = helper.getView(R.id.iv_selected);
                LinearLayout ll_collection = helper.getView(R.id.ll_collection);
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                ImageView iv_video = helper.getView(R.id.iv_video);
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_peoplecount = helper.getView(R.id.tv_peoplecount);
                TextView tv_commentcount = helper.getView(R.id.tv_commentcount);
                final TextView tv_playcount = helper.getView(R.id.tv_playcount);
                final TextView tv_talkcount = helper.getView(R.id.tv_talkcount);

                // Reset on every bind because rows are recycled; edit mode shows the checkbox and
                // shifts the content 64 pixels.
                iv_selected.setImageResource(R.drawable.ic_normal);
                iv_selected.setVisibility(isEdited ? View.VISIBLE : View.GONE);
                ll_collection.setTranslationX(isEdited ? 64 : 0);

                // Unlike the news rows, video rows show the video icon plus play and comment
                // counts.
                iv_video.setVisibility(View.VISIBLE);
                tv_playcount.setVisibility(View.VISIBLE);
                tv_talkcount.setVisibility(View.VISIBLE);

                if (item != null) {
                    iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                    MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.cover_path, iv_cover);
                    tv_title.setText(item.title);
                    tv_playcount.setText(item.play_num + "播放");
                    tv_talkcount.setText(item.comment_num + "评论");
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An edit-mode tap toggles selection and recomputes whether all items
                            // are now selected.
                            if (isEdited) {
                                item.isSelected = !item.isSelected;
                                iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                                boolean isAll = true;
                                for (int i = 0; i < mData.size(); i++) {
                                    CollectionVideo data = mData.get(i);
                                    if (!data.isSelected) {
                                        isAll = false;
                                        break;
                                    }
                                }
                                // Passing false updates only the flag and icon, leaving the
                                // per-item choices as they are.
                                setSelectedAll(isAll, false);
                            } else {
                                // Remembers the opened item and its count views so
                                // updateVideoState can raise their numbers when the detail screen
                                // reports back.
                                itemData = item;
                                tv_read = tv_playcount;
                                tv_comment = tv_talkcount;
                                // 跳转到详情页面
                                startActivity(new Intent(mActivity, VideoDetailActivity.class).putExtra("id", item.post_id));
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public List<CollectionVideo> filterResponse(String json) {
        AtyUtils.i("我的收藏", json);
        List<CollectionVideo> list = null;
        // Parsing happens only when API.filterJson accepts the response; otherwise null is
        // returned.
        if (API.filterJson(json)) {
            // Clears the select-all flag for newly loaded data without touching items.
            if (isSelectedAll) {
                setSelectedAll(false, false);
            }
            list = API.parseJson(json, CollectionVideo.class);
        }
        return list;
    }

    /**
     * The last item opened from this list, set together with tv_read and tv_comment on a non-edit
     * tap.
     */
    private CollectionVideo itemData;
    private TextView tv_read;
    private TextView tv_comment;

    @Subscribe
    public void updateVideoState(VideoState state) {
        // States are handled only when they concern this list. Comment events (1 and 2) and event
        // 9 act only when state.id equals the remembered item's post_id.
        if (state == null) return;
        int num;
        switch (state.state) {
            case 1:  // 添加评论
            case 2:
                if (itemData != null && tv_comment != null &&
                        TextUtils.equals(itemData.post_id, state.id)) {
                    // An empty comment_num counts as 0, so "7" becomes "8" and "" becomes "1", and
                    // the label is refreshed directly.
                    num = TextUtils.isEmpty(itemData.comment_num) ? 0 : Integer.parseInt(itemData.comment_num);
                    itemData.comment_num = (num + 1) + "";
                    tv_comment.setText(itemData.comment_num + "评论");
                }
                break;
            case 4:  // 取消收藏
                // Removes the first item with a matching post_id, then resets the adapter data so
                // the list redraws.
                for (int i = 0; i < dataList.size(); i++) {
                    CollectionVideo data = dataList.get(i);
                    if (TextUtils.equals(data.post_id, state.id)) {
                        dataList.remove(i);
                        break;
                    }
                }
                adapter.setNewData(dataList);
                break;
            case 9:
                if (itemData != null && tv_read != null &&
                        TextUtils.equals(itemData.post_id, state.id)) {
                    // Raises the play count the same way as comments, for example "12" becomes
                    // "13".
                    num = TextUtils.isEmpty(itemData.play_num) ? 0 : Integer.parseInt(itemData.play_num);
                    itemData.play_num = (num + 1) + "";
                    tv_read.setText(itemData.play_num + "播放");
                }
                break;
            case 3:
                // Reloads the list through the inherited refresh.
                onRefresh(refreshLayout);
                break;
        }
    }

    /**
     * When changeData is true, every item takes the new selection and the adapter redraws;
     * otherwise only the flag and header icon change.
     */
    private void setSelectedAll(boolean isSelectedAll, boolean changeData) {
        this.isSelectedAll = isSelectedAll;
        if (tv_selected_all != null) {
            tv_selected_all.setCompoundDrawablesWithIntrinsicBounds(isSelectedAll ? R.drawable.ic_selected
                    : R.drawable.ic_normal, 0, 0, 0);
        }
        if (changeData) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelected = isSelectedAll;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // An empty list ignores both buttons.
        if (dataList.size() == 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_selected_all:  // 全选
                setSelectedAll(!isSelectedAll, true);
                break;
            case R.id.tv_delete:  // 删除
                List<CollectionVideo> datas = new ArrayList<CollectionVideo>();
                for (int i = 0; i < dataList.size(); i++) {
                    CollectionVideo data = dataList.get(i);
                    if (data.isSelected) {
                        datas.add(data);
                    }
                }
                // Nothing selected gives a toast and no request.
                if (datas.size() == 0) {
                    AtyUtils.showShort(mActivity, "请选择要删除的收藏", false);
                    break;
                }
                // Builds a comma-separated list of record ids, for example ids 3 and 9 give "3,9"
                // once the trailing comma is trimmed.
                String ids = "";
                for (int i = 0; i < datas.size(); i++) {
                    ids += datas.get(i).id + ",";
                }
                if (!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                deleteCollection(ids);
                break;
        }
    }
}
