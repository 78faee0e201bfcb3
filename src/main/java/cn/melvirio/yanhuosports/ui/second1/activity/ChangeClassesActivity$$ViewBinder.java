/*
 * Binds ChangeClassesActivity's views. The student-name label, the reason EditText and the coach
 * label become fields. Clicks on the coach label go to chooseCoach, and clicks on the submit
 * button go to changeClass. unbind nulls the three fields but leaves the click listeners in place.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class ChangeClassesActivity$$ViewBinder<T extends ChangeClassesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
    target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
    view = finder.findRequiredView(source, R.id.et_change_reason, "field 'et_change_reason'");
    target.et_change_reason = finder.castView(view, R.id.et_change_reason, "field 'et_change_reason'");
    // One lookup serves both roles: the same view is cast into the field and then given the click
    // listener. The description string names both uses, so a missing id reports each.
    view = finder.findRequiredView(source, R.id.tv_change_coach, "field 'tv_change_coach' and method 'chooseCoach'");
    target.tv_change_coach = finder.castView(view, R.id.tv_change_coach, "field 'tv_change_coach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCoach(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_class, "method 'changeClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClass(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_student_name = null;
    target.et_change_reason = null;
    target.tv_change_coach = null;
  }
}
