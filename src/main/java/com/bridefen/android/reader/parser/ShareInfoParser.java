/*
 * Turns a region label holding a JSON object into an Anchor that carries share settings. The "to"
 * target code goes in startOffset, the "sharetype" code in endOffset, "text" in href and "image"
 * in title. Names are matched ignoring case, and a name outside the fixed lists leaves that field
 * unset.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.Anchor;
import com.bridefen.android.reader.model.ImageRegion;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ShareInfoParser 
{
	private ImageRegion source;
	
	/**
	 * Codes written to Anchor.startOffset.
	 */
	public static final int TARGET_ALL = 1;
	public static final int TARGET_SINA = 2;//sina
	public static final int TARGET_QQ = 3;//qq
	public static final int TARGET_KAIXIN001 = 4;
	public static final int TARGET_FACEBOOK = 5;
	
	/**
	 * Codes written to Anchor.endOffset.
	 */
	public static final int TYPE_TEXT = 1;//only text
	public static final int TYPE_IMG = 2;//only img
	public static final int TYPE_TEXT_IMG = 3;//text+img
	public static final int TYPE_SCREENSHOT = 4;
	


	public ShareInfoParser(ImageRegion source)
    {
		this.source = source;
    }	
	
	public Anchor parse()
    {
		Anchor a = new Anchor();
		
		try
		{
			// Keys are read in this order, and getString throws JSONException for a missing key,
			// so parsing stops there while earlier fields stay set. For example,
			// {"to":"ALL","sharetype":"img"} gives startOffset 1 and endOffset 2 but no href or
			// title.
			String jsonSrc = source.getLabel().trim();
			JSONTokener jsonParser = new JSONTokener(jsonSrc);
			JSONObject person = (JSONObject)jsonParser.nextValue();
			String to = person.getString("to");
			if(to.equalsIgnoreCase("all"))
			{
				a.setStartOffset(TARGET_ALL);
			}
			else if(to.equalsIgnoreCase("sina"))
			{
				a.setStartOffset(TARGET_SINA);
			}
			else if(to.equalsIgnoreCase("qq"))
			{
				a.setStartOffset(TARGET_QQ);
			}
			else if(to.equalsIgnoreCase("kaixin001"))
			{
				a.setStartOffset(TARGET_KAIXIN001);
			}
			else if(to.equalsIgnoreCase("facebook"))
			{
				a.setStartOffset(TARGET_FACEBOOK);
			}
			
			String type = person.getString("sharetype");
			if(type.equalsIgnoreCase("text"))
			{
				a.setEndOffset(TYPE_TEXT);
			}
			else if(type.equalsIgnoreCase("img"))
			{
				a.setEndOffset(TYPE_IMG);
			}
			else if(type.equalsIgnoreCase("text+img"))
			{
				a.setEndOffset(TYPE_TEXT_IMG);
			}
			else if(type.equalsIgnoreCase("screenshot"))
			{
				a.setEndOffset(TYPE_SCREENSHOT);
			}
			
			String s = person.getString("text");
			if(s != null)
			{
				a.setHref(s);
			}
			s = person.getString("image");
			if(s != null)
			{
				a.setTitle(s );
			}
			
		}
		catch(JSONException e)
		{
		}
		return a;
	}
}
