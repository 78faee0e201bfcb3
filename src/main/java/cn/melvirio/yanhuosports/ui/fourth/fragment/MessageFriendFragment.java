/*
 * Shows the current user's interaction messages as a paged list built on BaseRecyclerFragment,
 * whose request cycle calls setUrl, setParams and filterResponse. Each row is phrased by comparing
 * the signed-in user's id with the two user ids on the message. If the user is the sender, the row
 * reads as "you replied to" the other person; if the user is the recipient, it reads as the other
 * person "replied to you". In both cases the other person's name is shown in the theme blue.
 * Content, a shortened timestamp and a cover image complete the row.
 */
package cn.melvirio.yanhuosports.ui.fourth.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.MessageFriend;
import cn.melvirio.yanhuosports.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MessageFriendFragment extends BaseRecyclerFragment<MessageFriend> {

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<MessageFriend, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<MessageFriend, BaseViewHolder>(R.layout.item_message_friend, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, final MessageFriend item) {
                TextView tv_msg_name = helper.getView(R.id.tv_msg_name);
                TextView tv_msg_content = helper.getView(R.id.tv_msg_content);
                TextView tv_msg_time = helper.getView(R.id.tv_msg_time);
                ImageView iv_msg_cover = helper.getView(R.id.iv_msg_cover);

                // Cleared first because rows are recycled; a message matching neither user id
                // leaves the name line blank.
                tv_msg_name.setText(null);
                try {
                    // Sender case: the fixed prefix comes first, then name2 in theme blue.
                    if (TextUtils.equals(item.user1_id, API.getUserId())) {
                        tv_msg_name.setText(SpannableStringUtils.getBuilder("你回复了")
                                .append(item.name2).setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorThemeBlue)).create());
                    } else if (TextUtils.equals(item.user2_id, API.getUserId())) {
                        // Recipient case: name1 in theme blue, followed by the fixed suffix.
                        tv_msg_name.setText(SpannableStringUtils.getBuilder(item.name1)
                                .setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorThemeBlue)).append("回复了你").create());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tv_msg_content.setText(item.content);
                // The server time is normalised by API.formatTime, then shortened to month, day
                // and time.
                tv_msg_time.setText(formatData(API.formatTime(item.creation_time)));
                // t_Path is relative and is appended to the server base address.
                MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.t_Path, iv_msg_cover);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "MM-dd HH:mm", dropping the year and seconds. On a parse
     * failure the input is returned unchanged.
     */
    private String formatData(String data) {
        String result = data;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm");
            Date parse = sdf1.parse(data);
            result = sdf2.format(parse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String setUrl() {
        return "http://api.sports-app.example/appUser_hdmsg.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getParams();
        // Besides the common parameters, the server is sent the user type and paging, with
        // pageindex coming from the base and 10 items per page.
        params.put("user_type", API.getUserType());
        params.put("PageIndex", pageindex + "");
        params.put("PageSize", "10");
        AtyUtils.i("互动消息", params.toString());
        return params;
    }

    @Override
    public List<MessageFriend> filterResponse(String json) {
        AtyUtils.i("互动消息", json);
        List<MessageFriend> list = null;
        // Only responses accepted by API.filterJson are parsed; otherwise null is returned.
        if (API.filterJson(json)) {
            list = API.parseJson(json, MessageFriend.class);
        }
        return list;
    }
}
