/*
 * Selectable student entry: user id, nickname and a selection flag.
 */
package cn.melvirio.yanhuosports.bean;

/** 可选学员 */
public class ChooseStudent {
	public String suser_id, nick_name;
	public boolean isSelected;
}
