/*
 * Custom view that shows one bitmap of a chapter's image series at a time, scaled to the layout
 * size, and pages through the series by drag gestures or plays it automatically. The constructor
 * starts a BitmapLoader that decodes the chapter's chunks in the background. When loading ends,
 * the loader calls startAutoPlay, which starts an AutoPlayThread for locked chapters. Both that
 * thread and onScroll change the current bitmap and pageIndex, then post a message to
 * RedrawHandler so invalidate runs on the handler's thread. The touching flag, set in onTouch,
 * makes the play thread wait while a finger is down.
 */
package com.bridefen.android.reader.common.series;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Chapter;
import com.bridefen.android.reader.util.MediaController;

public class ImgSeriesView extends View implements GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * Also used as the log tag by AutoPlayThread.
     */
    static String TAG = ImgSeriesView.class.getSimpleName();
    private int deltaX, deltaY;
    /**
     * Index of the shown page, kept in 0..pageCount-1 by wrapping; AutoPlayThread and onScroll
     * both write it.
     */
    int pageIndex;
    /**
     * Fixed at construction from the chapter's chunk count.
     */
    int pageCount;
    private Rect clipRect;

    Chapter chapter;
    private Context context;
    private AbsoluteLayout.LayoutParams layoutParams;
    private GestureDetector gestureDetector;
    private Bitmap bitmap;

    BitmapLoader loader;
    /**
     * Starts true; AutoPlayThread checks it before each frame, so setPlaying(false) ends the loop
     * at the next check.
     */
    private boolean playing = true;
    boolean touching = false;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so redraw
     * messages run there.
     */
    protected Handler handler = new RedrawHandler(this);

    public ImgSeriesView(Context context, AbsoluteLayout.LayoutParams layoutParams, LayoutData layout, Caption settings, Chapter chapter) {
        super(context);
        this.context = context;
        this.layoutParams = layoutParams;
        this.chapter = chapter;
        this.pageCount = chapter.getChunks().size();

        gestureDetector = new GestureDetector(this);

        setClipRect(layoutParams.x, layoutParams.y, layoutParams.width, layoutParams.height);

        if (loader == null) {
            loader = new BitmapLoader(context, layoutParams, layout, settings, chapter, this);
        }

        if (loader != null) {
            loader.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (loader != null) {
            // if current bitmap is null, just try to grab the first one from loader
            if (getBitmap() == null) {
                // Before the loader has decoded the first chunk this stays null and onDraw draws
                // nothing.
                setBitmap(loader.getBitmap(0));
            }
            if (getBitmap() == null || getBitmap().isRecycled()) {
                return;
            }
            // The saved count lets restoreToCount undo the padding translate.
            int sc = canvas.getSaveCount();
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (clipRect == null) {
                canvas.drawBitmap(getBitmap(), 0, 0, null);
            } else {
                // A new scaled copy is made on every draw, sized to the layout and drawn into
                // clipRect at the origin.
                Bitmap scaledBitmap = scaleBitmap(getBitmap(), layoutParams.width, layoutParams.height);
                canvas.drawBitmap(scaledBitmap, null, clipRect, null);
            }
            canvas.restoreToCount(sc);
        }
    }

    /**
     * The rect sits at the origin with the given size; zero or negative sizes leave clipRect
     * unset, so onDraw then draws the bitmap unscaled.
     */
    public void setClipRect(int x, int y, int width, int height) {
        if (width > 0 && height > 0) {
            clipRect = new Rect();
            clipRect.left = 0;
            clipRect.top = 0;
            clipRect.right = width;
            clipRect.bottom = height;
        }
    }

    /**
     * Start auto-play animation, all views related to this view will be used in play.
     */
    public void startAutoPlay() {
        // Only locked chapters register with MediaController and auto-play; others change page
        // only by gestures.
        if (chapter.isLocked()) {
            MediaController.getInstance().addImageView(this);
            new AutoPlayThread(this).start();
        }
    }

    /**
     * Return the state of animation if it is playing
     */
    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Deltas measure the whole drag from its first event, and the larger one picks the axis
        // that must match the chapter summary.
        deltaX = (int) Math.abs(e2.getX() - e1.getX());
        deltaY = (int) Math.abs(e2.getY() - e1.getY());

        boolean needRedraw = false;
        // right drag
        if (chapter.getSummary().equalsIgnoreCase("horizontal") && e2.getX() > e1.getX() && deltaX > deltaY ||
                chapter.getSummary().equalsIgnoreCase("vertical") && e2.getY() > e1.getY() && deltaY > deltaX) {
            // Forward drag wraps from the last page to page 0, e.g. pageCount 3 at index 2 goes to
            // 0; onScroll fires repeatedly during a drag, so one drag can move several pages.
            if (pageIndex == pageCount - 1) {
                setBitmap(loader.getBitmap(0));
                pageIndex = 0;
            } else {
                pageIndex++;
                setBitmap(loader.getBitmap(pageIndex));
            }
        } else if (chapter.getSummary().equalsIgnoreCase("horizontal") && e2.getX() < e1.getX() && deltaX > deltaY ||
                chapter.getSummary().equalsIgnoreCase("vertical") && e2.getY() < e1.getY() && deltaY > deltaX) {
            // Backward drag (leftward or upward) wraps from page 0 to the last page.
            if (pageIndex == 0) {
                setBitmap(loader.getBitmap(pageCount - 1));
                pageIndex = pageCount - 1;
            } else {
                pageIndex--;
                setBitmap(loader.getBitmap(pageIndex));
            }
        }

        // With a handler present the event counts as consumed even when no page changed.
        if (handler != null) {
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
            needRedraw = true;
        }

        return needRedraw;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Locked chapters that are not expanded pass touches on, so parents can scroll as usual.
        if (chapter.isLocked() && !chapter.isExpanded()) {
            return false;
        }

        Reader r = null;
        if (context instanceof Reader) {
            r = (Reader) context;
        }
        if (r != null) {
            // Stops the reader's page and scroll containers from taking the drag, so the gesture
            // detector receives it.
            r.pageContainer.requestDisallowInterceptTouchEvent(true);
            r.scrollContainer.requestDisallowInterceptTouchEvent(true);
        }
        // touching is raised on ACTION_DOWN and cleared on ACTION_UP, pausing the play thread in
        // between.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns a new bitmap on each call; a null or recycled source gives null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
