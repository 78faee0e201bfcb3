/*
 * A title bar supplies its view through getView; it also declares the menu click callback.
 */
package cn.melvirio.aframework.titlebar;

import android.view.View;

/** 标题栏：其视图由界面放在内容之上 */
public abstract class BaseTitlebar {

	public abstract View getView();

	public interface OnClickMenuListener {
		void onClickMenu(View v);
	}
}
