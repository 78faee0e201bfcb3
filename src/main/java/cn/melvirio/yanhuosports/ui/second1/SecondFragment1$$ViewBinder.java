/*
 * Connects the coach fragment's layout to its fields and click handlers. bind looks up each id in
 * the source view, casts it to the field's type and stores it on the target. It then attaches
 * debouncing listeners that forward taps to the fragment's addSign or onClick methods. unbind
 * clears the four view fields again.
 */
package cn.melvirio.yanhuosports.ui.second1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class SecondFragment1$$ViewBinder<T extends SecondFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given description if the id is absent
        // from the layout, so every view here must exist in the inflated layout; castView then
        // casts it to the field's declared type.
        view = finder.findRequiredView(source, R.id.ll_coach_error, "field 'll_coach_error'");
        target.ll_coach_error = finder.castView(view, R.id.ll_coach_error, "field 'll_coach_error'");
        view = finder.findRequiredView(source, R.id.ll_coach_manage, "field 'll_coach_manage'");
        target.ll_coach_manage = finder.castView(view, R.id.ll_coach_manage, "field 'll_coach_manage'");
        view = finder.findRequiredView(source, R.id.tv_platform_phone, "field 'tv_platform_phone'");
        target.tv_platform_phone = finder.castView(view, R.id.tv_platform_phone, "field 'tv_platform_phone'");
        view = finder.findRequiredView(source, R.id.tv_class_sign, "field 'tv_class_sign' and method 'addSign'");
        target.tv_class_sign = finder.castView(view, R.id.tv_class_sign, "field 'tv_class_sign'");
        // The listener goes on the same view just stored in tv_class_sign, so that label is both a
        // bound field and the sign-in button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addSign(p0);
            }
        });
        // These three rows keep no field; they all forward to the fragment's single onClick, which
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.rl_student_manage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_classroom_manage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_homework_manage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.ll_coach_error = null;
        target.ll_coach_manage = null;
        target.tv_platform_phone = null;
        target.tv_class_sign = null;
    }
}
