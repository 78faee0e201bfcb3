/*
 * Holds one public int state, given at construction and still writable afterwards.
 */
package cn.melvirio.yanhuosports.model;

public class LoginState {
	public int state;
	public LoginState(int state) {
		this.state = state;
	}
}
