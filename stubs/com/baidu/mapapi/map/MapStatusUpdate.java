// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of where the map looks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {

	final MapStatus status;

	MapStatusUpdate(LatLngBounds bounds) {
		status = new MapStatus(bounds);
	}
}
