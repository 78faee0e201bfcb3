/*
 * Post detail: text, counts and flags are strings; creation_time is a long.
 */
package cn.melvirio.yanhuosports.bean;

/** 讨论区帖子详情 */
public class DiscussAreaDetails {
	public String title, play_num, content, pl_count, dz_count, sc_YesOrNo, dz_YesOrNo;
	public long creation_time;
}
