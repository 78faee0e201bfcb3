/*
 * Verify-code contract plus a success callback carrying the phone and the new password.
 */
package cn.melvirio.yanhuosports.view;

public interface ForgetPwdView extends VerifyCodeView {
	void forgetPwdSuccess(String phone, String pwd);
}
