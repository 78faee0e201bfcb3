/*
 * User-info contract: area and grade lists plus the loaded UserInfo.
 */
package cn.melvirio.yanhuosports.view;

import cn.melvirio.yanhuosports.bean.UserInfo;

public interface UserInfoView extends CoachAreaView {
	void setUserInfo(UserInfo user);
}
