/*
 * Lets the user edit a short post about one content item and send it, with a preview image,
 * through a ShareSDK platform. onCreate reads the share type, content id and name from the intent
 * extras, then wires up the views, helper listeners and platform. The helper classes in this
 * package hold the activity and read or write its package-private fields (contentEdit,
 * counterText, remaining, maxLength, progressDialog), so those fields are shared state. share()
 * writes a JPEG to tempDir + contentId + ".jpg" before handing it to ShareHelper, and the finish
 * and failure callbacks delete that file.
 */
package com.bridefen.android.pad.screen.share;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bridefen.util.CharCounter;
import com.bridefen.share.ShareHelper;
import com.bridefen.android.AppPaths;
import com.bridefen.android.util.FileUtils;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.ScreenMetrics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareControlActivity extends FragmentActivity implements PlatformActionListener {

    /**
     * Selects the platform, the title label and whether the counter is shown. Type 7 skips the
     * login check and hides the counter.
     */
    private int shareType;
    private int contentId;
    private String contentName;

    private FrameLayout frameLayout;
    private LinearLayout editLayout;
    private LinearLayout resultLayout;
    private TextView titleView;
    private TextView subtitleView;
    private Button closeButton;
    private Button sendButton;
    private ImageView previewImage;
    private TextView statusText;
    TextView counterText;
    private TextView counterLabel;
    ProgressDialog progressDialog;
    EditText contentEdit;
    private ProgressBar progressBar;

    /**
     * True while the edit panel is the one shown. switchPanels and onKeyUp both branch on it.
     */
    private boolean editMode = true;
    /**
     * When true, the next flip progress value above 0.5 swaps the panels once and then clears this
     * flag.
     */
    private boolean flipPending;
    private Platform platform;

    /**
     * Counter limit. remaining starts equal to it and becomes maxLength minus the counted text
     * length, for example 150 counted characters give -10.
     */
    final int maxLength = 140;
    int remaining = 140;

    /**
     * Created during field initialisation with this. They only keep the reference, so no view is
     * touched until events fire.
     */
    TextWatcher counterWatcher = new CounterWatcher(this);
    View.OnClickListener closeListener = new CloseClickListener(this);
    View.OnClickListener sendListener = new SendClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_control_panel);

        // readIntent must run first, because initViews puts contentName into the starting text and
        // setupPlatform uses shareType.
        readIntent();
        initViews();
    }

    private void readIntent() {
        Bundle extras = getIntent().getExtras();
        // Without extras, shareType and contentId stay 0 and contentName stays null.
        if (extras != null) {
            shareType = extras.getInt("share_type");
            contentId = extras.getInt("content_id");
            contentName = extras.getString("content_name");
        }
    }

    private void initViews() {

        frameLayout = (FrameLayout) findViewById(R.id.control_frame_layout);
        // Screens 600 wide or less get a fixed 400 by 500 pixel panel. Wider screens keep the
        // layout's own size.
        if (ScreenMetrics.screenWidth <= 600) {
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.width = 400;
            layoutParams.height = 500;
            frameLayout.setLayoutParams(layoutParams);
        }
        previewImage = (ImageView) findViewById(R.id.share_preview);
        editLayout = (LinearLayout) findViewById(R.id.share_back);
        resultLayout = (LinearLayout) findViewById(R.id.share_front);
        closeButton = (Button) findViewById(R.id.close);
        closeButton.setOnClickListener(closeListener);
        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(sendListener);
        contentEdit = (EditText) findViewById(R.id.share_edittext);
        contentEdit.setText(getString(R.string.share_share_about,contentName));
        // The watcher is added after setText, so the starting text fires no callback. That is why
        // remaining and counterText are computed by hand below.
        contentEdit.addTextChangedListener(counterWatcher);
        editLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.share_title);
        subtitleView = (TextView) findViewById(R.id.share_title_2);
        progressBar = (ProgressBar) findViewById(R.id.share_progress);
        statusText = (TextView) findViewById(R.id.share_status);
        counterText = (TextView) findViewById(R.id.counter_text);
        remaining = maxLength - CharCounter.count(contentEdit.getText().toString());
        counterText.setText(String.valueOf(remaining));
        counterLabel = (TextView) findViewById(R.id.counter_label);
        progressDialog = new ProgressDialog(this);
        // A back release while the progress dialog is open finishes the whole activity, not just
        // the dialog.
        progressDialog.setOnKeyListener(new BackKeyListener(this));
        // setupPlatform runs before initUi. initUi then sets the send tag to true and hides
        // statusText, replacing those parts of what setupPlatform set.
        setupPlatform();
        loadPreview();
        initUi();
    }

    private void setupPlatform() {
        platform = ShareHelper.getPlatform(getApplicationContext(), shareType);
        // Type 7 is sent without a login check. Other types enable sending only when the platform
        // exists and isValid returns true.
        if (shareType == 7) {
            sendButton.setTag(true);
            statusText.setVisibility(View.GONE);
        } else {
            if (platform != null && platform.isValid()) {
                sendButton.setTag(true);
                statusText.setText(getString(R.string.share_tip_logined));
            } else {
                sendButton.setTag(false);
                statusText.setText(getString(R.string.share_tip_not_logined));
            }
        }
    }

    private void loadPreview() {
        // The cached image path has no extension: it is imageDir followed by the id. Nothing is
        // shown when that file is missing.
        String image = AppPaths.imageDir + contentId;
        File f = new File(image);
        if (f.exists()) {
            previewImage.setImageBitmap(BitmapFactory.decodeFile(image));
        }
    }

    private String getShareTitle() {
        String label = "";
        // Types without a case, such as 3 or 8, get an empty title. Types 9 and 10 use the same
        // label.
        switch (shareType) {
        case 1:
            label = getString(R.string.share_sina_weibo);
            break;
        case 2:
            label = getString(R.string.share_twitter);
            break;
        case 4:
            label = getString(R.string.share_evernote);
            break;
        case 5:
            label = getString(R.string.share_weixin_session);
            break;
        case 6:
            label = getString(R.string.share_weixin_moment);
            break;
        case 7:
            label = getString(R.string.share_email);
            break;
        case 9:
            label = getString(R.string.share_tencent_weibo);
            break;
        case 10:
            label = getString(R.string.share_tencent_weibo);
            break;
        }
        return label;
    }

    private void initUi() {
        String shareTitle = getShareTitle();
        titleView.setText(shareTitle);
        subtitleView.setText(shareTitle);
        sendButton.setBackgroundResource(R.drawable.button_big_hight);
        sendButton.setTag(true);
        statusText.setVisibility(View.GONE);

        // INVISIBLE hides the counter for types 7, 1 and 9 but keeps its space in the layout.
        if (shareType == 7 || shareType == 1
                || shareType == 9) {
            counterText.setVisibility(View.INVISIBLE);
            counterLabel.setVisibility(View.INVISIBLE);
        }
    }

    final void share() {
        // The trimmed text is what gets sent, but remaining was computed on the untrimmed text, so
        // surrounding spaces still count toward the limit.
        String shareText = contentEdit.getText().toString().trim();
        if (shareText == null || "".equals(shareText)) {
            shareText = getString(R.string.share_default_text);
        }
        // Over the limit, only a toast is shown; nothing is written to the temp folder or sent.
        if (remaining < 0) {
            Toast.makeText(this, "More than 140 ", Toast.LENGTH_SHORT).show();
        } else {
            String originFilePath = AppPaths.imageDir + contentId;
            File originFile = new File(originFilePath);
            // Both branches aim to leave the picture at tempDir + contentId + ".jpg", which is the
            // path passed to ShareHelper below.
            if (!originFile.exists()) {
                // no cached cover: write the default image as the share picture
                File tempFile = new File(AppPaths.tempDir);
                // mkdir creates only the last directory level, so any parent folders must already
                // exist.
                if (!tempFile.exists()) {
                    tempFile.mkdir();
                }
                File file = new File(AppPaths.tempDir + contentId + ".jpg");
                try {
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeResource(
                            ShareControlActivity.this.getResources(), R.drawable.ic_launcher);
                    // Quality 50 of 100 keeps the file small. Exceptions are only printed, and
                    // sharing still goes ahead with whatever file is there.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The lines that follow expect the copy at tempDir + contentId and rename it
                    // to the .jpg name. A copy failure is only printed.
                    FileUtils.copyDir(new File(AppPaths.imageDir + contentId), new File(
                            AppPaths.tempDir));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                File originFile2 = new File(AppPaths.tempDir + contentId);
                File targetFile = new File(AppPaths.tempDir + contentId + ".jpg");
                FileUtils.moveFile(originFile2, targetFile);
            }
            // Called after the file step whether or not it succeeded, always with the fixed .jpg
            // path.
            ShareHelper.share(this,this,platform, shareText, null, null,
                    null, AppPaths.tempDir + contentId + ".jpg");
        }
    }

    public void onFlipProgress(float percentage) {
        // Swaps the panels at most once per flip: the first progress value above 0.5 does the swap
        // and clears flipPending.
        if (flipPending && percentage > 0.5f) {
            switchPanels();
            flipPending = false;
        }
    }

    public void switchPanels() {
        // editMode false shows the result panel and true shows the edit panel. Each branch sets
        // both views, so exactly one of them is visible.
        if (!editMode) {
            resultLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
        } else if (editMode) {
            editLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void onShareStart() {
    }

    public void onShareFinished(String result) {
        // Deletes the staged picture, uses runOnUiThread to dismiss the progress dialog, then
        // closes the screen.
        FileUtils.deleteFile(new File(AppPaths.tempDir + contentId + ".jpg"));
        runOnUiThread(new DismissSuccessTask(this));
        finish();
    }

    public void onShareFailed(Exception e) {
        // Same cleanup as on success, but the screen stays open.
        FileUtils.deleteFile(new File(AppPaths.tempDir + contentId + ".jpg"));
        runOnUiThread(new DismissErrorTask(this));
    }

	@Override
	public void onCancel(Platform sharePlatform, int action) {
	}

	@Override
	public void onComplete(Platform sharePlatform, int action, HashMap result) {
		// A completed platform action closes the screen without deleting the staged picture.
		finish();
	}

	@Override
	public void onError(Platform sharePlatform, int action, Throwable throwable) {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent e) {
		boolean flag = true;
		// Only back releases in edit mode are handled. Every other key returns false and super is
		// not called.
		if (keyCode == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_UP && editMode) {
			// first back press only hides the soft keyboard
			if (getWindow().getAttributes().softInputMode == 0) {
				// After this call the mode is no longer 0, so the next back release takes the
				// finish branch.
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				return flag;
			} else {
				finish();
			}
		}
		// Also reached after finish(), so the press that closes the screen reports false.
		return false;
	}
}
