/*
 * Discussion group as an id and name, public fields only.
 */
package cn.melvirio.yanhuosports.bean;

/** 讨论区分组 */
public class DiscussAreaCategory {
	public String id, name;
}
