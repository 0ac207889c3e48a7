/*
 * Grid cell for one shelf book. The one-argument constructor inflates grid_item and sizes the
 * cover, wrapper and status views from LayoutMetrics; bind then loads the cover and sets the badge
 * and the download state. The state belongs to the book's first package and comes from an active
 * DownloadRequest if there is one, otherwise from the status stored in the database. It is shown
 * through the overlay icon and progress bar and recorded as a DownloadState in the overlay's tag.
 * setProgressText turns a percentage string into the status line.
 */
package com.bridefen.android.pad.screen.home;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.image.ImageLoader;
import com.bridefen.android.pad.down.DownloadHelper;
import com.bridefen.android.pad.down.DownloadRequest;
import com.bridefen.android.pad.screen.MyApplication;

public class ShelfItem extends LinearLayout {

	public ImageView coverImage;
	public ProgressBar progressBar;
	public ImageView badge;
	ProgressBar loadProgress;
	Context context;
	/**
	 * The last values passed to bind.
	 */
	boolean badgeVisible;
	boolean selected;
	ImageView cover;
	RelativeLayout container;
	private ImageLoader imageLoader;
	private Book book;
	private TextView statusText;

	public ShelfItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShelfItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this constructor inflates grid_item, keeps the context and finds the child views, and
	 * bind needs all three.
	 */
	public ShelfItem(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.grid_item, this);
		initViews();
	}

	private void initViews() {

		LinearLayout coverContainer = (LinearLayout) findViewById(R.id.cover_container);
		// The cover container is square, with both sides set to the cover height.
		coverContainer.getLayoutParams().width = LayoutMetrics.getCoverHeight();
		coverContainer.getLayoutParams().height = LayoutMetrics
				.getCoverHeight();

		cover = (ImageView) findViewById(R.id.item_cover);
		cover.getLayoutParams().width = LayoutMetrics.getCoverWidth();
		cover.getLayoutParams().height = LayoutMetrics.getCoverHeight();

		statusText = (TextView) findViewById(R.id.item_status);
		statusText.setTextSize(LayoutMetrics.getTitleTextSize());

		coverImage = (ImageView) findViewById(R.id.cover_image);
		progressBar = (ProgressBar) findViewById(R.id.cover_progress);
		badge = (ImageView) findViewById(R.id.icon);
		loadProgress = (ProgressBar) findViewById(R.id.load_progress);

		container = (RelativeLayout) findViewById(R.id.item_wrapper);
		container.getLayoutParams().width = LayoutMetrics.getCoverWidth();
		container.getLayoutParams().height = LayoutMetrics.getCoverHeight();

		// Each item has its own loader, sharing the application-wide image cache.
		imageLoader = new ImageLoader(this.context, MyApplication.imageCache);

	}

	public void bind(Book content, boolean badgeVisible, boolean selected) {
		this.book = content;
		this.badgeVisible = badgeVisible;
		this.selected = selected;

		// Keyed by book id and requested at cover size; a ShelfItemSizeListener built with this
		// item goes along with the request.
		imageLoader.display(String.valueOf(book.getId()), book.getCover(), cover,
				LayoutMetrics.getCoverWidth(), LayoutMetrics.getCoverHeight(),
				new ShelfItemSizeListener(this));

		if (badgeVisible) {
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setVisibility(View.GONE);
		}

		// The load spinner is hidden on every bind, including when an item is rebound.
		loadProgress.setVisibility(View.GONE);
		updateState(content);
	}

	private void updateState(Book content) {
		// Needs at least one package: the first package's id keys both the download lookup and the
		// database status.
		int bookId = ((BookChapter) content.getPackages().get(0)).getId();
		DownloadRequest request = DownloadHelper.getInstance(context)
				.getRequest(bookId);
		// With no active request, the stored status decides between an online task and a readable
		// book.
		if (request == null) {
			BookRecordDao bookDao = new BookRecordDao(MyApplication.context);
			int status = bookDao.getBookStatus(bookId);
			// For stored status 3 the overlay is tagged online and the progress comes from the
			// service's task info; a string like x;42;y yields 42.
			if (3 == status) {
				coverImage.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				coverImage.setTag(DownloadState.online);
				MyApplication application = (MyApplication) context
						.getApplicationContext();
				// On a RemoteException the status text is left as it was.
				try {
					// task info is ';'-separated, the second field is the progress
					String progress = application.onlineService
							.getTaskInfo(bookId).split(";")[1];
					setProgressText(progress);
				} catch (RemoteException e) {
					e.printStackTrace();
				}

			} else {
				// Any other stored status is tagged read, with no overlay shown.
				coverImage.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				coverImage.setTag(DownloadState.read);
			}

		} else {
			// With an active request the overlay icon and bar are shown. Request status 0 or 3 is
			// tagged down with the pause icon; 4 is tagged unzip with the pause icon and clicks
			// turned off; any other status is tagged pause with the start icon.
			coverImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			if (request.getStatus() == 0
					|| request.getStatus() == 3) {
				coverImage.setTag(DownloadState.down);
				coverImage.setBackgroundResource(R.drawable.icon_pause);
			} else if (request.getStatus() == 4) {
				coverImage.setTag(DownloadState.unzip);
				coverImage.setBackgroundResource(R.drawable.icon_pause);
				coverImage.setClickable(false);
			} else {
				coverImage.setTag(DownloadState.pause);
				coverImage.setBackgroundResource(R.drawable.icon_start);

			}
		}

		// A new click listener for this book is attached to the cover on every state update.
		cover.setOnClickListener(new ShelfItemClickListener(this, content));
	}

	/**
	 * Shows the book name only when progress is exactly the string 100; otherwise it shows the
	 * doing label, the value and a percent sign, so 42 shows the label followed by 42%.
	 */
	public void setProgressText(String progress) {
		if (statusText != null) {
			if (progress.equals("100")) {
				statusText.setText(this.book.getName());
			} else {
				statusText.setText(context.getString(R.string.status_doing)
						+ progress + "%");
			}
		}
	}

}
