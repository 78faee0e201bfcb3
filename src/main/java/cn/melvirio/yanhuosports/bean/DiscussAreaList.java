/*
 * Post list row; the counts and is_top are kept as strings.
 */
package cn.melvirio.yanhuosports.bean;

/** 讨论区帖子 */
public class DiscussAreaList {
	public String id, cover_path, is_top, title, play_num, lb_count;
}
