/*
 * Looks up each of the eight views that MyApplyDetailActivity declares with @Bind in the inflated
 * layout, casts it to the field's type and assigns it. unbind clears the same fields. bind must
 * run after the activity's content view is set. Every lookup is required, so binding fails when
 * any of these ids is missing from the layout.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.melvirio.yanhuosports.R;

public class MyApplyDetailActivity$$ViewBinder<T extends cn.melvirio.yanhuosports.ui.fourth.activity.MyApplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id in source and then casts it to the declared
   * field type. The quoted description only labels the field in the error raised when either step
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_school, "field 'll_school'");
    target.ll_school = finder.castView(view, R.id.ll_school, "field 'll_school'");
    view = finder.findRequiredView(source, R.id.iv_school_cover, "field 'iv_school_cover'");
    target.iv_school_cover = finder.castView(view, R.id.iv_school_cover, "field 'iv_school_cover'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tv_school_name'");
    target.tv_school_name = finder.castView(view, R.id.tv_school_name, "field 'tv_school_name'");
    view = finder.findRequiredView(source, R.id.tv_school_address, "field 'tv_school_address'");
    target.tv_school_address = finder.castView(view, R.id.tv_school_address, "field 'tv_school_address'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_classes_type, "field 'tv_classes_type'");
    target.tv_classes_type = finder.castView(view, R.id.tv_classes_type, "field 'tv_classes_type'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  /**
   * Nulls every field assigned in bind, so the activity no longer refers to those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_school = null;
    target.iv_school_cover = null;
    target.tv_school_name = null;
    target.tv_school_address = null;
    target.tv_grade = null;
    target.tv_classes_type = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
