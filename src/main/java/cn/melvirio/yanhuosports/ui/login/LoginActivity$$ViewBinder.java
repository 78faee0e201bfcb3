/*
 * Wires the login screen's views to a LoginActivity. bind looks up each view by id in the given
 * source, stores it in the matching activity field, and attaches listeners that forward to the
 * activity's handler methods. unbind clears those fields again. bind must run after the layout is
 * set, because every lookup is required, and the fields stay null until then.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // this view cannot bind silently. castView then checks the view against the field's EditText
    // type.
    view = finder.findRequiredView(source, R.id.et_login_username, "field 'et_login_username' and method 'afterTextChanged'");
    target.et_login_username = finder.castView(view, R.id.et_login_username, "field 'et_login_username'");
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
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'et_login_password' and method 'afterTextChanged'");
    target.et_login_password = finder.castView(view, R.id.et_login_password, "field 'et_login_password'");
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
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    // The debouncing listener ignores clicks that come before the pending click has been
    // processed, so a quick double tap triggers login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'forgetPwd'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_wx, "field 'iv_login_wx' and method 'loginThird'");
    target.iv_login_wx = finder.castView(view, R.id.iv_login_wx, "field 'iv_login_wx'");
    // Both third-party icons call the same loginThird, which tells them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginThird(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'iv_login_qq' and method 'loginThird'");
    target.iv_login_qq = finder.castView(view, R.id.iv_login_qq, "field 'iv_login_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginThird(p0);
      }
    });
    // The background image only fills a field and gets no listener.
    view = finder.findRequiredView(source, R.id.iv_login_bg, "field 'iv_login_bg'");
    target.iv_login_bg = finder.castView(view, R.id.iv_login_bg, "field 'iv_login_bg'");
  }

  /**
   * Clearing the fields drops the activity's references to its views. The listeners set in bind
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.et_login_username = null;
    target.et_login_password = null;
    target.tv_login = null;
    target.tv_forget_pwd = null;
    target.iv_login_wx = null;
    target.iv_login_qq = null;
    target.iv_login_bg = null;
  }
}
