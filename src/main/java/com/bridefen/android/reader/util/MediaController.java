/*
 * Keeps registries of playing media (GIF views, image-series views, timed animation controllers,
 * audio callbacks, pending audio and video panels) and stops, pauses or resumes each group
 * together. Every list is created lazily on its first add, so each method null-checks before
 * iterating. gifViews, audioPlayers, imageTasks, imageViews and pendingPlayers are static, while
 * panels and secondaryPanels belong to the single instance returned by getInstance. The "other"
 * methods take one item to spare, and null spares none. init(Context) must run before
 * resetSoundPlayer, because soundPlayer is assigned only there.
 */
package com.bridefen.android.reader.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.common.series.ImgSeriesView;
import com.bridefen.android.reader.common.timer.AutoPlayController;
import com.bridefen.android.reader.view.VideoPlayerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaController {
    /**
     * Created on the first getInstance call; the static lists are shared no matter which reference
     * is used.
     */
    private static MediaController instance = null;

    private static String logTag = "PageTemp";

    // 存放所有播放视频view
    public List panels = null;
    public List secondaryPanels = null;

    // 存放所有播放gif
    private static List gifViews = null;

    /**
     * MediaCallback entries; addAudioPlayer keeps it free of equal duplicates.
     */
    private static List audioPlayers = null;

    // 存放所有动画的播放
    public static List imageTasks = null;

    // 存放所有自动播放的图片view
    private static List imageViews = null;

    /**
     * Shared callback built by init and reset by resetSoundPlayer; it is not added to audioPlayers
     * here.
     */
    public static MediaCallback soundPlayer;

    /**
     * Unlike audioPlayers, it accepts duplicates and is only played, paused or stopped as a group.
     */
    public static List pendingPlayers;

    public static MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    public static void init(Context context) {
        soundPlayer = new MediaCallback(context);
    }

    /** Stops every GIF, image series, timed sound, page sound and video. */
    public void stopAll() {
        stopGifViews();
        stopImageViews();
        stopAndClearImageTasks();
        // Passing null to both "other" methods spares nothing, so every playing sound stops and
        // every panel gets attachMediaController.
        stopOtherPlayers(null);
        pauseOtherPanels(null);
    }

    public void stopGifViews() {
        if (gifViews != null) {
            for (View view : (List<View>) getGifViews()) {
                Log.v(logTag, "gif stop");
                Log.v(logTag, view + "");
                // Entries that are not GifView are skipped here but still dropped by the clear
                // below.
                if (view instanceof GifView) {
                    GifView gif = (GifView) view;
                    gif.setPlaying(false);
                }
            }
            getGifViews().clear();
        }
    }

    public List getGifViews() {
        return gifViews;
    }

    public void addGifView(View view) {
        if (gifViews == null) {
            gifViews = new ArrayList();
        }

        // No duplicate check, so adding the same view twice gives two entries.
        gifViews.add(view);
    }

    public List getAudioPlayers() {
        return audioPlayers;
    }

    public void addAudioPlayer(MediaCallback player) {
        if (audioPlayers == null) {
            audioPlayers = new ArrayList();
        }
        // Uses equals, so re-adding a registered player leaves one entry.
        for (Iterator iterator = audioPlayers.iterator(); iterator.hasNext();) {
            MediaCallback obj = (MediaCallback) iterator.next();
            if (obj.equals(player)) {
                return;
            }
        }

        audioPlayers.add(player);
    }

    public void removeAudioPlayer(MediaCallback player) {
        if (audioPlayers != null) {
            // Removes only the first equal entry; the break ends iteration right after
            // iterator.remove.
            for (Iterator iterator = audioPlayers.iterator(); iterator.hasNext();) {
                MediaCallback obj = (MediaCallback) iterator.next();
                if (obj.equals(player)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public void stopOtherPlayers(MediaCallback curPlayer) {
        if (audioPlayers != null) {
            for (Iterator iterator = audioPlayers.iterator(); iterator.hasNext();) {
                MediaCallback player = (MediaCallback) iterator.next();

                // Idle players and the spared one stay registered. Only stopped players are
                // removed, through iterator.remove to avoid ConcurrentModificationException.
                // Example: [A playing, B idle, C playing] with A spared stops C and leaves [A, B].
                if ((curPlayer != null && curPlayer.equals(player)) || !player.mediaPlayer.isPlaying()) {
                    continue;
                }

                player.stop();
                iterator.remove();
            }
        }
    }

    public void clearAudioPlayers() {
        if (audioPlayers != null) {
            audioPlayers.clear();
        }

    }

    public void pauseOtherPlayers(MediaCallback curPlayer) {
        if (audioPlayers != null) {
            for (Iterator iterator = audioPlayers.iterator(); iterator.hasNext();) {
                MediaCallback player = (MediaCallback) iterator.next();
                // A player is restarted with play() if it has played before (playCount above 0) or
                // is playing now. An idle player with playCount 0 is left alone.
                if ((curPlayer != null && curPlayer.equals(player)) || (player.playCount <= 0 && !player.mediaPlayer.isPlaying())) {
                    continue;
                }

                player.play();
            }
        }
    }

    public void resetOtherPlayers(MediaCallback curPlayer) {
        if (audioPlayers != null) {
            for (Iterator iterator = audioPlayers.iterator(); iterator.hasNext();) {
                MediaCallback player = (MediaCallback) iterator.next();
                if (curPlayer != null && curPlayer.equals(player)) {
                    continue;
                }
                // Calls pause on every other player, whatever its state.
                player.pause();
            }
        }
    }

    public void resetAll() {
        // Drops the references without stopping anything; imageViews, panels and pendingPlayers
        // keep their contents.
        gifViews = null;
        imageTasks = null;
        audioPlayers = null;
    }

    public static List getImageViews() {
        return imageViews;
    }

    public void addImageView(ImgSeriesView view) {
        if (imageViews == null) {
            imageViews = new ArrayList();
        }

        // No duplicate check.
        imageViews.add(view);
    }

    public void stopImageViews() {
        if (imageViews != null) {
            for (ImgSeriesView view : (List<ImgSeriesView>) imageViews) {
                Log.v(logTag, "imgView stop");
                ImgSeriesView img = view;
                img.setPlaying(false);
            }
            // Cleared after each view gets setPlaying(false), so stopped views are no longer
            // tracked.
            imageViews.clear();
        }
    }

    public List getImageTasks() {
        return imageTasks;
    }

    public void addImageTask(AutoPlayController controller) {
        if (imageTasks == null) {
            imageTasks = new ArrayList();
        }

        for (Iterator iterator = imageTasks.iterator(); iterator.hasNext();) {
            AutoPlayController task = (AutoPlayController) iterator.next();
            // Duplicates are matched by config id ignoring case, not by equals. The incoming
            // controller's renderer is stopped and it is not added. Example: with "Anim1"
            // registered, adding "anim1" stops the new one and leaves the list unchanged.
            if (task.getConfig().getId().equalsIgnoreCase(controller.getConfig().getId())) {
                controller.getRenderer().stop();
                return;
            }
        }
        imageTasks.add(controller);
    }

    public void removeImageTask(AutoPlayController imageTask) {
        if (imageTasks != null) {
            for (Iterator iterator = imageTasks.iterator(); iterator.hasNext();) {
                AutoPlayController obj = (AutoPlayController) iterator.next();
                // Removes the first equal entry only.
                if (obj.equals(imageTask)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public void playImageTasks() {
        if (imageTasks != null) {
            for (AutoPlayController task : (List<AutoPlayController>) imageTasks) {
                task.getRenderer().play();
            }
        }

    }

    public void stopAndClearImageTasks() {
        if (imageTasks != null) {
            for (AutoPlayController task : (List<AutoPlayController>) imageTasks) {
                task.getRenderer().stop();
            }
            // Renderers are stopped first, then the list is emptied.
            imageTasks.clear();
        }
    }

    public void pauseImageTasks() {
        if (imageTasks != null) {
            for (AutoPlayController task : (List<AutoPlayController>) imageTasks) {
                task.getRenderer().pause();
            }
        }
    }

    public void updateImageTasks(int pageX, int pageY, int action) {
        if (imageTasks != null) {
            for (Iterator iterator = imageTasks.iterator(); iterator.hasNext();) {
                // A false return from handleTouch drops the task from the list; its renderer is
                // not stopped here.
                boolean shouldContinue = ((AutoPlayController) iterator.next()).handleTouch(pageX, pageY, action);
                if (!shouldContinue) {
                    iterator.remove();
                }
            }
        }
    }

    // =========================new PLayer==========================//

    public void addPanel(VideoPlayerView view) {
        if (panels == null) {
            panels = new ArrayList();
        }
        // contains uses equals, so a panel is registered at most once.
        if (!panels.contains(view)) {
            panels.add(view);
        }
    }

    public void removePanel(VideoPlayerView view) {
        if (panels != null) {
            // List.remove(Object) drops the first match and does nothing if the panel is absent.
            panels.remove(view);
        }
    }

    public void stopOtherPanels(VideoPlayerView curVideoView) {
        if (panels != null) {
            for (Iterator iterator = panels.iterator(); iterator.hasNext();) {
                VideoPlayerView videoView = (VideoPlayerView) iterator.next();
                if (curVideoView != null && curVideoView.equals(videoView)) {
                    continue;
                }
                // Calls init on every registered panel except the current one.
                videoView.init();
            }
        }
    }

    public void pauseOtherPanels(VideoPlayerView curVideoView) {
        if (panels != null) {
            for (Iterator iterator = panels.iterator(); iterator.hasNext();) {
                VideoPlayerView videoView = (VideoPlayerView) iterator.next();
                if (curVideoView != null && curVideoView.equals(videoView)) {
                    continue;
                }
                // stopAll relies on this call, with null, for its video step.
                videoView.attachMediaController();
            }
        }
    }

    public void resumeOtherPanels(VideoPlayerView curVideoView) {
        if (panels != null) {
            for (Iterator iterator = panels.iterator(); iterator.hasNext();) {
                VideoPlayerView videoView = (VideoPlayerView) iterator.next();
                if (curVideoView != null && curVideoView.equals(videoView)) {
                    continue;
                }
                // Calls openVideo on every panel except the one passed in.
                videoView.openVideo();
            }
        }
    }

    public void clearPanels() {
        if (panels != null) {
            panels.clear();
        }
    }

    public void resetSoundPlayer() {
        // Stops the player, zeroes playCount (which pauseOtherPlayers reads when choosing players
        // to restart), then resets the underlying MediaPlayer.
        soundPlayer.stop();
        soundPlayer.playCount = 0;
        soundPlayer.mediaPlayer.reset();
    }

    public List getPendingPlayers() {
        return pendingPlayers;
    }

    public void addPendingPlayer(MediaCallback mc) {
        if (pendingPlayers == null) {
            pendingPlayers = new ArrayList();
        }
        // No duplicate check, unlike addAudioPlayer.
        pendingPlayers.add(mc);
    }

    public void releasePendingPlayers() {
        if (pendingPlayers != null) {
            for (MediaCallback mc : (List<MediaCallback>) pendingPlayers) {
                mc.stop();
            }
            // Cleared after each entry is stopped, while play and pause keep the list.
            pendingPlayers.clear();
        }
    }

    public void playPendingPlayers() {
        if (pendingPlayers != null) {
            for (MediaCallback mc : (List<MediaCallback>) pendingPlayers) {
                mc.play();
            }
        }
    }

    public void pausePendingPlayers() {
        if (pendingPlayers != null) {
            for (MediaCallback mc : (List<MediaCallback>) pendingPlayers) {
                mc.pause();
            }
        }
    }
}
