package com.bridefen.android.vcpaper;

import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.vcpaper.content.ArticleInfo;

/**
 * Reads a picture slot's text "<图片#CHANNEL>#N": the channel id becomes the title and N, the
 * one-based number of the channel's article, the first video entry.
 */
public class PaperParser {
	private final ImageElement element;

	public PaperParser(ImageElement element) {
		this.element = element;
	}

	/**
	 * "<图片#12>#3" splits on ">" into "<图片#12" and "#3", giving title "12" and video "3". With no
	 * '#' the title stays null; with no second part no video is added.
	 */
	public ArticleInfo parse() {
		ArticleInfo info = new ArticleInfo();
		String[] parts = element.getText().trim().split(">");
		int index = parts[0].indexOf('#');
		if (index != -1) {
			info.setTitle(parts[0].substring(index + 1));
		}
		if (parts.length > 1 && parts[1].indexOf('#') != -1) {
			info.addVideo(parts[1].substring(parts[1].indexOf('#') + 1).trim());
		}
		return info;
	}
}
