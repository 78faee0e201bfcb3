/*
 * Carries one picture path; the empty constructor leaves it null.
 */
package cn.melvirio.yanhuosports.bean;

/** 轮播图 */
public class Banner {
	public String picture_path;

	public Banner() {
	}

	public Banner(String picture_path) {
		this.picture_path = picture_path;
	}
}
