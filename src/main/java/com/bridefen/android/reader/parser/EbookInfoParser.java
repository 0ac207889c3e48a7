/*
 * Parses the region label as one JSON object and fills a BookInfo from it: eb_key becomes the
 * title, title the author, id the publisher and url the ISBN. A missing key stops the filling and
 * returns the fields set so far.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.BookInfo;
import com.bridefen.android.reader.model.ImageRegion;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EbookInfoParser {
  private ImageRegion region;
  public EbookInfoParser(ImageRegion region){
    this.region = region;
  }
  
  public BookInfo parseEbookInfo(){
    BookInfo info = new BookInfo();
    
    String json = region.getLabel().trim();
    try {
      Object obj = new JSONTokener(json).nextValue();
      JSONObject jsonObj = (JSONObject)obj;
      info.setTitle(jsonObj.getString("eb_key"));
      info.setAuthor(jsonObj.getString("title"));
      info.setPublisher(jsonObj.getString("id"));
      info.setIsbn(jsonObj.getString("url"));
    }
    catch (JSONException e) {
    }
    return info;
  }
}
