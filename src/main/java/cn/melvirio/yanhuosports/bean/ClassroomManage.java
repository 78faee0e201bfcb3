/*
 * Class record: three strings plus three long time values.
 */
package cn.melvirio.yanhuosports.bean;

/** 课堂 */
public class ClassroomManage {
	public String id, dm_type, content;
	public long upclass_time, downclass_time, NowDay;
}
