package cn.melvirio.aframework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 时间 */
public class DateUtils {

	/** "yyyy-MM-dd HH:mm:ss" as 刚刚 / N分钟前 / N小时前 / N天前, else the date; unparsable text is returned as is. */
	public static String getTimestampString(String time) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
			// Whole minutes. A future time is negative and shows as 刚刚.
			long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
			if (minutes < 1) {
				return "刚刚";
			} else if (minutes < 60) {
				return minutes + "分钟前";
			} else if (minutes < 24 * 60) {
				// Units round down: 90 minutes gives 1小时前, and 30 days or more gives the date.
				return minutes / 60 + "小时前";
			} else if (minutes < 30 * 24 * 60) {
				return minutes / (24 * 60) + "天前";
			}
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
		} catch (Exception e) {
			return time;
		}
	}
}
