/*
 * Reads the region label as a JSON object, then copies its "to" value into the Reference name and
 * its "content" value into the target.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.ImageRegion;
import com.bridefen.android.reader.model.Reference;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ShareContentParser 
{
	private ImageRegion source;

	public ShareContentParser(ImageRegion source)
    {
		this.source = source;
    }	
	
	public Reference parse()
    {
		Reference r = new Reference();
		
		try
		{
			String jsonSrc = source.getLabel().trim();
			JSONTokener jsonParser = new JSONTokener(jsonSrc);
			JSONObject person = (JSONObject)jsonParser.nextValue();
			String to = person.getString("to");
			r.setName(to);
			String content = person.getString("content");
			r.setTarget(content);
		}
		catch(JSONException e)
		{
		}
		// A JSONException, such as a missing key, is swallowed. The Reference keeps any field set
		// before it, for example a name with no target.
		return r;
	}
}
