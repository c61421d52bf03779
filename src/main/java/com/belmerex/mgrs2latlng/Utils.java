/*
 * Formats latitude and longitude for display and loads stored preferences into MySettings.
 * coordinateToString takes the hemisphere letter from the sign and the axis, then passes the
 * absolute value to the degrees or the degrees-and-minutes formatter according to
 * MySettings.DisplayFormat, so getSettings must have run first.
 */
package com.belmerex.mgrs2latlng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.belmerex.classes.MySettings;

@SuppressLint("DefaultLocale")
public class Utils {

	public static String coordinateToString(double position, boolean north) {
		String pos;

		// The formatters only ever get positive values: -12.5 as a longitude becomes W and 12.5.
		if (position < 0) {
			position = -position;
			if (north)
				pos = "S";
			else
				pos = "W";
		} else {
			if (north)
				pos = "N";
			else
				pos = "E";
		}
		pos += " ";
		// Display format 0 is degrees; any other, the default 1 among them, is degrees and minutes.
		pos += MySettings.DisplayFormat == 0 ? coordinateDegrees(position, north) : coordinateMinutes(position, north);
		return pos;
	}

	@SuppressLint("DefaultLocale")
	private static String coordinateDegrees(double position, boolean north) {
		String pos = "";
		
		
		pos += Location.convert(position, Location.FORMAT_DEGREES);
		// A comma used as the decimal separator becomes a dot.
		pos = pos.replace(',', '.');
		pos += "°";
		return pos;
	}

	private static String coordinateMinutes(double position, boolean north) {
		
		String pos = "";
		
		
		pos += Location.convert(position, Location.FORMAT_MINUTES);
		pos = pos.replace(',', '.');
		// Pads minutes below 10 to two digits: 12:5.25 becomes 12:05.25.
		pos = pos.replaceFirst(":(\\d)\\.", ":0$1\\.");
		if(north){
			// Latitude degrees below 10 get a leading space and zero: 5:30.1 becomes " 05:30.1".
			pos = pos.replaceFirst("^(\\d{1}):", " 0$1:");
		} else {
			// longitude
			System.out.println("fix east 180!");
			// Longitude degrees are padded to three digits: 45 becomes 045 and 5 becomes 005. The
			// two-digit rule runs first, and its result no longer matches the one-digit rule.
			pos = pos.replaceFirst("^(\\d{2}):", "0$1:");
			pos = pos.replaceFirst("^(\\d{1}):", "00$1:");
		}
		System.out.println(north + "Coords in coordinateminutes " + pos);
		// The one remaining colon, after the degrees, becomes a degree sign: 12:05.25 becomes
		// 12°05.25.
		pos = pos.replace(":", "°");
		return pos;
	}
	
	public static void getSettings(Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		MySettings.ScreenLock = sp.getBoolean("chx_screen_lock", false);
		MySettings.DefaultCoordinates = sp.getString("edit_default_coordinates", "33TWM4983055364");
		// The format is stored as a string and parsed here; the default 1 selects degrees and
		// minutes.
		MySettings.DisplayFormat = Integer.parseInt(sp.getString("list_format", "1"));
	}

}
