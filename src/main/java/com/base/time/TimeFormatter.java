package com.base.time;

/**
 * Formats a play position in milliseconds as mm:ss, or h:mm:ss from one hour on.
 */
public class TimeFormatter {

	public String format(int millis) {
		int seconds = millis / 1000;
		int hours = seconds / 3600;
		if (hours > 0) {
			// 3,725,000 ms is 3725 s, that is 1 hour, 2 minutes and 5 seconds, so 1:02:05.
			return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
		}
		// Below one hour the minutes are not wrapped, so 59:59 is the largest value here.
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
