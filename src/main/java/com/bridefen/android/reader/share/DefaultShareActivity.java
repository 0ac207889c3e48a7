/*
 * Shows an editable share text and an optional image passed in through intent extras, choosing a
 * phone or tablet layout from ReaderFlags. onCreate sets the layout, reads the extras, looks up
 * the views and then configures them, in that order, because each step uses views or fields the
 * one before it set. DefaultShareTextWatcher keeps the remaining-character label in step with the
 * static contentEditor. The back button gets a DefaultShareFinishListener and the share button
 * gets a DefaultShareButtonListener.
 */
package com.bridefen.android.reader.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.ReaderFlags;

public class DefaultShareActivity extends Activity {
	/**
	 * The counter measures against this limit, but nothing here stops the text from going past it,
	 * so the remaining count can go negative.
	 */
	final int maxWords = 140;
	int remainingWords = 140;
	
	/**
	 * Static so the text watcher can read it through the class; each onCreate replaces it with the
	 * new screen's editor.
	 */
	static EditText   contentEditor;
	TextView          remainText;
	
	private static String  logTag 	                      = "WeiboShareActivity";
	private static int     shareType 		              = 0;
	/**
	 * Static, so it outlives the activity instance; finish() clears it so that a later launch
	 * without a CONTENT extra starts empty.
	 */
	private static String  shareContent 	              = "";
	private static String  shareTitle 	                  ;
	
	private Bitmap         shareBitmap;
	private ImageView      imageView;
	
	String imagePath = null; 

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// ReaderFlags must be initialised before isPhone is read here, in the layout choice and in
		// finish(); the theme has to be set before super.onCreate to take effect.
		ReaderFlags.init(this);
		if (ReaderFlags.isPhone) 
			setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs in setActvityLayout
		// just below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Log.v(logTag, "----------------:" + ReaderFlags.isPhone);
		
		setActvityLayout();
		
		loadBundle();
		
		findViews();
		
		setViews();

	}

	private void setActvityLayout() {
		if (ReaderFlags.isPhone) 
			setContentView(R.layout.phone_weibo_share_text);
		else 
			setContentView(R.layout.weibo_share_text);
	}

	/**
	 * Needs the layout already set, because it looks up the image view; with no extras at all, the
	 * image view stays visible and shareTitle keeps its earlier value.
	 */
	private void loadBundle() {
		// Load Bundle
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
         
			if (extras.containsKey("CONTENT")) {
				shareContent = extras.getString("CONTENT");
			}
			
			if (extras.containsKey("IMAGE") ) {
                imagePath = extras.getString("IMAGE");

            }

			imageView =  (ImageView)findViewById(R.id.weibo_share_image);
			
			
			// A missing or empty path skips decoding, and a file that fails to decode also leaves
			// shareBitmap null.
			if (imagePath!=null && !imagePath.equalsIgnoreCase("")) {
                shareBitmap = BitmapFactory.decodeFile(imagePath);

            }
			// Clearing imagePath when no bitmap loaded keeps an undecodable file from being
			// treated as an attached image later on.
			if (shareBitmap ==null) {
				imagePath = null;
				imageView.setVisibility(View.GONE);
				
			}else{
				imageView.setImageBitmap(shareBitmap);
			}
			shareTitle = getString(R.string.weibo_share);
		}
	}

	private void findViews() {
		remainText = (TextView) findViewById(R.id.text_remain);
		
		// The counter stays visible only for share types 10 and 4; any other value, including the
		// default 0, hides it.
		if (shareType == 10||
			shareType == 4) {
			
		}else {
			remainText.setVisibility(View.GONE);
		}
		
		contentEditor = (EditText) findViewById(R.id.edit_text);
		
		
	}
	
	/**
	 * Appends the app-name suffix from weibo_share_text_format to the incoming text and stores the
	 * combined text back into shareContent. For example, 100 characters of content plus a
	 * 25-character suffix leaves 140 - 125 = 15 remaining.
	 */
	private void setViews() {
		// set textView content
		String content = shareContent +
				String.format(getString(R.string.weibo_share_text_format), getString(R.string.app_name));
		
		shareContent = content;
		
		contentEditor.setText(content);
		
		// set remaining characters left
		remainingWords = maxWords - contentEditor.getText().length();
		
		final String textFormat = getString(R.string.weibo_remaining_number_words);
		
		remainText.setText(String.format(textFormat, remainingWords));
		
		// The watcher is registered after setText, so filling in the initial text does not go
		// through it.
		contentEditor.addTextChangedListener(new DefaultShareTextWatcher(this, textFormat));
		
		Button shareButton = (Button) findViewById(R.id.weibo_share);
		Button backButton  = (Button) findViewById(R.id.newsfavilatelisttitle_back);
		backButton.setOnClickListener(new DefaultShareFinishListener(this));
		
		TextView  bindText   = (TextView) findViewById(R.id.Bind);
		
		TextView titleText = (TextView) findViewById(R.id.newsfavilatelisttitle_title);
        titleText.setText(shareTitle);
        
       
        
        bindText.setText(getString(R.string.weibo_binded));
        shareButton.setBackgroundResource(R.drawable.submit);
		shareButton.setText(getString(R.string.weibo_share));
		
		shareButton.setOnClickListener(new DefaultShareButtonListener(this));


	}



	@Override
	public void finish() {
		// Reset before the superclass call so the static text does not carry into the next share
		// screen.
		shareContent = "";
		
		super.finish();
		
		// overridePendingTransition has to follow finish() directly to replace the closing
		// animation.
		if (ReaderFlags.isPhone) 
			overridePendingTransition(0, R.anim.push_right_out);
		else 
			overridePendingTransition(0, R.anim.fade_out);
	}


}
