/*
 * Orders items by initial letter with "#" after every letter, then by full pinyin; for example, a
 * name starting with Z sorts before one starting with a digit.
 */
package cn.melvirio.aframework.widget.side;

import java.util.Comparator;

/** 按拼音排序，"#" 在最后 */
public class PinyinComparator implements Comparator<Sort> {

	@Override
	public int compare(Sort a, Sort b) {
		String la = a.getInitialLetter(), lb = b.getInitialLetter();
		if (!la.equals(lb)) {
			return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
		}
		return a.getPinyin().compareTo(b.getPinyin());
	}
}
