// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: hands a driving route to the Baidu Maps app, failing when no app takes it.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

	/** Throws when no installed app handles the route. */
	public static boolean openBaiduMapDrivingRoute(RouteParaOption para, Context context) {
		Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
				.appendQueryParameter("origin", "latlng:" + para.startPoint + "|name:" + para.startName)
				.appendQueryParameter("destination", "latlng:" + para.endPoint + "|name:" + para.endName)
				.appendQueryParameter("mode", "driving").build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (intent.resolveActivity(context.getPackageManager()) == null)
			throw new IllegalStateException("Baidu Maps app not installed");
		context.startActivity(intent);
		return true;
	}
}
