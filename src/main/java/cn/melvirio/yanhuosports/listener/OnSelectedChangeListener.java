/*
 * Callback interface that reports a selection change as its new int position.
 */
package cn.melvirio.yanhuosports.listener;

public interface OnSelectedChangeListener {
	abstract void onSelectedChanged(int position);
}
