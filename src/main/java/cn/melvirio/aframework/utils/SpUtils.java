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
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.apply();
	}

	public static Object getData(Context context, String key, Object defaultValue) {
		SharedPreferences sp = sp(context);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		}
		return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
	}

	public static void clearData(Context context) {
		sp(context).edit().clear().apply();
	}
}
