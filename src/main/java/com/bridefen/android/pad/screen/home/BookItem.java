/*
 * Shows one book as a tile with a cover, a title and an action button, all sized from
 * LayoutMetrics. The Context constructor inflates the layout and wires the child views once;
 * bindContent then attaches a Book, picks its first chapter, starts the cover load and sets the
 * button from the chapter's download state, and it may be called again to rebind the same tile.
 */
package com.bridefen.android.pad.screen.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.image.ImageLoader;
import com.bridefen.android.pad.down.DownloadStatus;
import com.bridefen.android.pad.screen.MyApplication;

public class BookItem extends LinearLayout {
    public BookChapter book;
    public ImageView cover;
    public Book content;
    private RelativeLayout container;
    TextView title;
    Button actionButton;
    String downloadState;
    private ImageLoader imageLoader;
    Context context;

    public BookItem(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_bookitem, this);
        initViews();
    }

    /**
     * Unlike the Context constructor, this one and the next neither inflate the layout nor call
     * initViews, so cover, title and actionButton stay null and bindContent would fail on such an
     * item.
     */
    public BookItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        // context must already be set, which is why the Context constructor assigns it before
        // calling this method.
        imageLoader = new ImageLoader(context, MyApplication.imageCache);
        container = (RelativeLayout) findViewById(R.id.container);
        // The container is made square, both sides the cover height, while the cover inside it
        // uses the cover width.
        container.getLayoutParams().height = LayoutMetrics.getCoverHeight();
        container.getLayoutParams().width = LayoutMetrics.getCoverHeight();
        cover = (ImageView) findViewById(R.id.cover);
        ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
        coverParams.width = LayoutMetrics.getCoverWidth();
        coverParams.height = LayoutMetrics.getCoverHeight();
        title = (TextView) findViewById(R.id.title);
        title.getLayoutParams().width = LayoutMetrics.getCoverWidth();

        actionButton = (Button) findViewById(R.id.download);
        actionButton.getLayoutParams().width = LayoutMetrics.getButtonWidth();
        actionButton.getLayoutParams().height = LayoutMetrics.getButtonHeight();
        actionButton.setTextSize(LayoutMetrics.getButtonTextSize());
        actionButton.setOnClickListener(new BookClickListener(this));
    }

    public void bindContent(Book content) {
        this.content = content;
        // Sizes are applied again on each bind, so the tile reflects the LayoutMetrics values
        // current at bind time.
        title.getLayoutParams().width = LayoutMetrics.getCoverWidth();
        ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
        coverParams.width = LayoutMetrics.getCoverWidth();
        coverParams.height = LayoutMetrics.getCoverHeight();
        // Takes the first chapter; an empty chapter list throws here, and a null one clears book.
        book = null;
        if (this.content != null && this.content.getPackages() != null) book = (BookChapter) this.content.getPackages().get(0);
        // content must be non-null here: unlike the chapter lookup above, this line reads it
        // without a check.
        title.setText(this.content.getName());
        // download cover
        imageLoader.display(this.content.getId() + "", this.content.getCover(),
          cover, LayoutMetrics.getCoverWidth(), LayoutMetrics.getCoverHeight(), new CoverLoadListener(this));
        // update status
        updateDownloadButton();
    }

    /**
     * Hides the button when book is not set, as there is no chapter to show a status or fee for.
     */
    private void updateDownloadButton() {
        if (book == null) {
            actionButton.setVisibility(View.GONE);
            return;
        }
        actionButton.setVisibility(View.VISIBLE);
        // The resolved state is kept in downloadState so the field matches what the button last
        // showed.
        downloadState = DownloadStatus.resolve(context, book);
        DownloadStatus.bindButton(actionButton, book.getFee(), downloadState);
    }
}
