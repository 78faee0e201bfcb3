/*
 * Shows a popup menu of four actions for a student in a coach's list and reports the chosen action
 * to the caller as an integer code. The base class calls initPop to build the window. Every tap
 * then lands in onClick, which maps the tapped view to a code, calls the listener and closes the
 * popup.
 */
package cn.melvirio.yanhuosports.pop;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.popwin.BasePopWin;
import cn.melvirio.yanhuosports.R;

public class CoachStudentPop extends BasePopWin {

	private TextView tv_student_edit,tv_student_result,tv_student_track,tv_student_turn;
	
	public CoachStudentPop(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public PopupWindow initPop(Context context) {
		View contentView = View.inflate(context, R.layout.pop_coach_student, null);
		tv_student_edit = (TextView) contentView.findViewById(R.id.tv_student_edit);
		tv_student_result = (TextView) contentView.findViewById(R.id.tv_student_result);
		tv_student_track = (TextView) contentView.findViewById(R.id.tv_student_track);
		tv_student_turn = (TextView) contentView.findViewById(R.id.tv_student_turn);
		// The root view also routes clicks to onClick. A tap there matches no case, so no code is
		// sent, but the popup still closes.
		contentView.setOnClickListener(this);
		tv_student_edit.setOnClickListener(this);
		tv_student_result.setOnClickListener(this);
		tv_student_track.setOnClickListener(this);
		tv_student_turn.setOnClickListener(this);
		PopupWindow popupWindow = initMatchWrapPop(contentView);
		popupWindow.setAnimationStyle(R.style.PopAnimTopIn);
		return popupWindow;
	}

	@Override
	public void onClick(View v) {
		// Without a listener a tap does nothing at all, and the popup is not dismissed either.
		if (onCallbackListener != null) {
			switch (v.getId()) {
			case R.id.tv_student_edit: // 编辑
				onCallbackListener.onCallback(1);
				break;
			case R.id.tv_student_result: // 成绩
				onCallbackListener.onCallback(2);
				break;
			case R.id.tv_student_track: // 轨迹
				onCallbackListener.onCallback(3);
				break;
			case R.id.tv_student_turn: // 转交
				onCallbackListener.onCallback(4);
				break;
			}
			dismissPop();
		}
	}

}
