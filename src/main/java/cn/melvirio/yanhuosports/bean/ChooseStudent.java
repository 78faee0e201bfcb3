package cn.melvirio.yanhuosports.bean;

/** 可选学员 */
public class ChooseStudent {
	public String suser_id, nick_name, avatar_path;
	public boolean isSelected;
}
