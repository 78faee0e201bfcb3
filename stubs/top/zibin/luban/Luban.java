// Stand-in for the Luban image compressor: re-encodes a picture as a smaller, downscaled JPEG on a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class Luban {

	/** Longest side of a compressed picture, in pixels. */
	private static final int MAX_SIDE = 1280;

	public static Builder with(Context context) {
		return new Builder();
	}

	public static class Builder {
		private File file;
		private int ignoreKb;
		private String targetDir;
		private OnCompressListener listener;

		public Builder load(File file) {
			this.file = file;
			return this;
		}

		/** Files up to {@code kb} KB are copied as they are. */
		public Builder ignoreBy(int kb) {
			ignoreKb = kb;
			return this;
		}

		public Builder setTargetDir(String dir) {
			targetDir = dir;
			return this;
		}

		public Builder setCompressListener(OnCompressListener listener) {
			this.listener = listener;
			return this;
		}

		public void launch() {
			Handler main = new Handler(Looper.getMainLooper());
			main.post(listener::onStart);
			new Thread(() -> {
				try {
					File out = compress();
					main.post(() -> listener.onSuccess(out));
				} catch (Exception e) {
					main.post(() -> listener.onError(e));
				}
			}).start();
		}

		private File compress() throws IOException {
			// ignoreKb starts at 0 here, so without ignoreBy every file is re-encoded; the
			// library's default threshold is 100 KB.
			boolean small = file.length() <= ignoreKb * 1024L;
			File out = new File(targetDir, "luban_" + System.nanoTime() + (small ? "_" + file.getName() : ".jpg"));
			if (small) return Files.copy(file.toPath(), out.toPath()).toFile();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), opts);
			// The library also rotates JPEGs by their EXIF orientation; this stub does not.
			opts.inSampleSize = 1;
			while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) opts.inSampleSize *= 2;
			opts.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
			if (bitmap == null) throw new IOException("not an image: " + file);
			try (OutputStream os = new FileOutputStream(out)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
			}
			return out;
		}
	}
}
