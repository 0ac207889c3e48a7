/*
 * Vertical pager that inflates every adapter item at once, stacks the items one view-height apart,
 * and moves between them by running a Scroller to page times height. A drag follows the finger, a
 * fling faster than FLING_THRESHOLD moves one page, and any other release snaps to the nearest
 * page. Auto-scroll posts message 0 through an AutoScrollHandler after autoScrollDelay. When a
 * page scroll ends, computeScroll commits pendingPage, and shiftView moves one view from one end
 * of the child list to the other, wraps currentViewIndex, notifies the listeners and jumps back to
 * page 0. The adapter's views must be AdItemView instances, because the visibility handling casts
 * them.
 */
package com.bridefen.android.advertise.wigdet;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 一次只能展示一个广告的自动滚动的控件
 * 
 */
public class TopAutoAdView extends AdapterView<Adapter> { 
    Handler autoScrollHandler;
    /**
     * Milliseconds before the auto-scroll message is handled; setAdAutoScrollDelay-style changes
     * through setAutoScrollDelay take effect on the next start.
     */
    long autoScrollDelay = 5000L;

    /**
     * Sentinel meaning no page is pending; it is also passed to the page listener as the new index
     * when the view is hidden.
     */
    private static final int NO_PAGE = -1000;
    private static final int TOUCH_IDLE = 0;
    private static final int TOUCH_DRAGGING = 1;
    /**
     * Minimum vertical velocity, in pixels per second, for a release to count as a fling.
     */
    private static final int FLING_THRESHOLD = 600;
    private static final String TAG = "TEST_VIEW";

    // Inner stuff
    private Adapter adapter;
    private LinkedList loadedViews;       // List of views managed by this layout.
    private AdapterDataObserver dataSetObserver;
    private Scroller scroller;

    int currentPage = 0;                  // Current focused page. Will shift.
    private int pendingPage = NO_PAGE;    // Specify the page to display when scroller is not finished.

    // User Interaction
    private int touchState = TOUCH_IDLE;
    private int touchSlop = 0;
    private float lastTouchY;

    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;

    /**
     * Page difference recorded by scrollToPage and applied by shiftView once the scroll finishes;
     * its sign picks the rotation direction.
     */
    private int pendingShift;

    /**
     * Adapter position of the visible view, kept within 0 to count - 1 by the modulo in shiftView.
     */
    private int currentViewIndex;
    /**
     * Starts at the selected index and moves by one per shift; otherwise it is only logged.
     */
    private int bufferIndex;
    /**
     * Holds one 0L entry per loaded view, filled in by setSelection.
     */
    private LinkedList loadedTimes;
    private OnPageChangedListener pageChangedListener;
    private OnPageLoadedListener pageLoadedListener;

    public TopAutoAdView(Context context) {
        this(context, null);
    }

