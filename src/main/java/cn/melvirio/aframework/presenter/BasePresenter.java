/*
 * Presenter contract: onAttach receives the view, and onDetach releases it.
 */
package cn.melvirio.aframework.presenter;

import cn.melvirio.aframework.view.IBaseView;

/** 业务层 */
public abstract class BasePresenter {

	public abstract void onAttach(IBaseView view);

	public abstract void onDetach();
}
