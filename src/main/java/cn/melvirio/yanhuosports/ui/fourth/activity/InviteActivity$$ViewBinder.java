/*
 * Connects InviteActivity's invite-code label, rules web view and share button to the views in the
 * source. Debounced clicks on the share button go to shareFriend. unbind nulls all three fields so
 * the activity stops holding the views.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'");
    target.tv_invite_code = finder.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'");
    // The web view is bound like the other views, and initData later loads the rules into it.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_share_friend, "field 'tv_share_friend' and method 'shareFriend'");
    target.tv_share_friend = finder.castView(view, R.id.tv_share_friend, "field 'tv_share_friend'");
    // Debounced, so a quick double tap calls shareFriend once and shows the share dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.shareFriend(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_invite_code = null;
    target.webView = null;
    target.tv_share_friend = null;
  }
}
