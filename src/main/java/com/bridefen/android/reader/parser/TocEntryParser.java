/*
 * Splits a string that starts with "<" on ">", and takes the text after the first "#" as the title
 * from the first part and as the summary from the second. Input that does not start with "<"
 * yields null.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.vcpaper.content.ShareInfo;

public class TocEntryParser {
  private ShareInfo entry;

  public ShareInfo parseTocEntry(String html){
    String trim = html.trim();
    if(!trim.startsWith("<")){ //bad format
      return null;
    }
    entry = new ShareInfo();
    String p2 = trim.trim();
    String[] arr = p2.split(">");
    // For example, "<a#Ch1>#Intro" gives title Ch1 and summary Intro, while "<a#Ch1>" splits into
    // one part, so only the title is set.
    if(arr.length > 1 && !arr[1].equalsIgnoreCase(" ")){
      int idx0 = arr[0].indexOf("#");
      if(idx0 != -1)
        entry.setTitle(arr[0].substring(idx0+1,arr[0].length()));
      int idx1 = arr[1].indexOf("#");
      if(idx1 != -1)
        entry.setSummary(arr[1].substring(idx1+1,arr[1].length()));
    }
    else{
      int idx0 = arr[0].indexOf("#");
      if(idx0 != -1)
        entry.setTitle(arr[0].substring(idx0+1,arr[0].length()));
    }
    return entry;
  }
}
