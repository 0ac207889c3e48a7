/*
 * Holds the views of a news content screen: an image view, text views for title, source, date,
 * summary and author, and a WebView. The image view is the reader's own ImageView class, not
 * android.widget.ImageView. The class has only plain getters and setters with no other logic. Each
 * field stays null until its setter is called, so callers must set a view before reading it.
 */
package com.bridefen.android.vcpaper;

import android.webkit.WebView;
import android.widget.TextView;

import com.bridefen.android.reader.view.ImageView;

public class NewsContentViews {
    private ImageView imageView;
    private TextView titleView;
    private TextView sourceView;
    private TextView dateView;
    private TextView summaryView;
    private TextView authorView;

    //新闻内容显示WebView
    private WebView webView;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public TextView getSourceView() {
        return sourceView;
    }

    public void setSourceView(TextView sourceView) {
        this.sourceView = sourceView;
    }

    public TextView getDateView() {
        return dateView;
    }

    public void setDateView(TextView dateView) {
        this.dateView = dateView;
    }

    public TextView getSummaryView() {
        return summaryView;
    }

    public void setSummaryView(TextView summaryView) {
        this.summaryView = summaryView;
    }

    public TextView getAuthorView() {
        return authorView;
    }

    public void setAuthorView(TextView authorView) {
        this.authorView = authorView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
