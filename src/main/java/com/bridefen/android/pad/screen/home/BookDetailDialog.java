/*
 * Shows one book's details in a frameless dialog fragment. The Book comes in serialized in the
 * arguments under KEY_CONTENT and is read back from saved state on recreation; its first package
 * is kept as firstChapter for the download status and fee. onCreateView inflates and sizes the
 * views, then onActivityCreated fills them through populate and attaches the listener objects,
 * each constructed with this dialog. Package-visible fields such as book, readButton, ratingBar
 * and firstChapter are reachable from those classes and from RatingLoadTask. DownloadReceiver
 * calls refreshStatus when a download starts or is deleted, and dismissing the dialog resets
 * HomeActivity.currentPage to store.
 */
package com.bridefen.android.pad.screen.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.image.ImageLoader;
import com.bridefen.android.pad.down.DownloadRequest;
import com.bridefen.android.pad.down.DownloadStatus;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.widget.CustomDialogBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BookDetailDialog extends DialogFragment {
	/**
	 * Bundle key for the Book, used both in the fragment arguments and in the saved instance
	 * state.
	 */
	public static final String KEY_CONTENT = "content";
	public static final String TAB_INFO = "info";
	public static final String TAB_COMMENTS = "comments";
	public static final String TAB_REVIEW = "review";
	Book book;
	private ImageView cover;
	private Button downloadButton;
	private TextView dateText;
	private TextView sizeText;
	private RadioGroup tabGroup;
	Button readButton;
	RatingBar ratingBar;
	private ImageView writeButton;
	private ProgressDialog progressDialog;
	private View rootView;
	private Button buyButton;
	/**
	 * First entry of book.getPackages(); refreshStatus reads its download status and its fee from
	 * it.
	 */
	BookChapter firstChapter;
	/**
	 * Set only by submitRating; nothing in this class sets it back to false.
	 */
	boolean ratingChanged = false;

	/**
	 * Filled by populate from the first chapter: bookId gets the chapter id and score gets the
	 * chapter fee, not the rating.
	 */
	int bookId;
	float score;
	/**
	 * Last text from DownloadStatus.getStatusText, kept by refreshStatus.
	 */
	String statusText;

	/**
	 * These listener objects are created once per fragment instance and hold this dialog;
	 * bindListeners attaches them.
	 */
	View.OnClickListener readClickListener = new DownloadClickListener(this);

	View.OnClickListener writeClickListener = new InfoDialogClickListener(this);

	View.OnClickListener buyClickListener = new BuyClickListener(this);

	RadioGroup.OnCheckedChangeListener tabChangeListener = new DetailTabCheckedListener(
			this);

	/**
	 * Puts the Book into the arguments, so it is restored when the framework recreates the
	 * fragment through the no-argument constructor.
	 */
	static BookDetailDialog newInstance(final Book book) {
		BookDetailDialog dialog = new BookDetailDialog();
		Bundle args = new Bundle();
		args.putSerializable(KEY_CONTENT, book);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// With no arguments, book stays null and populate returns before filling anything.
		if (args != null) {
			this.book = (Book) args.getSerializable(KEY_CONTENT);
			// A book without chapters leaves firstChapter unset.
			if (this.book.getPackages() != null && this.book.getPackages().size() > 0)
				this.firstChapter = (BookChapter) this.book.getPackages().get(0);
		}

		// Frameless style with the scale_dialog theme; setStyle has to run before the dialog is
		// created, so it belongs in onCreate.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.scale_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// After recreation the saved copy replaces the one from the arguments, so a score set by
		// submitRating is kept.
		if (savedInstanceState != null) {
			this.book = (Book) savedInstanceState
					.getSerializable(KEY_CONTENT);
			if (this.book.getPackages() != null && this.book.getPackages().size() > 0)
				this.firstChapter = (BookChapter) this.book.getPackages().get(0);
		}

		// attachToRoot is false because the DialogFragment places the returned view in its own
		// dialog.
		rootView = inflater.inflate(R.layout.detail_dialog, container, false);

		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.detail_dialog_enter);
		rootView.setAnimation(animation);

		cover = (ImageView) rootView.findViewById(R.id.book_cover);
		// The cover size comes from LayoutMetrics, the same size populate asks the image loader
		// for.
		cover.getLayoutParams().width = LayoutMetrics.getCoverWidth();
		cover.getLayoutParams().height = LayoutMetrics.getCoverHeight();

		readButton = (Button) rootView
				.findViewById(R.id.button_read);
		downloadButton = (Button) rootView
				.findViewById(R.id.button_download);
		ratingBar = (RatingBar) rootView
				.findViewById(R.id.rating_bar_detail);
		dateText = (TextView) rootView.findViewById(R.id.date_text);
		sizeText = (TextView) rootView.findViewById(R.id.size_text);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_group);

		writeButton = (ImageView) rootView
				.findViewById(R.id.write_review_button);

		buyButton = (Button) rootView.findViewById(R.id.button_buy);

		// With reviews disabled the tab strip is hidden, but bindListeners still clicks its first
		// tab.
		if (!AppSettings.reviewEnabled) {
			tabGroup.setVisibility(View.GONE);
		}

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current Book, including any score changed by submitRating, for onCreateView to
		// read back.
		outState.putSerializable(KEY_CONTENT, this.book);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so every view field is already set.
		populate();
		bindListeners();

		getDialog().getWindow().getAttributes().windowAnimations = R.style.scale_dialog_exit;
		// Touching outside or pressing back closes the dialog, which ends in onDismiss.
		getDialog().setCanceledOnTouchOutside(true);
		getDialog().setCancelable(true);
	}

	private void populate() {
		// With no book, no views are filled and no status is read.
		if (book == null)
			return;
		ImageLoader imageLoader = new ImageLoader(getActivity(),
				MyApplication.imageCache);
		// The book id as a string is the cache key, and the image is requested at cover size.
		imageLoader.display(String.valueOf(book.getId()), book.getCover(), cover,
				LayoutMetrics.getCoverWidth(), LayoutMetrics.getCoverHeight());

		ratingBar.setRating(book.getScore());
		// The stored score is shown at once; RatingLoadTask then runs asynchronously with this
		// dialog.
		new RatingLoadTask(this).execute();
		// The fixed pattern and Locale.CHINA make the date output independent of the device
		// locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINA);

		dateText.setText(format.format(book.getDate()));

		// Books without packages stop here, leaving size, bookId, score and the read button
		// untouched.
		if (book.getPackages() == null || book.getPackages().size() == 0)
			return;

		BookChapter chapter = (BookChapter) book.getPackages().get(0);
		bookId = chapter.getId();
		score = chapter.getFee();
		DecimalFormat df = new DecimalFormat("#0.##");
		// Converts bytes to megabytes with up to two decimals: 3670016 bytes gives 3.5, shown as
		// 3.5Mb, and 1048576 gives 1.
		String size = df.format(chapter.getSize() / 1024.0 / 1024.0);
		sizeText.setText(size + "Mb");

		refreshStatus();
	}

	public void refreshStatus() {
		// A spinner opened by showProgress is closed whenever the status is refreshed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The status text is derived from firstChapter, and the read button is then restyled from
		// that text and the chapter's fee.
		statusText = DownloadStatus.getStatusText(
				getActivity(), firstChapter);
		DownloadStatus.updateButton(readButton,
				firstChapter.getFee(), statusText);
	}

	private void bindListeners() {

		// The listener is attached before the first tab is clicked, so that click goes through
		// tabChangeListener and opens the first tab.
		tabGroup.setOnCheckedChangeListener(tabChangeListener);
		tabGroup.getChildAt(0).performClick();

		writeButton.setOnClickListener(writeClickListener);

		readButton.setOnClickListener(readClickListener);

		// The download button gets a new listener on each call, not a stored field.
		downloadButton.setOnClickListener(new BookDownloadClickListener(this));

		buyButton.setOnClickListener(buyClickListener);
	}

	/**
	 * Builds a review dialog from item_feed_book_dialog. OK passes this dialog, the request, the
	 * comment field and the activity to DownloadConfirmListener; Cancel goes to
	 * DialogDismissListener.
	 */
	public void showCommentDialog(final Activity activity,
			final DownloadRequest request) {
		LinearLayout view = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.item_feed_book_dialog, null);
		final EditText commentText = (EditText) view
				.findViewById(R.id.comment_text);

		CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setTitle(R.string.title_write_review)
				.setIcon(R.drawable.icon_pencil).setCustomView(view)
				.setPositiveButton(R.string.button_title_ok,
						new DownloadConfirmListener(this, request, commentText, activity))
				.setNegativeButton(R.string.button_title_cancle,
						new DialogDismissListener(this));
		Dialog dialog = builder.create();
		// Touches outside do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Creates the spinner on first use and reuses the same instance afterwards; refreshStatus
	 * dismisses it.
	 */
	final void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle(R.string.title_loading);
			progressDialog.setMessage(getString(R.string.desc_loading_opf));
			progressDialog.setIndeterminate(false);
		}
		progressDialog.show();
	}

	/**
	 * Stores the rating in the book and the bar and sets ratingChanged. It then clicks the
	 * comments tab, so tabChangeListener switches to it.
	 */
	public void submitRating(final float rating) {
		book.setScore(rating);
		ratingBar.setRating(rating);
		ratingChanged = true;

		tabGroup.findViewById(R.id.tab_comments).performClick();
	}

	/**
	 * Replaces the content of content_wrapper through the child fragment manager, so tab fragments
	 * belong to this dialog rather than to the activity.
	 */
	public void showTab(final Fragment fragment, String tag) {
		FragmentManager manager = getChildFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_left_in,
				R.anim.push_left_out);
		ft.replace(R.id.content_wrapper, fragment, tag);
		ft.commit();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Resets the activity's page marker to store before the framework finishes the dismissal.
		HomeActivity.currentPage = "store";
		super.onDismiss(dialog);
	}

}
