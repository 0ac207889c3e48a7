/*
 * Callbacks for a selected display mode value and for a layout toggle.
 */
package com.bridefen.android.reader.layout;

public interface ModeListener {
	void onModeSelected(String modeValue);

	void onLayoutToggled(boolean flag);
}
