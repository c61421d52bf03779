/*
 * Static settings shared by every screen, filled in by Utils.getSettings.
 */
package com.belmerex.classes;

public class MySettings {
	
	public static boolean ScreenLock;
	public static String DefaultCoordinates;
	public static int DisplayFormat;

	

}
