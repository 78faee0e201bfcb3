/*
 * Seven event strings; split each at its comma to get value and score.
 */
package cn.melvirio.yanhuosports.bean;

/** 原始成绩（"原始值,分数"） */
public class MyOriginalScore {
	public String run, skip, five_run, longjump, solidball, baskball, football;
}
