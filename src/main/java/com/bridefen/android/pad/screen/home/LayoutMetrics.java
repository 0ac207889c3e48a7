/*
 * Computes pixel sizes for book covers, gaps, buttons, icons and text from the screen's long side
 * and density, and caches them in static fields. initSizes fills every field at once. Each getter
 * calls it lazily while its own field is still 0, so the first getter call does the work. Any
 * value that computes to 0 is recomputed on every call. The cover, width, button and title getters
 * only alias the base getters.
 */
package com.bridefen.android.pad.screen.home;

import com.bridefen.android.pad.screen.ScreenMetrics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LayoutMetrics {
    /**
     * Base sizes in dp for the reference screen; initSizes multiplies each by scale and scale2.
     */
    private static final int MARGIN_SMALL = 25;
    private static final int COVER_WIDTH_BASE = 140;
    private static final int COVER_HEIGHT_BASE = 185;
    private static final int ICON_BASE = 18;
    private static final int TEXT_BASE = 14;
    private static final int SPACING_BASE = 70;
    private static final int THUMB_BASE = 35;
    private static final int ICON_SIZE_BASE = 18;
    private static final int OFFSET_BASE = 10;


    /**
     * A long side of 1280 px at 160 dpi makes both scale factors 1.00, leaving the base sizes
     * unchanged.
     */
    private static final int REFERENCE_WIDTH = 1280;
    private static final int REFERENCE_DENSITY = 160;
    private static int totalWidth = 0;
    private static int gap = 0;
    private static int smallWidth = 0;
    private static int largeWidth = 0;
    private static int height = 0;
    private static int thumbHeight = 0;
    private static int iconWidth = 0;
    private static int iconHeight = 0;
    private static int textSize = 0;
    private static int offset = 0;

    public static void initSizes() {
        // Taking the longer side gives the same scale in portrait and landscape.
        double dim = ScreenMetrics.screenWidth > ScreenMetrics.screenHeight ? ScreenMetrics.screenWidth : ScreenMetrics.screenHeight;
        dim /= REFERENCE_WIDTH;
        // Locale.US symbols keep the decimal point a dot, so parseDouble accepts the formatted
        // text in any device locale; the pattern rounds to two decimals.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double scale = Double.parseDouble(df.format(dim));
        // Example: 1920 by 1080 at 240 dpi gives scale 1.50 and scale2 0.67 (rounded from
        // 0.666...), a product of about 1.005.
        double scale2 = Double.parseDouble(df.format((float) REFERENCE_DENSITY / ScreenMetrics.densityDpi));

        // These sizes pass through ScreenMetrics.dpToPx. With product 1.005, gap receives 25.125,
        // smallWidth 140.7 and largeWidth about 185.9.
        gap = ScreenMetrics.dpToPx((float) (scale2 * scale * MARGIN_SMALL));
        smallWidth = ScreenMetrics.dpToPx((float) (scale2 * scale * COVER_WIDTH_BASE));
        largeWidth = ScreenMetrics.dpToPx((float) (scale2 * scale * COVER_HEIGHT_BASE));
        // Built from the pixel results: one large width plus a gap on each side.
        totalWidth = gap * 2 + largeWidth;
        height = ScreenMetrics.dpToPx((float) (scale2 * scale * SPACING_BASE));
        thumbHeight = ScreenMetrics.dpToPx((float) (scale2 * scale * THUMB_BASE));
        // These four skip dpToPx and are truncated to int. With product 1.005 that gives iconWidth
        // and iconHeight 18, textSize 14 and offset 10.
        iconWidth = (int) (scale2 * scale * ICON_BASE);
        iconHeight = (int) (scale2 * scale * ICON_SIZE_BASE);
        textSize = (int) (scale2 * scale * TEXT_BASE);
        offset = (int) (scale * scale2 * OFFSET_BASE);
    }

    public static int getTotalWidth() {
        if (totalWidth == 0)
            initSizes();
        return totalWidth;
    }

    public static int getGap() {
        if (gap == 0)
            initSizes();
        return gap;
    }

    public static int getSmallWidth() {
        if (smallWidth == 0)
            initSizes();
        return smallWidth;
    }

    public static int getLargeWidth() {
        if (largeWidth == 0)
            initSizes();
        return largeWidth;
    }

    public static int getSmallWidthWithOffset() {
        // Checks offset here; getSmallWidth then checks its own field separately.
        if (offset == 0)
            initSizes();
        return getSmallWidth() + offset;
    }

    public static int getLargeWidthWithOffset() {
        if (offset == 0)
            initSizes();
        return getLargeWidth() + offset;
    }

    public static int getHeight() {
        if (height == 0)
            initSizes();
        return height;
    }

    public static int getThumbHeight() {
        if (thumbHeight == 0)
            initSizes();
        return thumbHeight;
    }

    public static int getIconWidth() {
        if (iconWidth == 0)
            initSizes();
        return iconWidth;
    }

    public static int getIconHeight() {
        if (iconHeight == 0)
            initSizes();
        return iconHeight;
    }

    public static int getTextSize() {
        if (textSize == 0)
            initSizes();
        return textSize;
    }
    /** Cover of a portrait book: smallWidth wide, largeWidth tall. */
    public static int getCoverWidth() {
        return getSmallWidth();
    }

    public static int getCoverHeight() {
        return getLargeWidth();
    }

    /** The long side of a cover. */
    public static int getWidth() {
        return getLargeWidth();
    }

    public static int getButtonWidth() {
        return getHeight();
    }

    public static int getButtonHeight() {
        return getThumbHeight();
    }

    public static int getButtonTextSize() {
        return getTextSize();
    }

    public static int getTitleTextSize() {
        return getTextSize();
    }
}
