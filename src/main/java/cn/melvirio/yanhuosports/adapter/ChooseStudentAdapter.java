/*
 * Lists students as check boxes labelled with nick_name. Selection lives in each item's isSelected
 * flag, which a tap updates before the listener hears the position. getSelectedData collects the
 * flagged items from the current list, and setList swaps the list and redraws.
 */
package cn.melvirio.yanhuosports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.bean.ChooseStudent;
import cn.melvirio.yanhuosports.listener.OnSelectedChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学员列表：每行一个可勾选的学员名字
 */
public class ChooseStudentAdapter extends BaseAdapter {
	private final Context context;
	private List<ChooseStudent> list;
	private OnSelectedChangeListener listener;

	public ChooseStudentAdapter(Context context, List<ChooseStudent> list) {
		this.context = context;
		this.list = list;
	}

	public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
		this.listener = listener;
	}

	public void setList(List<ChooseStudent> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public List<ChooseStudent> getSelectedData() {
		List<ChooseStudent> selected = new ArrayList<>();
		// Returns a new list in row order, empty when nothing is flagged.
		for (ChooseStudent item : list) {
			if (item.isSelected) {
				selected.add(item);
			}
		}
		return selected;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ChooseStudent getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** A tap toggles the row's student and reports the position. */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled views are CheckBoxes created below, so the cast holds; padding and text size
		// are set only when the box is created.
		CheckBox row = (CheckBox) convertView;
		if (row == null) {
			row = new CheckBox(context);
			int pad = AtyUtils.dip2px(context, 12);
			row.setPadding(pad, pad, pad, pad);
			row.setTextSize(16);
		}
		final ChooseStudent item = list.get(position);
		row.setText(item.nick_name);
		// Set from the item on every bind, since a recycled box still shows its previous row's
		// state.
		row.setChecked(item.isSelected);
		// A new listener on each bind captures this row's item and position.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The CheckBox toggles itself before onClick runs, so isChecked is already the new
				// choice.
				item.isSelected = ((CheckBox) v).isChecked();
				if (listener != null) {
					listener.onSelectedChanged(position);
				}
			}
		});
		return row;
	}
}
