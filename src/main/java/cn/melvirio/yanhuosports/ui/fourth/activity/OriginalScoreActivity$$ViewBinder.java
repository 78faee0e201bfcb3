/*
 * When bound, assigns OriginalScoreActivity's RecyclerView field from the view with the matching
 * id, failing if the layout lacks it. unbind clears the field again.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.melvirio.yanhuosports.R;

public class OriginalScoreActivity$$ViewBinder<T extends cn.melvirio.yanhuosports.ui.fourth.activity.OriginalScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_original_score_rcy, "field 'rcy'");
    target.rcy = finder.castView(view, R.id.act_original_score_rcy, "field 'rcy'");
  }

  @Override public void unbind(T target) {
    target.rcy = null;
  }
}
