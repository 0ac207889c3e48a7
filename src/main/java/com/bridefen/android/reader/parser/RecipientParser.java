/*
 * Returns the "to" string of the label's top-level JSON object. It falls back to an empty string
 * when the JSON is invalid, the key is missing or the value is not an object, so callers never get
 * null.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.ImageRegion;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RecipientParser {
  private ImageRegion region;
  public RecipientParser(ImageRegion region){
    this.region = region;
  }
  
  public String parseRecipient(){
    String json = region.getLabel().trim();
    String recipient = null;
    try {
      Object input = new JSONTokener(json).nextValue();
      // A top-level value that is not an object leaves the recipient unset.
      if (input instanceof JSONObject) {
        JSONObject jsonObject = (JSONObject)input;
        recipient = jsonObject.getString("to");  
      }
    }
    catch (JSONException e) {
    }
    if (recipient == null) {
      return "";
    }
    return recipient;
  }
}
