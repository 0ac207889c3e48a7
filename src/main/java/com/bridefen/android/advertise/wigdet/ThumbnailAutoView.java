/*
 * Splits its area into a left panel showing one AdItemView and a right ScrollView column that
 * holds the adapter's items and scrolls on its own. setAdapter, setSelection and selection
 * callbacks all go through showItem. showItem reports the old ad's visibility, builds a new
 * AdItemView from adGroup and marks it visible. adGroup and basePath must be set before
 * setAdapter, because it shows item 0 at once. Window visibility starts and stops both the
 * column's auto-scroll and the ad's visibility timing.
 */
package com.bridefen.android.advertise.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.bridefen.android.models.AdGroup;
import com.bridefen.android.models.AdItem;

/**
 * 广告左侧展示，右侧自动滚动的的widget
 * 
 */
public class ThumbnailAutoView extends AdapterView<Adapter> implements OnSelectionChangedListener {

    private LinearLayout leftLayout;
    private ScrollView rightScroll;
    private int itemWidth;
    private int itemHeight;
    /**
     * The right column gets one part in (splitCount - 1) of the width; with 4, that is a third.
     */
    private int splitCount = 4;
    private Adapter adapter;
    private int pageIndex;
    private AdItemView currentView;

    private AdGroup adGroup;
    private String basePath;

    public ThumbnailAutoView(Context paramContext) {
        super(paramContext);
        initViews();
    }

    public ThumbnailAutoView(Context paramContext, int paramInt) {
        super(paramContext);
        initViews();
    }

    public ThumbnailAutoView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initViews();
    }

    private void initViews() {
        leftLayout = new LinearLayout(getContext());
        rightScroll = new ScrollView(getContext());
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, splitCount -1);
        // addViewInLayout is used because AdapterView's public addView methods throw.
        super.addViewInLayout(leftLayout, 0, leftParams);
        super.addViewInLayout(rightScroll,1, rightParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width =  MeasureSpec.getSize(widthMeasureSpec);
        int height =  MeasureSpec.getSize(heightMeasureSpec);
        // For example, a width of 900 gives an itemWidth of 300, so the left panel measures 600
        // wide and the column 300. A positive child dimension in getChildMeasureSpec yields an
        // exact spec of that size, and both children get the full height.
        itemWidth = width / (splitCount -1);
        itemHeight = height / (splitCount -1);

        int widthSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.EXACTLY, 0,width - itemWidth);
        int heightSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.EXACTLY, 0, height);
        leftLayout.measure(widthSpec, heightSpec);

        widthSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.EXACTLY, 0,itemWidth);
        heightSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.EXACTLY, 0, height);
        rightScroll.measure(widthSpec,heightSpec);
    }

    @Override
    protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2,
                            int paramInt3, int paramInt4) {
        // The left panel sits at x 0 and the column directly to its right, both starting at the
        // top.
        leftLayout.layout(0, 0, leftLayout.getMeasuredWidth(), leftLayout.getMeasuredHeight());
        rightScroll.layout(leftLayout.getMeasuredWidth(), 0, leftLayout.getMeasuredWidth()  + rightScroll.getMeasuredWidth(),rightScroll.getMeasuredHeight());
    }

    @Override
    public Adapter getAdapter() {
        return rightScroll.getAdapter();
    }

    @Override
    public View getSelectedView() {
        return rightScroll.getSelectedView();
    }

    /**
     * Registers this view with the column and shows the first item right away, so adGroup must
     * already hold items.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        rightScroll.setAdapter(adapter);
        rightScroll.setOnPageChangedListener(this);
        showItem(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.removeAllViewsInLayout();
        rightScroll.stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int paramInt) {
        // currentView is only set by showItem, so this relies on setAdapter or setSelection having
        // run first.
        if (paramInt == View.VISIBLE) {
            currentView.markVisible();
            rightScroll.startAutoScroll();
        } else if ((paramInt == View.INVISIBLE) || (paramInt == View.GONE)) {
            currentView.reportVisibility();
            rightScroll.stopAutoScroll();
        }
    }

    @Override
    public void setSelection(int paramInt) {
        rightScroll.setSelection(paramInt);
        showItem(paramInt);
    }

    @Override
    public void onSelectionChanged(View paramView, int paramInt) {
        showItem(paramInt);
    }

    /**
     * With 4 ads, index 0 maps to realIndex 3 and index 1 maps to 0, so the panel shows the ad one
     * position before the index. An empty list would make the modulo divide by zero.
     */
    private void showItem(int index) {
        if (currentView != null) {
            currentView.reportVisibility();
        }
        currentView = null;
        leftLayout.removeAllViews();
        int size = adGroup.getList().size();
        int realIndex = (size + index -1) % size;
        currentView = new AdItemView(getContext(),(AdItem)adGroup.getList().get(realIndex), basePath);
        leftLayout.addView(currentView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        currentView.markVisible();
    }

    public void startAutoPlay(){
        rightScroll.startAutoScroll();
    }

    /**
     * Sets the column's auto-scroll delay to the given value.
     */
    public void scrollToPosition(int paramInt) {
        rightScroll.setAutoScrollDelay(paramInt);
    }

    public void setAdGroup(AdGroup paramAdGroup) {
        adGroup = paramAdGroup;
    }

    public String getBasePath() {
        return this.basePath;
    }

    public void setBasePath(String paramString) {
        this.basePath = paramString;
    }
}
