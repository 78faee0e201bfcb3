/*
 * Grade option as an id and name pair, public fields only.
 */
package cn.melvirio.yanhuosports.bean;

/** 年级 */
public class StudentGrade {
	public String id, name;
}
