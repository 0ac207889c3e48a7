/*
 * Makes sure a product record is stored locally and then opens the paper reader. The background
 * step fetches the product through the downloader only when none is saved yet. Back on the UI
 * thread, it dismisses and clears the activity's progressDialog field, starts the reader and
 * finishes the activity. The integer result is handed to openReader, which does not read it, so
 * the reader opens whatever loadPaper returned.
 */
package com.bridefen.android.pad.test;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.bridefen.android.AppPaths;
import com.bridefen.android.billing.response.Downloader;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ModelException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Product;
import com.bridefen.android.vcpaper.PaperReader;

class PaperLoadTask extends AsyncTask<String, Void, Integer> {

	final StartPaperActivity activity;
	
	PaperLoadTask(StartPaperActivity activity) {
		super();
		this.activity = activity;
	}
		
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		
        return loadPaper(params);
	}

	@Override
	protected void onPostExecute(Integer productId) {
		
        // onPostExecute runs on the UI thread, which dismissing the dialog and calling
        // startActivity need.
        openReader(productId);
	}
	
	/**
	 * Returns 0 on success or when a product is already saved, the API error code on
	 * ApiException, and -1 after a network or model failure, which is only logged.
	 */
	protected Integer loadPaper(String... params) {
		final Downloader downloader = Downloader.getInstance(activity);
		
		
		try {
			// When a product is already saved, the network fetch is skipped and the method returns
			// 0 without calling the downloader.
			if(AppPaths.loadProduct(activity) == null) {
				final Product product = downloader.fetchProduct();
				product.setRemark(product.getId());
				AppPaths.saveProduct(activity, product);
			}
	
			return 0;
		} catch (NetworkException ex) {
			Log.e("StartActivity", ex.getErrorCode()+"");
		} catch (ModelException ex) {
			Log.e("StartActivity", ex.getErrorCode()+"");
		} catch (ApiException ex) {
			return ex.getErrorCode();
		}
		return -1;
	}

	protected void openReader(Integer productId) {
		if(activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// Cleared so the activity no longer holds the dismissed dialog.
		activity.progressDialog = null;

		Intent intent = new Intent(activity, PaperReader.class);
		Bundle bundle = new Bundle();
		bundle.putString("rootPath", "singlenews");
		bundle.putString("key", activity.getString(R.string.book_key));
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Finishing removes this start screen from the back stack, so pressing back in the reader
		// does not return here.
		activity.finish();
	}
	
}
