/*
 * Callback type held by BaseDialog and BasePopWin; each caller decides what type and values mean.
 */
package cn.melvirio.aframework.listener;

/** 通用回调 */
public interface OnCallbackListener {

	void onCallback(int type, Object... values);
}
