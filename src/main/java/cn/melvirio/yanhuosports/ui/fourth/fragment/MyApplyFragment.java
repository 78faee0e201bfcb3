/*
 * Shows the user's sign-ups as a paged list and lets them be picked and deleted in bulk. The base
 * fragment fetches each page using setUrl and setParams and turns the reply into items through
 * filterResponse, while initAdapter binds those items into rows. An edit mode, switched by
 * setEdited, shows a checkbox on each row and a bottom bar with select-all and delete buttons.
 * isEdited, isSelectedAll and each item's isSelected flag are the state these pieces share.
 * Deleting joins the selected aid values, asks for confirmation, posts them to the server and
 * reloads the list on success.
 */
package cn.melvirio.yanhuosports.ui.fourth.fragment;

import android.content.Intent;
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
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.MyApply;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.fourth.activity.MyApplyDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 我的报名
 */
public class MyApplyFragment extends BaseRecyclerFragment<MyApply> implements View.OnClickListener {

    /**
     * Edit mode flag; convert reads it on every bind to show the checkbox and shift the row, and
     * row clicks use it to choose between toggling selection and opening details.
     */
    private boolean isEdited;
    private View bottomView;
    private TextView tv_selected_all;
    /**
     * Drives the select-all icon; row clicks recompute it from all items, while filterResponse
     * only clears it.
     */
    private boolean isSelectedAll;
    /**
     * Comma-joined aid values of the picked rows, kept in a field so the confirm callback reads it
     * when the dialog button is pressed.
     */
    private String ids;

    /**
     * Switches edit mode without clearing any item's isSelected, then redraws every row so
     * checkboxes and the shift follow the new mode; the null checks let it run before the bar or
     * adapter exist.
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
        // Removes a bar left from an earlier call, so repeated calls keep one bar in bottomLayout
        // instead of stacking copies.
        if (bottomView != null) {
            bottomLayout.removeView(bottomView);
            bottomView = null;
        }
        bottomView = View.inflate(mActivity, R.layout.layout_bottom_selected_all, null);
        tv_selected_all = (TextView) bottomView.findViewById(R.id.tv_selected_all);
        tv_selected_all.setOnClickListener(this);
        bottomView.findViewById(R.id.tv_delete).setOnClickListener(this);
        bottomLayout.addView(bottomView);
        // Visibility follows the current mode, so a setEdited call made before this method still
        // takes effect.
        bottomView.setVisibility(isEdited ? View.VISIBLE : View.GONE);
    }

    /**
     * With isRefresh true the flag is copied onto every item and all rows are redrawn; with false
     * only the icon changes, which is how a row click reports whether every row is now picked.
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
                // With no rows the flag and icon stay unchanged.
                if (dataList.size() == 0) {
                    return;
                }
                setSelectedAll(!isSelectedAll, true);
                break;
            case R.id.tv_delete:
                if (dataList.size() == 0) {
                    return;
                }
                List<MyApply> datas = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    MyApply data = dataList.get(i);
                    if (data.isSelected) {
                        datas.add(data);
                    }
                }
                if (datas.size() == 0) {
                    AtyUtils.showShort(mActivity, "请选择要删除的报名", false);
                    return;
                }
                // Example: selected aids 5 and 9 build "5,9," and the trailing comma is cut to
                // give "5,9".
                ids = "";
                for (int i = 0; i < datas.size(); i++) {
                    ids += datas.get(i).aid + ",";
                }
                if (!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                new DefaultHintDialog(mActivity).showHintDialog2("确定删除所选报名？", new ConfirmHintDialogListener() {

                    @Override
                    public void clickConfirmButton() {
                        // Nothing is sent until the dialog is confirmed; on success onRefresh
                        // reloads the list, and on failure the error listener reports its fixed
                        // message.
                        showLoading("正在删除报名...");
                        Map<String, String> params = API.getParams();
                        params.put("aid", ids);
                        ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/appUser_bmByidDel.do", params, new VolleySuccessListener(MyApplyFragment.this, "删除报名", 3) {

                            @Override
                            public void onSuccessResponse(String response) {
                                onRefresh(refreshLayout);
                            }
                        }, new VolleyErrorListener(MyApplyFragment.this, "删除报名", "删除报名失败，请稍后再试！")), REQUEST_TAG);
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
    public BaseQuickAdapter<MyApply, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<MyApply, BaseViewHolder>(R.layout.item_my_apply, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final MyApply item) {
                // 第一个item隐藏顶部分割线
                helper.setGone(R.id.line_top, helper.getLayoutPosition() == 0);
                final ImageView iv_selected = helper.getView(R.id.iv_selected);
                final LinearLayout ll_school = helper.getView(R.id.ll_school);
                ImageView iv_school_cover = helper.getView(R.id.iv_school_cover);
                TextView tv_school_name = helper.getView(R.id.tv_school_name);
                TextView tv_school_address = helper.getView(R.id.tv_school_address);

                // Reset to the unselected icon first so a recycled row does not keep the previous
                // item's state when item is null.
                iv_selected.setImageResource(R.drawable.ic_normal);
                iv_selected.setVisibility(isEdited ? View.VISIBLE : View.GONE);
                // Moves the row content 64 pixels in edit mode to make room for the checkbox, and
                // back to 0 otherwise.
                ll_school.setTranslationX(isEdited ? 64.0F : 0.0F);
                if (item != null) {
                    iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                    MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.avatar_path, iv_school_cover);
                    tv_school_name.setText(item.name);
                    tv_school_address.setText(item.area);

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap in edit mode flips this item, then scans the adapter's list;
                            // the first unselected item makes isAll false, and only the header
                            // icon is updated, not other rows.
                            if (isEdited) {
                                item.isSelected = !item.isSelected;
                                iv_selected.setImageResource(item.isSelected ? R.drawable.ic_selected : R.drawable.ic_normal);
                                boolean isAll = true;
                                for (int i = 0; i < mData.size(); i++) {
                                    MyApply data = mData.get(i);
                                    if (!data.isSelected) {
                                        isAll = false;
                                        break;
                                    }
                                }
                                setSelectedAll(isAll, false);
                            } else {
                                // Outside edit mode the tap opens the detail screen, passing aid
                                // under the key id.
                                startActivity(new Intent(mActivity, MyApplyDetailActivity.class).putExtra("id", item.aid));
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public String setUrl() {
        return "http://api.sports-app.example/appUser_bm.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getParams();
        // Pages hold 10 items; pageindex comes from the base fragment.
        params.put("PageIndex", "" + pageindex);
        params.put("PageSize", "10");
        AtyUtils.i("我的报名", params.toString());
        return params;
    }

    @Override
    public List<MyApply> filterResponse(String response) {
        AtyUtils.i("我的报名", response);
        // When the check fails, null is returned and nothing is cleared.
        if (API.filterJson(response)) {
            // New rows arrive, so the header icon is cleared without touching any item's flag.
            if (isSelectedAll) {
                setSelectedAll(false, false);
            }
            List<MyApply> datas = new ArrayList<>();
            // data is read as an array of arrays and flattened, so [[a,b],[c]] yields a, b, c in
            // that order; a missing or empty data gives an empty list.
            JSONArray array = JSONObject.parseObject(response).getJSONArray("data");
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    datas.addAll(JSONObject.parseArray(array.getJSONArray(i).toString(), MyApply.class));
                }
            }
            return datas;
        }
        return null;
    }
}
