/*
 * Shows each item's text in the platform single-choice row, whose check mark follows WheelView's
 * checked position.
 */
package cn.melvirio.aframework.widget.wheel.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** 选择器的数组适配器 */
public class ArrayWheelAdapter<T> extends ArrayAdapter<T> {

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, android.R.layout.simple_list_item_single_choice, items);
	}
}
