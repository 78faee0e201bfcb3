/*
 * Registration contract: area and grade callbacks plus registerSuccess carrying the credentials.
 */
package cn.melvirio.yanhuosports.view;

public interface RegisterView extends CoachAreaView {
	void registerSuccess(String phone, String pwd);
}
