// Stand-in for the Baidu location SDK's BDLocation: a fix with its address (parts null when unknown).
package com.baidu.location;

public class BDLocation {

	final double latitude;
	final double longitude;
	String province;
	String city;
	String district;
	String street;
	String streetNumber;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}
}
