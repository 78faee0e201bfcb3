/*
 * Binds ChooseStudentActivity's list view into lv_student and routes taps on the confirm button to
 * chooseStudent through a debouncing listener that drops rapid repeats. unbind clears only the
 * list field.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class ChooseStudentActivity$$ViewBinder<T extends ChooseStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_student, "field 'lv_student'");
    target.lv_student = finder.castView(view, R.id.lv_student, "field 'lv_student'");
    // The lookup fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_choose_student, "method 'chooseStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStudent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_student = null;
  }
}
