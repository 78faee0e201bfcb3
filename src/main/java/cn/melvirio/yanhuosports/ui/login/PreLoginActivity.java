/*
 * Lets the user choose coach or student login, stores the choice under "login_type" and opens
 * LoginActivity. This screen stays in the back stack until a LoginState of 1 arrives on the event
 * bus, which LoginActivity posts on a successful login.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.model.LoginState;

import com.squareup.otto.Subscribe;

public class PreLoginActivity extends BaseActivity {
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_pre_login);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_login_coach, R.id.tv_login_student})
    public void preLogin(View v) {
        // The coach button stores "1" and the student button "2". The "0" default remains only for
        // an unbound id, which LoginActivity treats as neither type.
        String type = "0";
        switch (v.getId()) {
            case R.id.tv_login_coach:
                type = "1";
                break;
            case R.id.tv_login_student:
                type = "2";
                break;
        }
        SpUtils.putData(mActivity, "login_type", type);
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    @Subscribe
    public void updateLoginState(LoginState state) {
        if (state != null) {
            // Only state 1 finishes the screen; null and other states are ignored.
            switch (state.state) {
                case 1:
                    finish();
                    break;
            }
        }
    }
}
