/*
 * A custom view that draws pre-positioned, styled text runs one character at a time and lets the
 * user select text with two draggable handles. setParagraphs supplies TextContent items whose
 * segments hold the text and its TextStyle runs. The first onDraw measures each run and records
 * per-line and per-character positions in lines; later draws reuse them. A long press calls
 * selectAt to place both handles on the touched character. While selecting, dragging a handle
 * moves it through selectAt, lifting the finger attaches the shared SelectionMenu, and each draw
 * rebuilds selectedText from the characters between the handles.
 */
package com.bridefen.android.reader.view.textview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.util.ColorParser;

import java.util.ArrayList;
import java.util.List;

public class MyTextView extends View {

	private Context context;
	/**
	 * A list of TextContent whose items are TextSegment; it must be set before the first draw.
	 */
	private List paragraphs;
	/**
	 * Multiplies run x positions, widths, baselines and font sizes.
	 */
	public float scale = 1;

	private TextViewPaint paint;

	/**
	 * TextParagraph entries built during the first draw; selectAt walks them for hit testing.
	 */
	private List lines = new ArrayList();

	/**
	 * Preferred width; getDefaultSize uses it only when the width spec is unspecified.
	 */
	public int contentWidth;

	/**
	 * Requested height, raised to minHeight when smaller; the height spec is ignored.
	 */
	public int contentHeight;

	private float minHeight;

	/**
	 * Becomes true after the first draw, after which lines is never rebuilt.
	 */
	private boolean laidOut;

	/**
	 * Cleared and rebuilt on every draw.
	 */
	private String selectedText = "";
	/**
	 * True while a selection is active; set by a long press that hits a character and cleared by
	 * clearSelection.
	 */
	boolean selecting;

	
	private Bitmap rightHandleBitmap;
	private Bitmap leftHandleBitmap;

	/**
	 * Metrics of the last applied run style. selectAt reads its descent, so a hit test before the
	 * first draw fails inside the try and returns false.
	 */
	private Paint.FontMetrics fontMetrics;

	private SelectionHandle leftHandle;

	private SelectionHandle rightHandle;
    Reader reader=null;
	/**
	 * The touch position recorded while not selecting; a long press starts its selection there.
	 */
	float downX, downY;
	public MyTextView(Context paramContext) {
		this(paramContext, null);
	}

	public MyTextView(Context paramContext, AttributeSet attrSet) {
		super(paramContext, attrSet);
		context = paramContext;
		paint = new TextViewPaint(this);

		setOnLongClickListener(new LongPressListener(this));
		rightHandleBitmap = BitmapFactory.decodeResource(
				paramContext.getResources(),
				R.drawable.vc_reader_text_select_handle_middle);
		leftHandleBitmap = BitmapFactory.decodeResource(
				paramContext.getResources(),
				R.drawable.vc_reader_text_select_handle_middle);
		// Both handles are scaled from leftHandleBitmap, so they are identical 50 by 50 images.
		rightHandleBitmap = Bitmap.createScaledBitmap(leftHandleBitmap, 50, 50, true);
		leftHandleBitmap = Bitmap.createScaledBitmap(leftHandleBitmap, 50, 50, true);
		leftHandle = new SelectionHandle(this);
		leftHandle.bitmap = leftHandleBitmap;

		rightHandle = new SelectionHandle(this);
		rightHandle.bitmap = rightHandleBitmap;
	}

	final boolean selectAt(float x,
			float y) {
		try{
		for (int i = 0; i < lines.size(); i++) {
			List lineList = ((TextParagraph) lines
					.get(i)).getLines();
			for (int j = 0; j < lineList.size(); j++) {
				TextLine lineText = (TextLine) lineList.get(j);
				// A TextLine's width field holds the line's baseline Y (set from r.baseline in
				// onDraw), so this is a vertical position.
				float lineY = lineText.getWidth();
				// Lines whose descent lies above the touch are skipped; the first line that
				// reaches below y is searched.
				if (lineY + fontMetrics.descent < y) {
					continue;
				} else {
					List charList = lineText.getChars();
					for (int k = 0; k < charList.size(); k++) {
						TextChar charText = (TextChar) charList.get(k);
						// A TextChar's Y field holds the character's left X (set from sx in
						// onDraw).
						float charX = charText.getY();
						float charW = charText.getCharWidth();
						// Picks the first character whose right edge reaches x. For example, with
						// characters at 0 and 20, each 20 wide, a touch at x 25 skips the first
						// (20 < 25) and picks the second (40 >= 25).
						if (charX + charW < x) {
							continue;
						} else {
							// A drag moves only the grabbed handle: the left handle snaps to the
							// character's left edge and the right handle to its right edge. With
							// no handle grabbed, both wrap the single character.
							if (dragHandle == handleLeft) {
								leftHandle.x = charX;
								leftHandle.y = lineY;
							} else if (dragHandle == handleRight) {
								rightHandle.x = charX + charW;
								rightHandle.y = lineY;
							} else {
								leftHandle.x = charX;
								leftHandle.y = lineY;
								rightHandle.x = charX + charW;
								rightHandle.y = lineY;

							}
							invalidate();
							return true;
						}

					}
				}
			}
		}
		}catch(Exception e){
			
		}
		// If no character matches, or any exception occurs, the handles are left as they are and
		// false is returned.
		return false;
	}

