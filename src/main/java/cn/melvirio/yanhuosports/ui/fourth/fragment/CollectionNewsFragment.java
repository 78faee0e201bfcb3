/*
 * Shows the signed-in user's saved news items in a list and handles selecting and deleting them.
 * The list, edit mode, the select-all and delete buttons, refreshing and the delete request all
 * come from the inherited CollectionFragment. This class supplies four things: the row binding,
 * the JSON parsing, the bus handling and the button clicks. Selection is kept in two places, the
 * isSelected flag on each item and the fragment-wide isSelectedAll flag, and setSelectedAll keeps
 * the header icon in step with them. Tapping a row outside edit mode bumps its view count, posts a
 * FirstDataState on the bus and opens the detail screen.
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
import cn.melvirio.yanhuosports.bean.CollectionNews;
import cn.melvirio.yanhuosports.model.FirstDataState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.FirstDataDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import zm.bus.event.BusProvider;

public class CollectionNewsFragment extends CollectionFragment<CollectionNews> {

    /**
     * Mirrors the select-all header state. It is toggled by the header button, recomputed after
     * each row tap in edit mode, and cleared whenever a fresh page parses.
     */
    private boolean isSelectedAll;

    @Override
    public int setType() {
        // Type code given to the shared collection base; the video fragment returns 2.
        return 1;
    }

    @Override
    public BaseQuickAdapter<CollectionNews, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<CollectionNews, BaseViewHolder>(R.layout.item_collection_fragment, dataList) {
            @Override
            protected void convert(final BaseViewHolder helper, final CollectionNews item) {
                final ImageView iv_selected = helper.getView(R.id.iv_selected);
                LinearLayout ll_collection = helper.getView(R.id.ll_collection);
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                ImageView iv_video = helper.getView(R.id.iv_video);
                TextView tv_title = helper.getView(R.id.tv_title);
                final TextView tv_peoplecount = helper.getView(R.id.tv_peoplecount);
                TextView tv_commentcount = helper.getView(R.id.tv_commentcount);
                TextView tv_playcount = helper.getView(R.id.tv_playcount);
                TextView tv_talkcount = helper.getView(R.id.tv_talkcount);

                // Rows are recycled, so the checkbox, its visibility and the 64-pixel edit-mode
                // shift are reset on every bind before item data is applied.
                iv_selected.setImageResource(R.drawable.ic_normal);
                iv_selected.setVisibility(isEdited ? View.VISIBLE : View.GONE);
                ll_collection.setTranslationX(isEdited ? 64 : 0);

                tv_peoplecount.setVisibility(View.VISIBLE);

                // A null item keeps the cleared defaults and gets no click listener.
                if (item != null) {
                    iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                    // cover_path is relative and is appended to the server base address.
                    MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.cover_path, iv_cover);
                    tv_title.setText(item.title);
                    tv_peoplecount.setText(item.play_num + "人");
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In edit mode a tap only flips this item's selection and then
                            // rechecks the whole list.
                            if (isEdited) {
                                item.isSelected = !item.isSelected;
                                iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                                // The list counts as all-selected until an unselected item is
                                // found. For example, with three items, two already selected,
                                // tapping the third leaves isAll true and the header shows the
                                // selected icon.
                                boolean isAll = true;
                                for (int i = 0; i < mData.size(); i++) {
                                    CollectionNews data = mData.get(i);
                                    if (!data.isSelected) {
                                        isAll = false;
                                        break;
                                    }
                                }
                                // Passing false updates only the flag and header icon, so the
                                // items just toggled are not overwritten.
                                setSelectedAll(isAll, false);
                            } else {
                                // Outside edit mode the view count is raised locally: an empty
                                // play_num counts as 0 and becomes "1".
                                int num = TextUtils.isEmpty(item.play_num) ? 0 : Integer.parseInt(item.play_num);
                                item.play_num = (num + 1) + "";
                                tv_peoplecount.setText(item.play_num + "人");
                                // 跳转到详情页面
                                BusProvider.getInstance().post(new FirstDataState(3, item.post_id));
                                startActivity(new Intent(mActivity, FirstDataDetailsActivity.class).putExtra("id", item.post_id));
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public List<CollectionNews> filterResponse(String json) {
        AtyUtils.i("我的收藏", json);
        List<CollectionNews> list = null;
        // Only a response accepted by API.filterJson is parsed; otherwise null is returned.
        if (API.filterJson(json)) {
            // A newly loaded page starts unselected, so the stale select-all flag is cleared.
            // Items are not touched because the parsed list replaces them.
            if (isSelectedAll) {
                setSelectedAll(false, false);
            }
            list = API.parseJson(json, CollectionNews.class);
        }
        return list;
    }

    @Subscribe
    public void updateFirstDataState(FirstDataState state) {
        if (state != null) {
            // State 1 reloads the list through the inherited refresh; state 2 drops the item whose
            // post_id matches.
            if (state.state == 1) {
                onRefresh(refreshLayout);
            } else if (state.state == 2) {
                for (int i = 0; i < dataList.size(); i++) {
                    CollectionNews data = dataList.get(i);
                    // Only the first match is removed, because the loop breaks; the adapter is
                    // then reset so the list redraws.
                    if (TextUtils.equals(data.post_id, state.id)) {
                        dataList.remove(i);
                        break;
                    }
                }
                adapter.setNewData(dataList);
            }
        }
    }

    /**
     * With changeData false only the flag and icon change; with true every item is set to the same
     * selection and the list redraws.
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
        // With nothing listed, both select-all and delete do nothing.
        if (dataList.size() == 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_selected_all:  // 全选
                // Flips the current state and pushes it to every item.
                setSelectedAll(!isSelectedAll, true);
                break;
            case R.id.tv_delete:  // 删除
                List<CollectionNews> datas = new ArrayList<CollectionNews>();
                for (int i = 0; i < dataList.size(); i++) {
                    CollectionNews data = dataList.get(i);
                    if (data.isSelected) {
                        datas.add(data);
                    }
                }
                // Shows a toast and sends no request when nothing is selected.
                if (datas.size() == 0) {
                    AtyUtils.showShort(mActivity, "请选择要删除的收藏", false);
                    break;
                }
                // Joins the record ids (id, not post_id) with commas and then trims the trailing
                // comma, so ids 5 and 8 become "5,8," and then "5,8".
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
