/*
 * Consultation record holding id, name and remark as public strings.
 */
package cn.melvirio.yanhuosports.bean;

/** 咨询我 */
public class ConsultMe {
	public String id, name, remark;
}
