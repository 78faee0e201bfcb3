/*
 * Wraps a single public int state that the constructor sets and callers may overwrite.
 */
package cn.melvirio.yanhuosports.model;

public class StudentState {
	public int state;
	public StudentState(int state) {
		this.state = state;
	}
}
