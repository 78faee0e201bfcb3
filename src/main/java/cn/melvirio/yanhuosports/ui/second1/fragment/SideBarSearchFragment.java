/*
 * Abstract base for a searchable list of names indexed by letter. A subclass builds Sort entries
 * and an adapter and passes them to setAdapter, which keeps a shared sortList sorted by
 * PinyinComparator. Typing in the search field passes the text to the adapter's searchData.
 * Pressing a letter on the side bar scrolls to that letter's first row, and touching the list
 * hides the soft keyboard.
 */
package cn.melvirio.yanhuosports.ui.second1.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTouch;

import cn.melvirio.aframework.listener.EditTextDeleteWatcher;
import cn.melvirio.aframework.widget.side.PinyinComparator;
import cn.melvirio.aframework.widget.side.SideBar;
import cn.melvirio.aframework.widget.side.Sort;
import cn.melvirio.aframework.widget.side.SortBaseAdapter;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SideBarSearchFragment extends BaseFragment implements SideBar.OnPressDownLetterListener, SortBaseAdapter.OnSortClickListener {

	@Bind(R.id.et_search_student)
	EditText et_search_student;
	@Bind(R.id.iv_del_edit)
	ImageView iv_del_edit;
	@Bind(R.id.mListView)
	ListView mListView;
	@Bind(R.id.mTextView)
	TextView mTextView;
	@Bind(R.id.mSideBar)
	SideBar mSideBar;

	/**
	 * One list instance is kept across calls to setAdapter, so subclass code that reads sortList
	 * always sees the latest contents.
	 */
	List<Sort> sortList;
	SortBaseAdapter adapter;

	@Override
	public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_side_bar_search, null);
	}

	public void setAdapter(final List<Sort> list, SortBaseAdapter adapter) {
		// Clears and refills the list instead of replacing it, then sorts after the adapter is
		// stored.
		if (sortList == null) {
			sortList = new ArrayList<>();
		} else {
			sortList.clear();
		}
		sortList.addAll(list);
		this.adapter = adapter;
		Collections.sort(sortList, new PinyinComparator());
		adapter.setOnSortClickListener(this);
		mListView.setAdapter(adapter);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		et_search_student.addTextChangedListener(new EditTextDeleteWatcher(et_search_student, iv_del_edit) {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text typed before setAdapter runs is ignored. Clearing the field passes "" to
				// the adapter.
				if (adapter != null) {
					adapter.searchData(TextUtils.isEmpty(s) ? "" : s.toString());
				}
			}
		});
		// mTextView is the overlay that shows the letter being pressed.
		mSideBar.setDialogView(mTextView);
		mSideBar.setLetterColor(ContextCompat.getColor(mActivity, R.color.colorTheme), ContextCompat.getColor(mActivity, R.color.colorWhite));
		mSideBar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorTransparent), ContextCompat.getColor(mActivity, R.color.colorTranslucence));
		mSideBar.setOnPressDownLetterListener(this);
	}

	@OnTouch(R.id.mListView)
	public boolean onTouchListView(View v) {
		hideSoftKeyboard();
		return false;
	}

	@Override
	public void onPressDownLetter(int index, String str) {
		// The "↑" entry scrolls to the very top, and every other entry is looked up by its first
		// character.
		if (TextUtils.equals(str, "↑")) {
			if (mListView != null) {
				mListView.setSelection(0);
			}
		} else {
			int position = -1;
			if (adapter != null) {
				position = adapter.getPositionForSection(str.charAt(0));
			}
			// -1 means no entry starts with that letter, and nothing scrolls. The header-view
			// count is added because ListView positions include header rows.
			if (position != -1 && mListView != null) {
				mListView.setSelection(mListView.getHeaderViewsCount() + position);
			}
		}
	}
}
