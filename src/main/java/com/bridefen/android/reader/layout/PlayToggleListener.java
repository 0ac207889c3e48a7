/*
 * Click handler that toggles one page sound on the shared MediaController.soundPlayer. Clicking
 * the sound the reader has marked as current stops it. Clicking any other sound loads it into the
 * player and marks it as current.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.util.MediaFileLoader;

class PlayToggleListener implements View.OnClickListener
{
    private final Context context;
    
    private final String mediaName;
    
    private final LayoutData page;
    final PageController owner;

    PlayToggleListener(PageController owner, final Context context, final String soundFile, final LayoutData page)
    {
        this.owner = owner;
        this.context = context;
        mediaName = soundFile;
        this.page = page;
    }

    public void onClick(final View v)
    {
        if (context instanceof Reader)
        {
            final Reader reader = (Reader)context;
            // On every click, before either branch, the player is interrupted and reset, and the
            // page's background music, if any, is set again.
            com.bridefen.android.reader.util.MediaController.soundPlayer.setInterrupted(true);
            com.bridefen.android.reader.util.MediaController.soundPlayer.reset();
            
            if(owner.pageInfo.getBackgroundMusic()!=null){
				
            	com.bridefen.android.reader.util.MediaController.soundPlayer.setBackgroundMusic(owner.pageInfo.getBackgroundMusic());
			}
            
            
            // reader.currentSound must be non-null. The match ignores letter case, and clearing it
            // to "" makes the next click load the sound again.
            if (reader.currentSound.equalsIgnoreCase(mediaName))
            {
                reader.currentSound = "";
                com.bridefen.android.reader.util.MediaController.soundPlayer.stop();
            }
            else
            {
                MediaFileLoader fileLoader = new MediaFileLoader();
                fileLoader.loadPageResource(context, page, mediaName, com.bridefen.android.reader.util.MediaController.soundPlayer,0);
                
                reader.currentSound = mediaName;
            }
        }
    }
}
