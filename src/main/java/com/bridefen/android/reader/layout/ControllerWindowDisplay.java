/*
 * Inflates the display-settings menu and drives its nav button, mode button and selection panel.
 * Each nav click swaps the button's icon and tag and reports the new layout to the ModeListener.
 * The mode button shows or hides the panel. The overlap button inside the panel writes its tag
 * into the shared static ReaderFlags.displayMode, re-skins both buttons, hides the panel and
 * reports the mode. setListener must be called before either the nav or the overlap button is
 * clicked, because listener is used without a null check.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.ReaderFlags;

public class ControllerWindowDisplay extends LinearLayout {

	private Button navButton;
	private Button modeButton;
	private Button overlapButton;
	LinearLayout selectPanel;

	private static final String VERTICAL_TAG = "V";
	private static final String HORIZONTAL_TAG = "H";
	ModeListener listener;

	public ControllerWindowDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.vc_reader_config_menu_display, this);
		initViews();

	}

	public ControllerWindowDisplay(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(
				R.layout.vc_reader_config_menu_display, this);
		initViews();
	}

	private void initViews() {
		navButton = (Button) findViewById(R.id.vc_reader_nav_controller);
		navButton.setTag(HORIZONTAL_TAG);

		navButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();
				if (tag == null || "".equals(tag))
					return;
				// Trace: the tag starts as H, so the first click shows the list, retags to V and
				// reports false. The next click shows thumbs, retags to H and reports true.
				if (tag.equals(HORIZONTAL_TAG)) {
					showList();
					listener.onLayoutToggled(false);
				} else if(tag.equals(VERTICAL_TAG)) {
					showThumbs();
					listener.onLayoutToggled(true);
				}
			}
		});
		selectPanel = (LinearLayout) findViewById(R.id.vc_reader_display_selete);
		modeButton = (Button) findViewById(R.id.vc_reader_display_mode);
		overlapButton = (Button) findViewById(R.id.vc_reader_display_1);
		// Requires ReaderFlags.displayMode to be non-null, since updateModeButtons calls equals on
		// it.
		updateModeButtons();
		
		overlapButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onDisplaySelected(v);
			}
		});

		selectPanel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				selectPanel.setVisibility(View.GONE);
			}
		});

		modeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (selectPanel.isShown()) {
					selectPanel.setVisibility(View.GONE);
				} else {
					selectPanel.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void onDisplaySelected(View v) {
		// The tag was set by updateModeButtons, so a click flips the mode. With displayMode "0"
		// the tag is "3", so displayMode becomes "3", and the refresh below retags this button
		// "0".
		ReaderFlags.displayMode = (String)v.getTag();
		updateModeButtons();
		selectPanel.setVisibility(View.GONE);
		
		listener.onModeSelected(ReaderFlags.displayMode);
	}

	// The second button always offers the mode that is not currently active
	private void updateModeButtons() {
		modeButton.setTag(ReaderFlags.displayMode);
		// Any value other than "0" takes the else branch.
		if (ReaderFlags.displayMode.equals("0")) {
			modeButton.setBackgroundResource(R.drawable.vc_reader_display_weichaochu);
			overlapButton
					.setBackgroundResource(R.drawable.vc_reader_display_chaochu);
			overlapButton.setTag("3");
		} else {
			modeButton.setBackgroundResource(R.drawable.vc_reader_display_chaochu);
			overlapButton
					.setBackgroundResource(R.drawable.vc_reader_display_weichaochu);
			overlapButton.setTag("0");
		} 
	}

	/**
	 * True in the initial state and after showThumbs; false after showList.
	 */
	public boolean isHorizontal() {
		return ((String)navButton.getTag()).equals(HORIZONTAL_TAG);
	}

	public void showThumbs() {
		navButton
				.setBackgroundResource(R.drawable.vc_reader_thumbs);
		navButton.setTag(HORIZONTAL_TAG);
	}

	public void showList() {
		navButton.setBackgroundResource(R.drawable.vc_reader_list);
		navButton.setTag(VERTICAL_TAG);
	}

	public void setListener(ModeListener listener) {
		this.listener = listener;
	}

}
