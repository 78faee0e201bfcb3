/*
 * Base for dialogs that are built once, in the constructor, by the subclass's initDialog.
 * Subclasses usually build it through one of the two helpers, which create a title-less Dialog
 * around a content view and size its window. showDialog and dismissDialog then reuse that same
 * Dialog.
 */
package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.utils.AtyUtils;

/** 对话框基类：构造时即建好对话框 */
public abstract class BaseDialog implements View.OnClickListener {

	protected Context context;
	protected OnCallbackListener onCallbackListener;
	private final Dialog dialog;

	public BaseDialog(Context context) {
		this(context, null);
	}

	public BaseDialog(Context context, OnCallbackListener onCallbackListener) {
		this.context = context;
		this.onCallbackListener = onCallbackListener;
		// initDialog runs inside this constructor, before a subclass's field initializers and
		// constructor body. A subclass field assigned there must have no initializer, or it is
		// reset afterwards.
		dialog = initDialog(context);
	}

	public abstract Dialog initDialog(Context context);

	/** Centred, four fifths of the screen wide. */
	protected Dialog initCenterToastDialog(View content, Context context) {
		Dialog dialog = newDialog(content, context);
		// For example, a 1080-pixel-wide screen gives an 864-pixel-wide dialog.
		dialog.getWindow().setLayout(AtyUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	/** Full width at the bottom, resized above the soft keyboard. */
	protected Dialog initBottomInputMethodDialog(View content, Context context) {
		Dialog dialog = newDialog(content, context);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.white);
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		return dialog;
	}

	private static Dialog newDialog(View content, Context context) {
		Dialog dialog = new Dialog(context);
		// Window features must be requested before content is added, so this precedes
		// setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		return dialog;
	}

	public void showDialog() {
		dialog.show();
	}

	public void dismissDialog() {
		dialog.dismiss();
	}
}
