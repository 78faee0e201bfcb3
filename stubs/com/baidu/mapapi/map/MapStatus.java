// Stand-in for the Baidu map SDK's MapStatus: where the map looks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {

	public final LatLngBounds bound;

	MapStatus(LatLngBounds bound) {
		this.bound = bound;
	}
}
