/*
 * Own comment row: post and reply fields, a time and a selection flag.
 */
package cn.melvirio.yanhuosports.bean;

/** 我的评论 */
public class MyComment {
	public String pid, tid, user2_id, hfname, content, cover_path, title;
	public long creation_time;
	public boolean isSelected;
}
