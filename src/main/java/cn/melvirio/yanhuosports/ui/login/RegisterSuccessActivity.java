/*
 * Shows a fixed registration-success screen: a title bar with the grey back image above its
 * layout, with no data to load.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;

/**
 * 注册成功
 */
public class RegisterSuccessActivity extends BaseActivity {


    /**
     * The title is the registration-success text, with the same grey back image as the register
     * screen.
     */
    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("注册成功").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_register_success);
    }

    @Override
    public void initData() {

    }
}
