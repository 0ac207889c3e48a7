/*
 * Drawer open listener type under the reader's own name.
 */
package com.bridefen.android.reader.view;

import android.widget.SlidingDrawer;

public interface DrawerOpenCallback extends SlidingDrawer.OnDrawerOpenListener {
}
