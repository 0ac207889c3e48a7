/*
 * Schedules a note's media to start after a delay and decides, for each touch position, whether
 * that media plays, stays as it is or is removed. startPlay records the note, creates the
 * MediaCallback, takes the note's count as range and the given depth as offset, then schedules a
 * StartTask on a new Timer after the note's offset delay. handleTouch compares a position and
 * depth with the stored x and y, which callers set through the setters, and with range and offset.
 * It returns true when the media is played or left alone and false after removeMedia. startPlay
 * must run before handleTouch, which uses the renderer created there.
 */
package com.bridefen.android.reader.common.timer;

import android.content.Context;
import android.widget.AbsoluteLayout;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.model.Note;
import com.bridefen.android.reader.util.MediaCallback;

import java.util.Timer;

public class AutoPlayController {
    Note config;
    MediaCallback renderer;

    private int x;
    private int y;
    /**
     * Number of positions the media covers; 0 means no upper bound.
     */
    private int range;
    /**
     * Depth given to startPlay; 0 selects matching by x and y, any other value selects matching by
     * depth.
     */
    private int offset;

    public void startPlay(Context context, LayoutData layoutData, Note config, AbsoluteLayout layout, int depth) {
        this.config = config;
        renderer = new MediaCallback(context);

        range = config.getCount();
        offset = depth;

        Timer timer = new Timer();

        timer.schedule(new StartTask(this, config, layoutData, context), config.getOffset().longValue());
    }

    public boolean handleTouch(int x, int y, int depth) {
        boolean result = true;
        // With stored y 0 only x counts: range 0 plays for any x at or past the stored x,
        // otherwise x must fall in [x, x+range), e.g. stored x 5 and range 3 play for 5, 6 and 7
        // and remove at 8.
        if (offset == 0) {
            if (this.y == 0) {
                if (range == 0) {
                    if (x < this.x) {
                        renderer.removeMedia();
                        result = false;

                    } else {
                        renderer.playMedia();
                        renderer.position = 0;
                    }
                } else {
                    if (x >= this.x && x < this.x + range) {
                        renderer.playMedia();
                        renderer.position = 0;
                    } else {
                        renderer.removeMedia();
                        result = false;
                    }
                }
            } else {
                // With a nonzero stored y, x must match exactly and y is then tested like x above,
                // except that a y inside the range leaves the media untouched and still returns
                // true.
                if (x != this.x) {
                    renderer.removeMedia();
                    result = false;
                } else {
                    if (range == 0) {
                        if (y < this.y) {
                            renderer.removeMedia();
                            result = false;
                        } else {
                            renderer.playMedia();
                            renderer.position = 0;
                        }
                    } else {
                        // inside the range the media is left as it is
                        if (y < this.y || y >= this.y + range) {
                            renderer.removeMedia();
                            result = false;
                        }
                    }
                }
            }
        } else {
            // Depth matching needs a nonzero depth and exact x and y; depth must fall in [offset,
            // offset+range), e.g. offset 2 and range 3 play for depths 2, 3 and 4.
            if (depth != 0 && x == this.x && y == this.y) {
                if (range == 0) {
                    renderer.playMedia();
                    renderer.position = 0;
                } else if (depth >= offset && depth < range + offset) {
                    renderer.playMedia();
                    renderer.position = 0;
                } else {
                    renderer.removeMedia();
                    result = false;
                }
            } else {
                renderer.removeMedia();
                result = false;
            }
        }

        return result;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setConfig(Note config) {
        this.config = config;
    }

    public Note getConfig() {
        return config;
    }

    public MediaCallback getRenderer() {
        return renderer;
    }
}
