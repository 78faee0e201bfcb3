/*
 * Group-buy row with id, title, cover path and play_num strings.
 */
package cn.melvirio.yanhuosports.bean;

/** 团购 */
public class GroupBuyList {
	public String id, title, cover_path, play_num;
}
