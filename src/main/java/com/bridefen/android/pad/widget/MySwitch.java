/*
 * Draws a two-state switch on a CompoundButton: a track drawable, a thumb drawable sliding across
 * it, and the on or off text centred on the thumb. onMeasure sizes the track from the wider text
 * layout and sets thumbWidth. onLayout places the track against the right padding and snaps the
 * thumb to the checked state. onDraw paints from those stored bounds, so the three must run in
 * that order before drawing. A touch that starts on the thumb moves thumbPosition between zero and
 * the scroll range, and releasing it commits a state from the fling direction or from which half
 * the thumb is in.
 */
package com.bridefen.android.pad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.bridefen.android.screen.pad.slshjqk.R;

public class MySwitch extends CompoundButton {

    /**
     * In IDLE, moves are ignored; in DOWN, the code waits for movement beyond touchSlop; in
     * DRAGGING, it moves the thumb and consumes events.
     */
    private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;

    private Drawable thumbDrawable;
    private Drawable trackDrawable;
    
    private int thumbTextPadding;
    /**
     * Lower bound on the track width; the text-based width is used when it is larger.
     */
    private int switchMinWidth;
    private int switchPadding;
    
    private CharSequence textOn;
    private CharSequence textOff;
    private int switchWidth;
    private int switchHeight;
    private int thumbWidth; // Does not include padding
    
    /**
     * Track bounds in view coordinates, set in onLayout and read by hitThumb and onDraw.
     */
    private int switchLeft;
    private int switchTop;
    private int switchRight;
    private int trackBottom;

    private int touchMode;
    private int touchSlop;
    private float touchX;
    private float touchY;
    /**
     * One tracker is obtained per view and reused across gestures; it receives every event passed
     * to onTouchEvent.
     */
    @SuppressLint("Recycle")
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int minFlingVelocity;

    /**
     * Thumb offset in pixels from the track's inner left edge, from 0 when unchecked up to
     * getThumbScrollRange() when checked.
     */
    private float thumbPosition;

    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    /**
     * Text layouts for textOn and textOff, built lazily in onMeasure.
     */
    private Layout onLayout;
    private Layout offLayout;

    /**
     * Scratch rectangle reused to read drawable padding, so measuring, touch handling and drawing
     * allocate no rectangles.
     */
    private final Rect tempRect = new Rect();
    
    private TextPaint textPaint;
    private ColorStateList textColors;
    
    /**
     * Typeface attribute values mapped in applySwitchTypeface; any other value, including -1 when
     * unset, yields a null typeface.
     */
    private static final int SANS = 1;
    private static final int SERIF = 2;
    private static final int MONOSPACE = 3;

