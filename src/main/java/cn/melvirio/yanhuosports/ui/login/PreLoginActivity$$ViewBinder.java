/*
 * Attaches the coach and student buttons to PreLoginActivity.preLogin through debounced click
 * listeners. No fields are bound, so unbind has nothing to clear.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class PreLoginActivity$$ViewBinder<T extends PreLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required and fail when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_login_coach, "method 'preLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_student, "method 'preLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preLogin(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
