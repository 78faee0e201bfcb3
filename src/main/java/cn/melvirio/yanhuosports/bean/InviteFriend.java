/*
 * Invited user's login name, with creation_time kept as a long.
 */
package cn.melvirio.yanhuosports.bean;

/** 邀请的人 */
public class InviteFriend {
	public String login_name;
	public long creation_time;
}
