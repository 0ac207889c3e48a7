package com.handmark.pulltorefresh.library;

/**
 * Stands in for the pull-to-refresh library's Mode enum (com.handmark.pulltorefresh.library,
 * obfuscated build): which pulls a PullToRefreshBase reports.
 */
public enum i {
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
}
