/*
 * Parses the region label as one JSON object and maps its mail fields onto Metadata: to becomes
 * the title, cc the author, subject the publisher and content the language. A missing key or bad
 * JSON returns the object with only the earlier fields set.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.ImageRegion;
import com.bridefen.android.reader.model.Metadata;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MailParser {
  private ImageRegion region;
  
  public MailParser(ImageRegion region){
    this.region = region;
  }
  
  public Metadata parseMail(){
    Metadata mail = new Metadata();
    
    String json = region.getLabel().trim();
    try {
      Object input = new JSONTokener(json).nextValue();
      JSONObject jsonObject = (JSONObject)input;
      mail.setTitle(jsonObject.getString("to"));  
      mail.setAuthor(jsonObject.getString("cc"));
      mail.setPublisher(jsonObject.getString("subject"));
      mail.setLanguage(jsonObject.getString("content"));
    }
    catch (JSONException e) {
    }
    return mail;
  }
}
