// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, map status and my-location data put on it (readable by tests) and redraws its MapView.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

	private final MapView view;
	private final List<Overlay> overlays = new ArrayList<>();
	private MapStatus status;
	private MyLocationData locationData;
	private boolean myLocationEnabled;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.build();
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	/** Everything added with addOverlay, in order. */
	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(overlays);
	}

	/**
	 * Jumps to the new status at once, where the real map animates the change.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		status = update.status;
		view.invalidate();
	}

	/** Null until the status was changed. */
	public MapStatus getMapStatus() {
		return status;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		view.invalidate();
	}

	public MyLocationData getLocationData() {
		return locationData;
	}
}
