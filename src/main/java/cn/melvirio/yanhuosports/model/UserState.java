/*
 * Keeps one public int state value, assigned when the object is created.
 */
package cn.melvirio.yanhuosports.model;

public class UserState {
	public int state;
	public UserState(int state) {
		this.state = state;
	}
}
