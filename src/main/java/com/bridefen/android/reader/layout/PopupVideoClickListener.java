/*
 * Click handler that records the leave time and the page's background music on the reader and then
 * starts PopupVideoPlayerActivity for one video file of the page.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.reader.common.video.PopupVideoPlayerActivity;
import com.bridefen.android.reader.mainfile.Reader;

class PopupVideoClickListener implements View.OnClickListener
{
    private final Context context;
    
    private final String fileName;
    
    private final LayoutData page;
    
    final PageController owner;

    PopupVideoClickListener(PageController owner, final Context context, final String fileName, final LayoutData page)
    {
        this.owner = owner;
        this.context = context;
        this.fileName = fileName;
        this.page = page;
    }
    
    public void onClick(final View v)
    {    		
        // Outside the reader the click does nothing.
        if (context instanceof Reader)
        {
            final Reader reader = (Reader)context;
            reader.leaveTime=System.currentTimeMillis();
            
            if(owner.pageInfo.getBackgroundMusic()!=null){
            	
            	reader.backgroundMusic=owner.pageInfo.getBackgroundMusic();
            }
            
            // The activity receives the file name, the page's base path as bookPath, its book id
            // as key, and its view mode and display mode as strings under encryption and
            // locationType.
            Intent intent = new Intent(context,PopupVideoPlayerActivity.class);
            
            intent.putExtra("fileName", fileName);
            intent.putExtra("bookPath", page.getBasePath());
            intent.putExtra("key", page.getBookId());
            intent.putExtra("encryption", page.getViewMode()+"");
            intent.putExtra("locationType", page.getDisplayMode()+"");
            context.startActivity(intent);
        }
    }
}
