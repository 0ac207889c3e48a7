/*
 * A full-screen view that inflates the ad area and a close button and wires them to package
 * callbacks. When the ad is ready, AdLoadCallback arms a TIMEOUT_MS timer whose HideAdTask posts
 * to handler. A failed or empty load, or a close click, calls listener.retry. The timer, task,
 * handler and listener fields are package-visible so that these callbacks can share them.
 */
package com.bridefen.android.screen.pad.slshjqk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bridefen.android.advertise.wigdet.AdLayout;

import java.util.Timer;
import java.util.TimerTask;

public class OpenAdLayout extends RelativeLayout {

	private static final String TAG = "OpenLayoutAD";

	/**
	 * The delay AdLoadCallback waits for the ad before it gives up.
	 */
	static final int TIMEOUT_MS = 5000; 

	/**
	 * Both are set by AdLoadCallback when the ad becomes ready; CloseClickListener cancels the
	 * task if it is still pending.
	 */
	Timer timer;
	TimerTask timerTask;

	private AdLayout adLayout;
	private Button closeButton;

	/**
	 * Supplied only by the two-argument constructor; HideAdTask posts its timeout message here.
	 */
	MessageHandler handler;

	/**
	 * Every callback checks this for null, so without setListener no timer is armed and no retry
	 * happens.
	 */
	com.bridefen.android.screen.pad.slshjqk.RetryCallback listener;

	/**
	 * Works only after init has looked up adLayout, which both constructors do.
	 */
	public void setAdTag(int tag) {
		adLayout.setTag(tag);
	}

	/**
	 * Set this before the ad reports back, because the callbacks read the field at that moment.
	 */
	public void setListener(com.bridefen.android.screen.pad.slshjqk.RetryCallback listener) {
		this.listener = listener;
	}

	public OpenAdLayout(Context context) {
		super(context);
		init(context);
	}

	public OpenAdLayout(Context context, MessageHandler handler) {
		super(context);
		this.handler = handler;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.open_ad_layout, this);
		adLayout = (AdLayout) findViewById(R.id.ad_layout);
		closeButton = (Button) findViewById(R.id.ad_close_button);
		adLayout.setAdListener(new AdLoadCallback(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

}
