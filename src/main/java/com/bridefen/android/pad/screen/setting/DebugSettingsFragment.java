/*
 * Builds a scrollable settings screen from AppSettings.settingKeys. Each key becomes a labelled
 * switch row or a text row, and a save button and a reset button follow. Switch changes are
 * written at once through saveSwitchSetting, which updates both stored preferences and the
 * matching AppSettings static field. Text values wait in pendingValues, keyed by setting index,
 * until SaveClickListener passes each one to saveTextSetting. Index 13 is edited through a popup
 * of three options rather than free text.
 */
package com.bridefen.android.pad.screen.setting;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.widget.MySwitch;

public class DebugSettingsFragment extends BaseFragment {
	/**
	 * Indexes here are the ones used as pendingValues keys and in both save switches, so a key's
	 * position fixes which static field it updates.
	 */
	String [] settingKeys;
	LinearLayout container;
	/**
	 * Holds the open option popup, if any, so that OptionClickListener can dismiss it.
	 */
	PopupWindow popup;
	/**
	 * Maps a setting index to its unsaved string value.
	 */
	SparseArray pendingValues;

	private  View.OnClickListener saveListener = new SaveClickListener(this);

	private  View.OnClickListener resetListener = new DebugResetClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ScrollView v =  (ScrollView) inflater.inflate(R.layout.settings_detail, null);
		this.container = (LinearLayout)v.findViewById(R.id.container);
		this.settingKeys = AppSettings.settingKeys;
		// A new map on each view creation drops any values left unsaved from a previous view.
		this.pendingValues = new SparseArray();
		populateSettings();
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the rows so that a later onCreateView rebuilds from an empty container.
		this.container.removeAllViews();
	}

	// The last four keys hold text values, all earlier keys are switches.
	final void populateSettings() {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = 20;
		params.leftMargin = 50;
		params.rightMargin = 50;
		// This needs at least four keys, or the text indexes below go negative and throw. With 14
		// keys, for example, indexes 0 to 9 become switches and 10 to 13 become text rows,
		// matching the cases in saveSwitchSetting and saveTextSetting.
		for (int i = 0; i < settingKeys.length - 4; i++) {
			this.container.addView(createSwitchItem(i), params);
		}
		for (int i = 0; i < 4; i++) {
			this.container.addView(createTextItem(settingKeys[settingKeys.length - 4 + i], settingKeys.length - 4 + i), params);
		}

		// Both buttons are added after the rows, so they always sit at the bottom of the list.
		Button saveBtn = new Button(getActivity());
		saveBtn.setWidth(90);
		saveBtn.setHeight(48);
		saveBtn.setBackgroundResource(R.drawable.save_reset_btn_bg_selector);
		saveBtn.setText(getResources().getString(R.string.prompt_button_save));
		saveBtn.setTextColor(getResources().getColor(R.color.button_text_color));
		this.container.addView(saveBtn, params);
		saveBtn.setOnClickListener(saveListener);

		Button resetBtn = new Button(getActivity());
		resetBtn.setWidth(90);
		resetBtn.setHeight(48);
		resetBtn.setBackgroundResource(R.drawable.profile_save_btn_bg_selector);
		resetBtn.setText(getResources().getString(R.string.prompt_reset_btn));
		resetBtn.setTextColor(getResources().getColor(R.color.button_text_color));
		this.container.addView(resetBtn, params);
		resetBtn.setOnClickListener(resetListener);

	}

	@SuppressLint("InflateParams")
	private View createTextItem(String key, final int index) {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.text_item, null);
		TextView label = (TextView) v.findViewById(R.id.label);
		final EditText textEditText = (EditText) v.findViewById(R.id.value);
		label.setText(key);
		textEditText.setText(AppSettings.getStringSetting(getActivity(), key));
		// Every text index except 13 saves through a watcher that receives its index.
		if(index != 13) {
			textEditText.addTextChangedListener(new SettingTextWatcher(this,
					index));
		} else {
			// Index 13 hides the edit field and shows an option button whose label reflects the
			// stored value.
			textEditText.setVisibility(View.GONE);
			final Button button = (Button) v.findViewById(R.id.set_option);
			button.setTextSize(18);
			button.setVisibility(View.VISIBLE);

			String value = AppSettings.getStringSetting(getActivity(), key);
			// Only "0", "1" and "3" get a label. Any other stored value leaves the button's layout
			// text unchanged.
			if(value.equals("0"))
				button.setText(getString(R.string.settings_screen_direction_vertical));
			else if(value.equals("1"))
				button.setText(getString(R.string.settings_screen_direction_vertical_continuous));
			else if(value.equals("3"))
				button.setText(getString(R.string.settings_screen_Direction_horizontal_continuous));

			button.setOnClickListener(new ShowPopupClickListener(this,button));
		}
		return v;
	}

	/**
	 * Shows the three options directly under the button, at the button's width. Each option's tag
	 * carries the value that OptionClickListener stores.
	 */
	public void showOptionPopup(Button button){
		LinearLayout popLayout = new LinearLayout(getActivity());
		popLayout.setOrientation(LinearLayout.VERTICAL);
		popLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		popLayout.setBackgroundResource(R.drawable.popup_toast_bg_normal);
		TextView vertical = new TextView(getActivity());
		vertical.setTextColor(getResources().getColor(R.color.popup_option_color));
		vertical.setTextSize(22);
		vertical.setText("  " +getString(R.string.settings_screen_direction_vertical));
		vertical.setTag("0");
		vertical.setOnClickListener(new OptionClickListener(this,button));

		TextView verticalContinuous = new TextView(getActivity());
		verticalContinuous.setTextColor(getResources().getColor(R.color.popup_option_color));
		verticalContinuous.setTextSize(22);
		verticalContinuous.setText("  " +getString(R.string.settings_screen_direction_vertical_continuous));
		verticalContinuous.setTag("1");
		verticalContinuous.setOnClickListener(new OptionClickListener(this,button));
		TextView horizontalContinuous = new TextView(getActivity());
		horizontalContinuous.setTextColor(getResources().getColor(R.color.popup_option_color));
		horizontalContinuous.setTextSize(22);
		horizontalContinuous.setText("  " +getString(R.string.settings_screen_Direction_horizontal_continuous));
		horizontalContinuous.setTag("3");
		horizontalContinuous.setOnClickListener(new OptionClickListener(this,button));

		popLayout.addView(vertical);
		popLayout.addView(verticalContinuous);
		popLayout.addView(horizontalContinuous);

		int[] location = new int[2];
		button.getLocationOnScreen(location);
		popup = new PopupWindow(popLayout, button.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, false);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		// A background drawable is set so that outside touches can dismiss the popup.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setAnimationStyle(R.style.popup_window_animation);
		popup.showAtLocation(button, Gravity.NO_GRAVITY, location[0], location[1]+button.getHeight());
	}
	@SuppressLint("InflateParams")
	private View createSwitchItem(int index) {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.boolean_item, null);
		TextView label = (TextView) v.findViewById(R.id.label);
		MySwitch sw = (MySwitch) v.findViewById(R.id.sw);
		label.setText(settingKeys[index]);
		// The switch state is set before the listener is attached, so this initial state is not
		// written back.
		if(AppSettings.getBooleanSetting(getActivity(), settingKeys[index])) {
			sw.setChecked(true);
		}else{
			sw.setChecked(false);
		}
		sw.setOnCheckedChangeListener(new DebugSwitchCheckListener(
				this, index));

		return v;
	}

	/**
	 * Writes the value to preferences under the key at that index. Indexes 10 to 13 also update
	 * the AppSettings field that code reads at run time, and any other index changes only the
	 * stored preference.
	 */
	void saveTextSetting(int index, String value) {
		AppSettings.putStringSetting(getActivity(),
				settingKeys[index], value);
		switch(index){
		case 10:
			AppSettings.textSetting10 = value;
			break;
		case 11:
			AppSettings.textSetting11 = value;
			break;
		case 12:
			AppSettings.textSetting12 = value;
			break;
		case 13:
			AppSettings.screenDirection = value;
			break;
		}
	}

	/**
	 * The key is passed in by the caller while index picks the static field. Indexes 0 to 9 each
	 * have a field, and any other index updates only the preference.
	 */
	protected void saveSwitchSetting(String key, boolean isChecked, int index) {
		AppSettings.putBooleanSetting(getActivity(),
				key, isChecked);
		switch(index){
		case 0: AppSettings.switchSetting0 =isChecked;
		break;
		case 1: AppSettings.switchSetting1 =isChecked;
		break;
		case 2: AppSettings.switchSetting2 =isChecked;
		break;
		case 3: AppSettings.switchSetting3 =isChecked;
		break;
		case 4: AppSettings.switchSetting4 =isChecked;
		break;
		case 5: AppSettings.switchSetting5 =isChecked;
		break;
		case 6: AppSettings.switchSetting6 =isChecked;
		break;
		case 7: AppSettings.switchSetting7 =isChecked;
		break;
		case 8: AppSettings.switchSetting8= isChecked;
		break;
		case 9: AppSettings.switchSetting9 = isChecked;
		break;
		}
	}
}
