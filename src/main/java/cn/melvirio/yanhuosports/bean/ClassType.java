/*
 * Bare id and name pair with public fields and no behaviour.
 */
package cn.melvirio.yanhuosports.bean;

/** 班级类型 */
public class ClassType {
	public String id, name;
}
