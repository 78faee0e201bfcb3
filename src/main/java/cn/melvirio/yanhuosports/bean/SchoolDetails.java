package cn.melvirio.yanhuosports.bean;

import java.util.List;

/** 学校详情 */
public class SchoolDetails {
	public String name, area, content, latitude, longitude;
	/** Picture paths, filled by the client from extra.data_list2. */
	public List<String> album;
}
