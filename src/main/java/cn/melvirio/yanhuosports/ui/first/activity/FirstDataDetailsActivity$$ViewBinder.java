/*
 * Binds the share and collect image views and the WebView of the data-details screen to the
 * activity's fields. Clicks on the two images are routed to shareData and collectData. Each click
 * listener is a ButterKnife DebouncingOnClickListener, which ignores further clicks until the
 * current one has been handled. A missing view makes findRequiredView fail with the quoted
 * description.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class FirstDataDetailsActivity$$ViewBinder<T extends cn.melvirio.yanhuosports.ui.first.activity.FirstDataDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'shareData'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shareData(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'collectData'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.collectData(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
  }

  /**
   * Click listeners set in bind stay on the views; only the three field references are cleared.
   */
  @Override public void unbind(T target) {
    target.iv_share = null;
    target.iv_collect = null;
    target.mWebView = null;
  }
}
