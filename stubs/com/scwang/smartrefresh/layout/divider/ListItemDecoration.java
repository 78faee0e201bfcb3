// Stand-in for the list divider of the SmartRefreshLayout samples: a thin grey line between list rows.
package com.scwang.smartrefresh.layout.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

	private final Paint paint = new Paint();
	private final int height;

	public ListItemDecoration(Context context) {
		paint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
		height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
		if (parent.indexOfChild(view) < parent.getChildCount() - 1) outRect.bottom = height;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		for (int i = 0; i < parent.getChildCount() - 1; i++) {
			View child = parent.getChildAt(i);
			c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
		}
	}
}
