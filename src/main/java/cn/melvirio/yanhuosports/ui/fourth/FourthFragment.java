/*
 * Builds the Mine page. It shows the saved user's name and avatar, shows the student-only block
 * for login type "2", and opens a screen for each entry clicked. ENTRIES and SCREENS are parallel
 * arrays: a click looks up the view id in the first and starts the activity at the same index in
 * the second. The header is filled on initData and again whenever an Otto UserState with state 1
 * arrives.
 */
package cn.melvirio.yanhuosports.ui.fourth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseFragment;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.model.UserState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.fourth.activity.InviteActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.InviteFriendActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.MessageActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.MyApplyActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.MyCollectionActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.MyCommentActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.MySubjectActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.OriginalScoreActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.SetActivity;
import cn.melvirio.yanhuosports.ui.fourth.activity.UserInfoActivity;

import com.squareup.otto.Subscribe;

/**
 * 我的：头像和昵称取自保存的 UserInfo，下面各项打开对应界面；课程、成绩、报名只对学员显示。
 */
public class FourthFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Index-matched with SCREENS, so a new entry needs its screen at the same place. For example,
	 * index 3, tv_mine_apply, opens MyApplyActivity.
	 */
	private static final int[] ENTRIES = {R.id.ll_mine_user, R.id.tv_mine_subject, R.id.tv_mine_score,
			R.id.tv_mine_apply, R.id.tv_mine_collection, R.id.tv_mine_comment, R.id.tv_mine_message,
			R.id.tv_mine_invite, R.id.tv_mine_invite_friend, R.id.tv_mine_set};
	private static final Class<?>[] SCREENS = {UserInfoActivity.class, MySubjectActivity.class,
			OriginalScoreActivity.class, MyApplyActivity.class, MyCollectionActivity.class, MyCommentActivity.class,
			MessageActivity.class, InviteActivity.class, InviteFriendActivity.class, SetActivity.class};

	private ImageView iv_mine_avatar;
	private TextView tv_mine_name;

	@Override
	public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so layout params declared on the layout's root are not
		// applied.
		return inflater.inflate(R.layout.frag_mine, null);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		iv_mine_avatar = (ImageView) view.findViewById(R.id.iv_mine_avatar);
		tv_mine_name = (TextView) view.findViewById(R.id.tv_mine_name);
		// Checked once, when the view is built. A later change of login type does not update it.
		view.findViewById(R.id.ll_mine_student)
				.setVisibility(TextUtils.equals(API.getLoginType(), "2") ? View.VISIBLE : View.GONE);
		for (int id : ENTRIES) {
			view.findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void initData() {
		setUser();
	}

	/** State 1: UserInfoActivity saved the edited profile. */
	@Subscribe
	public void updateUserState(UserState state) {
		// Any other state, or a null event, leaves the header as it is.
		if (state != null && state.state == 1) {
			setUser();
		}
	}

	private void setUser() {
		UserInfo user = API.getUser();
		// With no saved user, the header keeps whatever the layout shows.
		if (user != null) {
			tv_mine_name.setText(user.nick_name);
			MyApplication.imageLoader.loadImage(API.IMAGE_URL + user.avatar_path, iv_mine_avatar,
					R.drawable.default_avatar_darker);
		}
	}

	@Override
	public void onClick(View v) {
		// The loop finds the matching index. A view id not in ENTRIES starts nothing.
		for (int i = 0; i < ENTRIES.length; i++) {
			if (ENTRIES[i] == v.getId()) {
				startActivity(new Intent(mActivity, SCREENS[i]));
			}
		}
	}
}
