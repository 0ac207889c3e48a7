/*
 * Drawer close listener type under the reader's own name.
 */
package com.bridefen.android.reader.view;

import android.widget.SlidingDrawer;

public interface DrawerCloseCallback extends SlidingDrawer.OnDrawerCloseListener {
}
