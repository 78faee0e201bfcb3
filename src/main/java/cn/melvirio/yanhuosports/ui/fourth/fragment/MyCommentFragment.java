/*
 * Shows the user's comments of one kind as a paged list, with edit mode, select-all and bulk
 * delete working as in the sign-up list. The type passed to the constructor is sent as type_id
 * when loading, and later picks both the screen a row opens and the bus event posted for each
 * deleted comment's tid. Loading runs through setUrl, setParams and filterResponse in the base
 * fragment, and initAdapter binds rows from the shared isEdited, isSelectedAll and per-item
 * isSelected flags. After a delete succeeds the list reloads, and the three Otto subscribers
 * reload it too when a VideoState or DiscussAreaState event arrives with state 1 or 2.
 */
package cn.melvirio.yanhuosports.ui.fourth.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.MyComment;
import cn.melvirio.yanhuosports.model.DiscussAreaState;
import cn.melvirio.yanhuosports.model.VideoState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.DiscussAreaDetailsActivity;
import cn.melvirio.yanhuosports.ui.first.activity.SelfTrainingDetailsActivity;
import cn.melvirio.yanhuosports.ui.third.activity.VideoDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * Lint is silenced because a constructor takes arguments; a fragment the system rebuilds through
 * the no-argument constructor ends up with type 0.
 */
@SuppressLint("ValidFragment")
public class MyCommentFragment extends BaseRecyclerFragment<MyComment> implements View.OnClickListener {

    /**
     * Comment kind: 1, 2 and 3 each pick a detail screen and an event class below, and any other
     * value, including the default 0, matches none of the switches.
     */
    private int type;

    public MyCommentFragment() {

    }

    public MyCommentFragment(int type) {
        this.type = type;
    }

    /**
     * Edit mode flag read by convert on every bind and by row clicks to choose between toggling
     * selection and navigating.
     */
    private boolean isEdited;
    private View bottomView;
    private TextView tv_selected_all;
    /**
     * Drives the select-all icon; row clicks recompute it from all items, while filterResponse
     * only clears it.
     */
    private boolean isSelectedAll;
    private String ids;
    /**
     * tid of each comment picked for deletion, in list order; duplicates stay when several picked
     * comments share a tid, so one event is posted per comment.
     */
    private List<String> tidList;

