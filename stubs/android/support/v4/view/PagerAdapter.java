// Stand-in for the Android support library's PagerAdapter: supplies the pages of a pager (the UltraViewPager stand-in).
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Has no notifyDataSetChanged, unlike the library's PagerAdapter.
 */
public abstract class PagerAdapter {

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	/** Adds the page for {@code position} to {@code container} and returns its key object. */
	public abstract Object instantiateItem(ViewGroup container, int position);

	/** Removes the page made by {@link #instantiateItem} from {@code container}. */
	public abstract void destroyItem(ViewGroup container, int position, Object object);
}
