/*
 * Builds a title bar from a Builder. The Builder's setters only record values, and nothing is
 * inflated until create. The constructor then inflates the layout and shows the back image, menu
 * text and menu image only for the options that were set. Clicks on either menu view go to one
 * listener.
 */
package cn.melvirio.aframework.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.yanhuosports.R;

/** 默认标题栏：返回图标、标题、文字或图片菜单 */
public class DefaultTitlebar extends BaseTitlebar {

	public TextView tv_menu;
	public ImageView iv_menu;
	private final View view;

	private DefaultTitlebar(Builder builder) {
		// With a non-null root the layout is attached to this new FrameLayout, and the FrameLayout
		// is what gets returned and stored as view.
		view = View.inflate(builder.activity, R.layout.zm_titlebar, new FrameLayout(builder.activity));
		ImageView iv_back = (ImageView) view.findViewById(R.id.zm_title_back);
		tv_menu = (TextView) view.findViewById(R.id.zm_title_menu);
		iv_menu = (ImageView) view.findViewById(R.id.zm_title_menu_image);
		// A resource id of 0 means no image was set, since int fields start at 0; the back view
		// then keeps its layout state.
		if (builder.backImage != 0) {
			iv_back.setImageResource(builder.backImage);
			iv_back.setVisibility(View.VISIBLE);
			iv_back.setOnClickListener(v -> builder.activity.finish());
		}
		((TextView) view.findViewById(R.id.zm_title_text)).setText(builder.title);
		if (builder.menuText != null) {
			tv_menu.setText(builder.menuText);
			tv_menu.setVisibility(View.VISIBLE);
		}
		if (builder.menuImage != 0) {
			iv_menu.setImageResource(builder.menuImage);
			iv_menu.setVisibility(View.VISIBLE);
		}
		// Both menu views get the listener whether or not they were made visible.
		if (builder.menuListener != null) {
			tv_menu.setOnClickListener(builder.menuListener::onClickMenu);
			iv_menu.setOnClickListener(builder.menuListener::onClickMenu);
		}
	}

	@Override
	public View getView() {
		return view;
	}

	public static class Builder {

		private final Activity activity;
		private String title, menuText;
		private int backImage, menuImage;
		private OnClickMenuListener menuListener;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/** The back image finishes the activity. */
		public Builder setBackImage(int backImage) {
			this.backImage = backImage;
			return this;
		}

		public Builder setMenuText(String menuText) {
			this.menuText = menuText;
			return this;
		}

		public Builder setMenuImage(int menuImage) {
			this.menuImage = menuImage;
			return this;
		}

		public Builder setMenuListener(OnClickMenuListener menuListener) {
			this.menuListener = menuListener;
			return this;
		}

		public DefaultTitlebar create() {
			return new DefaultTitlebar(this);
		}
	}
}