	protected void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
		// Baseline of the previous run; each new line's height is taken as the gap from it.
		float oldHeight = 0.0f;
		selectedText = "";
		for (int i = 0; i < paragraphs.size(); i++) {
			TextParagraph pr = null;
			TextContent tc = (TextContent) paragraphs.get(i);
			// Line and character structures are only built during the first draw.
			if (!laidOut) {
				pr = new TextParagraph();
			}
			for (int j = 0; j < tc.items.size(); j++) {
				TextLine lp = new TextLine();
				String str = ((TextSegment) tc.items.get(j)).text;
				List rl = ((TextSegment) tc.items.get(j)).runs;
				fontMetrics = paint.getFontMetrics();
				float height = 0.0f;
				for (int k = 0; k < rl.size(); k++) {
					float width = 0.0f;
					TextStyle r = (TextStyle) rl.get(k);
					// The style is applied before measuring, so widths and metrics match this
					// run's font.
					applyRunStyle(r);
					// Baseline and per-character spacing are computed once per run
					if (!r.measured) {
						fontMetrics = paint.getFontMetrics();
						if (k == 0) {
							// The baseline offset is the first run's y minus the font top. Later
							// runs in the segment reuse this value, because height is not reset
							// between runs.
							height = r.y - fontMetrics.top;
						}
						r.baseline = scale * height;
						for (int l = r.startOffset; l < r.endOffset; l++) {
							String cc = str.substring(l, l + 1);
							width += paint.measureText(cc);
						}
						// Spacing spreads the gap between the run's scaled width and its measured
						// glyph widths evenly over its characters. For example, width 100 at scale
						// 1 with glyphs totalling 90 over 5 characters gives 2 per character.
						r.spacing = (r.width * scale - width)
								/ (r.endOffset - r.startOffset);
						r.measured = true;
					}
					if ((!laidOut) && (k == 0)) {
						if ((i == 0) && (j == 0)) {
							// The view's first line reaches down to the font bottom. Every later
							// line's height is its baseline distance from the previous run.
							lp.setHeight(r.baseline + fontMetrics.bottom);
						} else {
							lp.setHeight(r.baseline - oldHeight);
						}
						// The line stores its baseline in its width field and the run's x in its
						// top field; selectAt relies on the baseline.
						lp.setWidth(r.baseline);
						lp.setTop(r.x);
					}

					float runX = r.x;
					float sx = scale * runX;
					oldHeight = r.baseline;
					float sy = r.baseline;
					float sz = r.spacing;

					// A background of 0, fully transparent, draws no box.
					if (r.background != 0) {
						paint.setColor(r.background);
						paramCanvas.drawRect(sx, sy
								+ fontMetrics.top, sx + r.width * scale, sy
								+ fontMetrics.bottom, paint);
					}

					paint.setColor(r.foreground);
					if (r.underline) {
						// The underline sits 2 pixels below the baseline.
						paramCanvas.drawLine(sx, sy
								+ 2.0F, sx + r.width * scale, sy
								+ 2.0F, paint);
					}
					if (r.strikethrough) {
						// The strike line sits midway between the ascent and the descent.
						paramCanvas.drawLine(sx, sy
								+ fontMetrics.ascent + (fontMetrics.descent - fontMetrics.ascent) / 2.0F, sx + r.width * scale, sy
								+ fontMetrics.ascent + (fontMetrics.descent - fontMetrics.ascent) / 2.0F, paint);
					}
					if (r.overline) {
						paramCanvas.drawLine(sx, sy
								+ fontMetrics.ascent, sx + r.width * scale, sy
								+ fontMetrics.ascent, paint);
					}
					for (int l = r.startOffset; l < r.endOffset; l++) {
						String cc = str.substring(l, l + 1);
						float ww = paint.measureText(cc);
						paint.setColor(r.foreground);
						// Each character is drawn separately at the running x, which lets the
						// spacing build up between glyphs.
						paramCanvas.drawText(str, l, l + 1, sx, sy, paint);
						if (!laidOut) {
							TextChar tch = new TextChar();
							// A TextChar stores the text index in x, the left edge in y, and the
							// glyph advance plus spacing as its width.
							tch.setX(l);

							tch.setY(sx);
							tch.setCharWidth(ww + sz);
							lp.addChar(tch);
						}
						// The character's left x and the line baseline are tested. The handle
						// positions come from these same values through selectAt, which is what
						// makes the exact comparisons in isInSelection match.
						if (selecting
								&& isInSelection(sx 
										,  sy)) {
							// A newline is added before the first character of a paragraph's first
							// segment when that character is selected.
							if ((j == 0) && (l == 0)) {
								selectedText = (selectedText + "\n");
							}
							selectedText = (selectedText + cc);
							// Translucent cyan highlight over the character box.
							paint.setColor(Color.argb(100, 0, 255, 255));
							paramCanvas.drawRect(sx, sy
									+ fontMetrics.ascent, sx + ww + sz, sy
									+ fontMetrics.descent, paint);
						}
						sx += ww + sz;
					}
				}
				if (!laidOut) {
					pr.addLine(lp);
				}

			}
			if (!laidOut) {
				lines.add(pr);
			}
		}

