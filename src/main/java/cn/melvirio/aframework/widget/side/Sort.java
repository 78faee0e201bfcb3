package cn.melvirio.aframework.widget.side;

import android.icu.text.Transliterator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** 索引列表的一项：名字与自定义数据 */
public class Sort {

	private static Transliterator toLatin;

	public String name;
	private String pinyin;
	private final Map<String, Object> customInfo = new HashMap<>();

	public Sort(String name) {
		this.name = name;
	}

	/** Upper-case initial of the name's pinyin (Latin names: their first letter), else "#". */
	public String getInitialLetter() {
		String p = getPinyin();
		char c = p.isEmpty() ? '#' : Character.toUpperCase(p.charAt(0));
		// A null name, or one starting with a digit or symbol, falls into "#".
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}

	/** Lower-case pinyin of the name without spaces; other Latin text as ASCII. */
	String getPinyin() {
		if (pinyin == null) {
			if (toLatin == null) {
				toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
			}
			// Computed once and cached, so set name before the first call; later changes do not
			// reach pinyin. "张三" gives "zhangsan".
			pinyin = name == null ? "" : toLatin.transliterate(name).replace(" ", "").toLowerCase(Locale.ROOT);
		}
		return pinyin;
	}

	public void setCustomInfo(String key, Object value) {
		customInfo.put(key, value);
	}

	public Object getCustomInfo(String key) {
		return customInfo.get(key);
	}
}
