/*
 * Mutable holder pairing an int state with a String id, both public and set by the constructor.
 */
package cn.melvirio.yanhuosports.model;

public class VideoState {
	public int state;
	public String id;
	public VideoState(int state, String id) {
		super();
		this.state = state;
		this.id = id;
	}
}
