/*
 * Binds the five views of the course-schedule detail screen to the activity's fields by resource
 * id, and clears them again. findRequiredView fails with an error naming the quoted field when the
 * layout lacks that id. castView converts the found View to the field's type. unbind sets each
 * field back to null so the target no longer holds references to the views.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melvirio.yanhuosports.R;

public class CurriculumScheduleInfoActivity$$ViewBinder<T extends cn.melvirio.yanhuosports.ui.first.activity.CurriculumScheduleInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_count_read, "field 'tv_count_read'");
    target.tv_count_read = finder.castView(view, R.id.tv_count_read, "field 'tv_count_read'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tv_add_time'");
    target.tv_add_time = finder.castView(view, R.id.tv_add_time, "field 'tv_add_time'");
    view = finder.findRequiredView(source, R.id.iv_content, "field 'iv_content'");
    target.iv_content = finder.castView(view, R.id.iv_content, "field 'iv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_author = null;
    target.tv_count_read = null;
    target.tv_add_time = null;
    target.iv_content = null;
  }
}
