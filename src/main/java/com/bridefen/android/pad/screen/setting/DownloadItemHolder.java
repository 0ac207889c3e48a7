/*
 * Holds the views of one download list row and binds a Book to them. createView must run first,
 * since it inflates the row, sizes the cover from LayoutMetrics and creates the image loader that
 * bind and refresh use. bind and refresh fill title, date and cover and then set the action
 * button, whose integer tag tells DownloadClickListener what a tap does: 0 starts a download, 1
 * opens the book, 2 is not clickable.
 */
package com.bridefen.android.pad.screen.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.image.ImageLoader;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.home.LayoutMetrics;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * 下载列表项
 * 
 */
public class DownloadItemHolder {
	Context context;
	public Book download;
	 private RelativeLayout root;
	 private ImageView cover;
	 private TextView titleView;
	 private TextView dateView;
	 private TextView sizeView;
	 Button actionButton;
	 private ImageLoader imageLoader;
	 /**
	  * One listener, built with this holder, serves the button; it reads download and actionButton
	  * at tap time.
	  */
	 View.OnClickListener actionListener = new DownloadClickListener(this);
	 
	public DownloadItemHolder(Context context) {
		super();
		this.context = context;
	}
	
	public RelativeLayout createView() {
        root = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.download_list_item, null);
        cover = (ImageView)root.findViewById(R.id.download_cover);
        cover.getLayoutParams().width = LayoutMetrics.getCoverWidth();
        cover.getLayoutParams().height = LayoutMetrics.getCoverHeight();
        titleView = (TextView)root.findViewById(R.id.download_title);
        dateView = (TextView)root.findViewById(R.id.download_date);
        dateView = (TextView)root.findViewById(R.id.download_date);
        sizeView = (TextView)root.findViewById(R.id.download_size);
        imageLoader = new ImageLoader(context, BitmapFactory.decodeResource(context.getResources(), R.drawable.default_cover));
        
        actionButton = (Button)root.findViewById(R.id.download_action);
        actionButton.setOnClickListener(actionListener);

        return root;
    }
	
	@SuppressLint("SimpleDateFormat")
	public void bind(Book download) {
        // Kept for refresh and for the click listener; updateAction reads the first package, so
        // the book needs at least one.
        this.download = download;

        titleView.setText(download.getName());
        
        //Book Date
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String date = f.format(download.getDate());
        dateView.setText(date);
        
        //Book Size
        if(download.getPackages() != null){
        	// Size comes from the first package in bytes, shown in megabytes with up to two
        	// decimals: 1572864 bytes gives "1.5Mb", 3145728 gives "3Mb". With no package list the
        	// size text is left as it was.
        	int byteLen = ((BookChapter)download.getPackages().get(0)).getSize();
           DecimalFormat format = new DecimalFormat("#0.##");
           String size= format.format(byteLen/1024.0/1024.0);
           sizeView.setText(size + "Mb");
        }
        imageLoader.display(download.getId() + "", download.getCover(), cover, LayoutMetrics.getCoverWidth(), LayoutMetrics.getCoverHeight());

        updateAction(false);
    }
	
	@SuppressLint("SimpleDateFormat")
	 public void refresh() {
	        // Unlike bind, refresh leaves the size text alone and passes true to getDownloadState;
	        // bind must have set download first.
	        titleView.setText(download.getName());
	        SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
	        String s1 = f1.format(download.getDate());
	        dateView.setText(s1);
	        
	        imageLoader.display(download.getId() + "", download.getCover(), cover, LayoutMetrics.getCoverWidth(), LayoutMetrics.getCoverHeight());
	        updateAction(true);
	    }
	
	private void updateAction(boolean refreshing) {
        // Maps the download state to the button: 0 offers the item, 1 is ready to open, 2 is in
        // progress, and any other value falls back to the free label with tag 0.
        int ret = MyApplication.getDownloadState(download.getPackages(), refreshing);
        if (0 == ret) {
            actionButton.setTag(0);
            float price = (((BookChapter)download.getPackages().get(0))).getFee();
            // A fee of 0 shows the free label; otherwise the buy label is followed by the float,
            // so 2.5 appends "2.5" and 3 appends "3.0".
            if (price == 0) {
                actionButton.setText(MyApplication.instance.getString(R.string.action_free));
            } else {
                actionButton.setText(MyApplication.instance.getString(R.string.action_buy)+price);
            }
            actionButton.setClickable(true);
        } else if (1 == ret) {
            actionButton.setText(MyApplication.instance.getString(R.string.action_ready));
            actionButton.setTag(1);
            actionButton.setClickable(true);
        } else if (2 == ret) {
            actionButton.setTag(2);
            actionButton.setClickable(false);
            actionButton.setText(MyApplication.instance.getString(R.string.action_downloading));
        } else {
            actionButton.setText(MyApplication.instance.getString(R.string.action_free));
            actionButton.setTag(0);
            actionButton.setClickable(true);
        }
    }
	
	
}
