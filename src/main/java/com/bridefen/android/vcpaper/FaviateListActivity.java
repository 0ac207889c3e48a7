/*
 * Shows the favourites full screen, loaded from FavoriteStore, through an adapter over that same
 * list. The listeners each hold this activity and share its checkedItems, adapter, editButton and
 * editMode to toggle editing and delete checked rows.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;

/**
 * The favourites list. The title bar's right button switches edit mode, in which rows carry
 * checkboxes and the delete bar removes the checked favourites.
 */
public class FaviateListActivity extends Activity {
	boolean[] checkedItems;
	FaviateNewsAdapter adapter;
	Button editButton;
	boolean editMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vc_reader_news_faviatelist);
		// Must run before getFavorites, which returns null before the first load, so size() below
		// would fail.
		FavoriteStore.load(this);
		// One flag per favourite, indexed like the list rows.
		checkedItems = new boolean[FavoriteStore.getFavorites().size()];
		((TextView) findViewById(R.id.newsfavilatelisttitle_title)).setText(getString(R.string.vc_reader_faviate));
		findViewById(R.id.newsfavilatelisttitle_back).setOnClickListener(new FaviateCloseClickListener(this));
		editButton = (Button) findViewById(R.id.newsfavilatelisttitle_rightbtn);
		editButton.setVisibility(View.VISIBLE);
		editButton.setText(getString(R.string.vc_reader_news_edit));
		editButton.setOnClickListener(new FaviateEditToggleListener(this));
		findViewById(R.id.deleteFaviateNewsBtn).setOnClickListener(new FaviateDeleteSelectedListener(this));
		adapter = new FaviateNewsAdapter(this, FavoriteStore.getFavorites());
		((ListView) findViewById(R.id.faviateNewsListItem)).setAdapter(adapter);
	}

	@Override
	public void finish() {
		// Every close, including the back button's listener, plays the slide-out animation, with
		// no enter animation for the screen beneath.
		super.finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}
}
