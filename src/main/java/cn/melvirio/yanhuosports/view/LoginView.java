package cn.melvirio.yanhuosports.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.UserInfo;

/**
 * For thirdLoginSuccess, see its note on a null user.
 */
public interface LoginView extends IBaseView {
	void loginSuccess(UserInfo user);

	/** type 1 QQ, 2 WeChat; user is null when no phone is bound yet. */
	void thirdLoginSuccess(int type, String open_id, UserInfo user);
}
