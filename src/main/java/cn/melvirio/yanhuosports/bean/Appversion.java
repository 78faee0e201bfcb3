/*
 * Plain holder for four public Android version strings, with no logic.
 */
package cn.melvirio.yanhuosports.bean;

/** 版本信息 */
public class Appversion {
	public String androidversion, androidtitle, androidcontents, androidfilepath;
}
