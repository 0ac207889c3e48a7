/*
 * Starts one FetchTask per URL on the reader's executor, all sharing a CountDownLatch sized to the
 * URL count, then waits for them. If the reader is still running, it sends what 2 to dismiss
 * progress. When the current chapter has a page and this thread's name equals the chapter title,
 * it also sends what 1 carrying a combined result code.
 */
package com.bridefen.android.vcpaper;

import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

class ParallelFetchRunnable implements Runnable {
    private final ArrayList urls;
    final PaperReader reader;

    ParallelFetchRunnable(PaperReader reader, ArrayList urls) {
        this.reader = reader;
        this.urls = urls;
    }

    public void run() {
        reader.fetchResults = new int[urls.size()];
        CountDownLatch countDownLatch = new CountDownLatch(reader.fetchResults.length);
        for (int i = 0; i < reader.fetchResults.length; i++) {
            if (!reader.executor.isTerminated()) {
                // Each URL entry must be a String, and i is passed so each task has its own index.
                reader.executor.execute(new Thread(new FetchTask(reader, countDownLatch, i, (String) urls.get(i))));
            }
        }
        try {
            countDownLatch.await();
            if (reader.running) {
                Message msg = new Message();
                msg.what = 2;

                reader.handler.sendMessage(msg);

                // A thread whose name differs from the current chapter title only sends the
                // dismiss message and never triggers a refresh.
                if (reader.hasPage(reader.currentChapter.getTitle()) && Thread.currentThread().getName().equals(reader.currentChapter.getTitle())) {
                    Message msg_1 = new Message();
                    msg_1.what = 1;
                    msg_1.arg2 = 0;
                    for (int i = 0; i < reader.fetchResults.length; i++) {
                        // arg2 ends up as the last non-zero result: results [0, 1, 2] give 2, and
                        // [0, 0] gives 0, which the handler treats as success.
                        if (reader.fetchResults[i] != 0) {
                            msg_1.arg2 = reader.fetchResults[i];
                        }
                    }
                    reader.handler.sendMessage(msg_1);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
