/*
 * ButterKnife binder for LeaveMessageActivity. bind finds the message and phone EditTexts in the
 * source and assigns them to the target, and routes clicks on the submit view to leaveMessage.
 * unbind clears only the two field references; the click listener stays on the view.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class LeaveMessageActivity$$ViewBinder<T extends LeaveMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, naming the field
    // or method that needed it.
    view = finder.findRequiredView(source, R.id.et_message, "field 'et_message'");
    target.et_message = finder.castView(view, R.id.et_message, "field 'et_message'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_leave_message, "method 'leaveMessage'");
    // The debouncing listener collapses rapid repeated taps into one doClick, so a double tap
    // calls leaveMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leaveMessage(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_message = null;
    target.et_phone = null;
  }
}
