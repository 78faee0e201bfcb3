/*
 * Turns ShareSDK platform callbacks into a short toast plus an optional listener call, both run on
 * the Activity's UI thread. onComplete, onError and onCancel each switch on the action code. The
 * user-info action is treated as authorization and reported to OnAuthFinishListener, and the share
 * action goes to OnSharedFinishListener. Any other action is only logged. Either listener may be
 * null, and the constructors let a caller supply one, both or neither.
 */
package cn.melvirio.yanhuosports.share;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public final class MyPlatformActionListener implements PlatformActionListener {

	public static final String TAG = "PlatformActionListener";

	// 授权回调接口
	public interface OnAuthFinishListener {

		// 授权取消
		public void onAuthCancel();

		// 授权完成
		public void onAuthComplete(Platform platform);

		// 授权出现错误
		public void onAuthError();
	}

	/**
	 * Null when no auth listener was given; every auth branch checks for null before calling it,
	 * so only the toast appears.
	 */
	private OnAuthFinishListener onAuthFinishListener;

	public interface OnSharedFinishListener {

		// 分享取消
		public void onSharedCancel();

		// 分享完成
		public void onSharedComplete();

		// 分享出现错误
		public void onSharedError();
	}

	private OnSharedFinishListener onSharedFinishListener;

	/**
	 * Serves both as the toast context and as the source of the UI thread; each branch uses it
	 * without a null check, so it must be non-null.
	 */
	private Activity activity;

	public MyPlatformActionListener(Activity activity) {
		this(activity, null, null);
	}

	public MyPlatformActionListener(Activity activity,
			OnSharedFinishListener onSharedFinishListener) {
		this(activity, onSharedFinishListener, null);
	}

	public MyPlatformActionListener(Activity activity,
			OnAuthFinishListener onAuthFinishListener) {
		this(activity, null, onAuthFinishListener);
	}

	public MyPlatformActionListener(Activity activity,
			OnSharedFinishListener onSharedFinishListener,
			OnAuthFinishListener onAuthFinishListener) {
		this.activity = activity;
		this.onSharedFinishListener = onSharedFinishListener;
		this.onAuthFinishListener = onAuthFinishListener;
	}

	@Override
	public void onComplete(final Platform platform, int action,
			HashMap<String, Object> res) {
		Log.i(TAG, "onComplete");
		Log.i(TAG, "action：" + action);
		switch (action) {
		// Login through ShareSdkUtils.thirdLogin ends with showUser, so a successful authorization
		// arrives here as the user-info action rather than a separate authorize action.
		case Platform.ACTION_USER_INFOR:
			// 授权成功

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();

					if (onAuthFinishListener != null) {
						onAuthFinishListener.onAuthComplete(platform);
					}
				}
			});
			break;
		case Platform.ACTION_SHARE:
			// 分享成功

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();

					if (onSharedFinishListener != null) {
						onSharedFinishListener.onSharedComplete();
					}
				}
			});
			break;
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Log.i(TAG, "onError");
		Log.i(TAG, "action：" + action);
		Log.i(TAG, t.toString());
		// Errors follow the same split as onComplete; for any other action the throwable is only
		// logged and no listener is told.
		switch (action) {
		case Platform.ACTION_USER_INFOR:
			// 授权失败
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
					if (onAuthFinishListener != null) {
						onAuthFinishListener.onAuthError();
					}
				}
			});
			break;
		case Platform.ACTION_SHARE:
			// 分享失败
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
					if (onSharedFinishListener != null) {
						onSharedFinishListener.onSharedError();
					}
				}
			});
			break;
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Log.i(TAG, "onCancel");
		Log.i(TAG, "action：" + action);
		// Cancellation uses the same mapping, calling the cancel method of whichever listener
		// matches the action.
		switch (action) {
		case Platform.ACTION_USER_INFOR:
			// 授权取消
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "取消授权", Toast.LENGTH_SHORT).show();
					if (onAuthFinishListener != null) {
						onAuthFinishListener.onAuthCancel();
					}
				}
			});
			break;
		case Platform.ACTION_SHARE:
			// 取消分享
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
					if (onSharedFinishListener != null) {
						onSharedFinishListener.onSharedCancel();
					}
				}
			});
			break;
		}
	}
}
