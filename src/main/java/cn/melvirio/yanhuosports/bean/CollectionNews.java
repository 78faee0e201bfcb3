/*
 * Saved news entry: five display strings and a selection flag.
 */
package cn.melvirio.yanhuosports.bean;

/** 收藏的资讯 */
public class CollectionNews {
	public String id, post_id, cover_path, title, play_num;
	public boolean isSelected;
}
