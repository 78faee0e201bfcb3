/*
 * Connects the add-class form's layout to its fields and handlers. The date label, the start time
 * and the finish time are each stored in a field and also open a picker when tapped. The content
 * box is stored only, and the add button only forwards to addClass. unbind clears the four fields.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class AddClassActivity$$ViewBinder<T extends AddClassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is absent; castView casts the
        // view to the field's TextView type.
        view = finder.findRequiredView(source, R.id.tv_class_time, "field 'tv_class_time' and method 'chooseDate'");
        target.tv_class_time = finder.castView(view, R.id.tv_class_time, "field 'tv_class_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseDate(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_class_time1, "field 'tv_class_time1' and method 'chooseStartTime'");
        target.tv_class_time1 = finder.castView(view, R.id.tv_class_time1, "field 'tv_class_time1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseStartTime(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_class_time2, "field 'tv_class_time2' and method 'chooseFinishTime'");
        target.tv_class_time2 = finder.castView(view, R.id.tv_class_time2, "field 'tv_class_time2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseFinishTime(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_class_content, "field 'et_class_content'");
        target.et_class_content = finder.castView(view, R.id.et_class_content, "field 'et_class_content'");
        // The submit button keeps no field; it only forwards taps to addClass.
        view = finder.findRequiredView(source, R.id.tv_add_class, "method 'addClass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addClass(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; listeners stay on their views.
        target.tv_class_time = null;
        target.tv_class_time1 = null;
        target.tv_class_time2 = null;
        target.et_class_content = null;
    }
}
