// Stand-in for Android-Image-Cropper's CropImageActivity: shows the picture cut centrally to the asked aspect ratio and returns it as a cache file.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

	static final String EXTRA_ASPECT_X = "crop_aspect_x";
	static final String EXTRA_ASPECT_Y = "crop_aspect_y";

	private Bitmap cropped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap source = null;
		try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
			source = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// no picture: nothing to crop
		}
		// An unreadable picture ends the screen as cancelled with no data; the library instead
		// reports a load error with its own result code.
		if (source == null) {
			finish();
			return;
		}
		cropped = crop(source, getIntent().getIntExtra(EXTRA_ASPECT_X, 0), getIntent().getIntExtra(EXTRA_ASPECT_Y, 0));

		ImageView preview = new ImageView(this);
		preview.setImageBitmap(cropped);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(v -> finish());
		Button done = new Button(this);
		done.setText("裁剪");
		done.setOnClickListener(v -> done());
		LinearLayout buttons = new LinearLayout(this);
		buttons.setGravity(Gravity.CENTER);
		buttons.addView(cancel);
		buttons.addView(done);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons);
		setContentView(root);
	}

	/** The largest centred part of {@code source} with width:height = x:y (all of it when no ratio). */
	private static Bitmap crop(Bitmap source, int x, int y) {
		// Without a ratio, the whole picture is returned uncut; the library lets the user move and
		// resize the crop window.
		if (x <= 0 || y <= 0) return source;
		int w = source.getWidth(), h = source.getHeight();
		int cw = Math.min(w, h * x / y), ch = Math.min(h, w * y / x);
		return Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
	}

	private void done() {
		File file = new File(getCacheDir(), "cropped_" + System.nanoTime() + ".jpg");
		try (OutputStream os = new FileOutputStream(file)) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
