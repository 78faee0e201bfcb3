/*
 * Screen base that builds a vertical root of optional title bar plus content, then runs the
 * subclass hooks in a fixed order. It also registers the screen on the event bus, tags its network
 * requests, owns one reusable loading dialog and a code-button countdown, and forwards permission
 * results to PermissionsManager. onDestroy undoes all of this: it cancels the tagged requests,
 * detaches the presenter, stops the timer, hides the dialog, unregisters from the bus and unbinds
 * the views.
 */
package cn.melvirio.yanhuosports.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.R;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;

/**
 * 界面基类。onCreate 依次调用 initIntent、initTitlebar、initContent、initPresenter(+onAttachView)、
 * initView、initData；界面为 [标题栏][内容]，未设置内容时内容为 id 为 fl_fragment 的 FrameLayout。
 */
public abstract class BaseActivity<P extends BasePresenter> extends Activity implements IBaseView {
	/** Tag of this screen's requests; they are cancelled when it is destroyed. */
	public final String REQUEST_TAG = getClass().getName() + "@" + System.identityHashCode(this);
	protected Activity mActivity;
	protected P mPresenter;
	protected BaseTitlebar titlebar;
	protected FragmentManager mFragmentManager;

	private LinearLayout rootLayout;
	private View contentView;
	/**
	 * Created on the first showLoading and reused for every later message.
	 */
	private ProgressDialog loadingDialog;
	/**
	 * Only the latest countDown timer is kept, so onDestroy cancels just that one.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mFragmentManager = getFragmentManager();
		// Balanced by unregister in onDestroy.
		BusProvider.getInstance().register(this);
		// initIntent runs before the title bar and content exist, so subclasses can read extras
		// there and use them in every later hook.
		initIntent(getIntent());
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// The LinearLayout is the real content view; the title bar and content are added to it as
		// children.
		setContentView(rootLayout);
		titlebar = initTitlebar();
		if (titlebar != null) {
			rootLayout.addView(titlebar.getView());
		}
		initContent(savedInstanceState);
		// If initContent never called setContent, an empty fl_fragment FrameLayout fills the
		// space, so fragments can be placed into it by id.
		if (contentView == null) {
			FrameLayout container = new FrameLayout(this);
			container.setId(R.id.fl_fragment);
			setContent(container);
		}
		// Binding comes after the content is attached, so @Bind fields can resolve against the
		// content layout.
		ButterKnife.bind(this);
		mPresenter = initPresenter();
		if (mPresenter != null) {
			onAttachView();
		}
		initView();
		initData();
	}

	public void initIntent(Intent intent) {
	}

	/** The title bar shown above the content; null for none. */
	public BaseTitlebar initTitlebar() {
		return null;
	}

	/** Calls setContent, or leaves the fl_fragment container as the content. */
	public abstract void initContent(Bundle savedInstanceState);

	public P initPresenter() {
		return null;
	}

	/** Called once initPresenter gave a presenter: attach the view to it here. */
	public void onAttachView() {
	}

	/** The @Bind views are bound before this runs. */
	public void initView() {
	}

	public abstract void initData();

	public void setContent(int layoutResId) {
		// Inflating with rootLayout but attach false gives the view LinearLayout params without
		// adding it; setContent(View) then adds it.
		setContent(getLayoutInflater().inflate(layoutResId, rootLayout, false));
	}

	public void setContent(View view) {
		contentView = view;
		// Height 0 with weight 1 makes the content take all the height left under the title bar.
		rootLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	public void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.setMessage(msg);
		// The message is still updated, but a finishing activity cannot host a new window, so the
		// dialog is not shown then.
		if (!isFinishing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/** The "get code" button: disabled for 60 s while it shows the seconds left. */
	public void countDown(final TextView tv) {
		// Kept so onFinish can restore the button's original label.
		final CharSequence text = tv.getText();
		tv.setEnabled(false);
		countDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up: 59,001 ms left shows 60s, and 1,000 ms shows 1s, so the label never
				// reads 0s before onFinish.
				tv.setText((millisUntilFinished + 999) / 1000 + "s");
			}

			@Override
			public void onFinish() {
				tv.setText(text);
				tv.setEnabled(true);
			}
		}.start();
	}

	/** Asks for the permissions not yet granted, then calls the action back. */
	public void requestPermissions(String[] permissions, PermissionsResultAction action) {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, action);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the PermissionsResultAction given to requestPermissions, here or
		// by a fragment, gets onGranted or onDenied.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	public String getRequestTag() {
		return REQUEST_TAG;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onDestroy() {
		// Cancels every pending request that carries this screen's tag.
		ZmVolley.cancelAll(REQUEST_TAG);
		if (mPresenter != null) {
			// The presenter is detached only if initPresenter returned one.
			mPresenter.onDetach();
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		dismissLoading();
		BusProvider.getInstance().unregister(this);
		ButterKnife.unbind(this);
		super.onDestroy();
	}
}
