/*
 * Static holder for one shared image loader and one shared worker pool, each created on first
 * request and reused afterwards, plus a helper that decodes an image file at reduced size.
 */
package com.bridefen.android.reader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageManager {
	private static PaperImageLoader imageLoader;
	private static ExecutorService executor;
	public static final String EMPTY = "";
	private static final int THREAD_COUNT = 3;
	private static final ThreadFactory THREAD_FACTORY = new ImageThreadFactory();
    private ImageManager(){
    	
    }
    public static PaperImageLoader getImageLoader(Context context){
    	if(imageLoader == null){
    		// One loader for the app.
    		imageLoader = PaperImageLoader.getInstance(context);
    	}
    	return imageLoader;
    }
    public static ExecutorService getExecutor(Context context){
    	if(executor == null){
    		// Three threads named by ImageThreadFactory serve every task submitted to the pool.
    		executor = Executors.newFixedThreadPool(THREAD_COUNT, THREAD_FACTORY);
    	}
    	return executor;   	
    }
    public static boolean isAvailable(){
    	return true;
    }
    
    public static Bitmap decodeBitmapFile(String imageFile){
		Bitmap fileBitmap = null;
		File file = new File(imageFile);
		if (file.exists())
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			// A sample size of 2 halves each dimension, so a 1000x800 file decodes as 500x400.
			// RGB_565 stores two bytes per pixel. A file that does not exist returns null without
			// any decoding.
			opts.inSampleSize = 2;
			fileBitmap = BitmapFactory.decodeFile(imageFile, opts); 
		}
		return fileBitmap;
	}
	
}
