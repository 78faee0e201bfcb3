/*
 * Hosts a StudentManageFragment under a student-management title bar. initContent sets no layout
 * of its own, and initData creates the fragment and puts it into the fl_fragment container by
 * replace, so a repeated call swaps in a new fragment.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.ui.second1.fragment.StudentManageFragment;

public class StudentManageActivity extends BaseActivity {
    private StudentManageFragment fragment;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("学员管理").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        fragment = new StudentManageFragment();
        mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
    }
}
