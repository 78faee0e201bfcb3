/*
 * Binds the school-details screen's banner pager, name, address, join button and web view to the
 * activity's fields. Clicks on the address view go through debounced listeners to
 * showSchoolAddress, and clicks on the join view go to joinSchool. unbind clears all five fields.
 */
package cn.melvirio.yanhuosports.ui.second2.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

import com.tmall.ultraviewpager.UltraViewPager;

public class SchoolDetailsActivity$$ViewBinder<T extends SchoolDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ultraViewPager, "field 'ultraViewPager'");
    target.ultraViewPager = finder.castView(view, R.id.ultraViewPager, "field 'ultraViewPager'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tv_school_name'");
    target.tv_school_name = finder.castView(view, R.id.tv_school_name, "field 'tv_school_name'");
    // The address text is also the link to the map screen, so this view serves as a field and as a
    // click target.
    view = finder.findRequiredView(source, R.id.tv_school_address, "field 'tv_school_address' and method 'showSchoolAddress'");
    target.tv_school_address = finder.castView(view, R.id.tv_school_address, "field 'tv_school_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSchoolAddress(p0);
      }
    });
    // The join view opens the sign-up form, but the activity acts on the tap only once the details
    // have loaded.
    view = finder.findRequiredView(source, R.id.tv_school_join, "field 'tv_school_join' and method 'joinSchool'");
    target.tv_school_join = finder.castView(view, R.id.tv_school_join, "field 'tv_school_join'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinSchool(p0);
      }
    });
    // Bound as a plain field, with no listener. The activity fills it with the school's HTML
    // description.
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // Clears references only. The listeners stay on the views.
    target.ultraViewPager = null;
    target.tv_school_name = null;
    target.tv_school_address = null;
    target.tv_school_join = null;
    target.mWebView = null;
  }
}
