/*
 * Builds a share screen for one target chosen by the integer ID extra, showing editable text, an
 * optional image, a title and a bound or unbound label. onCreate sets the layout, reads the
 * extras, looks up the views and configures them, in that order, since each step uses what the
 * previous one set. The share button goes to ShareButtonListener. For type 0 it calls share() to
 * open the system chooser. For other types it either hands the text to ShareHelper, or first
 * authorises the platform, after which refreshBinding() updates the label. The editor and
 * shareType are static so those helper classes read them through the class.
 */
package com.bridefen.android.reader.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bridefen.share.ShareHelper;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.ReaderFlags;

import java.io.File;
import java.util.HashMap;

public class ShareActivity extends Activity implements PlatformActionListener{
	final int maxWords = 140;
	int remainingWords = 140;
	
	/**
	 * Static so ShareTextWatcher and ShareButtonListener can read it through the class; each
	 * onCreate replaces it.
	 */
	static EditText   contentEditor;
	TextView          remainText;
	
	private static String  logTag 	                      = "WeiboShareActivity";
	/**
	 * Static and not reset in finish(), so a launch without an ID extra keeps the type of the
	 * previous screen; 0 sends the text through share() and the system chooser.
	 */
	static int     shareType 		              = 0;
	/**
	 * Static; finish() clears it so the text does not reappear on the next screen.
	 */
	private static String  shareContent 	              = "";
	private static String  shareTitle 	                  ;
	
	private Bitmap         shareBitmap;
	private ImageView      imageView;
	
	private Button shareButton;
	private TextView bindText;
	
