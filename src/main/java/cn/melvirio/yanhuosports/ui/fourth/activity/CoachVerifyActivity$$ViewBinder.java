/*
 * Connects the qualification image view in CoachVerifyActivity to its view in the source.
 * Debounced clicks on it go to updateQualification(View), which opens the upload dialog. unbind
 * clears the field.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class CoachVerifyActivity$$ViewBinder<T extends CoachVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qualification, "field 'iv_qualification' and method 'updateQualification'");
    target.iv_qualification = finder.castView(view, R.id.iv_qualification, "field 'iv_qualification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Calls the overload that takes a View, which opens the picker, not the no-argument save
        // method.
        target.updateQualification(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_qualification = null;
  }
}
