package com.bridefen.android.pad.screen.setting;

/**
 * The debug tab: the debug settings screen, its keys shown as they are stored.
 */
public class DebugFragment extends DebugSettingsFragment {
}
