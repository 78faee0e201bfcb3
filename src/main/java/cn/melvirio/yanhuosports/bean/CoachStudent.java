/*
 * Coach's student row: six string fields plus a selection flag.
 */
package cn.melvirio.yanhuosports.bean;

/** 教练的学员 */
public class CoachStudent {
	public String id, suser_id, nick_name, avatar_path, ScorceYesOrNo, ClassTracking;
	public boolean isSelected;
}
