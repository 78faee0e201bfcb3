/*
 * Connects CompleteUserInfoActivity's annotated fields to views in its layout and forwards view
 * events to its handler methods. bind looks up each view by id in source, casts it and stores it
 * in the matching field, then attaches listeners. Text watchers on the name, school, region and
 * grade fields all call afterTextChanged. Debounced clicks on the region, grade, certificate image
 * and register views call showDialog, updateQualification or register. Both sex buttons call
 * onCheckedChanged. unbind clears every field that bind set.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

/**
 * Generic over T, so any subclass of the activity can be bound with the same code.
 */
public class CompleteUserInfoActivity$$ViewBinder<T extends CompleteUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error carrying this description if the id is absent. Every id
    // here must therefore exist in the layout, even when its coach or student section is hidden.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name' and method 'afterTextChanged'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Forwards on every text change, not after editing ends. The activity's afterTextChanged
        // runs inside onTextChanged, with the text cast to Editable by castParam. The other two
        // watcher callbacks are left empty.
        target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coach, "field 'll_coach'");
    target.ll_coach = finder.castView(view, R.id.ll_coach, "field 'll_coach'");
    view = finder.findRequiredView(source, R.id.et_graduate_school, "field 'et_graduate_school' and method 'afterTextChanged'");
    target.et_graduate_school = finder.castView(view, R.id.et_graduate_school, "field 'et_graduate_school'");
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
    // tv_region has both a click handler and a text watcher. Tapping it opens the picker, and
    // setting its text after a pick re-runs the register-button check.
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region', method 'showDialog', and method 'afterTextChanged'");
    target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, so a double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.iv_qualification, "field 'iv_qualification' and method 'updateQualification'");
    target.iv_qualification = finder.castView(view, R.id.iv_qualification, "field 'iv_qualification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateQualification(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_student, "field 'll_student'");
    target.ll_student = finder.castView(view, R.id.ll_student, "field 'll_student'");
    // Both sex buttons share one handler. It receives the button and its new checked state, and
    // the activity tells the buttons apart by id.
    view = finder.findRequiredView(source, R.id.btn_man, "field 'btn_man' and method 'onCheckedChanged'");
    target.btn_man = finder.castView(view, R.id.btn_man, "field 'btn_man'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_woman, "field 'btn_woman' and method 'onCheckedChanged'");
    target.btn_woman = finder.castView(view, R.id.btn_woman, "field 'btn_woman'");
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckedChanged(p0, p1);
          }
        });
    view = finder.findRequiredView(source, R.id.et_school, "field 'et_school' and method 'afterTextChanged'");
    target.et_school = finder.castView(view, R.id.et_school, "field 'et_school'");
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
    // Same pairing as tv_region: a click to pick a grade, and a text watcher to re-check the form
    // after the pick.
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade', method 'showDialog', and method 'afterTextChanged'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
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
    // register is bound to clicks only. Whether it can fire depends on the enabled state that the
    // activity's validation sets.
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  /**
   * Only nulls the fields; the listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.ll_coach = null;
    target.et_graduate_school = null;
    target.tv_region = null;
    target.iv_qualification = null;
    target.ll_student = null;
    target.btn_man = null;
    target.btn_woman = null;
    target.et_school = null;
    target.tv_grade = null;
    target.tv_register = null;
  }
}
