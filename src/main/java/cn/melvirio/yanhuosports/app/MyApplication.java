package cn.melvirio.yanhuosports.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

import zm.http.volley.ZmVolley;
import zm.imageloader.ImageLoader;

/**
 * 应用：启动网络、图片、分享、推送与地图，并定位当前所在区域
 */
public class MyApplication extends Application {
	/** The application, for helpers that have no Context of their own. */
	public static Context context;
	public static ImageLoader imageLoader;
	/** Put in front of server HTML shown in WebViews, so the page and its images fit the screen. */
	public static String htmlHead = "<head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
			+ "<style>img{max-width:100%;height:auto;}</style></head>";
	/** The current location's names, "" until the first fix. */
	public static String local_province = "", local_city = "", local_district = "";

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so any later step that reaches the application through MyApplication.context
		// already finds it.
		context = this;
		ZmVolley.init(this);
		imageLoader = new ImageLoader();
		ShareSDK.initSDK(this);
		JPushInterface.init(this);
		SDKInitializer.initialize(this);
		locate();
	}

	/** Locates once; the first fix that names a district fills local_*. */
	private void locate() {
		final LocationClient client = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		// Baidu's bd09ll coordinates, the same system the map screens ask for.
		option.setCoorType("bd09ll");
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A fix without a district leaves local_* untouched and the client running, so the
				// three names always come from one fix.
				if (!TextUtils.isEmpty(location.getDistrict())) {
					local_province = location.getProvince();
					local_city = location.getCity();
					local_district = location.getDistrict();
					// Stopped only here: until some fix names a district, the client keeps
					// locating.
					client.stop();
				}
			}
		});
		client.start();
	}
}
