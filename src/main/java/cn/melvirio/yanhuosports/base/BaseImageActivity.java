/*
 * Lets a screen take a photo or choose one from the gallery. dialogUpload offers the choice, and
 * takePhoto asks for camera permission before launching. onActivityResult copies whatever came
 * back into a new JPEG file in the cache directory. It then decodes that file downsampled and
 * hands the Uri, path and bitmap to getImageBitmap. Other helpers encode a bitmap as Base64 and
 * decode from a file or content Uri.
 */
package cn.melvirio.yanhuosports.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.utils.AtyUtils;

import com.anthonycr.grant.PermissionsResultAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图界面基类：dialogUpload 让用户拍照或从相册选图，选中的图片交给 getImageBitmap。
 */
public abstract class BaseImageActivity<P extends BasePresenter> extends BaseActivity<P> {
	// Clear of the codes subclasses use (1, 2 and the cropper's 203)
	private static final int REQUEST_CAMERA = 1001, REQUEST_ALBUM = 1002;

	/** Camera / album / cancel. */
	protected BaseDialog dialogUpload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built after super.onCreate has already run initView and initData, so dialogUpload is
		// still null inside those hooks; use it only afterwards, for example from click handlers.
		dialogUpload = new UploadDialog(this);
	}

	/** The picked picture: a file Uri of its copy in the cache, that file's path, and the picture. */
	public abstract void getImageBitmap(Uri imageUri, String imagePath, Bitmap imageBitmap);

	public abstract void getImageBitmap(Bitmap imageBitmap);

	private void takePhoto() {
		// The capture intent is sent only once CAMERA is granted; a denial just shows a toast.
		requestPermissions(new String[] { Manifest.permission.CAMERA }, new PermissionsResultAction() {
			@Override
			public void onGranted() {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			}

			@Override
			public void onDenied(String permission) {
				AtyUtils.showShort(mActivity, "请允许使用相机", false);
			}
		});
	}

	private void pickPhoto() {
		// No permission request is made here; the picker returns a content Uri that is read
		// through the content resolver.
		startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results and any other request code return at once, so a subclass's
		// own codes reach only its own handling.
		if (resultCode != RESULT_OK || data == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
			return;
		}
		// A timestamped name gives each pick its own file, so a Uri or path handed out earlier
		// keeps pointing at its picture.
		File file = new File(getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			// The camera bitmap is re-encoded as JPEG at quality 100; an album pick is copied byte
			// for byte, whatever its format.
			if (requestCode == REQUEST_CAMERA) {
				// The camera app returns its picture as the "data" extra
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
			} else {
				try (InputStream in = getContentResolver().openInputStream(data.getData())) {
					// Copies until the end of the stream; both streams close when the try blocks
					// exit.
					in.transferTo(out);
				}
			}
		} catch (Exception e) {
			// Any failure, such as null extras, an unreadable Uri or a write error, ends up here,
			// and getImageBitmap is not called.
			AtyUtils.showShort(mActivity, "读取图片失败", false);
			return;
		}
		// Only the decoded bitmap is limited to about 1280x1280; the cached file keeps its full
		// size.
		Bitmap bitmap = fileToBitmap(file, 1280, 1280);
		if (bitmap == null) {
			AtyUtils.showShort(mActivity, "读取图片失败", false);
		} else {
			getImageBitmap(Uri.fromFile(file), file.getPath(), bitmap);
		}
	}

	/** JPEG bytes as Base64 for upload. */
	public String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// NO_WRAP keeps the Base64 text on one line, with no inserted newlines.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/** The file's picture, scaled down by halves while it stays at least width x height. */
	public Bitmap fileToBitmap(File file, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the dimensions into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		options.inSampleSize = 1;
		// Example with a 4000x3000 file and a 1280x1280 target: 2000 and 1500 are both at least
		// 1280, so the size becomes 2; 1000 is below 1280, so the loop stops and decodes
		// 2000x1500.
		while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		// An undecodable file leaves outWidth and outHeight at -1, so the loop never runs and this
		// decode returns null.
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	public Bitmap uriToBitmap(Uri uri) {
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			// Decodes at full size, with no downsampling; returns null when the stream cannot be
			// opened or the data cannot be decoded.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}

	private class UploadDialog extends BaseDialog {
		UploadDialog(Context context) {
			super(context);
		}

		@Override
		public Dialog initDialog(Context context) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			String[] items = { "拍照", "从相册选择", "取消" };
			for (int i = 0; i < items.length; i++) {
				TextView item = new TextView(context);
				item.setText(items[i]);
				// The index tag lets onClick tell the rows apart: 0 is camera, 1 is album, 2 is
				// cancel.
				item.setTag(i);
				item.setTextColor(Color.DKGRAY);
				item.setTextSize(16);
				item.setGravity(Gravity.CENTER);
				int pad = AtyUtils.dip2px(context, 14);
				item.setPadding(0, pad, 0, pad);
				item.setOnClickListener(this);
				layout.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			return initBottomInputMethodDialog(layout, context);
		}

		@Override
		public void onClick(View v) {
			// Every row dismisses the dialog first, so cancel (tag 2) needs no branch of its own.
			dismissDialog();
			if ((int) v.getTag() == 0) {
				takePhoto();
			} else if ((int) v.getTag() == 1) {
				pickPhoto();
			}
		}
	}
}
