/*
 * Fills the article screen from the intent's extras. With no article, only a not-found message
 * appears in the title view. Otherwise it shows the name, the formatted time when present, the
 * abstract, and the article's web page when a URL exists.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.pad.test.R;

import java.text.SimpleDateFormat;

/**
 * Shows one article (extra "newsContent"): its title, time and abstract, and its page from the
 * news server in a WebView. Extra "titleName" is the title bar's text.
 */
public class NewsContentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vc_reader_news_content);
		ArticleContent article = (ArticleContent) getIntent().getSerializableExtra("newsContent");
		((TextView) findViewById(R.id.newsfavilatelisttitle_title)).setText(getIntent().getStringExtra("titleName"));
		findViewById(R.id.newsfavilatelisttitle_back).setOnClickListener(new NewsContentCloseListener(this));
		// Groups the four views so they are read back through one holder below.
		NewsContentViews views = new NewsContentViews();
		views.setTitleView((TextView) findViewById(R.id.news_content_title));
		views.setDateView((TextView) findViewById(R.id.news_content_time));
		views.setSummaryView((TextView) findViewById(R.id.news_content_summary));
		views.setWebView((WebView) findViewById(R.id.news_content_web));
		// A missing extra leaves the date, abstract and web view empty.
		if (article == null) {
			views.getTitleView().setText(R.string.news_content_no_existent);
			return;
		}
		views.getTitleView().setText(article.getName());
		if (article.getTime() != null) {
			// Formats as year-month-day, then hours:minutes on a 24-hour clock.
			views.getDateView().setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(article.getTime()));
		}
		views.getSummaryView().setText(article.getDescription());
		String url = article.getUrl();
		if (url != null && url.length() > 0) {
			// A URL starting with "http", including https, loads as is. A relative one such as
			// "news/12.html" gets the app's HTTP prefix put in front.
			views.getWebView().loadUrl(url.startsWith("http") ? url : AppPaths.getHttpPrefix(this) + url);
		}
	}
}
