/*
 * Reads the region label as a JSON array. For each object whose type is "android", ignoring case
 * and surrounding spaces, it copies appname into the payload message and appparas into its JSON,
 * and a later match overwrites an earlier one. A JSON error ends the scan and returns whatever was
 * already set.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.ImageRegion;
import com.bridefen.android.reader.model.JsonPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigParser {
  private ImageRegion region;
  
  public AppConfigParser(ImageRegion region){
    this.region = region;
  }
  public JsonPayload parseAppConfig(){
    JsonPayload json = new JsonPayload();    
    String input = region.getLabel().trim();
    
    try {
      JSONArray arr = new JSONArray(input);
      for(int i=0;i<arr.length();i++){
        JSONObject obj = (JSONObject)arr.opt(i);
        String type = obj.getString("type");
        if(type.trim().equalsIgnoreCase("android")){
          json.setMessage(obj.getString("appname"));
          json.setJson(obj.getJSONObject("appparas"));
        }
      }
    }
    catch (JSONException e) {
    }
  
    return json;
  }
}
