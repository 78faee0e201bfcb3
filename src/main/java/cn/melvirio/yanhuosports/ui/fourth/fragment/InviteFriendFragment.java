/*
 * Lists the people the current user has invited, one page at a time, on top of the shared
 * BaseRecyclerFragment. The base calls setUrl and setParams to build the request and
 * filterResponse to turn the reply into items. Each row then shows the account name and the invite
 * date.
 */
package cn.melvirio.yanhuosports.ui.fourth.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.InviteFriend;
import cn.melvirio.yanhuosports.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InviteFriendFragment extends BaseRecyclerFragment<InviteFriend> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<InviteFriend, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<InviteFriend, BaseViewHolder>(R.layout.item_invite_friend, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, InviteFriend item) {
                helper.setText(R.id.tv_invite_phone, "账号：" + item.login_name);
                // The server time is first normalised by API.formatTime and then cut down to its
                // date.
                helper.setText(R.id.tv_invite_time, "邀请时间：" + formatData(API.formatTime(item.creation_time)));
            }
        };
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "yyyy-MM-dd". Any parse failure, including null
     * input, returns the input unchanged.
     */
    private String formatData(String data) {
        String result = data;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            Date parse = sdf1.parse(data);
            result = sdf2.format(parse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String setUrl() {
        // The endpoint depends on the stored login type: "1" and "2" each map to their own inviter
        // endpoint, and any other value yields null.
        if (TextUtils.equals(API.getLoginType(), "1")) {
            return "http://api.sports-app.example/appUser_Inviter_JL.do";
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            return "http://api.sports-app.example/appUser_Inviter.do";
        }
        return null;
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getParams();
        // pageindex is inherited from the base and advanced there; each page holds 10 items.
        params.put("PageIndex", pageindex + "");
        params.put("PageSize", "10");
        AtyUtils.i("邀请的人", params.toString());
        return params;
    }

    @Override
    public List<InviteFriend> filterResponse(String json) {
        AtyUtils.i("邀请的人", json);
        List<InviteFriend> list = null;
        // Unaccepted responses give null instead of a list.
        if (API.filterJson(json)) {
            list = API.parseJson(json, InviteFriend.class);
        }
        return list;
    }
}
