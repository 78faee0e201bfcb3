/*
 * Lesson entry: content text, with upclass_time as a long.
 */
package cn.melvirio.yanhuosports.bean;

/** 课时 */
public class MySubject {
	public String content;
	public long upclass_time;
}
