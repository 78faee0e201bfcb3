/*
 * Callback pair reporting either the loaded bitmap or a failure for one image load.
 */
package zm.imageloader;

import android.graphics.Bitmap;

/** 图片加载结果（主线程） */
public interface LoadingBitmapListener {

	void loadingBitmapSuccess(Bitmap bitmap);

	void loadingBitmapFailed();
}
