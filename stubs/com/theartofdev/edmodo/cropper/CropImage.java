// Stand-in for Android-Image-Cropper's CropImage: starts the crop screen for request code 203 and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

	public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

	public static ActivityBuilder activity(Uri uri) {
		return new ActivityBuilder(uri);
	}

	/** The crop screen's result, null when there is none (e.g. cancelled). */
	public static ActivityResult getActivityResult(Intent data) {
		return data == null ? null : new ActivityResult(data.getData());
	}

	public static final class ActivityBuilder {
		private final Uri uri;
		private int aspectX;
		private int aspectY;

		private ActivityBuilder(Uri uri) {
			this.uri = uri;
		}

		public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
			aspectX = aspectRatioX;
			aspectY = aspectRatioY;
			return this;
		}

		public void start(Activity activity) {
			activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(uri)
					.putExtra(CropImageActivity.EXTRA_ASPECT_X, aspectX).putExtra(CropImageActivity.EXTRA_ASPECT_Y, aspectY),
					CROP_IMAGE_ACTIVITY_REQUEST_CODE);
		}
	}

	public static final class ActivityResult {
		private final Uri uri;

		private ActivityResult(Uri uri) {
			this.uri = uri;
		}

		/** The cropped image file. */
		public Uri getUri() {
			return uri;
		}
	}
}
