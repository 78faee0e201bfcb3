/*
 * Connects the add-student form's layout to the activity. It stores the name and phone inputs in
 * their fields and forwards the save button's taps to addStudent. unbind clears both fields.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class AddStudentActivity$$ViewBinder<T extends AddStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_student_name, "field 'et_student_name'");
        target.et_student_name = finder.castView(view, R.id.et_student_name, "field 'et_student_name'");
        view = finder.findRequiredView(source, R.id.et_student_phone, "field 'et_student_phone'");
        target.et_student_phone = finder.castView(view, R.id.et_student_phone, "field 'et_student_phone'");
        // The save button keeps no field and only forwards taps to addStudent.
        view = finder.findRequiredView(source, R.id.tv_add_student, "method 'addStudent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addStudent(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.et_student_name = null;
        target.et_student_phone = null;
    }
}
