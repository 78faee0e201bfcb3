/*
 * Shows the paged comments of one post in a RecyclerView, with a bottom bar for writing a comment,
 * collecting the post and praising it. Subclasses supply the post id and a type value, and they
 * push the initial counts and flags through setTalkCount, setCollect and setPraise. Each comment,
 * reply, collect or praise is sent as a ZmVolley request tagged with REQUEST_TAG. On success the
 * local state and views are updated, and postBus publishes a numbered state change. Comment and
 * reply text comes back from AddTalkDialog through onCallback, which is why the dialog is built in
 * initView with this fragment as its listener.
 */
package cn.melvirio.yanhuosports.ui.first.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.DateUtils;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseRecyclerFragment;
import cn.melvirio.yanhuosports.bean.TalkList;
import cn.melvirio.yanhuosports.dialog.AddTalkDialog;
import cn.melvirio.yanhuosports.model.DiscussAreaState;
import cn.melvirio.yanhuosports.model.VideoState;
import cn.melvirio.yanhuosports.net.API;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 评论列表类
 */
public abstract class TalkListFragment extends BaseRecyclerFragment<TalkList>
        implements OnCallbackListener, View.OnClickListener {
    /**
     * Post id, sent as "sid" when loading the list and as "post_id" in every write request; also
     * carried in each bus event.
     */
    protected String id;
    /**
     * Selects which event class postBus publishes: 1 gives DiscussAreaState, 2 or 3 give
     * VideoState, and other values publish nothing.
     */
    protected int type;
    protected View bottomView;
    protected ImageView iv_collect, iv_praise;
    protected TextView tv_talk_count, tv_praise;

    /**
     * Local copies of the server state. The toggles read them to decide the next request, and the
     * setters overwrite them after each success.
     */
    private int talk_count;
    private int praise_count;
    private boolean is_collect;
    private boolean is_praise;

    protected AddTalkDialog dialogAddTalk;

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public BaseQuickAdapter<TalkList, BaseViewHolder> initAdapter() {
        // Binds each row from a TalkList: the avatar, name, praise count and state, the content
        // and a relative time, plus click handlers for praising the comment and replying to it.
        return new BaseQuickAdapter<TalkList, BaseViewHolder>(R.layout.item_talk_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, TalkList item) {
                ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_like = helper.getView(R.id.tv_like);
                TextView tv_content = helper.getView(R.id.tv_content);
                TextView tv_time = helper.getView(R.id.tv_time);

                // user_photo is a path that is appended to the server host; the darker default
                // avatar is shown when loading fails.
                MyApplication.imageLoader.loadImage("http://api.app-backend.example" + item.user_photo, iv_avatar,
                        R.drawable.default_avatar_darker);
                tv_name.setText(item.u1name);
                tv_like.setText(item.dz_count);
                // A comment counts as praised by the current user only when dz_yesOrno is exactly
                // "1"; any other value, null included, draws the normal gray style.
                tv_like.setTextColor(ContextCompat.getColor(mActivity, TextUtils.equals(item.dz_yesOrno, "1")
                        ? R.color.colorTheme : R.color.colorTextDarkerGray));
                tv_like.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        TextUtils.equals(item.dz_yesOrno, "1") ? R.drawable.ic_zan_small_selected
                                : R.drawable.ic_zan_small_normal, 0);

                // type_id "1" is a plain comment. "2" is a reply, rendered as its content, then
                // "@" and the other user's name in the blue theme color, then "：" and content2.
                if (TextUtils.equals(item.type_id, "1")) {
                    tv_content.setText(item.content);
                } else if (TextUtils.equals(item.type_id, "2")) {
                    try {
                        tv_content.setText(SpannableStringUtils.getBuilder(item.content)
                                .append("@").append(item.u2name)
                                .setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorThemeBlue))
                                .append("：" + item.content2).create());
                    } catch (Exception e) {
                        // If building the styled text throws, the row falls back to showing only
                        // the raw content.
                        tv_content.setText(item.content);
                    }
                }

                tv_time.setText(DateUtils.getTimestampString(API.formatTime(item.creation_time)));

                tv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the opposite of the row's current praise flag, so one tap praises
                        // and the next tap withdraws it.
                        addPraise(v, !TextUtils.equals(item.dz_yesOrno, "1"), tv_like, item);
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the reply dialog in mode 2 for that comment id,
                        // except when the comment was written by the current user.
                        if (TextUtils.equals(item.user1_id, API.getUserId())) {
                            AtyUtils.showShort(mActivity, "不能回复自己", false);
                        } else {
                            dialogAddTalk.showAddTalkDialog(2, item.id);
                        }
                    }
                });
            }
        };
    }

    @Override
    public String setUrl() {
        return "http://api.app-backend.example/PostsInformation.do";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getParams();
        params.put("user_Type", API.getUserType());
        params.put("sid", id);
        // pageindex comes from the base class; each page requests 10 items.
        params.put("PageIndex", pageindex + "");
        params.put("PageSize", "10");
        AtyUtils.i("详情参数", params.toString());
        return params;
    }

    @Override
    public void initBottomView() {
        // Removes any bar added by an earlier call, so calling this again replaces the bar instead
        // of stacking a second one.
        if (bottomView != null) {
            bottomLayout.removeView(bottomView);
            bottomView = null;
        }
        bottomView = View.inflate(mActivity, R.layout.fragment_talk_list_bottom, null);
        bottomView.findViewById(R.id.tv_add_talk).setOnClickListener(this);
        bottomView.findViewById(R.id.rl_collect).setOnClickListener(this);
        bottomView.findViewById(R.id.rl_praise).setOnClickListener(this);
        iv_collect = (ImageView) bottomView.findViewById(R.id.iv_collect);
        iv_praise = (ImageView) bottomView.findViewById(R.id.iv_praise);
        tv_praise = (TextView) bottomView.findViewById(R.id.tv_praise);
        // The bar fills the width and is 48.5dp high, converted to pixels for this device.
        bottomLayout.addView(bottomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AtyUtils.dip2px(mActivity, 48.5f)));
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        dialogAddTalk = new AddTalkDialog(mActivity, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_talk:// 添加评论
                // Mode 1 means a new top-level comment on the post itself, so the post id is
                // passed.
                dialogAddTalk.showAddTalkDialog(1, id);
                break;
            case R.id.rl_collect:// 收藏/取消收藏
                // Like the praise button below, this asks for the opposite of the current flag.
                addCollect(v, !is_collect);
                break;
            case R.id.rl_praise:// 点赞/取消点赞
                addPraise(v, !is_praise, tv_praise, null);
                break;
        }
    }

    /**
     * Stores the count and shows it as "(N条)", but only when a subclass has assigned
     * tv_talk_count.
     */
    protected void setTalkCount(int talk_count) {
        this.talk_count = talk_count;
        if (tv_talk_count != null) {
            tv_talk_count.setText("(" + talk_count + "条)");
        }
    }

    @Override
    public void onCallback(final int type, Object... obj) {
        // Expects obj[0] to be the target id and obj[1] the text. This local id shadows the field,
        // which is why the post id is read as this.id below.
        String id = (String) obj[0];
        String content = (String) obj[1];
        String url = null;
        Map<String, String> params = API.getParams();
        params.put("post_id", this.id);
        params.put("content", content);
        params.put("user_type", API.getUserType());
        // A comment is sent with the user's id, while a reply is sent with the id of the comment
        // being answered; the two use different endpoints.
        if (type == 1) {// 1：添加评论
            url = "http://api.app-backend.example/appUser_tzPL_CommunityInfo.do";
            params.put("user_id", API.getUserId());
        } else if (type == 2) {// 2：添加回复
            url = "http://api.app-backend.example/appUserPost_CallBackCommunityInfo.do";
            params.put("comment_id", id);
        }
        AtyUtils.i("评论/回复", params.toString());
        showLoading("正在提交...");
        ZmVolley.request(new ZmStringRequest(url, params, new VolleySuccessListener(this, "评论/回复", 2) {
            @Override
            public void onSuccessResponse(String result) {
                int state = 0;
                if (type == 1) {
                    state = 1;
                    AtyUtils.showShort(mActivity, "评论成功", false);
                } else {
                    state = 2;
                    AtyUtils.showShort(mActivity, "回复成功", false);
                }
                postBus(state);
                // Raises the count locally instead of reloading it, for example from 5 to 6,
                // giving "(6条)".
                setTalkCount(talk_count + 1);
                // Requests the list again through the base refresh so the new entry is loaded.
                onRefresh(refreshLayout);
            }
        }, new VolleyErrorListener(this, "评论/回复", type == 1 ? "评论失败，请稍后再试！" : "回复失败，请稍后再试！")),
                REQUEST_TAG);
    }

    /**
     * Requires initBottomView to have run first, because iv_collect is only assigned there.
     */
    protected void setCollect(boolean is_collect) {
        this.is_collect = is_collect;
        iv_collect.setImageResource(is_collect ? R.drawable.ic_collect_big_selected : R.drawable.ic_collect_big_normal);
    }

    /**
     * Sends a collect or uncollect request for the post. On success it publishes state 3
     * (collected) or 4 (uncollected) and then updates the icon.
     */
    private void addCollect(final View view, final boolean is_collect) {
        Map<String, String> params = API.getParams();
        params.put("user_id", API.getUserId());
        params.put("user_type", API.getUserType());
        params.put("post_id", id);
        if (is_collect) {
            showLoading("正在收藏...");
        } else {
            showLoading("正在取消收藏...");
        }
        // Disables the tapped view so repeated taps send no more requests; it is enabled again in
        // both onResponse and onErrorResponse.
        view.setEnabled(false);
        AtyUtils.i("收藏/取消收藏", params.toString());
        ZmVolley.request(new ZmStringRequest("http://api.app-backend.example/appUserPost_sp.do", params,
                new VolleySuccessListener(this, "收藏/取消收藏", 2) {
                    @Override
                    public void onSuccessResponse(String result) {
                        int state = 0;
                        if (is_collect) {
                            state = 3;
                            AtyUtils.showShort(mActivity, "收藏成功", false);
                        } else {
                            state = 4;
                            AtyUtils.showShort(mActivity, "取消收藏成功", false);
                        }
                        postBus(state);
                        setCollect(is_collect);
                    }

                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        // Runs after the base handling, so the view is enabled again on every
                        // response that reaches this listener.
                        view.setEnabled(true);
                    }
                }, new VolleyErrorListener(this, "收藏/取消收藏", is_collect ?
                "收藏失败，请稍后再试！" : "取消收藏失败，请稍后再试！") {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                view.setEnabled(true);
            }
        }), REQUEST_TAG);
    }

    /**
     * Also sets the base count that addPraise later raises or lowers by one.
     */
    protected void setPraise(boolean is_praise, int praise_count) {
        this.is_praise = is_praise;
        this.praise_count = praise_count;
        iv_praise.setImageResource(is_praise ? R.drawable.ic_zan_big_selected : R.drawable.ic_zan_big_normal);
        tv_praise.setText(String.valueOf(praise_count));
    }

    /**
     * Praises or unpraises the post when item is null, and otherwise the given comment, whose
     * count is shown in tv.
     */
    private void addPraise(final View view, final boolean is_praise, final TextView tv, final TalkList item) {
        // With an empty id no request is sent and no loading indicator appears.
        if (!TextUtils.isEmpty(id)) {
            Map<String, String> params = API.getParams();
            params.put("user_id", API.getUserId());
            params.put("user1_type", API.getUserType());
            params.put("post_id", id);
            // type_id "1" targets the post itself with an empty Pl_id; type_id "2" targets the
            // comment whose id goes in Pl_id.
            if (item == null) {
                params.put("type_id", "1");
                params.put("Pl_id", "");
            } else {
                params.put("type_id", "2");
                params.put("Pl_id", item.id);
            }
            if (is_praise) {
                showLoading("正在点赞...");
            } else {
                showLoading("正在取消点赞...");
            }
            AtyUtils.i("点赞/取消点赞", params.toString());
            view.setEnabled(false);
            ZmVolley.request(new ZmStringRequest("http://api.app-backend.example/appUser_Tz_Community_zan.do", params,
                    new VolleySuccessListener(this, "点赞/取消点赞", 2) {
                        @Override
                        public void onSuccessResponse(String result) {
                            // State codes: 5 and 6 mean the post was praised or unpraised, and 7
                            // and 8 mean a comment was praised or unpraised.
                            int state = 0;
                            if (is_praise) {
                                if (item == null) {
                                    state = 5;
                                } else {
                                    state = 7;
                                }
                                AtyUtils.showShort(mActivity, "点赞成功", false);
                            } else {
                                if (item == null) {
                                    state = 6;
                                } else {
                                    state = 8;
                                }
                                AtyUtils.showShort(mActivity, "取消点赞成功", false);
                            }
                            postBus(state);
                            // 更新点赞数据
                            if (item == null) {
                                if (is_praise) {
                                    TalkListFragment.this.praise_count++;
                                } else {
                                    TalkListFragment.this.praise_count--;
                                }
                                setPraise(is_praise, TalkListFragment.this.praise_count);
                            } else {
                                // The row's count is stored as a string. For example, "3" becomes
                                // 4 after a praise, and an empty value is read as 0 and becomes 1.
                                int count = TextUtils.isEmpty(item.dz_count) ? 0 : Integer.parseInt(item.dz_count);
                                if (is_praise) {
                                    count++;
                                } else {
                                    count--;
                                }
                                item.dz_count = String.valueOf(count);
                                // Writes the new count and flag back into the item, so a row bound
                                // again later shows the same state.
                                item.dz_yesOrno = is_praise ? "1" : "0";
                                tv.setText(item.dz_count);
                                // After the previous line dz_yesOrno is only "1" or "0", so this
                                // test matches the "1" test used when binding.
                                tv.setTextColor(ContextCompat.getColor(mActivity, !TextUtils.equals(item.dz_yesOrno, "0")
                                        ? R.color.colorTheme : R.color.colorTextDarkerGray));
                                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                        !TextUtils.equals(item.dz_yesOrno, "0") ? R.drawable.ic_zan_small_selected
                                                : R.drawable.ic_zan_small_normal, 0);
                            }
                        }

                        @Override
                        public void onResponse(String result) {
                            super.onResponse(result);
                            view.setEnabled(true);
                        }
                    }, new VolleyErrorListener(this, "点赞/取消点赞", is_praise ?
                    "点赞失败，请稍后再试！" : "取消点赞失败，请稍后再试！") {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                    view.setEnabled(true);
                }
            }), REQUEST_TAG);
        }
    }

    public void postBus(int state) {
        // Every success path sets a state from 1 to 8, so the default 0 is never published.
        if (state > 0) {
            switch (type) {
                case 1:
                    BusProvider.getInstance().post(new DiscussAreaState(state, id));
                    break;
                case 2:
                    BusProvider.getInstance().post(new VideoState(state, id));
                    break;
                case 3:
                    BusProvider.getInstance().post(new VideoState(state, id));
                    break;
            }
        }
    }
}
