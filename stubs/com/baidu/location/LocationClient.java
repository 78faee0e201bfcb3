// Stand-in for the Baidu location SDK's LocationClient: reports the platform's last known location (gps, else network) with its Geocoder address, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static Geocoder geocoder;
	private static Context geocoderContext;

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private final Runnable locate = this::locate;
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) return;
		started = true;
		main.post(locate);
	}

	public void stop() {
		started = false;
		main.removeCallbacks(locate);
	}

	/** The Geocoder every client asks for addresses, one per application (a test sets its answers through Robolectric's ShadowGeocoder). */
	public static synchronized Geocoder getGeocoder(Context context) {
		Context app = context.getApplicationContext();
		if (geocoderContext != app) {
			geocoder = new Geocoder(app);
			geocoderContext = app;
		}
		return geocoder;
	}

	/** Reports a fix when the platform knows one; no fix, no report. */
	private void locate() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last == null) last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		// Without a fix no listener is called here, whereas Baidu's client still calls back, with
		// an error location type.
		if (last != null) {
			BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude());
			try {
				List<Address> found = getGeocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					Address a = found.get(0);
					location.province = a.getAdminArea();
					location.city = a.getLocality();
					location.district = a.getSubLocality();
					location.street = a.getThoroughfare();
					location.streetNumber = a.getSubThoroughfare();
				}
			} catch (IOException e) {
				// no address service: the fix goes out without an address
			}
			for (BDLocationListener listener : listeners) listener.onReceiveLocation(location);
		}
		if (started && option.scanSpan >= 1000) main.postDelayed(locate, option.scanSpan);
	}
}
