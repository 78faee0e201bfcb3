/*
 * Saved post entry: six display strings plus a selection flag.
 */
package cn.melvirio.yanhuosports.bean;

/** 收藏的讨论 */
public class CollectionDiscuss {
	public String id, post_id, cover_path, title, play_num, comment_num;
	public boolean isSelected;
}
