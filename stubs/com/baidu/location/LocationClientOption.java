// Stand-in for the Baidu location SDK's LocationClientOption: only the scan span changes what the client does.
package com.baidu.location;

public class LocationClientOption {

	int scanSpan;

	/** The address is always looked up. */
	public void setIsNeedAddress(boolean need) {
	}

	/** The platform's last known location is used, gps first. */
	public void setOpenGps(boolean open) {
	}

	/** Coordinates stay as the platform reports them. */
	public void setCoorType(String type) {
	}

	/** Repeat a fix every {@code span} ms when at least 1000, else locate once. */
	public void setScanSpan(int span) {
		scanSpan = span;
	}
}
