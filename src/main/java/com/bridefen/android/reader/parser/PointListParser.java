/*
 * Turns a JSON array of objects such as {"point":{"x":3,"y":4},"internal":10,"scale":1.5} into
 * Metrics with width 3, height 4, timestamp 10 and scale 1.5. A JSON error returns the points
 * parsed before the bad entry.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.Metrics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointListParser {
  public List parsePoints(String input){
    List pts = new ArrayList();
    String json = input.trim();
    
    try {
      JSONArray arr = new JSONArray(json);
      for(int i=0;i<arr.length();i++){
        Metrics pt = new Metrics();
        JSONObject obj = (JSONObject)arr.opt(i);
        JSONObject objPt = obj.getJSONObject("point");
        pt.setWidth(objPt.getInt("x"));
        pt.setHeight(objPt.getInt("y"));
        pt.setTimestamp(obj.getLong("internal"));
        pt.setScale((float)obj.getDouble("scale"));
        pts.add(pt);
      }
      return pts;
    }
    catch (JSONException e) {
    }
    
    return pts;
  }
}
