/*
 * Entry point for showing images in ImageViews. display first tries the memory cache and sets a
 * hit at once. On a miss it puts a FadingDrawable holding a new BitmapWorkerTask into the view and
 * submits the task to a shared executor. The drawable ties view and task together: the task checks
 * it before each step, and cancelPotentialLoad reads it so that a second load for the same url is
 * not started. Overloads without a source load from the network, and those without options use the
 * task's default decode options.
 */
package com.bridefen.android.pad.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridefen.android.billing.response.Downloader;

import java.util.concurrent.ExecutorService;

public class ImageLoader {

	private static final int FADE_DURATION = 200;

	private static final int MSG_LOAD_FAILED = 0x101;

	private static final int MSG_LOAD_SUCCESS = 0x102;


	private boolean mFadeIn = true;
	Bitmap mLoadingBitmap;
	ImageCache mCache;

	/**
	 * Static and filled by the first loader built, so every loader shares one executor.
	 */
	private static ExecutorService sExecutor;

	Context mContext;
	Downloader mNetworkLoader;

	public ImageLoader(Context context, Bitmap bitmap) {

		mLoadingBitmap = bitmap;
		mContext = context;
		mCache = ImageManager.getImageCache(context);
		if (sExecutor == null) {
			sExecutor = ImageManager.getExecutor(context);
		}
	}

	public ImageLoader(Context context) {
		this(context, null);
	}

	public void setLoadingBitmap(Bitmap bitmap) {
		mLoadingBitmap = bitmap;
	}

	public void setLoadingResource(int bitmapRes) {
		mLoadingBitmap = BitmapFactory.decodeResource(mContext.getResources(), bitmapRes);
	}

	/**
	 * Passes null options, so BitmapWorkerTask falls back to its defaults.
	 */
	public void display(String url,String path, ImageView imageView, int defHeight, int defWidth) {
		display(url,path, imageView, mLoadingBitmap,null, defHeight, defWidth);
	}

	public void display(String url, String path, ImageView imageView, int defHeight, int defWidth, ProgressCallback callback) {
		display(url, path, imageView, mLoadingBitmap,null, defHeight,defWidth, callback);
	}

	public void display(String url,String path, ImageView imageView, Bitmap useDefLoadingBitmap,
						int defHeight, int defWidth) {
		display(url,path, imageView, useDefLoadingBitmap,null ,defHeight,defWidth);
	}


	
	public void display(String url,String path, ImageView imageView, Bitmap useDefLoadingBitmap,
			BitmapFactory.Options options, ImageSource source, int defHeight, int defWidth) {

		Bitmap bitmap = null;
		if (mCache != null) {
			bitmap = mCache.getBitmapFromMemCache(url);
		}
		if (bitmap != null) {
			// A landscape hit is sized defWidth by defHeight; other hits keep the view's current
			// layout.
			if (bitmap.getWidth() > bitmap.getHeight()) {
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.width = defWidth;
				layoutParams.height = defHeight;
			}
			imageView.setImageBitmap(bitmap);
		} else if (cancelPotentialLoad(url, imageView)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView, url, path, options ,source, defHeight ,defWidth);
			final FadingDrawable drawable = new FadingDrawable(mContext.getResources(), useDefLoadingBitmap,
					task);
			imageView.setImageDrawable(drawable);

			sExecutor.submit(task);
		}
	}

	public void display(String url,String path, ImageView imageView, Bitmap useDefLoadingBitmap,
			BitmapFactory.Options options, int defHeight, int defWidth) {

		Bitmap bitmap = null;
		if (mCache != null) {
			bitmap = mCache.getBitmapFromMemCache(url);
		}

		if (bitmap != null) {
			if (bitmap.getWidth() > bitmap.getHeight()) {
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.width = defWidth;
				layoutParams.height = defHeight;

			}
			imageView.setImageBitmap(bitmap);

		} else if (cancelPotentialLoad(url, imageView)) {
			// This overload always uses the NetWork source.
			final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView, url, path, options, ImageSource.NetWork, defHeight ,defWidth);
		final FadingDrawable drawable = new FadingDrawable(mContext.getResources(), useDefLoadingBitmap,
					task);
			imageView.setImageDrawable(drawable);

			sExecutor.submit(task);
		}
	}

	public void display(String url,String path, ImageView imageView, Bitmap useDefLoadingBitmap,
			BitmapFactory.Options options, int defHeight, int defWidth, ProgressCallback callback) {
		Bitmap bitmap = null;
		if (mCache != null) {
			bitmap = mCache.getBitmapFromMemCache(url);
		}

		// callback must be non-null here; it gets true for a landscape hit, the same meaning
		// WorkerHandler uses.
		if (bitmap != null) {
			if (bitmap.getWidth() > bitmap.getHeight()) {
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				layoutParams.width = defWidth;
				layoutParams.height = defHeight;
				imageView.setImageBitmap(bitmap);
				callback.onImageLoaded(url, true);
			} else {
				imageView.setImageBitmap(bitmap);
				callback.onImageLoaded(url, false);
			}

		} else if (cancelPotentialLoad(url, imageView)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView, url, path, options, ImageSource.NetWork, defHeight, defWidth, callback);

			final FadingDrawable drawable = new FadingDrawable(mContext.getResources(), useDefLoadingBitmap,
					task);
			imageView.setImageDrawable(drawable);

			sExecutor.submit(task);
		}
	}

	/**
	 * Fades from a color layer to the bitmap over FADE_DURATION, which is 200 ms.
	 */
	void setImageWithFade(ImageView imageView, Bitmap bitmap) {
		if (mFadeIn) {
			final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(android.R.color.transparent), new BitmapDrawable(mContext.getResources(),bitmap) });
			 //缓慢增加新图片的不透明度
			imageView.setImageDrawable(td);
			td.startTransition(FADE_DURATION);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	static BitmapWorkerTask getBitmapTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof FadingDrawable) {
				final FadingDrawable downloadedDrawable = (FadingDrawable) drawable;
				return downloadedDrawable.getTask();
			}
		}
		return null;
	}

	/**
	 * Returns false only when the view already waits on a task with this url, so display skips a
	 * duplicate load. A view with no task, or whose task has a null or different key, returns
	 * true.
	 */
	public static boolean cancelPotentialLoad(String url, ImageView imageView) {
		final BitmapWorkerTask task = getBitmapTask(imageView);

		if (task != null) {
			final String bitmapUrl = task.key;
			if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
			} else {
				return false;
			}
		}

		return true;
	}

}
