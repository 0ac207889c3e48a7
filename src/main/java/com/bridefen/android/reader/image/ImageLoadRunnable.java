/*
 * A Runnable that passes a finished task's URI, view and bitmap to that task's listener through
 * onLoadingComplete.
 */
package com.bridefen.android.reader.image;

class ImageLoadRunnable implements Runnable {

  final ImageTask task;

  ImageLoadRunnable(ImageTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.listener.onLoadingComplete(task.uri, task.imageView, task.bitmap);
  }
}
