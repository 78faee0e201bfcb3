/*
 * Offers four actions on a student row as a bottom sheet and reports the chosen one by its 1-based
 * place in OPTIONS. showEditStudentDialog first sets or clears a red dot on the score row and the
 * tracking row from the row's two flags, then shows the sheet.
 */
package cn.melvirio.yanhuosports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.yanhuosports.R;

/**
 * 学员的更多操作：onCallback(1 修改基础信息, 2 录入达标测试原始分数, 3 小节课添加, 4 结课调班)
 */
public class EditStudentDialog extends BaseDialog {

	/**
	 * This order fixes the callback codes: index 0 reports 1 and index 3 reports 4.
	 */
	private static final int[] OPTIONS = {R.id.tv_edit_info, R.id.tv_edit_score, R.id.tv_edit_track, R.id.tv_edit_change};
	private TextView tv_edit_score, tv_edit_track;

	public EditStudentDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_edit_student, null);
		tv_edit_score = (TextView) view.findViewById(R.id.tv_edit_score);
		tv_edit_track = (TextView) view.findViewById(R.id.tv_edit_track);
		for (int id : OPTIONS) {
			view.findViewById(id).setOnClickListener(this);
		}
		view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
		return initBottomInputMethodDialog(view, context);
	}

	/**
	 * The row's red-dot causes: raw scores due (ScorceYesOrNo "2") dots option 2, a tracking entry
	 * due (ClassTracking "1") dots option 3.
	 */
	public void showEditStudentDialog(String ScorceYesOrNo, String ClassTracking) {
		// The dot is the right-hand compound drawable. Passing 0 removes it, so a dot set for an
		// earlier row does not stay when the sheet is reused.
		tv_edit_score.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				TextUtils.equals(ScorceYesOrNo, "2") ? R.drawable.point_red : 0, 0);
		tv_edit_track.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				TextUtils.equals(ClassTracking, "1") ? R.drawable.point_red : 0, 0);
		showDialog();
	}

	@Override
	public void onClick(View v) {
		// The sheet closes before the callback runs. Cancel matches no option, so it only closes.
		dismissDialog();
		for (int i = 0; i < OPTIONS.length; i++) {
			if (OPTIONS[i] == v.getId()) {
				onCallbackListener.onCallback(i + 1);
			}
		}
	}
}