		if (selecting) {
			// Each handle bitmap fills a 50 pixel box centred on the handle's x and hanging below
			// its baseline. onTouchEvent hit-tests these same bounds.
			this.leftHandle.bounds.set((int)this.leftHandle.x - 25, (int)this.leftHandle.y, 
					(int)this.leftHandle.x + 25, (int)this.leftHandle.y + 50);
			this.rightHandle.bounds.set((int)this.rightHandle.x - 25, (int)this.rightHandle.y,
					(int)this.rightHandle.x + 25, (int)this.rightHandle.y + 50);
			paramCanvas.drawBitmap(this.leftHandle.bitmap, null,this.leftHandle.bounds, this.paint);
			paramCanvas.drawBitmap(this.rightHandle.bitmap, null,this.rightHandle.bounds, this.paint);
		}
		// From here on lines is reused, so changing paragraphs later does not rebuild the hit-test
		// data.
		laidOut = true;
	}

	private boolean isInSelection(float x, float y) {
		// Same line: the character counts if it lies between the two handles, in either order,
		// including the left one.
		if ((leftHandle.y == rightHandle.y) && (y == leftHandle.y)) {
			if (leftHandle.x <= rightHandle.x) {
				if ((x >= leftHandle.x)
						&& (x < rightHandle.x)) {
					return true;
				}
			} else if ((x < leftHandle.x)
					&& (x >= rightHandle.x)) {
				return true;
			}
		} else if (leftHandle.y < rightHandle.y) {
			// Across lines: lines strictly between the handles count, plus the earlier handle's
			// line from its x rightwards and the later handle's line up to its x. The final branch
			// mirrors this when the handles are reversed.
			if (((y > leftHandle.y) && (y < rightHandle.y))
					|| ((y == leftHandle.y) && (x >= leftHandle.x))
					|| ((y == rightHandle.y) && (x < rightHandle.x))) {
				return true;
			}
		} else if (((y < leftHandle.y) && (y > rightHandle.y))
				|| ((y == leftHandle.y) && (x < leftHandle.x))
				|| ((y == rightHandle.y) && (x >= rightHandle.x))) {
			return true;
		}

		return false;
	}

	public void onMeasure(int paramInt1, int paramInt2) {
		int widthSize = getDefaultSize(contentWidth, paramInt1);

		// The result for the height spec is discarded.
		getDefaultSize(contentHeight, paramInt2);
		setMeasuredDimension(widthSize, contentHeight > minHeight ? contentHeight : (int) minHeight);
	}

	/**
	 * A foreground or size of 0 keeps the paint's current value. Bold and italic are set again on
	 * every run.
	 */
	public void applyRunStyle(TextStyle run) {
		if (run.foreground != 0)
			paint.setColor(run.foreground);
		if (run.fontSize != 0)
			paint.setTextSize((int) (run.fontSize * scale));
		paint.setFakeBoldText(run.bold);
		// Italic is imitated with a -0.3 skew.
		paint.setTextSkewX(run.italic ? -0.3F : 0);

		// A typeface is looked up only when the family changes: first in the shared cache, then by
		// name, then through the family's alias. Only found faces are cached, so a missing family
		// is looked up again on each change.
		if (!paint.fontName.equalsIgnoreCase(run.fontFamily)) {
			Typeface f = (Typeface) TextStyleConfig.typefaceCache
					.get(run.fontFamily);
			if (f == null) {
				// This needs the view's context to be an Activity.
				f = ColorParser.getTypeface((Activity) context,
						run.fontFamily);

				if (f == null) {
					String alias = (String) TextStyleConfig.fontAliases
							.get(run.fontFamily);
					f = ColorParser.getTypeface((Activity) context,
							alias);
				}
				if (f != null)
					TextStyleConfig.typefaceCache.put(run.fontFamily, f);
			}

			// A null typeface resets the paint to the default face.
			paint.setTypeface(f);
			paint.fontName = run.fontFamily;
		}
	}

	public void setParagraphs(List paramList) {
		paragraphs = paramList;
	}

	/**
	 * dragHandle holds one of these three codes. Its initial value is 0, so no handle is grabbed
	 * at first.
	 */
	int handleLeft = 1;
	int handleRight = 2;
	int handleNone = 0;
	int dragHandle;
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		if(reader==null&&context instanceof Reader)
			reader=(Reader)context;
		boolean b = false;
		// Outside a selection the touch is only recorded for the long press and passed to the
		// default handler; false is returned either way.
		if(!selecting){
			downX = paramMotionEvent.getX();
			downY = paramMotionEvent.getY();
			super.onTouchEvent(paramMotionEvent);
			return false;
		}else{
			System.out.println("...");
		// Masking with 0xFF drops the pointer index bits, so multi-touch actions compare as their
		// base action.
		switch (paramMotionEvent.getAction() & 0xFF) {
		case MotionEvent.ACTION_UP:
			System.out.println("up");
			
			// Lifting the finger shows the shared menu for this view; if another view owned the
			// menu, that view's selection is cleared.
			SelectionMenu.getInstance(context).attachTo(this);
			break;
		case MotionEvent.ACTION_DOWN:
			System.out.println("down");
			// A press inside a handle's drawn bounds grabs that handle and returns at once,
			// skipping the default handler and the parent flags below.
			if ((leftHandle.bounds != null)
					&& (leftHandle.bounds.contains((int) paramMotionEvent
							.getX(), (int) paramMotionEvent.getY()))) {
				dragHandle = handleLeft;
				b = true;
				return true;
			} else if ((rightHandle.bounds != null)
					&& (rightHandle.bounds.contains((int) paramMotionEvent
							.getX(), (int) paramMotionEvent.getY()))) {
				dragHandle = handleRight;
				b = true;
				return true;
			} else{
				 System.out.println("none");
				dragHandle = handleNone;
				System.out.println("cancel");
			
			}
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("move");
			// A move only reselects while a handle is grabbed. The menu is hidden during the drag
			// and is attached again on release.
			if (dragHandle != handleNone) {
				selectAt(paramMotionEvent.getX(), paramMotionEvent.getY());

				SelectionMenu.getInstance(context).hide();
			}
			break;
		case MotionEvent.ACTION_CANCEL:{
			System.out.println("cancel");
		}
		}

		super.onTouchEvent(paramMotionEvent);
		// In both cases the containers are told not to intercept while a selection is active; b
		// reports whether the event was consumed.
		if (dragHandle == handleNone) {
			b = false;
			if (reader!= null) {
				reader.scrollContainer.requestDisallowInterceptTouchEvent(true);
				reader.pageContainer.requestDisallowInterceptTouchEvent(true);
			}
		} else {
			b = true;
			if (reader!= null) {
				reader.scrollContainer.requestDisallowInterceptTouchEvent(true);
				reader.pageContainer.requestDisallowInterceptTouchEvent(true);
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return b;
		
		}
	}

	public String getSelectedText() {
		return selectedText;
	}

	public void setSelectedText(String selectedText) {
		this.selectedText = selectedText;
	}

	/**
	 * The handles return to 0,0 and the view redraws without highlight. Because selecting is now
	 * false, the next draw leaves selectedText empty.
	 */
	public void clearSelection() {
		selecting = false;
		leftHandle.reset();
		rightHandle.reset();
		dragHandle = handleNone;
		invalidate();
	}

}
