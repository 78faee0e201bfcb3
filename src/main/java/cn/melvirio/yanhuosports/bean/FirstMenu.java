/*
 * Home menu entry holding a label, an image resource id and a Class object.
 */
package cn.melvirio.yanhuosports.bean;

/** 首页菜单 */
public class FirstMenu {
	public String name;
	public int imageResId;
	public Class<?> clazz;

	public FirstMenu(String id, String name, int imageResId, Class<?> clazz) {
		this.name = name;
		this.imageResId = imageResId;
		this.clazz = clazz;
	}
}
