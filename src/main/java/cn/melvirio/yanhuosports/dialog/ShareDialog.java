/*
 * Shows a bottom sheet for sharing content set by showShareDialog to a WeChat friend or to WeChat
 * moments. A tap on either target passes the stored title, text, image and link to ShareSdkUtils
 * with this dialog as the result listener, and any tap then dismisses the sheet. The listener
 * methods only log the outcome.
 */
package cn.melvirio.yanhuosports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.share.ShareSdkUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class ShareDialog extends BaseDialog implements PlatformActionListener {
	
	/**
	 * These four fields stay empty until showShareDialog overwrites them just before showing the
	 * sheet.
	 */
	private String title = "";
	private String text = "";
	private String imageUrl = "";
	private String url = "";

	public ShareDialog(Context context) {
		super(context);
	}

	@Override
	public Dialog initDialog(Context context) {
		ShareSDK.initSDK(context);
		View view = View.inflate(context, R.layout.dialog_share, null);
		view.findViewById(R.id.tv_share_wx).setOnClickListener(this);// 微信
		view.findViewById(R.id.tv_share_wzone).setOnClickListener(this);// 微信朋友圈
		view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);// 取消
		return initBottomInputMethodDialog(view, context);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_wx:
			ShareSdkUtils.shareToWx(title, text, imageUrl, null, null, url, this);
			break;
		case R.id.tv_share_wzone:
			// The moments share takes no text argument, so the stored text is used only for the
			// friend share.
			ShareSdkUtils.shareToWzone(title, imageUrl, null, null, url, this);
			break;
		}
		// This call sits outside the switch, so cancel and both share targets all close the sheet.
		dismissDialog();
	}
	
	public void showShareDialog(String title, String text, String imageUrl, String url) {
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.url = url;
		showDialog();
	}

	@Override
	public void onCancel(Platform platform, int flag) {
		AtyUtils.i("分享", "onCancel");
	}

	@Override
	public void onComplete(Platform platform, int flag, HashMap<String, Object> data) {
		AtyUtils.i("分享", "onComplete");
	}

	@Override
	public void onError(Platform platform, int flag, Throwable error) {
		AtyUtils.i("分享", "onError");
	}

}
