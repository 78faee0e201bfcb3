/*
 * ButterKnife binder for NutritionAreaDetailsActivity. bind finds four TextViews and a WebView in
 * the source by their ids and assigns each to the matching target field. unbind sets all five
 * fields back to null. bind sets no click listeners, so only field binding happens here.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melvirio.yanhuosports.R;

public class NutritionAreaDetailsActivity$$ViewBinder<T extends NutritionAreaDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
    target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
    view = finder.findRequiredView(source, R.id.tv_count_read, "field 'tv_count_read'");
    target.tv_count_read = finder.castView(view, R.id.tv_count_read, "field 'tv_count_read'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tv_add_time'");
    target.tv_add_time = finder.castView(view, R.id.tv_add_time, "field 'tv_add_time'");
    // The WebView is found by the id mWebView and gets the same required check as the text views.
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
  }

  /**
   * Only the field references are cleared; the WebView itself is not destroyed here.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_author = null;
    target.tv_count_read = null;
    target.tv_add_time = null;
    target.mWebView = null;
  }
}
