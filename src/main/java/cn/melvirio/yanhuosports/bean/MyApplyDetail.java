/*
 * Registration detail of seven public strings, gname, cname and aneme among them.
 */
package cn.melvirio.yanhuosports.bean;

/** 报名详情 */
public class MyApplyDetail {
	public String avatar_path, name, area, gname, cname, aneme, tel;
}
