/*
 * Registration row: aid, name, area, avatar path and a selection flag.
 */
package cn.melvirio.yanhuosports.bean;

/** 我的报名 */
public class MyApply {
	public String aid, name, area, avatar_path;
	public boolean isSelected;
}
