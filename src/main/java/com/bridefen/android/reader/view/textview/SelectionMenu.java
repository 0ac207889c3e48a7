/*
 * A single, lazily created menu bar with copy, share and cancel buttons, added to the Reader's
 * root layout for the text view that holds a selection. attachTo adds the menu if it is absent and
 * records the target, clearing the previous target's selection when the target changes. hide
 * removes the menu and forgets the target, so each button handler reads the target before calling
 * it.
 */
package com.bridefen.android.reader.view.textview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderManager;

public class SelectionMenu {

	/**
	 * Built from the first context passed to getInstance and reused afterwards, even when later
	 * calls pass other contexts.
	 */
	public static SelectionMenu instance;

	private Button copyButton, cancelButton, shareButton;

	MyTextView target;

	private View menuView = null;

	/**
	 * ctxt must be an Activity, because the menu is inflated with its layout inflater.
	 */
	public SelectionMenu(Context ctxt) {
		super();
		menuView = ((Activity) ctxt).getLayoutInflater().inflate(
				R.layout.vc_reader_richtextview_menu, null);
		copyButton = (Button) this.menuView.findViewById(R.id.vc_reader_copy);
		cancelButton = (Button) this.menuView
				.findViewById(R.id.vc_reader_cancle);
		shareButton = (Button) this.menuView.findViewById(R.id.vc_reader_share);
		copyButton.setOnClickListener(new CopyClickListener(this,ctxt));
		shareButton.setOnClickListener(new ShareClickListener(this, ctxt));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		// The menu sits at least 30dp below the top
		menuTop = ReaderManager.getInstance().getTopBarHeight();
		ReaderManager.getInstance();
		// Adds 0.5 before truncating, which rounds the density-scaled value to the nearest pixel.
		int i = (int) (30 * (ReaderManager.densityDpi / 160) + 0.5F);
		// The larger of the top bar height and this value becomes the menu's top offset.
		if (i > menuTop) {
			menuTop = i;
		}
		
	}

	private int menuTop;

	public static SelectionMenu getInstance(Context context) {

		if (instance == null)
			instance = new SelectionMenu(context);
		return instance;
	}

	public void attachTo(MyTextView tv) {
		if (target!=null&&target != tv)
			this.target.clearSelection();
		// The indexOfChild check keeps the same view from being added twice, which would throw.
		if (Reader.rootLayout.indexOfChild(menuView) == -1) {
			Reader.rootLayout.addView(menuView, new AbsoluteLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0,
					menuTop));
		}

		target = tv;
	}

	public void hide() {
		target = null;
		Reader.rootLayout.removeView(menuView);
	}

	public MyTextView getTarget() {
		return target;
	}

	public void setTarget(MyTextView target) {
		this.target = target;
	}

}
