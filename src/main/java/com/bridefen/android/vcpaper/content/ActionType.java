package com.bridefen.android.vcpaper.content;

/**
 * The kinds of action area on an article page (ClickableArea). A page marks an area with an
 * image text holding one of NAMES, e.g. "<喜欢>"; its kind is the index plus one.
 */
public class ActionType {
	public static final int FAVORITE = 1;
	public static final int PRAISE = 2;
	public static final int VOTE = 3;
	public static final int VIEW_COMMENTS = 4;
	public static final int WRITE_COMMENT = 5;

	/**
	 * Order must match the constants: index 0 "喜欢" is FAVORITE (1).
	 */
	static final String[] NAMES = { "喜欢", "赞", "投票", "查看评论", "发表评论" };

	/** The kind named by the text, or 0 when it names none. */
	public static int of(String text) {
		// The first name found in this order wins. The text must hold the name inside angle
		// brackets.
		for (int i = 0; i < NAMES.length; i++) {
			if (text.contains("<" + NAMES[i] + ">")) {
				return i + 1;
			}
		}
		return 0;
	}
}
