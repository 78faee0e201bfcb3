/*
 * Screen contract for receiving platform data from a presenter.
 */
package cn.melvirio.yanhuosports.view;

import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.PlatformData;

public interface AboutUsView extends IBaseView {
	void setPlatformData(PlatformData data);
}
