/*
 * A single public content string, with no other fields or behaviour.
 */
package cn.melvirio.yanhuosports.bean;

/** 协议/说明文本 */
public class RegisterAgreement {
	public String content;
}
