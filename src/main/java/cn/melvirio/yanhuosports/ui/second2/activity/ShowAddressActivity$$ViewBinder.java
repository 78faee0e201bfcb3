/*
 * Binds the address label to the map screen's tv_address field and sends debounced clicks on the
 * navigation icon to daoHang. The icon is looked up only to attach that listener and is kept in no
 * field, so unbind clears tv_address alone.
 */
package cn.melvirio.yanhuosports.ui.second2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class ShowAddressActivity$$ViewBinder<T extends ShowAddressActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // No field is assigned here, only the click handler.
    view = finder.findRequiredView(source, R.id.iv_dao_hang, "method 'daoHang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daoHang(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_address = null;
  }
}
