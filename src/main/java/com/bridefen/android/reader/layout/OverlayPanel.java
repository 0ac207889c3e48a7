/*
 * Shows a page as an overlay. The constructor builds a transparent full-size layout, adds it to
 * the reader's shared overlay container, has the reader draw the chapter and page into it, and
 * then enables tap-to-close. Both the dismiss hook and the touch listener end in close followed by
 * Reader.onOverlayClosed.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.view.AbsoluteLayout;

public class OverlayPanel
{
	private PageNode pageInfo;
	private String pageName;
	
	public AbsoluteLayout layout;
	
    Reader reader;
    
    public OverlayPanel(final Context context, final AbsoluteLayout layout, final LayoutData page,
            final PageNode pageInfo)
    {
        
        this.reader = (Reader) context;
		this.pageInfo = pageInfo;
		this.setPageName(pageInfo.getTitle());
		
        this.layout = new AbsoluteLayout(context);
        this.layout.setBackgroundColor(Color.argb(0, 0, 0, 0));
        this.layout.setLayout(new OverlayDismissListener(this));
        
        if (context instanceof Reader)
        {
            Reader.overlayContainer.addView(this.layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            reader.showChapterView(pageInfo, this.layout);
            reader.showPage(pageInfo, reader.pageContainer, this.layout);
            enableTouch();
        }
    }

	@SuppressWarnings("unchecked")
	public void enableTouch() {
		
		// Any item of type hiddenPage, in any letter case, leaves the overlay without a touch
		// listener, so a tap cannot close it.
		for (Region pageItem : pageInfo.getItems()) {

			final String type = pageItem.getType();

			if (type.equalsIgnoreCase("hiddenPage")){
				
				return;
			}
		}
		this.layout.setOnTouchListener(new OverlayTouchListener(this));
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	public void close(){
		
		// Nulling the layout makes a second close do nothing.
		if (layout != null) {
			
			Reader.overlayContainer.removeView(layout);
			layout.removeAllViews();
			layout=null;
		}
		
	}
}
