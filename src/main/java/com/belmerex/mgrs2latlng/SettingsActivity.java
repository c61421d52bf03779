package com.belmerex.mgrs2latlng;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.belmerex.mgrs2latlong.R;

public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires super.onCreate and throws if an activity's override skips it.
		super.onCreate(savedInstanceState);
		// Stores the preferences in the default shared preferences that Utils.getSettings reads.
		addPreferencesFromResource(R.xml.preferences);
	}

}
