/*
 * Platform contact details: web, phone and email as plain strings.
 */
package cn.melvirio.yanhuosports.bean;

/** 平台信息（关于我们） */
public class PlatformData {
	public String web, phone, email;
}
