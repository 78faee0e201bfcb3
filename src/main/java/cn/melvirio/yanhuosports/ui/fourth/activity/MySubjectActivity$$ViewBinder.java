/*
 * Wires MySubjectActivity's ten @Bind fields to views found by id in the inflated layout. It also
 * attaches the phone icon's click handler, so a tap calls the activity's callPhone. unbind clears
 * every field afterwards. Because each lookup is required, bind fails if any id is missing from
 * the layout the activity sets.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class MySubjectActivity$$ViewBinder<T extends cn.melvirio.yanhuosports.ui.fourth.activity.MySubjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_subject, "field 'sv_subject'");
    target.sv_subject = finder.castView(view, R.id.sv_subject, "field 'sv_subject'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.ll_school, "field 'll_school'");
    target.ll_school = finder.castView(view, R.id.ll_school, "field 'll_school'");
    view = finder.findRequiredView(source, R.id.iv_school_cover, "field 'iv_school_cover'");
    target.iv_school_cover = finder.castView(view, R.id.iv_school_cover, "field 'iv_school_cover'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tv_school_name'");
    target.tv_school_name = finder.castView(view, R.id.tv_school_name, "field 'tv_school_name'");
    view = finder.findRequiredView(source, R.id.tv_school_coach, "field 'tv_school_coach'");
    target.tv_school_coach = finder.castView(view, R.id.tv_school_coach, "field 'tv_school_coach'");
    // The description names both the field and the method because this one view serves as the
    // bound ImageView and as the click source for callPhone.
    view = finder.findRequiredView(source, R.id.iv_school_mobile, "field 'iv_school_mobile' and method 'callPhone'");
    target.iv_school_mobile = finder.castView(view, R.id.iv_school_mobile, "field 'iv_school_mobile'");
    // DebouncingOnClickListener drops taps that arrive before the previous tap has finished
    // dispatching, so a quick double tap on the icon calls callPhone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.callPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classes_count_all, "field 'tv_classes_count_all'");
    target.tv_classes_count_all = finder.castView(view, R.id.tv_classes_count_all, "field 'tv_classes_count_all'");
    view = finder.findRequiredView(source, R.id.tv_classes_count, "field 'tv_classes_count'");
    target.tv_classes_count = finder.castView(view, R.id.tv_classes_count, "field 'tv_classes_count'");
    view = finder.findRequiredView(source, R.id.lv_classes, "field 'lv_classes'");
    target.lv_classes = finder.castView(view, R.id.lv_classes, "field 'lv_classes'");
  }

  /**
   * Clears each field assigned in bind. The click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.sv_subject = null;
    target.ll_empty = null;
    target.ll_school = null;
    target.iv_school_cover = null;
    target.tv_school_name = null;
    target.tv_school_coach = null;
    target.iv_school_mobile = null;
    target.tv_classes_count_all = null;
    target.tv_classes_count = null;
    target.lv_classes = null;
  }
}
