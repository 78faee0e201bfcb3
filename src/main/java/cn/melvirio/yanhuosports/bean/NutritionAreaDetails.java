/*
 * Nutrition article detail: title, play_num, content and creation_time.
 */
package cn.melvirio.yanhuosports.bean;

/** 营养区详情 */
public class NutritionAreaDetails {
	public String title, play_num, content;
	public long creation_time;
}
