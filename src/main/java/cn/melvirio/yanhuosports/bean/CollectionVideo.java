/*
 * Saved video entry: six display strings plus a selection flag.
 */
package cn.melvirio.yanhuosports.bean;

/** 收藏的视频 */
public class CollectionVideo {
	public String id, post_id, cover_path, title, play_num, comment_num;
	public boolean isSelected;
}
