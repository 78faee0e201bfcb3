/*
 * Binds the five views of SideBarSearchFragment by resource id, and findRequiredView makes each
 * one mandatory in the layout. Touches on the list are sent to the fragment's onTouchListView.
 * unbind nulls each bound field so the fragment keeps no views after they are released.
 */
package cn.melvirio.yanhuosports.ui.second1.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melvirio.aframework.widget.side.SideBar;
import cn.melvirio.yanhuosports.R;

public class SideBarSearchFragment$$ViewBinder<T extends SideBarSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_student, "field 'et_search_student'");
    target.et_search_student = finder.castView(view, R.id.et_search_student, "field 'et_search_student'");
    view = finder.findRequiredView(source, R.id.iv_del_edit, "field 'iv_del_edit'");
    target.iv_del_edit = finder.castView(view, R.id.iv_del_edit, "field 'iv_del_edit'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView' and method 'onTouchListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    // Returns the fragment's answer, which is false, so the ListView still gets the touch and
    // scrolls normally after the keyboard is hidden.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View p0,
        MotionEvent p1
      ) {
        return target.onTouchListView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTextView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.mTextView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.mSideBar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.mSideBar, "field 'mSideBar'");
  }

  /**
   * Must match bind field for field, so that no reference to a released view stays on the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.et_search_student = null;
    target.iv_del_edit = null;
    target.mListView = null;
    target.mTextView = null;
    target.mSideBar = null;
  }
}
