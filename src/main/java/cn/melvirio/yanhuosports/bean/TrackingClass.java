/*
 * Tracking entry of title and content, with creation_time as a long.
 */
package cn.melvirio.yanhuosports.bean;

/** 课程跟踪 */
public class TrackingClass {
	public String title, content;
	public long creation_time;
}
