/*
 * Static helpers for toasts, logging, text checks, mobile numbers, screen metrics, starting
 * intents, cache size and cleanup, and app version lookup.
 */
package cn.melvirio.aframework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/** 常用工具 */
public class AtyUtils {

	/** center: show the toast in the middle of the screen. */
	public static void showShort(Context context, String text, boolean center) {
		// A null context skips the toast instead of failing.
		if (context == null) {
			return;
		}
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		if (center) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	public static void i(String tag, String msg) {
		// String.valueOf turns a null tag or message into the text "null" before it reaches Log.
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	public static String getText(TextView tv) {
		return tv.getText().toString().trim();
	}

	public static boolean isTextEmpty(TextView tv) {
		return TextUtils.isEmpty(getText(tv));
	}

	public static boolean isSameText(TextView tv1, TextView tv2) {
		return getText(tv1).equals(getText(tv2));
	}

	/** Mainland mobile number: 11 digits, 1[3-9]xxxxxxxxx. */
	public static boolean isMobile(String mobile) {
		// Example: "13800138000" matches; "12800138000" fails on the second digit, and any length
		// other than 11 fails.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** 138****8000 */
	public static String formatMobile(String mobile) {
		// Keeps the first three and last four digits; null or any other length comes back
		// unchanged.
		return mobile != null && mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
	}

	/** Two digits at least: 5 -> "05". */
	public static String formatInt(int i) {
		return String.format("%02d", i);
	}

	public static int dip2px(Context context, float dp) {
		// Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 is 27.5,
		// plus 0.5 truncates to 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static void openBrowser(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Dials at once; the caller holds CALL_PHONE. */
	public static void callPhone(Context context, String phone) {
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
	}

	public static String getTotalCacheSize(Context context) throws Exception {
		double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
		if (size < 1024) {
			// Example: 512 bytes gives "512.0Byte", since size is a double.
			return size + "Byte";
		}
		String[] units = { "KB", "MB", "GB" };
		int i = -1;
		// Divides until the value is under 1024 or the unit reaches GB; 1536 bytes gives 1.5 with
		// i at 0, so the result is "1.50KB". Because size is at least 1024 here, the loop always
		// runs, and i is never -1 below.
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		// new BigDecimal(double) keeps the double's exact binary value; setScale then rounds it
		// half up to two places.
		return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
	}

	/** Deletes the files in the caches, keeping their folders. */
	public static void clearAllCache(Context context) {
		deleteFiles(context.getCacheDir());
		deleteFiles(context.getExternalCacheDir());
	}

	private static long sizeOf(File file) {
		// A null folder, such as an unavailable external cache, counts as empty.
		File[] children = file == null ? new File[0] : file.listFiles();
		// listFiles gives null for a plain file, which is then counted by its length.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}

	private static void deleteFiles(File file) {
		// A null folder yields no children, so nothing is deleted.
		File[] children = file == null ? new File[0] : file.listFiles();
		if (children == null) {
			file.delete();
			return;
		}
		for (File child : children) {
			deleteFiles(child);
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		// A package lookup failure gives "" here and 0 for the version code, instead of throwing.
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
