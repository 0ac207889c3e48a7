package com.bridefen.android.reader.mainfile;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.layout.LayoutData;

/**
 * The open book's screen metrics and saved reading state.
 */
public class ReaderManager {

	/**
	 * Prefs file name; code that reads the saved page back must open this same file.
	 */
	static final String PREFS = "reader";

	/**
	 * Created on the first getInstance call and then kept in this static field.
	 */
	private static ReaderManager instance;

	/**
	 * 160 is Android's baseline density, the value a screen has when its density is never set.
	 */
	public static float densityDpi = 160;

	public static float screenDpi = 96;

	/** The drawer's seek bar has one more slot, for the end page. */
	public static boolean chapterMode;

	/** The thumbnail gallery ends with an end-page tile. */
	public static boolean hasEndPage;

	View contentView;

	float offsetX;

	float offsetY;

	public static ReaderManager getInstance() {
		if (instance == null) {
			instance = new ReaderManager();
		}
		return instance;
	}

	/** Saves the display mode and the page of the book, read back when the book opens again. */
	public void saveState(LayoutData data, Context context) {
		// The page key is the book id plus "page", so book 12 is stored under "12page" and each
		// book keeps its own page. displayMode is one value shared by all books. commit() writes
		// before it returns, blocking the calling thread.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("displayMode", ReaderFlags.displayMode)
				.putInt(data.getBookId() + "page", data.getChapterIndex()).commit();
	}

	public int getTopBarHeight() {
		// Returns 0 while no content view is set. getTop is 0 until the view is laid out.
		return contentView == null ? 0 : contentView.getTop();
	}

	public View getContentView() {
		return contentView;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}
}
