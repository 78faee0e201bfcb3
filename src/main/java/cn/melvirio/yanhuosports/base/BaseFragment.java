package cn.melvirio.yanhuosports.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;

/**
 * Fragment 基类。onCreateView 依次调用 initFragment、initView(view)、initPresenter(+onAttachView)、
 * initData；每次显示（onResume 且未隐藏，或 onHiddenChanged(false)）调用 visibleData。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {
	/** Tag of this fragment's requests; they are cancelled when its view is destroyed. */
	public final String REQUEST_TAG = getClass().getName() + "@" + System.identityHashCode(this);
	protected Activity mActivity;
	protected P mPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read again each time the view is created, so it is the current host.
		mActivity = getActivity();
		View view = initFragment(inflater, container, savedInstanceState);
		// Registers once per view; onDestroyView unregisters it, so the calls stay paired when the
		// view is rebuilt.
		BusProvider.getInstance().register(this);
		initView(view);
		mPresenter = initPresenter();
		if (mPresenter != null) {
			onAttachView();
		}
		// Runs every time the view is created, including when the fragment comes back from the
		// back stack.
		initData();
		return view;
	}

	/** Returns the fragment's root view. */
	public abstract View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/** Binds the @Bind views; subclasses call super first. */
	public void initView(View view) {
		ButterKnife.bind(this, view);
	}

	public P initPresenter() {
		return null;
	}

	public void onAttachView() {
	}

	public abstract void initData();

	/** Called each time the fragment is shown. */
	public void visibleData() {
	}

	/** A refresh asked for from outside. */
	public void notifyData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment skips this; it gets visibleData from onHiddenChanged(false) when it is
		// shown.
		if (!isHidden()) {
			visibleData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			visibleData();
		}
	}

	/** The loading dialog is the host screen's. */
	@Override
	public void showLoading(String msg) {
		((IBaseView) mActivity).showLoading(msg);
	}

	/**
	 * The host must implement IBaseView, as BaseActivity does; any other host throws
	 * ClassCastException here and in showLoading.
	 */
	@Override
	public void dismissLoading() {
		((IBaseView) mActivity).dismissLoading();
	}

	public void hideSoftKeyboard() {
		View focus = mActivity.getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Asks through the host screen, whose onRequestPermissionsResult answers the action. */
	public void requestPermissions(String[] permissions, PermissionsResultAction action) {
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mActivity, permissions, action);
	}

	@Override
	public String getRequestTag() {
		return REQUEST_TAG;
	}

	@Override
	public void onDestroyView() {
		// Cleanup matches onCreateView, so it runs when the view goes rather than when the
		// fragment is destroyed.
		ZmVolley.cancelAll(REQUEST_TAG);
		if (mPresenter != null) {
			mPresenter.onDetach();
		}
		BusProvider.getInstance().unregister(this);
		ButterKnife.unbind(this);
		super.onDestroyView();
	}
}
