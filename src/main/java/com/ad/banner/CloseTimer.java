/*
 * Counts down the banner's display time, updates countdownText on each tick if it is set, and
 * posts code 3 to the banner's handler when the time runs out.
 */
package com.ad.banner;

import android.os.CountDownTimer;

class CloseTimer extends CountDownTimer{
	final BannerView banner;
	
	public CloseTimer(BannerView bannerview,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		banner = bannerview;
	}
	@Override
	public void onFinish() {
		banner.handler.sendEmptyMessage(3);
	}
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division rounds down, so 4,800 ms remaining shows as 4.
		if(banner.countdownText != null){
		//倒计时时显示
			banner.countdownText.setText("关闭("+millisUntilFinished/1000 + ")");}
	}
}
