// Stand-in for the Baidu map SDK's MapView: no map tiles; draws the map's markers and my-location dot on a plain ground, scaled to the map status.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE1));
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Lifecycle calls: nothing runs in the background here. */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		MyLocationData me = map.isMyLocationEnabled() ? map.getLocationData() : null;
		if (me == null && map.getMapStatus() == null && map.getOverlays().isEmpty()) return;
		LatLngBounds.Builder area = new LatLngBounds.Builder();
		// The drawn area widens to take in every marker and the my-location dot as well as the
		// status bounds, so nothing falls off screen; the library's map shows only the status
		// area, and points outside it are not visible.
		if (map.getMapStatus() != null) area.include(map.getMapStatus().bound.northeast).include(map.getMapStatus().bound.southwest);
		for (Overlay o : map.getOverlays()) if (o instanceof Marker) area.include(((Marker) o).getPosition());
		if (me != null) area.include(new LatLng(me.latitude, me.longitude));
		LatLngBounds b = area.build();
		for (Overlay o : map.getOverlays()) {
			if (!(o instanceof Marker)) continue;
			Marker m = (Marker) o;
			Drawable icon = getContext().getDrawable(m.getIcon().getResourceId());
			int x = x(b, m.getPosition().longitude), y = y(b, m.getPosition().latitude);
			icon.setBounds(x - icon.getIntrinsicWidth() / 2, y - icon.getIntrinsicHeight(), x + icon.getIntrinsicWidth() / 2, y);
			icon.draw(canvas);
		}
		if (me != null) {
			paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
			canvas.drawCircle(x(b, me.longitude), y(b, me.latitude), 8 * getResources().getDisplayMetrics().density, paint);
		}
	}

	/** Screen position of a point, the area taking the middle 80 % of the view. */
	private int x(LatLngBounds b, double lng) {
		double span = b.northeast.longitude - b.southwest.longitude;
		return (int) (getWidth() * (span == 0 ? 0.5 : 0.1 + 0.8 * (lng - b.southwest.longitude) / span));
	}

	private int y(LatLngBounds b, double lat) {
		double span = b.northeast.latitude - b.southwest.latitude;
		return (int) (getHeight() * (span == 0 ? 0.5 : 0.9 - 0.8 * (lat - b.southwest.latitude) / span));
	}
}
