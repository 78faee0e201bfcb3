/*
 * Shows a fixed confirmation page with a titled bar and a back button once a sign-up has gone
 * through. It loads no data.
 */
package cn.melvirio.yanhuosports.ui.second2.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;

public class JoinSchoolSuccessActivity extends BaseActivity {

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("报名成功").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_join_school_success);
    }

    /**
     * Left empty on purpose, because everything on the page comes from the layout.
     */
    @Override
    public void initData() {

    }
}
