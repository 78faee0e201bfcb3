/*
 * Base for map screens. A subclass passes its MapView to initMap, which turns on the my-location
 * layer, lets the subclass add map listeners, and starts a location client whose fixes go to
 * onLocationSuccess; the subclass decides when to draw them with setMyLocationData. The MapView
 * follows the activity's resume, pause and destroy, and the client is stopped on destroy.
 */
package cn.melvirio.yanhuosports.base;

import cn.melvirio.aframework.presenter.BasePresenter;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;

/**
 * 地图定位界面基类：initMap 后开始定位，每次定位结果交给 onLocationSuccess。
 */
public abstract class BMapLocationViewActivity extends BaseActivity<BasePresenter> {
	protected MapView mMapView;
	protected BaiduMap mBaiduMap;
	private LocationClient mLocationClient;

	/** Shows the map, turns on the my-location layer and starts locating every second. */
	public void initMap(MapView mapView) {
		mMapView = mapView;
		mBaiduMap = mapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		initMapListener(mBaiduMap);
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Accuracy and direction are fixed at zero, so only the fix's latitude and
				// longitude vary in the built data.
				onLocationSuccess(location, new MyLocationData.Builder().accuracy(0).direction(0)
						.latitude(location.getLatitude()).longitude(location.getLongitude()).build());
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for coordinates in the map SDK's own system, so they line up with the map
		// without conversion.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(1000);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/** Puts the blue my-location dot on the map. */
	public void setMyLocationData(MyLocationData locData) {
		mBaiduMap.setMyLocationData(locData);
	}

	/** Called on every fix. */
	public abstract void onLocationSuccess(BDLocation location, MyLocationData locData);

	public abstract void initMapListener(BaiduMap mBaiduMap);

	@Override
	protected void onResume() {
		super.onResume();
		// mMapView is set only in initMap, so a subclass must call initMap during onCreate, for
		// example from initView or initData, before this runs.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map pauses before the activity, the reverse of the order in onResume.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Locating stops first, so no further fix reaches onLocationSuccess while the map is torn
		// down.
		mLocationClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		super.onDestroy();
	}
}
