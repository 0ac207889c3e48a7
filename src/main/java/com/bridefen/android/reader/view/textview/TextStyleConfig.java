/*
 * Shared text-style constants and caches: alignment names, plus static maps from a font family to
 * its loaded Typeface and from a family to an alias name.
 */
package com.bridefen.android.reader.view.textview;

import java.util.HashMap;

public class TextStyleConfig
{
  public static String alignLeft = "Left";
  public static String alignRight = "Right";
  public static String alignCenter = "Center";
  public static String alignJustify = "Justify";
  public static String alignDistributed = "Distributrd";

  public static HashMap typefaceCache = new HashMap();
  public static HashMap fontAliases = new HashMap();
}
