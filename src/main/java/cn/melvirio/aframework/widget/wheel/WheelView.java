/*
 * A single-choice ListView whose current item is its checked position; setAdapter checks the first
 * row and scrolls to it when there is one.
 */
package cn.melvirio.aframework.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/** 选择器：单选的竖直列表，默认选第一项 */
public class WheelView extends ListView {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChoiceMode(CHOICE_MODE_SINGLE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter must not be null, since its count is read here.
		if (adapter.getCount() > 0) {
			setCurrentItem(0);
		}
	}

	public int getCurrentItem() {
		return getCheckedItemPosition();
	}

	public void setCurrentItem(int index) {
		setItemChecked(index, true);
		setSelection(index);
	}
}
