package cn.melvirio.aframework.view;

import android.content.Context;

/** 界面 */
public interface IBaseView {

	/**
	 * Listeners call dismissLoading on every reply, success or error.
	 */
	void showLoading(String message);

	void dismissLoading();

	/** Tag of this screen's requests, cancelled together. */
	String getRequestTag();

	/** For the listeners' toasts. */
	Context getContext();
}
