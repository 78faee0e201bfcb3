/*
 * Display row whose constructor sets the event name, raw result and score.
 */
package cn.melvirio.yanhuosports.bean;

/** 成绩行：项目、原始值、分数 */
public class OriginalScore {
	public String name, result, score;

	public OriginalScore(String name, String result, String score) {
		this.name = name;
		this.result = result;
		this.score = score;
	}
}
