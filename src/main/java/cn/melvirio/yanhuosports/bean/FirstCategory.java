/*
 * Home category id and name, both set through the only constructor.
 */
package cn.melvirio.yanhuosports.bean;

/** 首页分类 */
public class FirstCategory {
	public String id, name;

	public FirstCategory(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