    /**
     * Switches edit mode without clearing selections and redraws rows so the checkbox and shift
     * follow; the null checks let it run before the bar or adapter exist.
     */
    public void setEdited(boolean isEdited) {
        this.isEdited = isEdited;
        if (bottomView != null) {
            bottomView.setVisibility(isEdited ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initBottomView() {
        // Removes an earlier bar so repeated calls keep only one in bottomLayout.
        if (bottomView != null) {
            bottomLayout.removeView(bottomView);
            bottomView = null;
        }
        bottomView = View.inflate(mActivity, R.layout.layout_bottom_selected_all, null);
        tv_selected_all = (TextView) bottomView.findViewById(R.id.tv_selected_all);
        tv_selected_all.setOnClickListener(this);
        bottomView.findViewById(R.id.tv_delete).setOnClickListener(this);
        bottomLayout.addView(bottomView);
        bottomView.setVisibility(isEdited ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * With isRefresh true the flag is pushed onto every item and rows are redrawn; with false only
     * the header icon changes.
     */
    private void setSelectedAll(boolean isSelectedAll, boolean isRefresh) {
        this.isSelectedAll = isSelectedAll;
        if (tv_selected_all != null) {
            tv_selected_all.setCompoundDrawablesWithIntrinsicBounds(isSelectedAll ? R.drawable.ic_selected : R.drawable.ic_normal, 0, 0, 0);
        }
        if (isRefresh) {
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
        switch (v.getId()) {
            case R.id.tv_selected_all:
                // With no rows the select-all flag and icon stay unchanged.
                if (dataList.size() == 0) {
                    return;
                }
                setSelectedAll(!isSelectedAll, true);
                break;
            case R.id.tv_delete:
                if (dataList.size() == 0) {
                    return;
                }
                List<MyComment> datas = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    MyComment data = dataList.get(i);
                    if (data.isSelected) {
                        datas.add(data);
                    }
                }
                if (datas.size() == 0) {
                    AtyUtils.showShort(mActivity, "请选择要删除的评论", false);
                    return;
                }
                // ids joins pid values, sent later as sid, so pids 3 and 7 end as "3,7"; tidList
                // is rebuilt in the same pass so the success callback only reports this batch.
                ids = "";
                tidList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    ids += datas.get(i).pid + ",";
                    tidList.add(datas.get(i).tid);
                }
                if (!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                new DefaultHintDialog(mActivity).showHintDialog2("确定删除所选评论？", new ConfirmHintDialogListener() {

                    @Override
                    public void clickConfirmButton() {
                        // Nothing is sent until the dialog is confirmed; user_type goes along with
                        // the ids, and failures are reported by the error listener with its fixed
                        // message.
                        showLoading("正在删除评论...");
                        Map<String, String> params = API.getParams();
                        params.put("user_type", API.getUserType());
                        params.put("sid", ids);
                        ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/appUser_plByidDel.do", params, new VolleySuccessListener(MyCommentFragment.this, "删除评论", 3) {

                            @Override
                            public void onSuccessResponse(String response) {
                                // After the reload request, each tid gets one event with state 10:
                                // VideoState for types 1 and 3, DiscussAreaState for type 2, and
                                // none for other types. This class's own subscribers act only on
                                // states 1 and 2, so these events cause no second reload here.
                                onRefresh(refreshLayout);
                                if (tidList.size() > 0) {
                                    for (int i = 0; i < tidList.size(); i++) {
                                        String tid = tidList.get(i);
                                        switch (MyCommentFragment.this.type) {
                                            case 1:
                                                BusProvider.getInstance().post(new VideoState(10, tid));
                                                break;
                                            case 2:
                                                BusProvider.getInstance().post(new DiscussAreaState(10, tid));
                                                break;
                                            case 3:
                                                BusProvider.getInstance().post(new VideoState(10, tid));
                                                break;
                                        }
                                    }
                                }
                            }
                        }, new VolleyErrorListener(MyCommentFragment.this, "删除评论", "删除评论失败，请稍后再试！")), REQUEST_TAG);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<MyComment, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<MyComment, BaseViewHolder>(R.layout.item_my_comment, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final MyComment item) {
                // 第一个item隐藏顶部分割线
                helper.setGone(R.id.line_top, helper.getLayoutPosition() == 0);
                final ImageView iv_selected = helper.getView(R.id.iv_selected);
                final LinearLayout ll_comment = helper.getView(R.id.ll_comment);
                TextView tv_comment_content = helper.getView(R.id.tv_comment_content);
                ImageView iv_comment_cover = helper.getView(R.id.iv_comment_cover);
                TextView tv_comment_title = helper.getView(R.id.tv_comment_title);
                TextView tv_comment_time = helper.getView(R.id.tv_comment_time);

                // Reset to the unselected icon first so a recycled row does not show the previous
                // item's state when item is null.
                iv_selected.setImageResource(R.drawable.ic_normal);
                iv_selected.setVisibility(isEdited ? View.VISIBLE : View.GONE);
                // Moves the content 64 pixels in edit mode to make room for the checkbox, and back
                // to 0 otherwise.
                ll_comment.setTranslationX(isEdited ? 64.0F : 0.0F);
                if (item != null) {
                    iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                    // A user2_id of "0" shows the plain text in colorText; any other value puts a
                    // reply label with hfname in front, and only the appended content gets
                    // colorText, through a span.
                    if (TextUtils.equals(item.user2_id, "0")) {
                        tv_comment_content.setText(item.content);
                        tv_comment_content.setTextColor(ContextCompat.getColor(mActivity, R.color.colorText));
                    } else {
                        tv_comment_content.setText(SpannableStringUtils.getBuilder("回复" + item.hfname + "：")
                                .append(item.content).setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorText)).create());
                    }
                    MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.cover_path, iv_comment_cover);
                    tv_comment_title.setText(item.title);
                    // creation_time goes through API.formatTime first, then formatData shortens
                    // the result.
                    tv_comment_time.setText(formatData(API.formatTime(item.creation_time)));

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap in edit mode flips this item and scans the adapter's list; the
                            // first unselected item makes isAll false, and only the header icon is
                            // updated.
                            if (isEdited) {
                                item.isSelected = !item.isSelected;
                                iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                                boolean isAll = true;
                                for (int i = 0; i < mData.size(); i++) {
                                    MyComment data = mData.get(i);
                                    if (!data.isSelected) {
                                        isAll = false;
                                        break;
                                    }
                                }
                                setSelectedAll(isAll, false);
                            } else {
                                // Outside edit mode the tap opens the commented item by tid under
                                // the key id: the video screen for 1, the discussion screen for 2
                                // and the self-training screen for 3; other types do nothing.
                                switch (type) {
                                    case 1:
                                        startActivity(new Intent(mActivity, VideoDetailActivity.class).putExtra("id", item.tid));
                                        break;
                                    case 2:
                                        startActivity(new Intent(mActivity, DiscussAreaDetailsActivity.class).putExtra("id", item.tid));
                                        break;
                                    case 3:
                                        startActivity(new Intent(mActivity, SelfTrainingDetailsActivity.class).putExtra("id", item.tid));
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Parses a timestamp of the form yyyy-MM-dd HH:mm:ss and returns it as MM-dd HH:mm, dropping
     * the year and seconds; if parsing throws for any reason, the input comes back unchanged.
     */
    private String formatData(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            Date formatDate = sdf.parse(date);
            date = format.format(formatDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public String setUrl() {
        return "http://api.sports-app.example/appUser_pl.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getParams();
        params.put("user_type", API.getUserType());
        // The fragment's type goes out as type_id alongside the page index from the base fragment
        // and a page size of 10.
        params.put("type_id", "" + type);
        params.put("PageIndex", "" + pageindex);
        params.put("PageSize", "10");
        AtyUtils.i("我的评论", params.toString());
        return params;
    }

    @Override
    public List<MyComment> filterResponse(String response) {
        AtyUtils.i("我的评论", response);
        // When the check fails, null is returned; otherwise the select-all icon is cleared without
        // touching items, and API.parseJson builds the list.
        if (API.filterJson(response)) {
            if (isSelectedAll) {
                setSelectedAll(false, false);
            }
            return API.parseJson(response, MyComment.class);
        }
        return null;
    }

    /**
     * Otto handler: a VideoState with state 1 or 2 reloads the list; other states, including the
     * 10 posted after deletes, are ignored.
     */
    @Subscribe
    public void updateVideoState(VideoState state) {
        if (state != null) {
            switch (state.state) {
                case 1:
                case 2:
                    onRefresh(refreshLayout);
                    break;
            }
        }
    }

    /**
     * Same rule for DiscussAreaState events: states 1 and 2 reload, the rest are ignored.
     */
    @Subscribe
    public void updateDiscussAreaState(DiscussAreaState state) {
        if (state != null) {
            switch (state.state) {
                case 1:
                case 2:
                    onRefresh(refreshLayout);
                    break;
            }
        }
    }

    /**
     * Also takes VideoState, so one VideoState post with state 1 or 2 reaches both this method and
     * updateVideoState, and each calls onRefresh.
     */
    @Subscribe
    public void updateSelfTrainingState(VideoState state) {
        if (state != null) {
            switch (state.state) {
                case 1:
                case 2:
                    onRefresh(refreshLayout);
                    break;
            }
        }
    }
}
