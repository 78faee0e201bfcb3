/*
 * Wires ChangeTelActivity's two input fields and two buttons to the views in the given source.
 * Every text change in either input calls the target's afterTextChanged, which updates the confirm
 * button's state. Clicks on the code button go to getCode, and clicks on the confirm button go to
 * changeTel. unbind nulls all four fields.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class ChangeTelActivity$$ViewBinder<T extends ChangeTelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This description names both the field and the method, so a missing view reports that the
    // text handler could not be bound either.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'afterTextChanged'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The target's afterTextChanged runs from the watcher's onTextChanged, so it fires on
        // every edit. castParam turns the CharSequence into the Editable parameter the method
        // takes, and fails with the given names if the value is not one.
        target.afterTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only the onTextChanged callback forwards to the target; the before and after callbacks are
      // left empty.
      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // The code field gets its own watcher that calls the same target method as the phone field.
    // This lets one check cover edits to either field.
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code' and method 'afterTextChanged'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getCode'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // Debounced, so a rapid double tap calls getCode once and does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'changeTel'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // Debounced in the same way, so a double tap submits changeTel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.changeTel(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field, so the activity no longer refers to the views after unbinding.
    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;
    target.tv_confirm = null;
  }
}
