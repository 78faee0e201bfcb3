/*
 * Schedule list row: id, name, avatar path and amount strings.
 */
package cn.melvirio.yanhuosports.bean;

/** 课程表 */
public class CurriculumSchedule {
	public String id, name, avatar_path, amount;
}
