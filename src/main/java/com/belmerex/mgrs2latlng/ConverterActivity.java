/*
 * Turns an MGRS reference typed on two custom on-screen keyboards into latitude and longitude
 * text. Four boxes hold the zone number, band letter, square letters and digits. Focusing a box
 * picks which keyboard is shown. Each key press goes through onKey, which appends to the focused
 * box, moves focus once the box is full and recalculates. Utils.getSettings fills MySettings in
 * onCreate and again in onResume, so the default coordinates, screen lock and display format
 * follow the stored preferences; conversion runs only when the digit box holds 6, 8 or 10 digits.
 */
package com.belmerex.mgrs2latlng;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belmerex.classes.MySettings;
import com.belmerex.mgrs2latlong.R;

import java.util.HashMap;
import java.util.Map;

public class ConverterActivity extends Activity implements TextWatcher, View.OnFocusChangeListener {

	private TextView txt_lat, txt_lng, txt_error;
	/**
	 * Maps each box's view id to its EditText; the same ids are stored in selectedKeyboard, so
	 * lookups by selectedKeyboard find the box that receives keys.
	 */
	private Map<Integer, EditText> value_i;
	private KeyboardView numKeyboardView, letterKeyboardView;
	/**
	 * View id of the box that key presses go to; it starts as editText_4 and is reset on every
	 * focus change.
	 */
	private int selectedKeyboard;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_converter);

		// initialize EditText
		this.value_i = new HashMap<Integer, EditText>();
		// Must run before initializeKeyboard and loadDefaultCoordinates, which both look up boxes
		// in value_i.
		initEditText();
		// initialize text views
		this.txt_lat = findViewById(R.id.textView_lat);
		this.txt_lng = findViewById(R.id.textView_lng);
		this.txt_error = findViewById(R.id.textView_error);
		// intiialize keyboard
		initializeKeyboard();
		// Settings must be loaded before loadDefaultCoordinates reads
		// MySettings.DefaultCoordinates.
		Utils.getSettings(ConverterActivity.this);	
		loadDefaultCoordinates();
	}
	
	/**
	 * Splits the stored default by position into two characters, one, two, then the rest;
	 * 33TWM4983055364 gives 33, T, WM and 4983055364. Strings shorter than 11 characters are
	 * skipped without a message. A failure part way shows a toast and leaves the boxes already
	 * filled as they are.
	 */
	private void loadDefaultCoordinates(){
		if (MySettings.DefaultCoordinates.length() >= 11) {
			try {
				System.out.println(MySettings.DefaultCoordinates);
				// Parsing and then printing drops a leading zero, so 05 shows as 5; a non-digit
				// here throws NumberFormatException.
				int val1 = Integer.parseInt(MySettings.DefaultCoordinates.substring(0, 2));
				this.value_i.get(R.id.editText_1).setText(val1 + "");
				
				String val2 = MySettings.DefaultCoordinates.substring(2, 3);
				this.value_i.get(R.id.editText_2).setText(val2);
				
				String val3 = MySettings.DefaultCoordinates.substring(3, 5);
				this.value_i.get(R.id.editText_3).setText(val3);
				
				// The numeric part is shown as written, keeping its leading zeros; one that is not all
				// digits is refused.
				String val4 = MySettings.DefaultCoordinates.substring(5);
				if (!val4.matches("\\d+")) throw new NumberFormatException(val4);
				this.value_i.get(R.id.editText_4).setText(val4);
							
			} catch (Exception e) {
				Log.e("DefaultCoordinates", "ERROR: " + e.toString());
				Toast.makeText(ConverterActivity.this, "Default coordinates are incorrect format!", Toast.LENGTH_LONG).show();
			}

		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		Utils.getSettings(ConverterActivity.this);	
		// Applied on every return to the screen, so a change made in the settings screen takes
		// effect when the user comes back.
		if(MySettings.ScreenLock) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Recomputes so the result uses the display format just reloaded.
		updateCoordinates();
	}
	
	private void initEditText(){
		this.value_i.put(R.id.editText_1, findViewById(R.id.editText_1));
		this.value_i.put(R.id.editText_2, findViewById(R.id.editText_2));
		this.value_i.put(R.id.editText_3, findViewById(R.id.editText_3));
		this.value_i.put(R.id.editText_4, findViewById(R.id.editText_4));
		setEditTexts(R.id.editText_1);
		setEditTexts(R.id.editText_2);
		setEditTexts(R.id.editText_3);
		setEditTexts(R.id.editText_4);
	}

	private void setEditTexts(int id) {
		// TYPE_NULL keeps the system keyboard from opening for the box, so input comes from the
		// custom keyboard views.
		this.value_i.get(id).setInputType(InputType.TYPE_NULL);
		this.value_i.get(id).setOnFocusChangeListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs on focus loss as well as gain, and sets selectedKeyboard in both cases.
		changeKeyboard(v.getId());
		changeBackground(this.value_i.get(v.getId()), hasFocus);
	}
	
	private void changeBackground(EditText box, boolean focus) {
		if (focus)
			box.setBackgroundResource(R.drawable.edit_selected);
		else
			box.setBackgroundResource(R.drawable.edit);
	}
	
	/**
	 * Boxes 2 and 3 take letters and get the letter keyboard; boxes 1 and 4, and any other id, get
	 * the number keyboard.
	 */
	public void changeKeyboard(int type) {
		selectedKeyboard = type;
		if (selectedKeyboard == R.id.editText_3 || selectedKeyboard == R.id.editText_2) {
			numKeyboardView.setVisibility(View.GONE);
			letterKeyboardView.setVisibility(View.VISIBLE);
		} else {
			numKeyboardView.setVisibility(View.VISIBLE);
			letterKeyboardView.setVisibility(View.GONE);
		}
	}
	
	private void initializeKeyboard() {
		// intialize keyboard
		selectedKeyboard = R.id.editText_4;
		Keyboard nKeyboard = new Keyboard(this, R.xml.keyboard_numbers);
		Keyboard lKeyboard = new Keyboard(this, R.xml.keyboard_letters);
		numKeyboardView = findViewById(R.id.keyboardnumbers);
		letterKeyboardView = findViewById(R.id.keyboardletters);
		numKeyboardView.setKeyboard(nKeyboard);
		letterKeyboardView.setKeyboard(lKeyboard);
		numKeyboardView.setPreviewEnabled(false);
		letterKeyboardView.setPreviewEnabled(false);
		numKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
		letterKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
		letterKeyboardView.setVisibility(View.GONE);
		// Giving the digit box focus fires onFocusChange, which needs both keyboard views assigned
		// above.
		this.value_i.get(R.id.editText_4).requestFocus();

	}

	/**
	 * One listener serves both keyboard views; it sends each key to the box named by
	 * selectedKeyboard.
	 */
	private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

		@Override
		public void swipeUp() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Log.v("onKey", "Pressed " + primaryCode);
			// Backspace
			if (primaryCode == 42)
				deleteLetter();
			else if (primaryCode == 83) {
				// Clear all
				for (int id : value_i.keySet()) {
					value_i.get(id).setText("");
				}
				// Focus returns to the first box, and the early return skips updateCoordinates
				// because the result fields are reset here directly.
				value_i.get(R.id.editText_1).requestFocus();
				txt_error.setVisibility(View.GONE);
				txt_lat.setText("-");
				txt_lng.setText("-");
				return;
			} else {
				// Each box has a length limit and a next box: zone 2 digits, band 1 letter, square
				// 2 letters, then up to 10 digits with no next box.
				if (selectedKeyboard == R.id.editText_1)
					appendLetter(value_i.get(R.id.editText_1), value_i.get(R.id.editText_2), primaryCode, 2, true);
				else if (selectedKeyboard == R.id.editText_2)
					appendLetter(value_i.get(R.id.editText_2), value_i.get(R.id.editText_3), primaryCode, 1, false);
				else if (selectedKeyboard == R.id.editText_3)
					appendLetter(value_i.get(R.id.editText_3), value_i.get(R.id.editText_4), primaryCode, 2, false);
				else
					appendLetter(value_i.get(R.id.editText_4), null, primaryCode, 10, true);
				
			}
			// Also runs after backspace, so deleting a digit can trigger a conversion when the
			// count lands on 6, 8 or 10; at any other count the previous result stays on screen.
			updateCoordinates();
		}
	};

	/**
	 * Shows the number keyboard and hides the system input method for v's window; a null v skips
	 * the hiding.
	 */
	public void showCustonKeyboard(View v) {
		numKeyboardView.setVisibility(View.VISIBLE);
		numKeyboardView.setEnabled(true);
		// we hide the default keyboard from popping up
		if (v != null)
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Joins the four boxes in order, for example 33, T, WM and 4983055364 into 33TWM4983055364,
	 * and converts the result. An exception shows the error text and leaves the previous latitude
	 * and longitude on screen.
	 */
	private void calculate() {

		String mgrs = "";
		mgrs += this.value_i.get(R.id.editText_1).getText();
		mgrs += this.value_i.get(R.id.editText_2).getText();
		mgrs += this.value_i.get(R.id.editText_3).getText();
		mgrs += this.value_i.get(R.id.editText_4).getText();
		double[] latLng = new double[2];

		try {
			latLng = Coordinates.latLonFromMgrs(mgrs);
		} catch (Exception e) {
			Log.e("Conversion", "ERROR CONVERTING: " + e.getMessage());
			Log.v("Conversion", mgrs);
			txt_error.setVisibility(View.VISIBLE);
			return;
		}

		// Index 0 is formatted with N/S and index 1 with E/W.
		txt_lat.setText(Utils.coordinateToString(latLng[0], true));
		txt_lng.setText(Utils.coordinateToString(latLng[1], false));
		txt_error.setVisibility(View.GONE);

	}

	/**
	 * Returns whether calculate was called, not whether the conversion succeeded.
	 */
	private boolean updateCoordinates() {
		boolean success = false;
		if (this.value_i.get(R.id.editText_4).getText().length() == 6 || this.value_i.get(R.id.editText_4).getText().length() == 8 || this.value_i.get(R.id.editText_4).getText().length() == 10) {
			calculate();
			success = true;
		}
		return success;
	}

	/**
	 * When the box is already at its limit it is cleared first, so a further key starts the field
	 * over instead of being refused. If the box has just reached its limit, focus moves to
	 * letterBox2. Example: box 1 holds 3 with limit 2; pressing 3 gives 33 and box 2 gets focus.
	 */
	private void appendLetter(EditText letterBox, EditText letterBox2, int primaryCode, int limit, boolean numeric) {
		if (letterBox.getText().length() == limit) {
			letterBox.setText("");
		}
		if (numeric)
			letterBox.append(KeyboardKeys.getNumeric(primaryCode) + "");
		else
			letterBox.append(KeyboardKeys.getLetters(primaryCode));
		if (letterBox2 != null && letterBox.getText().length() == limit) {
			letterBox2.requestFocus();
		}

	}

	/**
	 * Removes the last character of the focused box after trimming, then puts the cursor at the
	 * end; on an empty box only the cursor is reset, and focus never moves back to the previous
	 * box.
	 */
	private void deleteLetter() {
		String text = this.value_i.get(selectedKeyboard).getText().toString().trim();
		if (text.length() != 0) {
			text = text.substring(0, text.length() - 1);
			this.value_i.get(selectedKeyboard).setText(text);
		}
		this.value_i.get(selectedKeyboard).setSelection(text.length());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_converter, menu);
		return true;
	}
	
	/**
	 * Every menu item opens the settings screen, whichever one was picked.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		openSettings(null);
		return false;
	}
	
	/**
	 * On return from SettingsActivity, onResume reloads the settings and reapplies them.
	 */
	public void openSettings(View v) {
    	Intent nast = new Intent(ConverterActivity.this, SettingsActivity.class);
    	ConverterActivity.this.startActivity(nast);
    }
}
