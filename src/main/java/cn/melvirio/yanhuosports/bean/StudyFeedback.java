/*
 * Feedback entry: title, content, custname and creation_time as a long.
 */
package cn.melvirio.yanhuosports.bean;

/** 周期反馈 */
public class StudyFeedback {
	public String title, content, custname;
	public long creation_time;
}
