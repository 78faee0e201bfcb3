/*
 * Message between user1 and user2, with names, content and time.
 */
package cn.melvirio.yanhuosports.bean;

/** 互动消息 */
public class MessageFriend {
	public String user1_id, user2_id, name1, name2, content, t_Path;
	public long creation_time;
}
