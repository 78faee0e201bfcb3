/*
 * Wires an AddTrackingClassActivity to its layout. bind looks up the content EditText and the add
 * button in source, stores the EditText in the target's field, and routes the button's clicks to
 * addTracking. unbind clears only the field.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class AddTrackingClassActivity$$ViewBinder<T extends AddTrackingClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tracking_content, "field 'et_tracking_content'");
    target.et_tracking_content = finder.castView(view, R.id.et_tracking_content, "field 'et_tracking_content'");
    view = finder.findRequiredView(source, R.id.tv_add_tracking, "method 'addTracking'");
    // The debouncing listener drops rapid repeat taps, so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTracking(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_tracking_content = null;
  }
}
