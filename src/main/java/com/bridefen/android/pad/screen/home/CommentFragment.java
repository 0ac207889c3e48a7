/*
 * Collects a star rating and a text comment for one content item and posts them in the background.
 * The submit button goes through SubmitClickListener, which checks login and input, hides the
 * keyboard and calls submitComment. SubmitThread then reads contentId, ratingBar and commentInput,
 * and posts the server reply to handler, a ResultHandler that updates the UI. The helper classes
 * reach these package-private fields directly, so onCreate and onCreateView must have set them
 * before the button can be clicked.
 */
package com.bridefen.android.pad.screen.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.widget.MessageDialog;

public class CommentFragment extends BaseFragment {
	/**
	 * Created when the fragment object is built, so it already exists when onCreateView attaches
	 * it to the button.
	 */
	public View.OnClickListener submitClickListener = new SubmitClickListener(this);
	// 提交
	protected static final int MSG_SUBMIT = 0x11;
	@SuppressLint("HandlerLeak")
	Handler handler = new ResultHandler(this);
	RatingBar ratingBar;
	EditText commentInput;
	private Button submitButton;
	/**
	 * Stays 0 when the fragment has no arguments, because onCreate reads it only when the
	 * arguments bundle exists.
	 */
	int contentId;

	private static final String CONTENT_ID_KEY = "contentId";

	/** Use this to pass param */
	static Fragment newInstance(int contentId) {
		// The id travels in the arguments bundle rather than a constructor parameter, so it
		// survives the framework recreating the fragment.
		CommentFragment f = new CommentFragment();
		Bundle args = new Bundle();
		args.putInt(CONTENT_ID_KEY, contentId);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// getInt returns 0 if the key is absent from the bundle.
			contentId = args.getInt(CONTENT_ID_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so no layout params from the container are applied to the
		// root view.
		View fragmentView = inflater.inflate(R.layout.fragment_comment, null);
		ratingBar = (RatingBar) fragmentView.findViewById(R.id.ratingbar);
		commentInput = (EditText)fragmentView.findViewById(R.id.edit_content);
		submitButton = (Button) fragmentView.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(submitClickListener);
		return fragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Uses the application window token of the given view, and asks the input method manager to
	 * hide the keyboard only when that manager reports itself active.
	 */
	void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	protected void submitComment() {
		// The request runs off the main thread, and its result comes back only through handler.
		SubmitThread thread = new SubmitThread(this);
		thread.start();
	}

	public void showSubmitDialog() {
		MessageDialog
				.showMessageDialog(getActivity(), getActivity().getString(R.string.submit_dialog_title),
						getActivity().getString(R.string.submit_dialog_message),
						true, true, new DialogCallback(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
