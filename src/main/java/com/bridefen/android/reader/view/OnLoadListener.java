package com.bridefen.android.reader.view;

/**
 * The name SeeCommentsActivity gives OnRefreshListener.
 */
public interface OnLoadListener extends OnRefreshListener {
}