	String imagePath = null; 
	/**
	 * Resolved from shareType through ShareHelper. When it is null, the share button does nothing
	 * for types outside 7, 1 and 2.
	 */
	Platform     platform;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// ReaderFlags must be initialised before isPhone is read; the theme has to be set before
		// super.onCreate to take effect.
		ReaderFlags.init(this);
		if (ReaderFlags.isPhone) 
			setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		super.onCreate(savedInstanceState);
		// Must come before setContentView, which setActvityLayout calls next.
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
	 * Needs the layout set because it looks up the image view. With no extras, shareType and
	 * shareTitle keep their earlier static values and platform stays null.
	 */
	private void loadBundle() {
		// Load Bundle
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
         
			if (extras.containsKey("CONTENT")) {
				shareContent = extras.getString("CONTENT");
			}
			
			if (extras.containsKey("IMAGE") ) {
                imagePath = extras.getString("IMAGE");

            }

			imageView =  (ImageView)findViewById(R.id.weibo_share_image);
			
			
			// A missing or empty path skips decoding; an undecodable file also leaves shareBitmap
			// null.
			if (imagePath!=null && !imagePath.equalsIgnoreCase("")) {
                shareBitmap = BitmapFactory.decodeFile(imagePath);

            }
			// Clearing imagePath makes share() send plain text and keeps ShareHelper from getting
			// a path that failed to load.
			if (shareBitmap ==null) {
				imagePath = null;
				imageView.setVisibility(View.GONE);
				
			}else{
				imageView.setImageBitmap(shareBitmap);
			}
			
			// The ID picks both the platform and the title; an ID missing from this switch leaves
			// shareTitle as it was.
			if (extras.containsKey("ID") ) {
				shareType = extras.getInt("ID");
				platform = ShareHelper.getPlatform(getApplicationContext(), shareType);
				
				switch (shareType ) {
				case 4:
					shareTitle = getString(R.string.sina);
					break;
				case 10:
					shareTitle = getString(R.string.twitter);
					break;
				case 7:
					shareTitle = getString(R.string.email);
					break;
				case 1:
					shareTitle = getString(R.string.weixin);
					break;
				case 2:
					shareTitle = getString(R.string.weixin_moment);
					break;
				case 6:
					shareTitle = getString(R.string.qq);
					break;
				case 9:
					shareTitle = getString(R.string.facebook);
					break;
				case 5:
					shareTitle = getString(R.string.qzone);
					break;

				default:
					break;
				}
			}
		}
	}

	private void findViews() {
		remainText = (TextView) findViewById(R.id.text_remain);
		
		// The counter stays visible only for types 10, 4 and 7; every other type hides it.
		if (shareType == 10||
			shareType == 4 ||
			shareType == 7) {
			
		}else {
			remainText.setVisibility(View.GONE);
		}
		
		contentEditor = (EditText) findViewById(R.id.edit_text);
		
		
	}
	
	/**
	 * Appends the app-name suffix to the incoming text and starts the counter from the combined
	 * length. For example, 130 characters plus a 20-character suffix gives 140 - 150 = -10.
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
		
		contentEditor.addTextChangedListener(new ShareTextWatcher(this, textFormat));
		
		shareButton = (Button) findViewById(R.id.weibo_share);
		Button backButton  = (Button) findViewById(R.id.newsfavilatelisttitle_back);
		backButton.setOnClickListener(new ShareBackListener(this));
		
		bindText   = (TextView) findViewById(R.id.Bind);
		
		TextView titleText = (TextView) findViewById(R.id.newsfavilatelisttitle_title);
        titleText.setText(shareTitle);
        
        
		// Types 7, 1 and 2 hide the binding label. For other types the label shows whether the
		// platform is valid, except that type 0 hides it. Every branch gives the button the same
		// background and text and attaches a ShareButtonListener.
		switch (shareType) {
			case 7:
			case 1:
			case 2:
				bindText.setVisibility(View.GONE);
				shareButton.setBackgroundResource(R.drawable.submit);
				shareButton.setText(getString(R.string.weibo_share));
				shareButton.setOnClickListener(new ShareButtonListener(this));
				break;
			
			default:
				if(platform == null || !platform.isValid()){
					if (shareType == 0) {
						bindText.setVisibility(View.GONE);
						shareButton.setBackgroundResource(R.drawable.submit);
						shareButton.setText(getString(R.string.weibo_share));
					}else {
						bindText.setText(getString(R.string.weibo_unbinded));
					    shareButton.setBackgroundResource(R.drawable.submit);
					    shareButton.setText(getString(R.string.weibo_share));
					}
					
				}else{
					bindText.setText(getString(R.string.weibo_binded));
					shareButton.setBackgroundResource(R.drawable.submit);
					shareButton.setText(getString(R.string.weibo_share));
				}
				shareButton.setOnClickListener(new ShareButtonListener(this));
				break;
			}
		


	}
	
	/**
	 * Called by ShareButtonListener for type 0. With an image path, empty text is replaced by the
	 * weibo_share string, and the file is attached as image/png only if it exists as a regular
	 * file; otherwise the intent goes out without a type. Without an image, empty text shows a
	 * toast and keeps the screen open. Both successful paths open a chooser and close this screen.
	 */
	final void share(){
		final String newShareText = contentEditor.getText().toString();
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		if(imagePath != null){
			String shareTextFinal = newShareText;
			if (TextUtils.isEmpty(newShareText)) {
				shareTextFinal = getString(R.string.weibo_share);
			}
			File imgFile = new File(imagePath);
			if (imgFile != null && imgFile
					.exists() && imgFile.isFile()) {
				shareIntent.setType("image/png");
				Uri uri = Uri.fromFile(imgFile);
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareTextFinal);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(Intent.createChooser(shareIntent, "Share"));
			finish();
		}else if (newShareText.length() <= 0) {//内容为空，不分享
			Toast.makeText(ShareActivity.this, getString(R.string.share_cannot_null), Toast.LENGTH_SHORT).show();
		} else {//内容不为空
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			shareIntent.putExtra(Intent.EXTRA_TEXT, newShareText);

			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(shareIntent, "Share"));
			finish();
		}
	}


@Override
public void onCancel(Platform platform, int action) {
	
}


/**
 * Completion of a platform action reported to this listener closes the screen; cancel and error
 * leave it open.
 */
@Override
public void onComplete(Platform platform, int action, HashMap res) {
	finish();
}


@Override
public void onError(Platform platform, int action, Throwable throwable) {
	
}

/**
 * Run on the UI thread by PlatformAuthListener once authorisation completes. The platform is
 * fetched again rather than reusing the field, and if it is still not valid the label stays
 * unbound. Nothing here resends the share.
 */
final void refreshBinding(){
	platform = ShareHelper.getPlatform(getApplicationContext(), shareType);
	if(platform != null && platform.isValid()){
		bindText.setText(getString(R.string.weibo_binded));
		shareButton.setBackgroundResource(R.drawable.submit);
		shareButton.setText(this.getResources().getString(R.string.weibo_share));
	}
}

	@Override
	public void finish() {
		// Clearing the static text keeps it from reappearing on the next share screen.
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
