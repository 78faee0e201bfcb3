/*
 * Resource detail: sc_YesOrNo, title and cover path as strings.
 */
package cn.melvirio.yanhuosports.bean;

/** 首页资源详情 */
public class FirstDataDetails {
	public String sc_YesOrNo, title, cover_path;
}
