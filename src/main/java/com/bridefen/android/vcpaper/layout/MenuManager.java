/*
 * Loads the menu page from bridefen_vcpaper_menu.xml and draws it into the title layout of the
 * reader's content view, placing the page title where an image text holds the title marker.
 * loadMenu marks a parsed menu with level 1, so later calls skip parsing. The title text view is
 * static and shared by setTitleText and its accessors.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.bridefen.android.download.Downloader;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.BitmapCache;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.layout.TextElement;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderManager;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.parser.XmlParser;
import com.bridefen.android.reader.util.StreamOpener;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * @功能描述 本类主要是控制菜单的显示
 */
public class MenuManager {

	private String menuFileName = "bridefen_vcpaper_menu.xml";
	private PageNode menu;
	private static MenuManager instance = null;
	private static TextView titleView;

	public static MenuManager getInstance() {
		if (instance == null) {
			instance = new MenuManager();
		}
		return instance;
	}

	public boolean showMenu(Context context, LayoutData layoutData) {
		// loadMenu leaves menu null when the file is missing or the stream could not be opened,
		// which ends here with false.
		loadMenu(layoutData, context);

		if (menu == null) {
			return false;
		}

		menu.setLanguage("Application/x-BrideFen-Hidden");
		menu.setTitle(BitmapCache.menuKey);

		AbsoluteLayout titleLayout = (AbsoluteLayout) ReaderManager.getInstance().getContentView()
				.findViewById(R.id.title_layout);
		if (titleLayout == null)
			return false;

		if (context instanceof Reader) {
			LayoutParams layout = titleLayout.getLayoutParams();
			// The title bar height is the embedded object's height scaled by getBrightness and
			// truncated: 80 scaled by 1.5 gives 120.
			layout.height = (int) (menu.getEmbeddedObject().getHeight() * layoutData
					.getBrightness());

			Reader reader = (Reader) context;
			reader.showChapterView(menu, titleLayout);
			reader.showPage(menu, reader.pageContainer, titleLayout);

			for (ImageElement image : menu.getImageElements()) {
				if (TextUtils.isEmpty(image.getText())) {
					continue;
				}

				// Only the first image whose text holds the marker gets the title; its text view
				// is kept for setTitleText.
				if (image.getText().contains("<页面标题>")) {
					TextElement titleString = new TextElement(image);
					Caption title = new Caption();
					title.setText(menu.getTitle());
					titleString.showIn(context, titleLayout,
							layoutData, title);
					titleView = titleString.getTextView();
					break;
				}
			}

			titleLayout.setOnClickListener(new EmptyClickListener(this)); // 空串，避免点击事件透传
			return true;
		}
		return false;
	}

	public void loadMenu(LayoutData layoutData, Context context) {
		// A failed load sets menu to null, so the next call starts over with a fresh node.
		if (menu == null) {
			menu = new PageNode();
		}
		// Level 1 means already parsed. It is set only at the end of a successful load, so
		// failures are retried on the next call.
		if (menu.getLevel() == 1) {
			return;
		}

		String baseath = layoutData.getBasePath();
		XmlParser xmlParser = new XmlParser();
		// Display mode 1 requires the file on disk. It is then read through Downloader.openStream
		// when view mode is 1, or directly from the file otherwise.
		if (layoutData.getDisplayMode() == 1) {
			File menufile = new File(baseath + menuFileName);
			if (!menufile.exists()) {
				menu = null;
				return;
			}

			if (layoutData.getViewMode() == 1) {
				String localFile = baseath + menuFileName;
				InputStream is = Downloader.openStream(context,
						layoutData.getDisplayMode(),
						layoutData.getBookId(), localFile);
				menu = xmlParser.parsePages(is, menu);
			}
			else
				menu = xmlParser.parsePages(menufile, menu);

		}
		else {
			if (layoutData.getViewMode() == 1) {
				File menufile = new File(baseath + menuFileName);
				if (!menufile.exists()) {
					menu = null;
					return;
				}
				String localFile = baseath + menuFileName;
				InputStream is = Downloader.openStream(context,
						layoutData.getDisplayMode(),
						layoutData.getBookId(), localFile);
				menu = xmlParser.parsePages(is, menu);
			}
			else {
				// This is the only path that does not check for the file; a null stream is
				// detected after parsing and clears the menu.
				InputStream is = new StreamOpener().open(baseath
						+ menuFileName, context);
				menu = xmlParser.parsePages(is, menu);
				try {
					if (is != null)
						is.close();
					else {
						menu = null;
						return;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		menu.setLevel(1);
	}

	/**
	 * Does nothing until a title view has been stored by showMenu or setTitleView.
	 */
	public static void setTitleText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	
	
	
	public static TextView getTitleView() {
		return titleView;
	}

	public static void setTitleView(TextView titleView) {
		MenuManager.titleView = titleView;
	}


}
