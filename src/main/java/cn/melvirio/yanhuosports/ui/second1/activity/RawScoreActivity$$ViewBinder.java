/*
 * Binds RawScoreActivity's views with ButterKnife. bind finds five required views by id, stores
 * them in the activity's fields and hooks the show-list and add-score buttons to showList and
 * addScore through debounced listeners. unbind nulls the five fields so the activity no longer
 * holds the views. Each description string names the field or method that the id belongs to.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class RawScoreActivity$$ViewBinder<T extends RawScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty_score, "field 'll_empty_score'");
    target.ll_empty_score = finder.castView(view, R.id.ll_empty_score, "field 'll_empty_score'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
    target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
    view = finder.findRequiredView(source, R.id.sv_add_score, "field 'sv_add_score'");
    target.sv_add_score = finder.castView(view, R.id.sv_add_score, "field 'sv_add_score'");
    view = finder.findRequiredView(source, R.id.ll_add_score, "field 'll_add_score'");
    target.ll_add_score = finder.castView(view, R.id.ll_add_score, "field 'll_add_score'");
    // The id act_original_score_rcy is stored in the field named rcy, so the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.act_original_score_rcy, "field 'rcy'");
    target.rcy = finder.castView(view, R.id.act_original_score_rcy, "field 'rcy'");
    // The two buttons get handlers only and are not stored, so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.tv_show_list, "method 'showList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_score, "method 'addScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addScore(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_empty_score = null;
    target.tv_student_name = null;
    target.sv_add_score = null;
    target.ll_add_score = null;
    target.rcy = null;
  }
}
