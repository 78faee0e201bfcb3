/*
 * A single public code string, with no other fields or behaviour.
 */
package cn.melvirio.yanhuosports.bean;

/** 验证码 */
public class VerifyCode {
	public String code;
}
