/*
 * Wires the views of UserInfoActivity's layout to its fields and handlers, for ButterKnife to run
 * when the activity binds. bind follows one fixed sequence for each view: it finds the view in
 * source through the finder, casts it into the matching target field, and, if the view has a
 * handler, attaches a listener that forwards the event to the named target method. Clicks go
 * through debouncing listeners, while the two radio buttons share one checked-change handler.
 * unbind clears every field that bind assigned.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

/**
 * The bound T accepts UserInfoActivity or a subclass; the calls below write the activity's
 * package-private fields directly, which works because this class sits in the same package.
 */
public class UserInfoActivity$$ViewBinder<T extends cn.melvirio.yanhuosports.ui.fourth.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent, so every
    // view listed here must exist in the layout; the string names both the field and the method
    // tied to the view.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar' and method 'updateAvatar'");
    target.iv_user_avatar = finder.castView(view, R.id.iv_user_avatar, "field 'iv_user_avatar'");
    // The listener goes on the view just found, before the shared local variable is reused;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a
    // double tap does not run updateAvatar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAvatar(p0);
      }
    });
    // Views without a handler only get the field assignment, so et_user_name, ll_student and the
    // other plain fields receive no listener here.
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.ll_student, "field 'll_student'");
    target.ll_student = finder.castView(view, R.id.ll_student, "field 'll_student'");
    view = finder.findRequiredView(source, R.id.btn_user_man, "field 'btn_user_man' and method 'onCheckedChanged'");
    // castView gives the typed field, but the listener call below casts the raw view to
    // CompoundButton, because setOnCheckedChangeListener is declared there and not on View.
    target.btn_user_man = finder.castView(view, R.id.btn_user_man, "field 'btn_user_man'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Both radio buttons forward to the same onCheckedChanged, so the target tells them apart by
    // the button's id; the listener also fires when code calls setChecked and the state changes.
    view = finder.findRequiredView(source, R.id.btn_user_woman, "field 'btn_user_woman' and method 'onCheckedChanged'");
    target.btn_user_woman = finder.castView(view, R.id.btn_user_woman, "field 'btn_user_woman'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_school, "field 'et_user_school'");
    target.et_user_school = finder.castView(view, R.id.et_user_school, "field 'et_user_school'");
    // tv_user_grade and tv_user_region both call showDialog, which branches on the clicked view's
    // id to pick the list.
    view = finder.findRequiredView(source, R.id.tv_user_grade, "field 'tv_user_grade' and method 'showDialog'");
    target.tv_user_grade = finder.castView(view, R.id.tv_user_grade, "field 'tv_user_grade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coach, "field 'll_coach'");
    target.ll_coach = finder.castView(view, R.id.ll_coach, "field 'll_coach'");
    view = finder.findRequiredView(source, R.id.et_user_graduate_school, "field 'et_user_graduate_school'");
    target.et_user_graduate_school = finder.castView(view, R.id.et_user_graduate_school, "field 'et_user_graduate_school'");
    view = finder.findRequiredView(source, R.id.tv_user_region, "field 'tv_user_region' and method 'showDialog'");
    target.tv_user_region = finder.castView(view, R.id.tv_user_region, "field 'tv_user_region'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_qualification, "field 'tv_user_qualification' and method 'updateQualification'");
    target.tv_user_qualification = finder.castView(view, R.id.tv_user_qualification, "field 'tv_user_qualification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateQualification(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_qualification, "field 'iv_user_qualification'");
    target.iv_user_qualification = finder.castView(view, R.id.iv_user_qualification, "field 'iv_user_qualification'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tv_user_phone' and method 'updatePhone'");
    target.tv_user_phone = finder.castView(view, R.id.tv_user_phone, "field 'tv_user_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx_state, "field 'tv_wx_state'");
    target.tv_wx_state = finder.castView(view, R.id.tv_wx_state, "field 'tv_wx_state'");
    view = finder.findRequiredView(source, R.id.tv_wx_bind, "field 'tv_wx_bind' and method 'updateWx'");
    target.tv_wx_bind = finder.castView(view, R.id.tv_wx_bind, "field 'tv_wx_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateWx(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq_state, "field 'tv_qq_state'");
    target.tv_qq_state = finder.castView(view, R.id.tv_qq_state, "field 'tv_qq_state'");
    view = finder.findRequiredView(source, R.id.tv_qq_bind, "field 'tv_qq_bind' and method 'updateQQ'");
    target.tv_qq_bind = finder.castView(view, R.id.tv_qq_bind, "field 'tv_qq_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateQQ(p0);
      }
    });
  }

  /**
   * Resets each of the 17 fields assigned in bind to null, in the same order; it does not touch
   * the views or the listeners attached to them.
   */
  @Override
  public void unbind(T target) {
    target.iv_user_avatar = null;
    target.et_user_name = null;
    target.ll_student = null;
    target.btn_user_man = null;
    target.btn_user_woman = null;
    target.et_user_school = null;
    target.tv_user_grade = null;
    target.ll_coach = null;
    target.et_user_graduate_school = null;
    target.tv_user_region = null;
    target.tv_user_qualification = null;
    target.iv_user_qualification = null;
    target.tv_user_phone = null;
    target.tv_wx_state = null;
    target.tv_wx_bind = null;
    target.tv_qq_state = null;
    target.tv_qq_bind = null;
  }
}
