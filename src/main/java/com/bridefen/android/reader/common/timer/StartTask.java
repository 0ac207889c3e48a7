/*
 * Timer task that prepares a controller's media once its delay ends. It gives the note's media to
 * the renderer when present, resets the renderer's MediaPlayer and loads the page resource for the
 * note's text and level. It then registers the controller with MediaController, running on the
 * Timer's thread.
 */
package com.bridefen.android.reader.common.timer;

import android.content.Context;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.model.Note;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.util.MediaFileLoader;

import java.util.TimerTask;

class StartTask extends TimerTask {
    final AutoPlayController owner;
    LayoutData layout;
    Context context;

    public StartTask(AutoPlayController owner, Note config, LayoutData layout, Context context) {
        this.owner = owner;
        this.layout = layout;
        this.context = context;
    }

    public void run() {
        if (owner.config.getMedia() != null) {
            owner.renderer.setMedia(owner.config.getMedia());
        }
        owner.renderer.mediaPlayer.reset();
        MediaFileLoader loader = new MediaFileLoader();
        loader.loadPageResource(context, layout, owner.config.getText(), owner.renderer, owner.config.getLevel());

        MediaController.getInstance().addImageTask(owner);
    }
}
