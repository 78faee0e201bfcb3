/*
 * Course summary of seven strings, counts and mobile among them.
 */
package cn.melvirio.yanhuosports.bean;

/** 我的课程 */
public class MySubjectSchool {
	public String avatar_path, schname, clsname, custname, counts, upcounts, mobile;
}
