/*
 * A settings screen that shows the cache size and the installed version name, and asks a
 * VersionPresenter for the latest published version. The presenter's result reaches setVersion,
 * which stores it and reveals the tv_new marker when the published version code is higher than the
 * installed one. The upgrade click trusts that marker's visibility instead of comparing again.
 * Logging out ends third-party logins, clears the push alias and all stored preferences, then
 * after a fixed delay posts a LoginState event and closes the screen.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.Appversion;
import cn.melvirio.yanhuosports.jpush.JPushUtils;
import cn.melvirio.yanhuosports.model.LoginState;
import cn.melvirio.yanhuosports.presenter.VersionPresenter;
import cn.melvirio.yanhuosports.share.ShareSdkUtils;
import cn.melvirio.yanhuosports.view.VersionView;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import zm.bus.event.BusProvider;

public class SetActivity extends BaseActivity<VersionPresenter> implements VersionView {
	@Bind(R.id.tv_update_pwd)
	TextView tv_update_pwd;
	@Bind(R.id.tv_cache)
	TextView tv_cache;
	@Bind(R.id.tv_clear_cache)
	TextView tv_clear_cache;
	@Bind(R.id.tv_new)
	TextView tv_new;
	@Bind(R.id.tv_version_name)
	TextView tv_version_name;
	@Bind(R.id.tv_upgrade)
	TextView tv_upgrade;
	@Bind(R.id.tv_about_us)
	TextView tv_about_us;
	@Bind(R.id.tv_logout)
	TextView tv_logout;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("设置").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_set);
	}

	@Override
	public VersionPresenter initPresenter() {
		return new VersionPresenter();
	}

	/**
	 * This gives the presenter this activity as its VersionView, so the result of getVersion can
	 * come back through setVersion.
	 */
	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initData() {
		// Reading the cache size can throw. A failure leaves the label with its layout text and
		// does not stop the version steps below.
		try {
			tv_cache.setText(AtyUtils.getTotalCacheSize(mActivity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The version name gets a "V" prefix, so a name of 1.2.0 displays as "V1.2.0".
		tv_version_name.setText("V" + AtyUtils.getVersionName(mActivity));

		mPresenter.getVersion();// 获取版本信息
	}

	/**
	 * Holds the latest version info from the presenter. It is null until setVersion runs, and the
	 * upgrade dialog reads it.
	 */
	private Appversion appversion;
	@Override
	public void setVersion(Appversion appversion) {
		this.appversion = appversion;
		if (appversion != null) {
			// An empty androidversion counts as version code 1, and non-numeric text makes
			// parseInt throw. For example, a published "5" against installed code 4 shows tv_new,
			// while equal codes leave it as it was; nothing here hides it again.
			int version = TextUtils.isEmpty(appversion.androidversion) ? 1 : Integer
					.parseInt(appversion.androidversion);
			if (version > AtyUtils.getVersionCode(mActivity)) {// 当前版本低于最新版本
				tv_new.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * One handler serves all five clickable ids; the switch picks the action by the clicked view's
	 * id.
	 */
	@OnClick({ R.id.tv_update_pwd, R.id.tv_clear_cache, R.id.tv_upgrade, R.id.tv_about_us, R.id.tv_logout })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_update_pwd:// 修改密码
				startActivity(new Intent(mActivity, ChangPswActivity.class));
				break;
			case R.id.tv_clear_cache:// 清除缓存
				try {
					// The cache counts as empty only when the formatted size text is exactly
					// "0.0Byte". In that case only a toast is shown and nothing is deleted.
					if (TextUtils.equals(AtyUtils.getTotalCacheSize(mActivity), "0.0Byte")) {
						AtyUtils.showShort(mActivity, "已清除全部缓存!", true);
					} else {
						// 清除全部缓存
						AtyUtils.clearAllCache(mActivity);
						// The size is measured again after clearing. The label and the image toast
						// update only if it now reads "0.0Byte"; otherwise the click shows
						// nothing.
						if (TextUtils.equals(AtyUtils.getTotalCacheSize(mActivity), "0.0Byte")) {
							tv_cache.setText(AtyUtils.getTotalCacheSize(mActivity));
							Toast toast = Toast.makeText(mActivity, "清除成功啦！", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							ImageView mImage = new ImageView(mActivity);
							mImage.setImageResource(R.drawable.delete_cache);
							toast.setView(mImage);
							toast.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.tv_upgrade:// 版本升级
				// setVersion makes tv_new visible only after it has stored a non-null appversion,
				// and this branch reads that stored object's title, contents and file path.
				if (tv_new.getVisibility() == View.VISIBLE) {
					new DefaultHintDialog(mActivity).showHintDialog2(appversion.androidtitle, appversion.androidcontents, new ConfirmHintDialogListener() {
						
						@Override
						public void clickConfirmButton() {
							// The download address is the API host with androidfilepath appended,
							// opened in the browser.
							AtyUtils.openBrowser(mActivity, "http://api.sports-app.example" + appversion.androidfilepath);
						}
					});
				} else {
					AtyUtils.showShort(mActivity, "已经是最新版！", false);
				}
				break;
			case R.id.tv_about_us:// 关于我们
				startActivity(new Intent(mActivity, AboutUsActivity.class));
				break;
			case R.id.tv_logout:// 退出登录
				new DefaultHintDialog(mActivity).showHintDialog2("我在想想", "去意已决", "退出", "确定退出星河运动？", new ConfirmHintDialogListener() {
					@Override
					public void clickConfirmButton() {
						showLoading("正在退出...");
						// The stored login flags default to false, so a third-party logout runs
						// only for each platform whose flag is set.
						if ((boolean) SpUtils.getData(mActivity, "is_login_qq", false)) {// QQ登录
							ShareSdkUtils.thirdLogout(QQ.NAME);
						}
						if ((boolean) SpUtils.getData(mActivity, "is_login_wx", false)) {// 微信登录
							ShareSdkUtils.thirdLogout(Wechat.NAME);
						}
						JPushUtils.getInstance().setAlias("");// 清除别名
						// Clearing preferences has to come after the two flag reads above, because
						// it erases those flags.
						SpUtils.clearData(mActivity);
						// After 3000 ms the loading view closes, LoginState(2) goes onto the bus
						// and the activity finishes. The delay keeps the loading message on screen
						// during that time.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								dismissLoading();
								BusProvider.getInstance().post(new LoginState(2));
								AtyUtils.showShort(mActivity, "退出成功", false);
								finish();
							}
						}, 3000);
					}
				});
				break;
		}
	}
}
