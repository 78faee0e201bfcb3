/*
 * Comment row: ids, names, photo, two content fields, counters and time.
 */
package cn.melvirio.yanhuosports.bean;

/** 评论 */
public class TalkList {
	public String id, user1_id, user_photo, u1name, u2name, type_id, content, content2, dz_count, dz_yesOrno;
	public long creation_time;
}
