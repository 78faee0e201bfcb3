/*
 * Schedule detail: three strings, with creation_time as a long.
 */
package cn.melvirio.yanhuosports.bean;

/** 课程表详情 */
public class CurriculumScheduleInfo {
	public String name, amount, classtable;
	public long creation_time;
}
