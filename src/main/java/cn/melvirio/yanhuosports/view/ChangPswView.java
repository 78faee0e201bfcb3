/*
 * Contract that a password-change screen implements; changPswSuccess signals that the change went
 * through.
 */
package cn.melvirio.yanhuosports.view;

import cn.melvirio.aframework.view.IBaseView;

public interface ChangPswView extends IBaseView {
	void changPswSuccess();
}
