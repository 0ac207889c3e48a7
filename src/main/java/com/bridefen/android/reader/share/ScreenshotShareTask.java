package com.bridefen.android.reader.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderFlags;
import com.bridefen.android.reader.paths.StoragePaths;
import com.bridefen.android.reader.view.LoadingDialog;

/**
 * Saves a screenshot of the reader view and opens the share activity with it.
 */
public class ScreenshotShareTask extends AsyncTask<String, Integer, Integer> {

	/**
	 * Helper class to hold data.
	 */
	final ScreenshotShareHelper owner;

	/**
	 *  Current running activity's context. 
	 */
	public Context context;
	
	/**
	 * Progress dialog to display when perform the share task.
	 */
	public LoadingDialog progressDialog;
	
	private Bitmap bitmap;
    
    /**
     * Constructor.
     * 
     * @param owner Helper class instance to hold data.
     * @param context Current running activity's context.
     */
	public ScreenshotShareTask(final ScreenshotShareHelper owner,
			final Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}
    
	@Override
	protected void onPreExecute() {
		progressDialog = new LoadingDialog(context);
		progressDialog.show();
		// The drawing cache must be read on the UI thread, before doInBackground runs.
		Reader.contentView.setDrawingCacheEnabled(true);
		Reader.contentView.buildDrawingCache();
		bitmap = Reader.contentView.getDrawingCache();
	}
     
	@Override
	protected Integer doInBackground(final String... params) {
		Integer retval = 0;
		// Extras already filled by an earlier run are reused without saving a new image.
		if (owner.extras == null) {
			owner.extras = new Bundle();
			ShareImageUtils.saveBitmap(bitmap);
					 
			// This path must match the file that ShareImageUtils.saveBitmap writes.
			owner.extras.putString("IMAGE",
					 new StringBuilder().append(StoragePaths.shotsDir).append("shots.jpg").toString());
		
		}
		return retval;
		
	}
    
	@Override
	protected void onPostExecute(final Integer result) {
		startShareActivity(result);
	}
    
	/**
	 * Start share activity after task execute.
	 * @param result Task result
	 */
	protected void startShareActivity(final Integer result) {
		// The result is ignored and the screen always opens, even if saving failed.
		final Intent intent = new Intent(context, DefaultShareActivity.class);
		intent.putExtras(owner.extras);
		context.startActivity(intent);
		if(ReaderFlags.isPhone){
			((Activity) context).overridePendingTransition(R.anim.push_left_in, 0);
		}else{
			((Activity) context).overridePendingTransition(R.anim.fade_in, 0);
		}
		// The dialog is dismissed only after the activity has been started.
		progressDialog.dismiss();
	}

	

}
