// Stand-in for the Baidu map SDK's initializer: nothing to set up without the real service.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * Does nothing here; the real SDK must be initialized before any map view is created.
	 */
	public static void initialize(Context context) {
	}
}