    public MySwitch(Context context) {
        this(context, null);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.switchStyle);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;
        // Missing dimensions default to 0; the track and thumb drawables and both texts must come
        // from attributes or the style, because measuring and drawing use them without null
        // checks.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Switch, R.attr.switchStyle, 0);
        thumbDrawable = a.getDrawable(R.styleable.Switch_thumb);
        trackDrawable = a.getDrawable(R.styleable.Switch_track);
        textOn = a.getText(R.styleable.Switch_textOn);
        textOff = a.getText(R.styleable.Switch_textOff);
        thumbTextPadding = a.getDimensionPixelSize(R.styleable.Switch_thumbTextPadding, 0);
        switchMinWidth = a.getDimensionPixelSize(R.styleable.Switch_switchMinWidth, 0);
        switchPadding = a.getDimensionPixelSize(R.styleable.Switch_switchPadding, 0);
        final int appearance = a.getResourceId(R.styleable.Switch_switchTextAppearance, 0);
        if (appearance != 0) {
            setSwitchTextAppearance(context, appearance);
        }
        a.recycle();
        ViewConfiguration config = ViewConfiguration.get(context);
        // Both thresholds are scaled for screen density by ViewConfiguration.
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        refreshDrawableState();
        // Before measuring, switchWidth and thumbWidth are still 0, so the position set here is
        // recomputed in onLayout.
        setChecked(isChecked());
        setClickable(true);
    }

    /**
     * Sets the switch text color, size and style
     * from the specified TextAppearance resource.
     */
	public void setSwitchTextAppearance(Context context, int resid) {
		TypedArray appearance = context.obtainStyledAttributes(resid,
				R.styleable.TextAppearance);

		ColorStateList colors = appearance
				.getColorStateList(R.styleable.TextAppearance_android_textColor);
		if (colors != null) {
			textColors = colors;
		} else {
			// If no color set in TextAppearance, default to the view's
			// textColor
			textColors = getTextColors();
		}

		int ts = appearance.getDimensionPixelSize(
				R.styleable.TextAppearance_android_textSize, 0);
		// The paint changes, and a relayout is requested, only when the size is nonzero and
		// differs from the current size.
		if (ts != 0 && ts != textPaint.getTextSize()) {
			textPaint.setTextSize(ts);
			requestLayout();
		}

		int typefaceIndex, styleIndex;

		typefaceIndex = appearance.getInt(
				R.styleable.TextAppearance_android_typeface, -1);
		styleIndex = appearance.getInt(R.styleable.TextAppearance_android_textStyle, -1);

		// -1 from either attribute means unset; an unset family becomes a null typeface, and an
		// unset style takes the no-style branch of setSwitchTypeface.
		applySwitchTypeface(typefaceIndex, styleIndex);

		appearance.recycle();
	}

    private void applySwitchTypeface(int fontFamily, int style) {
        Typeface tf = null;
        switch (fontFamily) {
        case SANS:
            tf = Typeface.SANS_SERIF;
            break;
        case SERIF:
            tf = Typeface.SERIF;
            break;
        case MONOSPACE:
            tf = Typeface.MONOSPACE;
            break;
        }
        
        setSwitchTypeface(tf, style);
    }
    
    /**
     * With a positive style, picks a typeface for that style and fakes only the bold or italic the
     * typeface lacks. Example: style BOLD|ITALIC (3) on a typeface that reports BOLD (1) gives
     * need = 3 & ~1 = 2, so there is no fake bold but a -0.25 skew.
     */
    public void setSwitchTypeface(Typeface tf, int style) {
        if (style > 0) {
            if (tf == null) {
                tf = Typeface.defaultFromStyle(style);
            } else {
                tf = Typeface.create(tf, style);
            }

            setSwitchTypefaceOnly(tf);
            // now compute what (if any) algorithmic styling is needed
            int typefaceStyle = 0;
            if (tf != null) {
            	typefaceStyle = tf.getStyle();
            }
            int need = style & ~typefaceStyle;
            textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
            textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            // A zero or negative style clears all fake styling and applies tf as given, which may
            // be null.
            textPaint.setFakeBoldText(false);
            textPaint.setTextSkewX(0);
            setSwitchTypefaceOnly(tf);
        }
    }
    
    public void setSwitchTypefaceOnly(Typeface tf) {
        // A reference comparison, so relayout and redraw happen only when a different Typeface
        // object is set.
        if (textPaint.getTypeface() != tf) {
            textPaint.setTypeface(tf);

            requestLayout();
            invalidate();
        }
    }
    
    /**
     * Returns the text displayed when the button is in the checked state.
     */
    public CharSequence getTextOn() {
        return textOn;
    }

    /**
     * Sets the text displayed when the button is in the checked state.
     */
    public void setTextOn(CharSequence textOn) {
        this.textOn = textOn;
        // Dropping the cached layout makes the next onMeasure rebuild it from the new text.
        onLayout = null;
        requestLayout();
    }

    /**
     * Returns the text displayed when the button is not in the checked state.
     */
    public CharSequence getTextOff() {
        return textOff;
    }

    /**
     * Sets the text displayed when the button is not in the checked state.
     */
    public void setTextOff(CharSequence textOff) {
        this.textOff = textOff;
        offLayout = null;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int maxTextWidth = 0;

        // Built only while null and reset only by the text setters, so they keep the paint in
        // effect when they were built.
        if (onLayout == null) {
            onLayout = makeLayout(textOn);
        }

        if (offLayout == null) {
            offLayout = makeLayout(textOff);
        }
        
        // Both states share the wider text's width, so the thumb keeps one size in either state.
        maxTextWidth = Math.max(onLayout.getWidth(), offLayout.getWidth());

        trackDrawable.getPadding(tempRect);
        // Example: texts 40 and 30 px wide, thumbTextPadding 5, track padding 2 and 2, min 0:
        // switchWidth = max(0, 80 + 20 + 4) = 104 and thumbWidth = 40 + 10 = 50, leaving a scroll
        // range of 50.
        int switchWidth = Math.max(switchMinWidth, maxTextWidth * 2 +
        		thumbTextPadding * 4 +
                tempRect.left +
                tempRect.right);
        int switchHeight = trackDrawable.getIntrinsicHeight();

        thumbWidth = maxTextWidth + 2 * thumbTextPadding;

        switch (widthMode) {
        case MeasureSpec.AT_MOST:
            widthSize = Math.min(widthSize, switchWidth);
            break;
        case MeasureSpec.UNSPECIFIED:
            widthSize = switchWidth;
            break;
        case MeasureSpec.EXACTLY:
            // Well, we should probably ellipsize the text or something. But
            // in the mean time, we'll just the default behavior here.
            break;
        }
        switch (heightMode) {
        case MeasureSpec.AT_MOST:
            heightSize = Math.min(heightSize, switchHeight);
            break;
        case MeasureSpec.UNSPECIFIED:
            heightSize = switchHeight;
            break;
        case MeasureSpec.EXACTLY:
            // Well, we should probably ellipsize the text or something. But
            // in the mean time, we'll just the default behavior here.
            break;
        }
        // Stored before super.onMeasure, because the TextView measure uses
        // getCompoundPaddingRight, which adds switchWidth.
        this.switchWidth = switchWidth;
        this.switchHeight = switchHeight;

        // The measured size comes from super.onMeasure with the incoming specs; afterwards only
        // the height is raised to at least the track height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getMeasuredHeight() < switchHeight) {
            setMeasuredDimension(getMeasuredWidth(), switchHeight);
        }
    }

    private Layout makeLayout(CharSequence text) {
    	// The width is the text's single-line desired width rounded up, so each state's text lays
    	// out on one line.
    	return new StaticLayout(text, textPaint, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)),
                Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
    }

    /**
     * @return true if (x, y) is within the target area of the switch thumb
     */
    private boolean hitThumb(float x, float y) {
        thumbDrawable.getPadding(tempRect);
        // Example: switchLeft 10, thumbPosition 50, touchSlop 8, thumbWidth 50, thumb padding 3
        // and 3: x must lie strictly between 52 and 116, and y strictly between switchTop - 8 and
        // trackBottom + 8.
        final int thumbTop = switchTop - touchSlop;
        final int thumbLeft = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;
        final int thumbRight = thumbLeft + thumbWidth + tempRect.left + tempRect.right + touchSlop;
        final int thumbBottom = trackBottom + touchSlop;
        return x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        velocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN: {
            float x = ev.getX();
            float y = ev.getY();
            // Every down also reaches super.onTouchEvent below, so a tap without a drag toggles
            // through the normal click, whether or not it hit the thumb.
            if (isEnabled() && hitThumb(x, y)) {
                touchMode = TOUCH_MODE_DOWN;
                touchX = x;
                touchY = y;
            }
            break;
        }

        case MotionEvent.ACTION_MOVE: {
            switch (touchMode) {
            case TOUCH_MODE_IDLE:
                // Don't handle move if the thumb isn't down.
                break;

            case TOUCH_MODE_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                // Movement past touchSlop on either axis starts a drag, and the parent is told not
                // to intercept, so a scrolling container cannot take over the gesture.
                if (Math.abs(x - touchX) > touchSlop || Math.abs(y - touchY) > touchSlop) {
                    touchMode = TOUCH_MODE_DRAGGING;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touchX = x;
                    touchY = y;
                    return true;
                }
                break;
            }

            case TOUCH_MODE_DRAGGING: {
                float x = ev.getX();
                final float thumbScrollRange = getThumbScrollRange();
                final float thumbScrollOffset = x - touchX;
                // Example: position 20, range 50, finger moved 45 px right: 65 is clamped to 50.
                // touchX advances only when the position changes, so movement beyond the end is
                // measured from the last accepted x.
                float thumbPos = thumbPosition + thumbScrollOffset;

                thumbPos = Math.max(0, Math.min(thumbPos, thumbScrollRange));

                if (thumbPos != thumbPosition) {
                    thumbPosition = thumbPos;
                    touchX = x;
                    invalidate();
                }
                return true;
                }
            }
            break;
        }

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL: {
            // A drag ends in stopDrag and never reaches super, so it is not also counted as a
            // click.
            if (touchMode == TOUCH_MODE_DRAGGING) {
                stopDrag(ev);
                return true;
            }
            // Allow super class to handle it if the thumb wasn't being dragged
            touchMode = TOUCH_MODE_IDLE;
            velocityTracker.clear();
            break;
        }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Sends CompoundButton a copy of the event as ACTION_CANCEL, so it clears its pressed state
     * without treating the release as a click; only the copy is recycled.
     */
    private void cancelTouch(MotionEvent ev) {
    	MotionEvent event = MotionEvent.obtain(ev);
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(event);
        event.recycle();
    }

    private void stopDrag(MotionEvent ev) {
        touchMode = TOUCH_MODE_IDLE;

        // Commit the change if the event is up and not canceled and the switch
        // has not been disabled during the drag.
        boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();

        cancelTouch(ev);

        if (commitChange) {
            boolean newState;
            // Velocity is in pixels per second. Above the minimum fling speed the direction alone
            // decides, with rightward meaning checked. Example: xvel -900 with a minimum of 150
            // gives unchecked even if the thumb is past the middle.
            velocityTracker.computeCurrentVelocity(1000);
            float xvel = velocityTracker.getXVelocity();
            if (Math.abs(xvel) > minFlingVelocity) {
                newState = xvel > 0;
            } else {
                newState = isTargetChecked();
            }
            animateThumbToCheckedState(newState);
        } else {
            // A cancelled drag, or one where the switch was disabled, snaps the thumb back to the
            // current state.
            animateThumbToCheckedState(isChecked());
        }
    }

    /**
     * Sets the state directly; the thumb jumps to its end through setChecked with no animation.
     */
    private void animateThumbToCheckedState(boolean newCheckedState) {
    	setChecked(newCheckedState);
    }

    private boolean isTargetChecked() {
        // Example: with a range of 50 the thumb counts as checked from position 25 upward.
        return thumbPosition >= (getThumbScrollRange() / 2);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Because of this override, the thumb follows every state change, including clicks and the
        // constructor call.
        thumbPosition = checked ? getThumbScrollRange() : 0;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Force thumb to correct position.
        thumbPosition = isChecked() ? getThumbScrollRange() : 0;

        // The track is right-aligned inside the right padding, leaving the space to its left for
        // the button's own text.
        int switchRight = getWidth() - getPaddingRight();
        int switchLeft = switchRight - switchWidth;

        final int switchTop;
        final int switchBottom;
        // Example for CENTER_VERTICAL: height 60, top and bottom padding 4, track 30: switchTop =
        // (4 + 60 - 4) / 2 - 15 = 15 and the bottom is 45; any other vertical gravity falls to
        // TOP.
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
           default:
            case Gravity.TOP:
                switchTop = getPaddingTop();
                switchBottom = switchTop + switchHeight;
                break;

            case Gravity.CENTER_VERTICAL:
                switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 -
                        switchHeight / 2;
                switchBottom = switchTop + switchHeight;
                break;

            case Gravity.BOTTOM:
                switchBottom = getHeight() - getPaddingBottom();
                switchTop = switchBottom - switchHeight;
                break;
        }


        this.switchLeft = switchLeft;
        this.switchTop = switchTop;
        this.trackBottom = switchBottom;
        this.switchRight = switchRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int switchLeft = this.switchLeft;
        int switchTop = this.switchTop;
        int switchRight = this.switchRight;
        int switchBottom = this.trackBottom;
        
        trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
        trackDrawable.draw(canvas);

        canvas.save();

        trackDrawable.getPadding(tempRect);
        int switchInnerLeft = switchLeft + tempRect.left;
        int switchInnerTop = switchTop + tempRect.top;
        int switchInnerRight = switchRight - tempRect.right;
        int switchInnerBottom = switchBottom - tempRect.bottom;
        // Clips only horizontally, to the track's inner edges, so the thumb cannot paint over the
        // track's side padding.
        canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);

        thumbDrawable.getPadding(tempRect);
        // The thumb's padding sits outside its content, so the content is thumbWidth wide and
        // starts thumbPosition from the inner left edge.
        final int thumbLeft = switchInnerLeft + (int) (thumbPosition + 0.5f) - tempRect.left;
        final int thumbRight = switchInnerLeft + (int) (thumbPosition + 0.5f) + thumbWidth +
                tempRect.right;

        thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
        thumbDrawable.draw(canvas);

        if (textColors != null) {
            textPaint.setColor(textColors.getColorForState(getDrawableState(),
                    textColors.getDefaultColor()));
        }
        textPaint.drawableState = getDrawableState();

        // The text follows the thumb's half rather than the committed state, so it flips while
        // dragging across the middle; it is centred on the thumb and on the track's inner height.
        final Layout switchText = isTargetChecked() ? onLayout : offLayout;
        canvas.translate((thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2,
                (switchInnerTop + switchInnerBottom) / 2 - switchText.getHeight() / 2);
        switchText.draw(canvas);

        canvas.restore();
    }

    /**
     * Reserves the switch width on the right for the inherited text, plus switchPadding only when
     * there is text, so the label ends before the track.
     */
    @Override
    public int getCompoundPaddingRight() {
        int padding = super.getCompoundPaddingRight() + switchWidth;
        if (!TextUtils.isEmpty(getText())) {
            padding += switchPadding;
        }
        return padding;
    }

    /**
     * Thumb travel in pixels: track width minus thumb width minus the track's side padding. It is
     * 0 with no track drawable, which is the case while the superclass constructor runs.
     */
    private int getThumbScrollRange() {
        if (trackDrawable == null) {
            return 0;
        }
        trackDrawable.getPadding(tempRect);

        return switchWidth - thumbWidth  - tempRect.left - tempRect.right;
    }
    
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so the checked state can be merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }    

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int[] myDrawableState = getDrawableState();

        // Set the state of the Drawable
        // Drawable may be null when checked state is set from XML, from super constructor
        if (thumbDrawable != null) thumbDrawable.setState(myDrawableState);
        if (trackDrawable != null) trackDrawable.setState(myDrawableState);
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the thumb and track drawables schedule invalidation and animation through this
        // view.
        return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable;
    }

}
