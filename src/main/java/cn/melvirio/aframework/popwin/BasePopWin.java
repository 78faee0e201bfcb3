/*
 * Base for popup windows built once, in the constructor, by the subclass's initPop, which usually
 * returns initMatchWrapPop's window. This class keeps the window only to dismiss it; it offers no
 * way to show it.
 */
package cn.melvirio.aframework.popwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.melvirio.aframework.listener.OnCallbackListener;

/** 弹窗基类：构造时即建好弹窗 */
public abstract class BasePopWin implements View.OnClickListener {

	protected OnCallbackListener onCallbackListener;
	private final PopupWindow popupWindow;

	public BasePopWin(Context context, OnCallbackListener onCallbackListener) {
		this.onCallbackListener = onCallbackListener;
		// initPop runs before a subclass's field initializers, as in BaseDialog.
		popupWindow = initPop(context);
	}

	public abstract PopupWindow initPop(Context context);

	/** Full width, content high; a touch outside dismisses it. */
	protected PopupWindow initMatchWrapPop(View contentView) {
		PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is needed on older platform versions for outside touches and the
		// back key to dismiss the window.
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setOutsideTouchable(true);
		return pop;
	}

	public void dismissPop() {
		popupWindow.dismiss();
	}
}
