/*
 * Screen for writing a comment on one news item. onCreate reads the newsId and an optional
 * back-button label from the intent, then wires the back button, the submit button and the
 * keyboard action to listeners. submitComment checks for a logged-in user and non-blank text
 * before running SubmitCommentTask. finish is overridden so every close plays the exit slide.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;

public class WriteCommentsActivity extends Activity{
	EditText commentInput;
	Button submitButton;
	ProgressBar progressBar;
	int newsId;
	private SubmitCommentTask commentTask;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vc_reader_comment_write);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        Intent intent = getIntent();
        String  backName = intent.getStringExtra("backName");
        // A missing newsId extra yields 0.
        newsId = intent.getIntExtra("newsId", 0);
        
        commentInput = (EditText)findViewById(R.id.popup_comment_comment);
        
        
        final Button back_btn = (Button) this.findViewById(R.id.newsfavilatelisttitle_back);
		// The back label changes only for a non-null, non-empty backName; otherwise the layout's
		// own text stays.
		if(backName!=null&&!backName.equals("")){
			back_btn.setText(backName);
		}
		
		back_btn.setOnClickListener(new WriteCommentsCloseListener(this));
		
		TextView titleView = (TextView) findViewById(R.id.newsfavilatelisttitle_title);
		titleView.setText(getString(R.string.vc_reader_comment));
		
		submitButton = (Button) findViewById(R.id.newsfavilatelisttitle_rightbtn);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText(getString(R.string.submit));
		submitButton.setOnClickListener( new WriteCommentsSubmitListener(this) );
		
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);
		
		commentInput.setOnEditorActionListener(new WriteCommentsEditorActionListener(this));
		
	}
	
	final void submitComment() {
		// With no current user or an empty user name, the login screen opens instead, and nothing
		// is submitted.
		if (PaperReader.currentUser == null || TextUtils.isEmpty(PaperReader.currentUser.getName())){
			startActivity(new Intent(this, UserLoginActivity.class));
			overridePendingTransition(R.anim.push_left_in, 0);
			return;
		}
		
		// Text that is blank after trimming, such as only spaces, shows a toast and stops the
		// submit.
		if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
			Toast.makeText(this, getString(R.string.comment_is_null), Toast.LENGTH_SHORT).show();
			return ;
		}
		
		// The soft keyboard is hidden before the task starts.
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		
		// A new task is built on each submit, since an AsyncTask can run only once; the field
		// keeps the latest one.
		commentTask = new SubmitCommentTask(this);
		commentTask.execute(new String[0]);
	}
	
	@Override
	public void finish() {
		// The exit animation is set right after super.finish so that it applies to this close.
		super.finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}
}
