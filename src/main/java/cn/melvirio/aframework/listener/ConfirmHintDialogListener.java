/*
 * Called by DefaultHintDialog after it dismisses itself on a confirm click.
 */
package cn.melvirio.aframework.listener;

/** 提示框确认 */
public interface ConfirmHintDialogListener {

	void clickConfirmButton();
}
