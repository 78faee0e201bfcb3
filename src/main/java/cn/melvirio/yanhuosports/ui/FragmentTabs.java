/*
 * Builds a tab bar from text views and keeps one fragment visible at a time. addTab appends a
 * label and adds its fragment, hidden, to the container, so tabs and fragments stay in matching
 * order. select hides the current fragment, recolours both labels and shows the new fragment in
 * one transaction. A click maps the label back to its index and goes through select.
 */
package cn.melvirio.yanhuosports.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (R.id.ll_tabs) switching fragments kept in one container (R.id.fl_tab_content).
 * The shown tab's title is in the theme colour. Showing a BaseFragment calls its visibleData()
 * (BaseFragment.onHiddenChanged, or onResume for the tab shown first).
 */
public class FragmentTabs implements View.OnClickListener {

	/**
	 * Shares its index with tabs. It is public, so callers can reach a tab's fragment.
	 */
	public final List<Fragment> fragments = new ArrayList<>();
	private final List<TextView> tabs = new ArrayList<>();
	private final FragmentManager manager;
	private final LinearLayout ll_tabs;
	/**
	 * -1 until the first select, which is why nothing is hidden on that call.
	 */
	private int current = -1;

	public FragmentTabs(Activity activity) {
		manager = activity.getFragmentManager();
		ll_tabs = (LinearLayout) activity.findViewById(R.id.ll_tabs);
	}

	public void addTab(String title, Fragment fragment) {
		TextView tab = new TextView(ll_tabs.getContext());
		tab.setText(title);
		tab.setTextSize(15);
		tab.setGravity(Gravity.CENTER);
		tab.setMinWidth(AtyUtils.dip2px(ll_tabs.getContext(), 72));
		tab.setTextColor(ContextCompat.getColor(ll_tabs.getContext(), R.color.colorText));
		tab.setOnClickListener(this);
		// Zero width with weight 1 splits the row equally among the tabs, with a minimum of 72 dp
		// each.
		ll_tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		tabs.add(tab);
		fragments.add(fragment);
		// Each fragment is added hidden straight away, so it exists before any select shows it.
		manager.beginTransaction().add(R.id.fl_tab_content, fragment).hide(fragment).commit();
	}

	public void select(int index) {
		FragmentTransaction transaction = manager.beginTransaction();
		if (current >= 0) {
			transaction.hide(fragments.get(current));
			tabs.get(current).setTextColor(ContextCompat.getColor(ll_tabs.getContext(), R.color.colorText));
		}
		current = index;
		tabs.get(index).setTextColor(ContextCompat.getColor(ll_tabs.getContext(), R.color.colorTheme));
		transaction.show(fragments.get(index)).commit();
	}

	@Override
	public void onClick(View v) {
		// indexOf finds the clicked label. This listener is set only on labels added here.
		select(tabs.indexOf(v));
	}
}
