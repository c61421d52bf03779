/*
 * Drives ConverterActivity under Robolectric. Each test builds a fresh activity and types by
 * calling the keyboard action listener pulled from a KeyboardView. It then checks the four
 * reference fields, the latitude and longitude lines, focus, keyboard visibility and field
 * backgrounds. Preferences are written before start so that the activity reads them while it is
 * set up.
 */
package com.belmerex.mgrs2latlng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerex.mgrs2latlong.R;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts ConverterActivity as Android does; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {

	private ConverterActivity start() {
		// setup() runs the full create, start and resume lifecycle, so views, focus and the first
		// conversion are in place when the activity is returned.
		return Robolectric.buildActivity(ConverterActivity.class).setup().get();
	}

	private String text(ConverterActivity activity, int id) {
		// EditText extends TextView, so this cast reads both the input fields and the result
		// lines.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void setPreference(String key, String value) {
		// commit() writes before it returns, so a start() that follows sees the value.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	// Presses the keys through the listener that the activity set on the keyboard.
	private void press(ConverterActivity activity, int keyboardId, int... codes) throws Exception {
		// getOnKeyboardActionListener is protected in KeyboardView, so it is reached by reflection
		// and setAccessible.
		Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		listener.setAccessible(true);
		KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(activity.findViewById(keyboardId));
		for (int code : codes)
			keys.onKey(code, new int[] { code });
	}

	@Test
	public void startShowsDefaultCoordinatesAndTheirLatLng() {
		ConverterActivity activity = start();
		// With no preference set, the fields hold the reference 33TWM4983055364, split into zone,
		// band, square and digits.
		assertEquals("33", text(activity, R.id.editText_1));
		assertEquals("T", text(activity, R.id.editText_2));
		assertEquals("WM", text(activity, R.id.editText_3));
		assertEquals("4983055364", text(activity, R.id.editText_4));
		assertTrue(activity.findViewById(R.id.editText_4).isFocused());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboardnumbers).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.keyboardletters).getVisibility());
		// The default format gives a hemisphere letter, whole degrees, then minutes with five
		// decimals; longitude degrees are padded to three digits.
		assertEquals("N 46°32.99978", text(activity, R.id.textView_lat));
		assertEquals("E 015°39.00005", text(activity, R.id.textView_lng));
	}

	@Test
	public void typedReferenceConverts() throws Exception {
		ConverterActivity activity = start();
		// Code 83 first clears every field, then 30 and 37 type "1" and "8". Filling the zone
		// moves focus to the band field.
		press(activity, R.id.keyboardnumbers, 83, 30, 37);
		assertTrue(activity.findViewById(R.id.editText_2).isFocused());
		// 22, 24 and 13 type S, U and J, and the joined text below shows that they filled the band
		// and square fields.
		press(activity, R.id.keyboardletters, 22, 24, 13);
		press(activity, R.id.keyboardnumbers, 31, 32, 32, 36, 30, 39, 35, 34, 30, 38);
		assertEquals("18SUJ2337106519", text(activity, R.id.editText_1) + text(activity, R.id.editText_2)
				+ text(activity, R.id.editText_3) + text(activity, R.id.editText_4));
		assertEquals("N 38°53.38804", text(activity, R.id.textView_lat));
		// A western longitude is shown with a W prefix.
		assertEquals("W 077°02.19257", text(activity, R.id.textView_lng));
	}

	@Test
	public void unconvertibleReferenceShowsErrorLine() throws Exception {
		ConverterActivity activity = start();
		// Focus is moved by hand, because after start it is on the digits field.
		activity.findViewById(R.id.editText_2).requestFocus();
		// Code 12 types "I". The letter stays in the field, but the reference no longer converts,
		// so the error line becomes visible.
		press(activity, R.id.keyboardletters, 12);
		assertEquals("I", text(activity, R.id.editText_2));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_error).getVisibility());
	}

	@Test
	public void backspaceAndClearOnBothKeyboards() throws Exception {
		ConverterActivity activity = start();
		// Code 42 deletes the last character of the focused field, so 4983055364 becomes
		// 498305536.
		press(activity, R.id.keyboardnumbers, 42);
		assertEquals("498305536", text(activity, R.id.editText_4));
		// Code 83 empties all four fields, resets both result lines to "-", hides the error and
		// returns focus to the first field.
		press(activity, R.id.keyboardnumbers, 83);
		for (int id : new int[] { R.id.editText_1, R.id.editText_2, R.id.editText_3, R.id.editText_4 })
			assertEquals("", text(activity, id));
		assertEquals("-", text(activity, R.id.textView_lat));
		assertEquals("-", text(activity, R.id.textView_lng));
		assertEquals(View.GONE, activity.findViewById(R.id.textView_error).getVisibility());
		assertTrue(activity.findViewById(R.id.editText_1).isFocused());
		for (int keyboard : new int[] { R.id.keyboardnumbers, R.id.keyboardletters }) {
			String codes = "";
			for (Keyboard.Key key : ((KeyboardView) activity.findViewById(keyboard)).getKeyboard().getKeys())
				codes += " " + key.codes[0];
			// Every code is preceded by a space, so a match cannot start in the middle of another
			// number.
			assertTrue(codes.contains(" 42") && codes.contains(" 83"));
		}
	}

	@Test
	public void selectingFieldSwitchesKeyboardAndBackground() {
		ConverterActivity activity = start();
		EditText letters = (EditText) activity.findViewById(R.id.editText_3);
		letters.requestFocus();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboardletters).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.keyboardnumbers).getVisibility());
		// getCreatedFromResId shows which drawable built the background: the focused field uses
		// edit_selected and the others use edit.
		assertEquals(R.drawable.edit_selected, shadowOf(letters.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.edit, shadowOf(activity.findViewById(R.id.editText_4).getBackground()).getCreatedFromResId());
		activity.findViewById(R.id.editText_1).requestFocus();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboardnumbers).getVisibility());
	}

	@Test
	public void menuOpensSettingsWithTheirKeys() {
		ConverterActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		// The settings activity is built from the intent the menu started, then checked for the
		// three keys ConverterActivity reads.
		PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		for (String key : new String[] { "chx_screen_lock", "edit_default_coordinates", "list_format" })
			assertTrue(key, settings.findPreference(key) != null);
	}

	@Test
	public void settingsAreUsed() {
		// Written directly, because setPreference only stores strings.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("chx_screen_lock", true).commit();
		setPreference("edit_default_coordinates", "31UDQ0482711279");
		// Format "0" gives signed-free decimal degrees with a hemisphere letter, as the assertions
		// below show.
		setPreference("list_format", "0");
		ConverterActivity activity = start();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("0482711279", text(activity, R.id.editText_4));
		assertEquals("N 48.84718°", text(activity, R.id.textView_lat));
		assertEquals("E 1.70275°", text(activity, R.id.textView_lng));
	}

	@Test
	public void wrongDefaultCoordinatesShowToast() {
		// The X among the digits makes the default reference fail to convert, so a toast is shown.
		setPreference("edit_default_coordinates", "33TWM49830X5364");
		start();
		assertEquals("Default coordinates are incorrect format!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void publicCallsOnTheirOwn() {
		ConverterActivity activity = start();
		activity.changeKeyboard(R.id.editText_2);
		// The public methods are called outside normal input. A null view must not throw, and the
		// number keyboard ends up visible.
		activity.showCustonKeyboard(null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboardnumbers).getVisibility());
		// With the flag true, -12.5 gives S for the negative sign and 0.5 degree as 30 minutes.
		assertEquals("S 12°30", Utils.coordinateToString(-12.5, true));
	}
}
