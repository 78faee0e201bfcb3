/*
 * Home resource row of five strings, user_id among them.
 */
package cn.melvirio.yanhuosports.bean;

/** 首页资源 */
public class FirstData {
	public String id, cover_path, title, play_num, user_id;
}
