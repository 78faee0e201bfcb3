/*
 * Stores Booleans and Strings in the private "zm_sp" preferences file. putData picks the type from
 * the value, and getData picks it from the default. Values must be Boolean, String or null, since
 * anything else fails the String cast. Reading a Boolean key needs a Boolean default.
 */
package cn.melvirio.aframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** 本地存储：类型由值（取时由默认值）决定 */
public class SpUtils {

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("zm_sp", Context.MODE_PRIVATE);
	}

	public static void putData(Context context, String key, Object value) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Putting a null String removes the key.
			editor.putString(key, (String) value);
		}
		// apply writes to disk in the background; the new value is visible in memory at once.
		editor.apply();
	}

	public static Object getData(Context context, String key, Object defaultValue) {
		SharedPreferences sp = sp(context);
		return defaultValue instanceof Boolean ? sp.getBoolean(key, (Boolean) defaultValue) : sp.getString(key, (String) defaultValue);
	}

	public static void clearData(Context context) {
		sp(context).edit().clear().apply();
	}
}
