/*
 * Binds SetActivity's layout views into its fields and sends clicks on five of them to the
 * activity's single onClick method. bind finds each required view by id in the source and casts it
 * into the matching target field. For clickable views it also attaches a debouncing listener that
 * forwards the clicked view, so onClick can switch on the view's id. unbind clears all eight
 * fields, and bind must run before the activity reads any of them.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melvirio.yanhuosports.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Views are looked up in a fixed order, and ButterKnife fails the bind when a required id is
     * absent from the layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing view's error says
        // which binding needed it.
        view = finder.findRequiredView(source, R.id.tv_update_pwd, "field 'tv_update_pwd' and method 'onClick'");
        target.tv_update_pwd = finder.castView(view, R.id.tv_update_pwd, "field 'tv_update_pwd'");
        // The debouncing listener ignores rapid repeat clicks and passes the view on to onClick,
        // which tells the five buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_cache, tv_new and tv_version_name get no listener; the activity only writes their
        // text or visibility.
        view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
        target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
        view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tv_clear_cache' and method 'onClick'");
        target.tv_clear_cache = finder.castView(view, R.id.tv_clear_cache, "field 'tv_clear_cache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_new, "field 'tv_new'");
        target.tv_new = finder.castView(view, R.id.tv_new, "field 'tv_new'");
        view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
        target.tv_version_name = finder.castView(view, R.id.tv_version_name, "field 'tv_version_name'");
        view = finder.findRequiredView(source, R.id.tv_upgrade, "field 'tv_upgrade' and method 'onClick'");
        target.tv_upgrade = finder.castView(view, R.id.tv_upgrade, "field 'tv_upgrade'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us' and method 'onClick'");
        target.tv_about_us = finder.castView(view, R.id.tv_about_us, "field 'tv_about_us'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClick'");
        target.tv_logout = finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * This nulls every field that bind set, but it does not remove the click listeners attached
     * there.
     */
    @Override
    public void unbind(T target) {
        target.tv_update_pwd = null;
        target.tv_cache = null;
        target.tv_clear_cache = null;
        target.tv_new = null;
        target.tv_version_name = null;
        target.tv_upgrade = null;
        target.tv_about_us = null;
        target.tv_logout = null;
    }
}
