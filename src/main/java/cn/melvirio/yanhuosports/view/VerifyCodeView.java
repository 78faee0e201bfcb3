/*
 * Contract for screens that receive a requested verification code.
 */
package cn.melvirio.yanhuosports.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.VerifyCode;

public interface VerifyCodeView extends IBaseView {
	void setVerifyCode(VerifyCode code);
}
