/*
 * Loads images through ZmVolley's shared queue as ImageRequests tagged with this loader, so
 * cancelAll with the loader stops them. Each call sets an optional placeholder, marks the view
 * with its url, and on arrival sets the bitmap only if the view still carries that url. A given
 * listener hears of each success and failure.
 */
package zm.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.melvirio.yanhuosports.R;

import com.android.volley.toolbox.ImageRequest;

import zm.http.volley.ZmVolley;

/** 图片加载：经 ZmVolley 的队列，失败时显示占位图 */
public class ImageLoader {

	public void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, 0, null);
	}

	public void loadImage(String url, ImageView imageView, int placeholderRes) {
		loadImage(url, imageView, placeholderRes, null);
	}

	public void loadImage(String url, ImageView imageView, LoadingBitmapListener listener) {
		loadImage(url, imageView, 0, listener);
	}

	public void loadImage(final String url, final ImageView imageView, final int placeholderRes, final LoadingBitmapListener listener) {
		if (placeholderRes != 0) {
			imageView.setImageResource(placeholderRes);
		}
		// A reused row may have asked for another image since; the tag holds the latest url.
		imageView.setTag(R.id.zm_image_url, url);
		ZmVolley.request(new ImageRequest(url, bitmap -> {
			// Compared by reference with the String object this call stored; the error path leaves
			// the placeholder or the earlier image showing.
			if (imageView.getTag(R.id.zm_image_url) == url) {
				imageView.setImageBitmap(bitmap);
			}
			if (listener != null) {
				listener.loadingBitmapSuccess(bitmap);
			}
		}, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, error -> {
			if (listener != null) {
				listener.loadingBitmapFailed();
			}
		}), this);
	}
}
