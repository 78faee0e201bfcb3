// Stand-in for the Android support library's LinearLayoutManager: marks a vertical list (the RecyclerView stand-in always stacks rows vertically).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	/**
	 * Context is ignored and there is no orientation setting, unlike the library.
	 */
	public LinearLayoutManager(Context context) {
	}
}