    public TopAutoAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAutoAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initState();
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        pageChangedListener = listener;
    }

    public void setOnPageLoadedListener(OnPageLoadedListener listener) {
        pageLoadedListener = listener;
    }

    private void initState() {
        scroller = new Scroller(getContext());
        loadedViews = new LinkedList();
        loadedTimes = new LinkedList();
        currentPage = 0;
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Both dimensions must be EXACTLY, because each child is measured with the parent's own
        // specs and so becomes exactly one page tall; layout preview is exempt.
        if (widthMode != MeasureSpec.EXACTLY && !isInEditMode()) {
            throw new IllegalStateException(
                    "View can only be used in EXACTLY mode.");
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode != MeasureSpec.EXACTLY && !isInEditMode()) {
            throw new IllegalStateException(
                    "View can only be used in EXACTLY mode.");
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children are stacked from the top, so with all of them visible, child i starts at i
        // times the page height; GONE children take no space.
        int upper = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int measuredHeight = 0;
            if (childView.getVisibility() != View.GONE) {
                measuredHeight = childView.getMeasuredHeight();
                childView.layout(0, upper, childView.getMeasuredWidth(),
                        upper + childView.getMeasuredHeight());
                upper += measuredHeight;
            }
        }
    }

    /**
     * Creates a new handler on each call and posts message 0 after autoScrollDelay; stopAutoScroll
     * removes that message and drops the handler.
     */
    public void startAutoScroll() {
        this.autoScrollHandler = new AutoScrollHandler(this);
        Message message = autoScrollHandler.obtainMessage(0);
        this.autoScrollHandler.sendMessageDelayed(message, autoScrollDelay);
    }

    public void stopAutoScroll() {
        if (this.autoScrollHandler != null) {
            this.autoScrollHandler.removeMessages(0);
        }
        this.autoScrollHandler = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the children when an adapter with items is set but none are attached, such as
        // after onDetachedFromWindow removed them, and returns to currentViewIndex.
        if ((adapter != null) && (adapter.getCount() != 0) && (getChildCount() == 0)) {
            setSelection(currentViewIndex);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int paramInt) {
        if (paramInt == View.VISIBLE) {
            // loadedViews stays empty until an adapter with items is set; the visible slot is
            // currentPage.
            if (!loadedViews.isEmpty()) {
                AdItemView itemView = (AdItemView) loadedViews.get(currentPage);
                itemView.markVisible();
            }
            startAutoScroll();
        } else if ((paramInt == View.INVISIBLE) || (paramInt == View.GONE)) {
            if (pageChangedListener != null) {
                // Passing NO_PAGE as the new index lets the listener close the current ad's
                // visibility period without opening another.
                pageChangedListener.onPageChanged(currentViewIndex, NO_PAGE);
            }
            stopAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.removeAllViewsInLayout();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returns true only once a move passes the touch slop, so taps still reach the ad views
        // while drags are taken over by this view.
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        final int action = event.getAction();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                touchState = scroller.isFinished() ? TOUCH_IDLE : TOUCH_DRAGGING;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved up, which scrolls the content down.
                // Scrolling up stops at 0, and scrolling down stops where the last child's bottom
                // meets the view's bottom. For example, three 400 px pages end at 1200; at scrollY
                // 700 only 100 px remain, so a delta of 150 scrolls 100.
                int deltaX = (int) (lastTouchY - y);
                boolean yMoved = Math.abs(deltaX) > touchSlop;
                if (yMoved) {
                    touchState = TOUCH_DRAGGING;
                }
                if (touchState == TOUCH_DRAGGING) {
                    lastTouchY = y;

                    int scrollY = getScrollY();
                    if (deltaX < 0) {
                        if (scrollY > 0) {
                            scrollBy(0, Math.max(-scrollY, deltaX));
                        }
                    } else if (deltaX > 0) {
                        final int availableToScroll = getChildAt(getChildCount() - 1).getBottom()
                                - scrollY
                                - getHeight();
                        if (availableToScroll > 0) {
                            scrollBy(0, Math.min(availableToScroll, deltaX));
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_DRAGGING) {
                    VelocityTracker tracker = velocityTracker;
                    // Velocity is in pixels per second, capped at the system maximum. A positive
                    // value is a downward fling, which goes to the previous page.
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int deltaY = (int) tracker.getYVelocity();
                    if ((deltaY > FLING_THRESHOLD) && (currentPage > 0)) {
                        scrollToPage(currentPage - 1);
                    } else if ((deltaY < -FLING_THRESHOLD)
                            && (currentPage < getChildCount() - 1)) {
                        scrollToPage(currentPage + 1);
                    } else {
                        snapToNearestPage();
                    }
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                touchState = TOUCH_IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchState = TOUCH_IDLE;
                break;
        }
        return false;
    }

    /**
     * Handles the same gestures after an intercept, or when no child consumed the event. Unlike
     * the intercept path, ACTION_CANCEL also snaps to a page here, and every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final int action = event.getAction();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                touchState = scroller.isFinished() ? TOUCH_IDLE : TOUCH_DRAGGING;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (lastTouchY - y);
                boolean yMoved = Math.abs(deltaX) > touchSlop;
                if (yMoved) {
                    touchState = TOUCH_DRAGGING;
                }
                if (touchState == TOUCH_DRAGGING) {
                    lastTouchY = y;

                    // Scroll to follow the motion event
                    int scrollY = getScrollY();
                    if (deltaX < 0) {
                        if (scrollY > 0) {
                            scrollBy(0, Math.max(-scrollY, deltaX));
                        }
                    } else if (deltaX > 0) {
                        final int availableToScroll = getChildAt(getChildCount() - 1).getBottom()
                                - scrollY
                                - getHeight();
                        if (availableToScroll > 0) {
                            scrollBy(0, Math.min(availableToScroll, deltaX));
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_DRAGGING) {
                    VelocityTracker tracker = velocityTracker;
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int deltaY = (int) tracker.getYVelocity();
                    if ((deltaY > FLING_THRESHOLD) && (currentPage > 0)) {
                        scrollToPage(currentPage - 1);
                    } else if ((deltaY < -FLING_THRESHOLD)
                            && (currentPage < getChildCount() - 1)) {
                        scrollToPage(currentPage + 1);
                    } else {
                        snapToNearestPage();
                    }
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                touchState = TOUCH_IDLE;
                break;

            case MotionEvent.ACTION_CANCEL:
                snapToNearestPage();
                touchState = TOUCH_IDLE;
                break;
        }

        return true;
    }

    private void snapToNearestPage() {
        final int height = getHeight();
        // Rounds to the closest page: with a height of 400, scrollY 650 gives (650 + 200) / 400 =
        // 2, and scrollY 550 gives 1. A laid-out view with non-zero height is needed.
        final int page = (getScrollY() + (height / 2)) / height;
        scrollToPage(page);
    }

    /**
     * pendingShift is updated even while a scroll is running, but a new target is taken only when
     * the scroller is idle. A request made during an animation therefore only changes the shift
     * applied when that animation ends.
     */
    final void scrollToPage(int whichPage) {
        pendingShift = whichPage - currentPage;
        if (scroller.isFinished()) {
            /* Scroller finished, we can continue */
            pendingPage = whichPage;
            // The value named duration is the pixel distance, and the animation takes 2 ms per
            // pixel. For example, with a height of 400, going to page 2 from scrollY 650 moves 150
            // px over 300 ms.
            final int duration = getHeight() * whichPage - getScrollY();
            scroller.startScroll(0, getScrollY(), 0, duration, Math.abs(duration) * 2);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // While animating, postInvalidate keeps frames coming; after the last frame, a pending
        // page is committed and the views are rotated once.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (pendingPage != NO_PAGE) {
            currentPage = pendingPage;
            pendingPage = NO_PAGE;
            shiftView(pendingShift);
        }
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        bindAdapter(adapter, 0);
    }

    /**
     * Moves the data-set observer from the old adapter to the new one; when the new adapter has
     * items, the given selection is loaded.
     */
    private void bindAdapter(Adapter adapter, final int selection) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataSetObserver);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            dataSetObserver = new AdapterDataObserver(this);
            this.adapter.registerDataSetObserver(this.dataSetObserver);
        }
        if ((this.adapter != null) && (this.adapter.getCount() != 0))
            setSelection(selection);
    }

    @Override
    public void setSelection(int index) {
        // Clears any pending page, so a finishing animation cannot trigger a shift against the
        // rebuilt set of views.
        pendingPage = NO_PAGE;
        scroller.forceFinished(true);

        if (adapter == null)
            return;

        // Every item is inflated at once and added at the end; calling this again replaces the
        // existing set.
        removeAllViewsInLayout();
        loadedViews.clear();
        loadedTimes.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View localView = obtainView(i, true);
            loadedViews.addLast(localView);
            loadedTimes.addLast(Long.valueOf(0L));
        }

        bufferIndex = index;
        currentViewIndex = index;
        requestLayout();
        setCurrentPage(bufferIndex, true);
    }

    /**
     * Jumps by running a zero-length Scroller scroll measured from the scroller's current Y.
     * pendingPage is not set, so computeScroll does not shift again. Every call in this class
     * passes true and takes the invalidate path.
     */
    private void setCurrentPage(int index, boolean isUpdatePage) {
        this.currentPage = index;
        int scrollToY = this.currentPage * getHeight() - scroller.getCurrY();
        scroller.startScroll(scroller.getCurrX(), scroller.getCurrY(), 0, scrollToY, 0);
        if (isUpdatePage) {
            invalidate();
        } else {
            postInvalidate();
        }

    }

    private View obtainView(int position, boolean isAddInHead) {
        // The placeholder is always null, so the adapter gets no view to reuse and must create one
        // for each position.
        View lastView = getPlaceholderView();
        return fetchView(position, isAddInHead, lastView);
    }

    private View getPlaceholderView() {
        return null;
    }

    private View fetchView(int position, boolean add, View content) {
        View localView = adapter.getView(position, content, this);
        return attachView(localView, add, false);
    }

    /**
     * Views without params get full-size ones. A true isAddInHead puts the view at the end and
     * false puts it at the front. isAttach re-attaches a view removed with detachViewFromParent
     * instead of adding a new child.
     */
    private View attachView(View view, boolean isAddInHead, boolean isAttach) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params == null) {
            params = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0);
        }
        if (isAttach) {
            attachViewToParent(view, isAddInHead ? -1 : 0, params);
        } else {
            addViewInLayout(view, isAddInHead ? -1 : 0, params, true);
        }
        return view;
    }

    /**
     * A forward shift moves the first view to the end, and a backward shift moves the last view to
     * the front; only one step is applied, whatever the size of shift. currentViewIndex wraps:
     * with 3 items, forward from 2 gives (1 + 2 + 3) % 3 = 0, and backward from 0 gives 2.
     */
    private void shiftView(int shift) {
        if (shift == 0) {
            return;
        }
        int lastViewIndex = currentViewIndex;
        if (shift > 0) {
            bufferIndex += 1;
            currentViewIndex = (1 + currentViewIndex + adapter.getCount()) % adapter.getCount();
            addLoadedView((View) loadedViews.removeFirst(), true);
        } else {
            bufferIndex -= 1;
            currentViewIndex = (-1 + currentViewIndex + adapter.getCount()) % adapter.getCount();
            addLoadedView((View) loadedViews.removeLast(), false);
        }

        if (pageChangedListener != null) {
            pageChangedListener.onPageChanged(lastViewIndex, currentViewIndex);
        }

        requestLayout();

        setCurrentPage(0, true);

        // Passes the visible view, which is in slot currentPage, with its adapter position.
        if (pageLoadedListener != null) {
            pageLoadedListener.onPageLoaded((View) loadedViews.get(currentPage),
                    currentViewIndex);
        }
    }

    /**
     * Detaching and re-attaching keeps the ViewGroup's child order in step with loadedViews.
     */
    private void addLoadedView(View view, boolean isAddInHead) {
        if (view == null) {
            return;
        }
        detachViewFromParent(view);
        if (isAddInHead) {
            loadedViews.addLast(view);
        } else {
            loadedViews.addFirst(view);
        }
        attachView(view, isAddInHead, true);
    }

    /**
     * Writes the buffer size, the scroller position and the two indices to the debug log.
     */
    private void logState() {
        Log.d(TAG, "Size of mLoadedViews: " + loadedViews.size() + ", X: " + scroller.getCurrX()
                + ", Y: " + scroller.getCurrY());
        Log.d(TAG, " mCurrentViewIndex: " + currentViewIndex + " IndexInBuffer: " + bufferIndex);
    }

    /**
     * Milliseconds, used by the next startAutoScroll call.
     */
    public void setAutoScrollDelay(int paramInt) {
        this.autoScrollDelay = paramInt;
    }
}
