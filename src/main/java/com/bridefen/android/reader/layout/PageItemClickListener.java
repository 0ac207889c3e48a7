/*
 * Closes the drawer and sends the reader to the page named by the bookmark at the clicked
 * position, so list positions must match the order of data.getBookmarks().
 */
package com.bridefen.android.reader.layout;

import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.reader.model.Tag;

 class PageItemClickListener implements AdapterView.OnItemClickListener
 {
   final ControllerWindow controller;
   private final LayoutData data;

   PageItemClickListener(ControllerWindow controllerwindow, LayoutData layoutdata)
   {
     super();
     controller = controllerwindow;
     data = layoutdata;
   }

   public void onItemClick(AdapterView adapterview, View view, int i, long l)
   {
     controller.drawer.close();
     controller.reader.gotoPage(((Tag)data.getBookmarks().get(i)).getName());

   }
 }
