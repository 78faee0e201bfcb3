/*
 * Connects RegisterActivity's fields and handlers to the views of its layout. bind looks up each
 * view by id in the source, casts it into the matching field of the target, and attaches text or
 * click listeners that call back into the target. The four input fields share one text handler,
 * while the code button, agreement link and submit button each get their own click handler. unbind
 * clears the same twelve fields that bind fills, so the target can only use its views between the
 * two calls.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

/**
 * Typed on T so it can bind RegisterActivity or any subclass, writing the fields directly; this
 * only works because those fields are not private and share this package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. findRequiredView fails with the quoted description when
        // the id is absent from the layout, and castView fails the same way when the view is not
        // of the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
        target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
        view = finder.findRequiredView(source, R.id.ll_pwd, "field 'll_pwd'");
        target.ll_pwd = finder.castView(view, R.id.ll_pwd, "field 'll_pwd'");
        view = finder.findRequiredView(source, R.id.ll_agreement, "field 'll_agreement'");
        target.ll_agreement = finder.castView(view, R.id.ll_agreement, "field 'll_agreement'");
        // The description names both the field and the handler, so a missing et_phone is reported
        // against both bindings.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'afterTextChanged'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards to the target, so the handler runs once per change.
                // The CharSequence from the widget goes through castParam because the target
                // method takes an Editable. The before and after callbacks are left empty.
                target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same wiring as et_phone: every change in the code field re-runs the target's shared
        // enable check.
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterTextChanged'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getCode'");
        target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
        // DebouncingOnClickListener calls doClick instead of onClick and drops a second click that
        // arrives before the first has been handled. getCode receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode(p0);
            }
        });
        // The first password field also feeds the shared enable check.
        view = finder.findRequiredView(source, R.id.et_password1, "field 'et_password1' and method 'afterTextChanged'");
        target.et_password1 = finder.castView(view, R.id.et_password1, "field 'et_password1'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The confirm-password field is wired the same way as the first password field.
        view = finder.findRequiredView(source, R.id.et_password2, "field 'et_password2' and method 'afterTextChanged'");
        target.et_password2 = finder.castView(view, R.id.et_password2, "field 'et_password2'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // et_invation and cb_agreement get fields only and no listener, so editing or ticking them
        // never changes whether the submit button is enabled.
        view = finder.findRequiredView(source, R.id.et_invation, "field 'et_invation'");
        target.et_invation = finder.castView(view, R.id.et_invation, "field 'et_invation'");
        view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'");
        target.cb_agreement = finder.castView(view, R.id.cb_agreement, "field 'cb_agreement'");
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'seeAgreement'");
        target.tv_agreement = finder.castView(view, R.id.tv_agreement, "field 'tv_agreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeAgreement(p0);
            }
        });
        // register receives every tap on the submit button; what it does depends on the target's
        // mode.
        view = finder.findRequiredView(source, R.id.tv_register_next, "field 'tv_register_next' and method 'register'");
        target.tv_register_next = finder.castView(view, R.id.tv_register_next, "field 'tv_register_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same twelve fields that bind assigns, dropping the target's references to its
        // views.
        target.ll_phone = null;
        target.ll_pwd = null;
        target.ll_agreement = null;
        target.et_phone = null;
        target.et_code = null;
        target.tv_code = null;
        target.et_password1 = null;
        target.et_password2 = null;
        target.et_invation = null;
        target.cb_agreement = null;
        target.tv_agreement = null;
        target.tv_register_next = null;
    }
}
