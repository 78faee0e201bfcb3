/*
 * Copies the given items and sorts them once with PinyinComparator into allList. sortList starts
 * as all of them, and searchData rebuilds it from allList, so the sorted order is kept. Subclasses
 * build rows in initView, and getView adds a click that reports the row's position and item.
 * getPositionForSection maps a letter to its first row, as a SideBar needs.
 */
package cn.melvirio.aframework.widget.side;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** 字母索引列表的适配器：自行按拼音排序，可按名字或拼音筛选 */
public abstract class SortBaseAdapter extends BaseAdapter {

	protected Context context;
	/** The rows shown: sorted, filtered by searchData. */
	protected List<Sort> sortList;
	private final List<Sort> allList;
	private OnSortClickListener onSortClickListener;

	public SortBaseAdapter(Context context, List<Sort> list) {
		this.context = context;
		// The copy means the caller's list is never reordered.
		allList = new ArrayList<>(list);
		Collections.sort(allList, new PinyinComparator());
		sortList = new ArrayList<>(allList);
	}

	public abstract View initView(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		return sortList.size();
	}

	@Override
	public Sort getItem(int position) {
		return sortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = initView(position, convertView, parent);
		// Replaced on every bind, so a recycled row reports its current position and the current
		// sortList.
		view.setOnClickListener(v -> {
			if (onSortClickListener != null) {
				onSortClickListener.onSortClick(position, sortList.get(position));
			}
		});
		return view;
	}

	/** First row whose initial letter is the char section, -1 if none. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < sortList.size(); i++) {
			// Example: section 'B' matches the first row whose initial is "B"; a letter with no
			// rows returns -1, which callers must check before scrolling.
			if (sortList.get(i).getInitialLetter().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	/** Keeps the rows whose name or pinyin contains the keyword; "" shows all. */
	public void searchData(String keyword) {
		String lower = keyword.toLowerCase(Locale.ROOT);
		sortList = new ArrayList<>();
		for (Sort sort : allList) {
			// The name test uses the keyword as typed, so it is case-sensitive. The pinyin test
			// uses the lower-cased keyword, so "ZH" matches a pinyin containing "zh".
			if ((sort.name != null && sort.name.contains(keyword)) || sort.getPinyin().contains(lower)) {
				sortList.add(sort);
			}
		}
		// Only the shown rows change, and allList stays sorted, so searchData("") brings every row
		// back.
		notifyDataSetChanged();
	}

	public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
		this.onSortClickListener = onSortClickListener;
	}

	public interface OnSortClickListener {
		void onSortClick(int position, Sort sort);
	}
}
