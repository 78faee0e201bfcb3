/*
 * Shows the platform's website, email and phone number, and lets the user dial that number.
 * initData asks the presenter for the platform data, and the presenter hands it back through
 * setPlatformData. setPlatformData fills the three text views and keeps the phone number in a
 * field. Tapping the phone view opens a confirm dialog. Confirming requests the CALL_PHONE
 * permission, then dials if it is granted or shows a hint if it is denied.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.PlatformData;
import cn.melvirio.yanhuosports.presenter.AboutUsPresenter;
import cn.melvirio.yanhuosports.view.AboutUsView;

import com.anthonycr.grant.PermissionsResultAction;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsView {

    @Bind(R.id.tv_platform_web)
    TextView tv_platform_web;// 平台官网
    @Bind(R.id.tv_platform_email)
    TextView tv_platform_email;// 平台邮箱
    @Bind(R.id.tv_platform_phone)
    TextView tv_platform_phone;// 平台电话

    /**
     * Holds the number from the latest non-null platform data. It stays null until setPlatformData
     * runs, so callPlatformPhone has nothing to dial before then.
     */
    private String phone;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle(
                "关于平台").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_about_us);
    }

    @OnClick(R.id.tv_platform_phone)
    public void callPlatformPhone(View v) {
        // Taps that come before the data arrives, or when the number is empty, do nothing at all.
        if (!TextUtils.isEmpty(phone)) {
            new DefaultHintDialog(mActivity).showHintDialog2("取消", "拨打", "客服电话", phone, new ConfirmHintDialogListener() {
                @Override
                public void clickConfirmButton() {
                    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                    // The permission is requested only after the user confirms, so cancelling the
                    // dialog never triggers a permission prompt.
                    requestPermissions(permissions, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // Uses the phone field, not the view's text, so the number dialed is
                            // the one taken from the data.
                            AtyUtils.callPhone(mActivity, phone);
                        }

                        @Override
                        public void onDenied(String permission) {
                            AtyUtils.showShort(mActivity, "请开启拨打电话权限", false);
                        }
                    });
                }
            });
        }
    }

    @Override
    public AboutUsPresenter initPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void onAttachView() {
        // Registers this activity as the view that the presenter reports to, which is how
        // setPlatformData gets called.
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getPlatformData();
    }

    @Override
    public void setPlatformData(PlatformData data) {
        // Null data leaves both the views and the phone field unchanged.
        if (data != null) {
            phone = data.phone;
            tv_platform_web.setText(data.web);
            tv_platform_email.setText(data.email);
            tv_platform_phone.setText(data.phone);
        }
    }
}
