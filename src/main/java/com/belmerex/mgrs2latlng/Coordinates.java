package com.belmerex.mgrs2latlng;

import java.text.ParseException;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;

public class Coordinates {

	// Returns {latitude, longitude} in degrees; throws on a reference that cannot be converted.
	public static double[] latLonFromMgrs(String mgrs) throws ParseException {
		// Parse failures from MGRS.parse propagate to the caller instead of being caught here.
		Point point = MGRS.parse(mgrs).toPoint();
		return new double[] { point.getLatitude(), point.getLongitude() };
	}

}
