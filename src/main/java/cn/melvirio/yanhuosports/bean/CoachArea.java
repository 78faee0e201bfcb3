/*
 * Id and name pair for an area, public fields only.
 */
package cn.melvirio.yanhuosports.bean;

/** 教练所属区域 */
public class CoachArea {
	public String id, name;
}
