/*
 * Thread that decodes each chunk of a chapter into a bitmap and appends it to a singly linked list
 * of BitmapNode, with the chunk size as the node's display time. run loads every chunk once, then
 * calls the view's startAutoPlay. Readers use nextNode for sequential playback and nodeAt or
 * getBitmap for indexed access, and may call them while loading is still in progress, so a node
 * may not exist yet. The state field starts at LOADING and ends at FINISHED; nextNode reads it to
 * choose between waiting at the tail and wrapping.
 */
package com.bridefen.android.reader.common.series;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsoluteLayout;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Chapter;
import com.bridefen.android.reader.model.Chunk;
import com.bridefen.android.reader.util.BitmapDecoder;

import java.util.List;

public class BitmapLoader extends Thread {
    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = -1;

    /**
     * Set to FAILED when a decode returns null, but the assignment after the loop replaces it with
     * FINISHED.
     */
    private int state;

    /**
     * False until the first nextNode call, which returns head without moving current.
     */
    private boolean started = false;

    private BitmapNode head = null;
    private BitmapNode current;

    private Context context;
    private AbsoluteLayout.LayoutParams layoutParams;
    private LayoutData layout;
    private Caption settings;
    private Chapter chapter;
    private ImgSeriesView listener;

    public BitmapLoader(Context context, AbsoluteLayout.LayoutParams layoutParams, LayoutData layout, Caption settings, Chapter chapter, ImgSeriesView view) {
        this.context = context;
        this.layoutParams = layoutParams;
        this.layout = layout;
        this.settings = settings;
        this.chapter = chapter;
        this.listener = view;
    }

    public void run() {
        if (chapter != null) {
            loadBitmaps();
        }
    }

    /**
     * Load the images and set in the nodelist.
     *
     */
    public void loadBitmaps() {
        state = STATE_LOADING;
        List<Chunk> chunks = chapter.getChunks();

        for (int i = 0; i < chunks.size(); i++) {
            Chunk chunk = chunks.get(i);
            BitmapDecoder decoder = new BitmapDecoder();
            Bitmap bitmap = decoder.decodeBitmap(layout, context, chunk.getName(), settings, layoutParams);

            // The null bitmap is still appended, so node positions keep matching chunk positions
            // for nodeAt.
            if (bitmap == null) {
                state = STATE_FAILED;
            }

            // Each append walks from head to the tail, so loading n chunks takes about n*n/2
            // steps.
            if (head != null) {
                BitmapNode node = head;
                while(node.next != null) {
                    node = node.next;
                }
                node.next = new BitmapNode(bitmap, chunk.getSize());
            } else {
                head = new BitmapNode(bitmap, chunk.getSize());

                // current starts on head, so the second nextNode call moves to the second node.
                current = head;
            }
        }

        state = STATE_FINISHED;
        // finished loading, start auto play
        listener.startAutoPlay();
    }

    /**
     * Get the next node which need to play, when used in the auto-play-thread.
     */
    public BitmapNode nextNode() {
        BitmapNode node;
        if (!started) {
            started = true;
            node = head;
        } else {
            // While loading, current stays on the last node until the next one is appended,
            // instead of wrapping early.
            if (state == STATE_LOADING) {
                if (current.next != null) {
                    current = current.next;
                }
            } else {
                // After loading, the tail wraps to head, e.g. with three nodes the order is 1, 2,
                // 3, 1, 2.
                current = current.next;

                if (current == null) {
                    current = head;
                }
            }

            node = current;
        }
        return node;
    }

    /**
     * Walks from head counting nodes; a negative position or one past the tail gives null.
     */
    public BitmapNode nodeAt(int position) {
        int count = 0;
        BitmapNode node = head;
        while (node != null) {
            if (count == position) {
                return node;
            }

            node = node.next;
            count++;
        }

        return null;
    }

    public Bitmap getBitmap(int position) {
        BitmapNode node = nodeAt(position);

        return node == null ? null : node.bitmap;
    }
}
