/*
 * Connects AboutUsActivity's web, email and phone text views to the views with the same ids in the
 * given source. It also routes clicks on the phone view to callPlatformPhone. unbind clears the
 * same three fields.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_platform_web, "field 'tv_platform_web'");
    target.tv_platform_web = finder.castView(view, R.id.tv_platform_web, "field 'tv_platform_web'");
    view = finder.findRequiredView(source, R.id.tv_platform_email, "field 'tv_platform_email'");
    target.tv_platform_email = finder.castView(view, R.id.tv_platform_email, "field 'tv_platform_email'");
    view = finder.findRequiredView(source, R.id.tv_platform_phone, "field 'tv_platform_phone' and method 'callPlatformPhone'");
    target.tv_platform_phone = finder.castView(view, R.id.tv_platform_phone, "field 'tv_platform_phone'");
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables it, so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.callPlatformPhone(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding the views after unbinding.
    target.tv_platform_web = null;
    target.tv_platform_email = null;
    target.tv_platform_phone = null;
  }
}
