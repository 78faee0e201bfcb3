/*
 * Contract for a screen that receives app version information from a presenter.
 */
package cn.melvirio.yanhuosports.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.Appversion;

public interface VersionView extends IBaseView {
	/** appversion may be null. */
	void setVersion(Appversion appversion);
}
