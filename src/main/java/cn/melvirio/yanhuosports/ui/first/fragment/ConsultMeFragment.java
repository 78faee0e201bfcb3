/*
 * Shows a paged, vertical list of consultation contacts, each with a name and a phone number,
 * fetched from the consultation endpoint. The overrides supply the list's layout, divider, row
 * adapter, request URL, parameters and response parser to the shared recycler base class. Each row
 * has two actions. The phone icon asks for the call permission, then confirms and dials the number
 * held in remark. The feedback icon opens the leave-message screen for that contact's id.
 */
package cn.melvirio.yanhuosports.ui.first.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.ConsultMe;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.first.activity.LeaveMessageActivity;

import com.anthonycr.grant.PermissionsResultAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;
import java.util.Map;

/**
 * 咨询我
 */
public class ConsultMeFragment extends BaseRecyclerFragment<ConsultMe> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<ConsultMe, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<ConsultMe, BaseViewHolder>(R.layout.item_consult_me, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final ConsultMe item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_phone = helper.getView(R.id.tv_phone);
                ImageView iv_phone = helper.getView(R.id.iv_phone);
                ImageView iv_feedback = helper.getView(R.id.iv_feedback);
                tv_name.setText(item.name);
                // The remark field carries the phone number: it is shown here with a label and is
                // later used as the number to dial.
                tv_phone.setText("咨询电话：" + item.remark);
                iv_phone.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dialing needs CALL_PHONE at runtime, so the permission request comes
                        // first and the dialog only opens inside onGranted.
                        String[] permissions = new String[]{"android.permission.CALL_PHONE"};
                        requestPermissions(permissions, new PermissionsResultAction() {

                            @Override
                            public void onGranted() {
                                // The confirm dialog shows the number before dialing, so a tap on
                                // the icon alone does not place a call; only the confirm button
                                // reaches callPhone.
                                new DefaultHintDialog(mActivity).showHintDialog2("取消", "呼叫", "确定拨打", item.remark, new ConfirmHintDialogListener() {

                                    @Override
                                    public void clickConfirmButton() {
                                        AtyUtils.callPhone(mActivity, item.remark);
                                    }
                                });
                            }

                            @Override
                            public void onDenied(String permission) {
                                // When the permission is refused, a short toast asks the user to
                                // enable it and nothing is dialed.
                                AtyUtils.showShort(mActivity, "请开启拨打电话权限", false);
                            }
                        });
                    }
                });
                iv_feedback.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the contact's id is passed on, as the "id" extra; nothing else from
                        // the row is sent.
                        startActivity(new Intent(mActivity, LeaveMessageActivity.class).putExtra("id", item.id));
                    }
                });
            }
        };
    }

    @Override
    public String setUrl() {
        return "http://api.sports-app.example/appIndexInformation.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> map = API.getParams();
        // PageIndex is the inherited page counter turned into a string, and PageSize is fixed at
        // 10 for every request.
        map.put("PageIndex", pageindex + "");
        map.put("PageSize", "10");
        AtyUtils.i("咨询我", map.toString());
        return map;
    }

    @Override
    public List<ConsultMe> filterResponse(String json) {
        AtyUtils.i("咨询我", json);
        // Only a response that passes API.filterJson is parsed into ConsultMe items; any other
        // response yields null rather than an empty list.
        if (API.filterJson(json)) {
            return API.parseJson(json, ConsultMe.class);
        }
        return null;
    }

}
