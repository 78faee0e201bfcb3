/*
 * Binds five views of the join-school screen, found by id, to the activity's fields. Clicks on the
 * grade, class-type and join views go through debounced listeners to the activity's handlers.
 * unbind clears the same five fields.
 */
package cn.melvirio.yanhuosports.ui.second2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class JoinSchoolActivity$$ViewBinder<T extends JoinSchoolActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, so layout
    // and field names must stay in step.
    view = finder.findRequiredView(source, R.id.tv_school_grade, "field 'tv_school_grade' and method 'chooseGrade'");
    target.tv_school_grade = finder.castView(view, R.id.tv_school_grade, "field 'tv_school_grade'");
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being handled, which keeps the grade picker from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGrade(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_type, "field 'tv_class_type' and method 'chooseType'");
    target.tv_class_type = finder.castView(view, R.id.tv_class_type, "field 'tv_class_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'et_user_phone'");
    target.et_user_phone = finder.castView(view, R.id.et_user_phone, "field 'et_user_phone'");
    // This single view both fills tv_join_school and triggers joinSchool, which sends the
    // enrolment request.
    view = finder.findRequiredView(source, R.id.tv_join_school, "field 'tv_join_school' and method 'joinSchool'");
    target.tv_join_school = finder.castView(view, R.id.tv_join_school, "field 'tv_join_school'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinSchool(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners stay on the views themselves.
    target.tv_school_grade = null;
    target.tv_class_type = null;
    target.et_user_name = null;
    target.et_user_phone = null;
    target.tv_join_school = null;
  }
}
