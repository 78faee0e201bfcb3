/*
 * Pairs an int state with a String id in public fields that stay writable after construction.
 */
package cn.melvirio.yanhuosports.model;

public class FirstDataState {
	public int state;
	public String id;
	public FirstDataState(int state, String id) {
		super();
		this.state = state;
		this.id = id;
	}
}
