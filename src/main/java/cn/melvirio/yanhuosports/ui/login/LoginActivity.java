/*
 * Logs a coach or student in, either with phone and password or through a Wechat or QQ
 * authorization, and sends every success to the main screen. The login type chosen on the previous
 * screen selects both the title and the presenter call used for password login. Third-party
 * results arrive through the PlatformActionListener callbacks, which move to the main thread and
 * pass the platform's user id to the presenter. The presenter answers through loginSuccess or
 * thirdLoginSuccess, and registration or recovery results return through onActivityResult under
 * request codes 6 and 66.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AsyncRun;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.yanhuosports.MainActivity;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.model.LoginState;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.presenter.LoginPresenter;
import cn.melvirio.yanhuosports.share.ShareSdkUtils;
import cn.melvirio.yanhuosports.view.LoginView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, PlatformActionListener {
    @Bind(R.id.et_login_username)
    EditText et_login_username;
    @Bind(R.id.et_login_password)
    EditText et_login_password;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @Bind(R.id.iv_login_wx)
    ImageView iv_login_wx;
    @Bind(R.id.iv_login_qq)
    ImageView iv_login_qq;
    @Bind(R.id.iv_login_bg)
    ImageView iv_login_bg;

    @Override
    public BaseTitlebar initTitlebar() {
        // The menu opens registration under request code 6, the same code as password recovery, so
        // onActivityResult handles both results alike by filling in the returned phone and
        // password.
        DefaultTitlebar.Builder builder = new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_gray).setMenuText("注册").setMenuListener(new BaseTitlebar.OnClickMenuListener() {
            @Override
            public void onClickMenu(View v) {
                startActivityForResult(new Intent(mActivity, RegisterActivity.class), 6);
            }
        });
        // Type "1" titles the screen for coaches and "2" for students; any other value leaves the
        // title unset.
        if (TextUtils.equals(API.getLoginType(), "1")) {
            builder.setTitle("教练登录");
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            builder.setTitle("学员登录");
        }
        return builder.create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_login);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @OnTextChanged({R.id.et_login_username, R.id.et_login_password})
    public void afterTextChanged(Editable s) {
        if (AtyUtils.isTextEmpty(et_login_username) || AtyUtils.isTextEmpty(et_login_password)) {
            tv_login.setEnabled(false);
            tv_login.setBackgroundResource(R.drawable.shape_solid_c5c5c5_5dp);
        } else {
            tv_login.setEnabled(true);
            tv_login.setBackgroundResource(R.drawable.shape_solid_theme_5dp);
        }
    }

    @OnClick(R.id.tv_login)
    public void login(View v) {
        String phone = AtyUtils.getText(et_login_username);
        // Only the phone number is validated here. The disabled button normally blocks an empty
        // password, but onActivityResult also calls this method directly with filled-in values.
        if (!AtyUtils.isMobile(phone)) {
            AtyUtils.showShort(mActivity, "请输入正确的手机号", false);
            return;
        }
        String pwd = AtyUtils.getText(et_login_password);
        // With a login type other than "1" or "2", a valid phone still sends no request.
        if (TextUtils.equals(API.getLoginType(), "1")) {
            mPresenter.loginCoach(phone, pwd);
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            mPresenter.loginStudent(phone, pwd);
        }
    }

    @OnClick({R.id.iv_login_wx, R.id.iv_login_qq})
    public void loginThird(View v) {
        switch (v.getId()) {
            case R.id.iv_login_wx:
                // This activity is passed as the listener, so the outcome comes back through
                // onCancel, onError or onComplete.
                ShareSdkUtils.thirdLogin(Wechat.NAME, this);
                break;
            case R.id.iv_login_qq:
                ShareSdkUtils.thirdLogin(QQ.NAME, this);
                break;
        }
    }

    @Override
    public void onCancel(final Platform platform, final int action) {
        // Only user-info actions are acted on, and their handling is posted to the main thread
        // because it dismisses the loading dialog and shows a toast.
        if (action == Platform.ACTION_USER_INFOR) {
            AsyncRun.runInMain(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    AtyUtils.showShort(mActivity, "取消授权", false);
                }
            });
        }
    }

    @Override
    public void onError(final Platform platform, final int action, final Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            AsyncRun.runInMain(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    // An error still leads to login when the platform's stored data holds a
                    // non-empty user id; without one, the failure toast is shown.
                    if (platform != null && platform.getDb() != null && !TextUtils.isEmpty(platform.getDb().getUserId())) {
                        toThirdLogin(platform);
                    } else {
                        AtyUtils.showShort(mActivity, "授权失败", false);
                    }
                }
            });
        }
    }

    @Override
    public void onComplete(final Platform platform, final int action, final HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            AsyncRun.runInMain(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    AtyUtils.showShort(mActivity, "授权成功，正在登录...", false);
                    // Success always continues into toThirdLogin, which does nothing for a null
                    // platform.
                    toThirdLogin(platform);
                }
            });
        }
    }

    private void toThirdLogin(Platform platform) {
        if (platform != null) {
            PlatformDb platDB = platform.getDb(); // 获取数平台数据DB
            String userId = platDB.getUserId();// 获取用户唯一id
            platDB.getUserName(); // 获取用户名称
            platDB.getUserIcon(); // 获取用户头像
            AtyUtils.i("第三方登录", userId);
            // The platform is mapped to the number shared with the presenter and
            // thirdLoginSuccess: QQ is 1 and Wechat is 2. Any other platform name sends nothing.
            if (TextUtils.equals(QQ.NAME, platform.getName())) {
                mPresenter.thirdLogin(1, userId);
            } else if (TextUtils.equals(Wechat.NAME, platform.getName())) {
                mPresenter.thirdLogin(2, userId);
            }
        }
    }

    @OnClick(R.id.tv_forget_pwd)
    public void forgetPwd(View v) {
        startActivityForResult(new Intent(mActivity, ForgetPwdActivity.class), 6);
    }

    @Override
    public void initData() {
        ZmStringRequest request = new ZmStringRequest("http://api.sports.example/UserLoginImg.do",
                new VolleySuccessListener(this, "登陆封面") {
                    @Override
                    public void onSuccessResponse(String response) {
                        // Without an "extra" object the placeholder login_top_bg stays.
                        JSONObject obj = JSON.parseObject(response);
                        JSONObject extra = obj.getJSONObject("extra");
                        if (extra == null) {
                            return;
                        }
                        String cover_path = extra.getString("content");
                        // The content path is appended straight after the host with no separator
                        // added.
                        MyApplication.imageLoader.loadImage("http://api.sports.example" + cover_path,
                                iv_login_bg, R.drawable.login_top_bg);
                    }
                }, new VolleyErrorListener(this, "登陆封面"));
        ZmVolley.request(request, REQUEST_TAG);
    }

    @Override
    public void loginSuccess(UserInfo user) {
        // A null user skips saving but still marks the app as logged in.
        if (user != null) {
            user.saveUserInfo(mActivity);
        }
        SpUtils.putData(mActivity, "is_login", true);
        // PreLoginActivity subscribes to LoginState and finishes on state 1. So once MainActivity
        // starts and this activity finishes, neither login screen remains behind it.
        BusProvider.getInstance().post(new LoginState(1));
        startActivity(new Intent(mActivity, MainActivity.class));
        finish();
    }

    @Override
    public void thirdLoginSuccess(int type, String open_id, UserInfo user) {
        // The type follows toThirdLogin's numbering: 1 sets the QQ flag and 2 the Wechat flag. The
        // flag is stored even when no user comes back.
        switch (type) {
            case 1:
                SpUtils.putData(mActivity, "is_login_qq", true);
                break;
            case 2:
                SpUtils.putData(mActivity, "is_login_wx", true);
                break;
        }
        // A null user means the account has no bound phone yet, so registration opens with the
        // open type, the open id and request code 66.
        if (user == null) {
            AtyUtils.showShort(mActivity, "请先绑定手机号", false);
            Intent intent = new Intent(mActivity, RegisterActivity.class)
                    .putExtra("open_type", type)
                    .putExtra("open_id", open_id)
                    .putExtra("type", 1);
            startActivityForResult(intent, 66);
        } else {
            loginSuccess(user);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            // Code 6 covers registration from the title bar and password recovery. Both return a
            // phone and password, which are only filled in, not submitted.
            case 6:
                et_login_username.setText(data.getStringExtra("phone"));
                et_login_password.setText(data.getStringExtra("pwd"));
                break;
            case 66:
                // For code 66, a "requestCode" extra of 666 means registration already produced a
                // user under "login", which goes straight to loginSuccess. Any other value,
                // including the default 0, fills the fields and submits them through login as if
                // the button were tapped.
                if (data.getIntExtra("requestCode", 0) == 666) {
                    loginSuccess((UserInfo) data.getSerializableExtra("login"));
                } else {
                    et_login_username.setText(data.getStringExtra("phone"));
                    et_login_password.setText(data.getStringExtra("pwd"));
                    login(tv_login);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the foreground clears any loading dialog still showing.
        dismissLoading();
    }
}
