/*
 * Builds the settings page from AppSettings.settingKeys: every key except the last two becomes a
 * switch row labelled from setting_labels at the same index, the second to last key a font size
 * spinner, the last a paper colour spinner, followed by a reset button. Each row carries a
 * listener that writes changes back through saveSwitchValue or saveSpinnerValue, which persist the
 * value and update the matching static field in AppSettings. keys and labels must be loaded before
 * buildItems runs, and ResetClickListener rebuilds the rows through buildItems after restoring
 * defaults.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.DownloadInstaller;
import com.bridefen.android.pad.widget.MySwitch;

/**
 * 系统参数设置
 * 
 */
public class SettingsFragment extends BaseFragment{
    LinearLayout container;
    /**
     * Switch keys first, then the font size key, then the paper key; SwitchCheckListener reads
     * this array by index.
     */
    String[] keys;
    private String labels[];

    private View.OnClickListener resetListener = new ResetClickListener(this);
	
	public SettingsFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Unlike the other screens this inflates even with a null container; the layout root must
		// be a ScrollView holding the items container.
		View parent = inflater.inflate(R.layout.fragment_settings, null);
		ScrollView sv = (ScrollView)parent;
		this.container = (LinearLayout)sv.findViewById(R.id.items);
		keys = AppSettings.settingKeys;
		labels = getResources().getStringArray(R.array.setting_labels);
		buildItems();
		
		return parent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the rows with their listeners; the next onCreateView inflates a fresh container
		// and builds them again.
		container.removeAllViews();
	}
	
	 final void buildItems() {
	        View view;
	        // One params object is shared by every row, giving 20 px above and 50 px on each side.
	        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
	        		ViewGroup.LayoutParams.WRAP_CONTENT);
	        int titlePadding = 20;
	        lp.topMargin = titlePadding;
	        lp.leftMargin = 50;
	        lp.rightMargin = 50;
	        // With 18 keys, for example, N is 16: switches for positions 0 to 15, then keys[16]
	        // for font size and keys[17] for paper. labels must have at least N entries.
	        int N = keys.length - 2;
	        for (int i = 0; i < N; i++) {
	            view = createSwitchItem(i);
	            container.addView(view, lp);
	        }

	        // add font size item
	        view = createSpinnerItem(keys[keys.length - 2],
	                                 getResources().getString(R.string.font_size),
	                                 R.array.setting_font_size,
	                                 0);
	        container.addView(view, lp);

	        // add paper item
	        view = createSpinnerItem(keys[keys.length - 1],
	                                 getResources().getString(R.string.paper),
	             R.array.setting_paper_color,
                                 0);
	        container.addView(view, lp);

	        Button btn = new Button(getActivity());
	        // setWidth and setHeight take pixels, so the button size does not scale with screen
	        // density.
	        btn.setWidth(90);
	        btn.setHeight(48);
	        btn.setBackgroundResource(R.drawable.btn_blue_selector);
	        btn.setText("重置");
	        btn.setTextColor(getResources().getColor(R.color.white));
	        container.addView(btn, lp);
	        btn.setOnClickListener(resetListener);

	    }
	 
	 private View createSpinnerItem(String key, String label, int entries, int defValue) {
	        LayoutInflater inflater = LayoutInflater.from(getActivity());
	        View view = inflater.inflate(R.layout.setting_spinner, null);

	        TextView textView = (TextView)view.findViewById(R.id.desc);
	        Spinner spinner = (Spinner)view.findViewById(R.id.spinner);

	        textView.setText(label);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
	            entries, android.R.layout.simple_spinner_item);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        spinner.setAdapter(adapter);
	        // The stored integer is used directly as the list position, with defValue (0 from both
	        // callers) as the fallback.
	        spinner.setSelection(AppSettings.getInt(getActivity(),
            key,
	            defValue));
	        // A Spinner reports its initial selection once laid out, so saveSpinnerValue also runs
	        // with the stored value when the row appears.
	        spinner.setOnItemSelectedListener(new SpinnerSelectListener(this, key));

	        return view;
	    }

	 private View createSwitchItem(int position) {
	        LayoutInflater inflater = LayoutInflater.from(getActivity());
	        View view = inflater.inflate(R.layout.setting_switch, null);

	        TextView textView = (TextView)view.findViewById(R.id.desc);
	        MySwitch sb = (MySwitch)view.findViewById(com.bridefen.android.pad.R.id.pswitch);
	        textView.setText(labels[position]);
            // The switch is set before its listener is attached, so building a row does not write
            // the value back.
            boolean checked = AppSettings.getBoolean(getActivity(),
	            keys[position]);
	        if (checked) {
	            sb.setChecked(true);
	        } else {
	        	sb.setChecked(false);
	        }
	        sb.setOnCheckedChangeListener(new SwitchCheckListener(this, position));
	        return view;
	    }
	 
	   protected void saveSwitchValue(String key, boolean value, int position) {
	        // Persists first, then copies the value into the static field for this position;
	        // positions 1 to 8 also call applySettings, while 0 and 9 to 15 only set the field.
	        // Position 3 turned on, for example, stores true under keys[3], sets switchSetting3
	        // and calls applySettings. A position above 15 is only persisted.
	        AppSettings.putBoolean(getActivity(), key, value);

	        //apply setting
	        boolean reloadSettings = false;
	        switch (position) {
	            case 0: {
	                AppSettings.switchSetting0 = value;
	            }
	            break;

	            case 1:
	                AppSettings.switchSetting1 = value;
	                reloadSettings = true;
	                break;

	            case 2:
	                AppSettings.switchSetting2 = value;
	                reloadSettings = true;
	                break;

	            case 3:
	                AppSettings.switchSetting3 = value;
	                reloadSettings = true;
	                break;

	            case 4:
	                AppSettings.switchSetting4 = value;
	                reloadSettings = true;
	                break;

	            case 5:
	                AppSettings.switchSetting5 = value;
	                reloadSettings = true;
	                break;

	            case 6:
	                AppSettings.switchSetting6 = value;
	                reloadSettings = true;
	                break;

	            case 7:
	                AppSettings.switchSetting7 = value;
	                reloadSettings = true;
	                break;

	            case 8:
	                AppSettings.switchSetting8 = value;
	                reloadSettings = true;
	                break;

	            case 9:
	                AppSettings.switchSetting9 = value;
	                break;
	            case 10:
	                AppSettings.switchSetting10 = value;
	                break;
	            case 11:
	                AppSettings.switchSetting11 = value;
	                break;
	            case 12:
	                AppSettings.switchSetting12 = value;
	                break;
	            case 13:
	                AppSettings.switchSetting13 = value;
	                break;
	            case 14:
	                AppSettings.switchSetting14 = value;
	                break;
	            case 15:
	                AppSettings.switchSetting15 = value;
	                break;
	        }

	        if (reloadSettings) {
	            AppSettings.applySettings();
	        }
	    }
	   
	   protected void saveSpinnerValue(String key, int value) {
	        // value is the spinner position, not a size or colour: picking the third font entry
	        // stores 2. Choosing a paper entry also calls DownloadInstaller.update; any other key
	        // is only persisted.
	        AppSettings.putInt(getActivity(), key, value);
	        if (key.equals(keys[keys.length - 2])) {
	            AppSettings.fontSize = value;
	        } else if (key.equals(keys[keys.length - 1])) {
	        	AppSettings.paperColor = value;
	            DownloadInstaller.update(getActivity());
	        }
	    }

}
