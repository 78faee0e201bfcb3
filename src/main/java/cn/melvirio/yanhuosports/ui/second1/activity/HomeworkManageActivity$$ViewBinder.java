/*
 * Wires a HomeworkManageActivity to its layout through ButterKnife. bind looks up each required
 * view in the source and stores the cast views in the activity's fields. It also attaches
 * debounced click listeners that forward to chooseStudent and addHomework. unbind clears the two
 * stored fields.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class HomeworkManageActivity$$ViewBinder<T extends HomeworkManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_choose_student, "field 'tv_choose_student' and method 'chooseStudent'");
    target.tv_choose_student = finder.castView(view, R.id.tv_choose_student, "field 'tv_choose_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseStudent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_homework_content, "field 'et_homework_content'");
    target.et_homework_content = finder.castView(view, R.id.et_homework_content, "field 'et_homework_content'");
    // The add button gets only a click handler and is never kept in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_add_homework, "method 'addHomework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addHomework(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_choose_student = null;
    target.et_homework_content = null;
  }
}
