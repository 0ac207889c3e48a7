/*
 * Turns the online service's download callbacks into reader state changes and UI work. Chapter
 * objects and their loaded flags are updated on the callback's own thread. Every view change is
 * posted with runOnUiThread as a small Runnable that reaches the overlay views through owner.
 * onFinish ends the session.
 */
package com.bridefen.android.reader.util;

import android.text.TextUtils;

import com.bridefen.android.online.models.Turn;
import com.bridefen.android.online.service.OnlineCallBackStub;
import com.bridefen.android.reader.mainfile.CommonApplication;

public class ReaderDownloadListener extends OnlineCallBackStub {

    /**
     * The posted Runnables reach the reader and overlay views as owner.owner.
     */
    final ViewUtils owner;

    public ReaderDownloadListener(ViewUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        System.out.println("onPrepare() ... ");
    }

    @Override
    public void onResume() {
        System.out.println("onStartDown() ... ");
        // The package's content.opf is on disk now.
        owner.reader.onPackageReady();
    }

    @Override
    public void onPause() {
        System.out.println("onStopDown() ... ");
    }

    @Override
    public void onTurn(Turn task) {
        System.out.println("onFinishedResOfXml() ... " + task.getXmlName());
        // 文档下载完成后，标记为已解析
        if (task.getXmlName().equalsIgnoreCase(owner.reader.currentChapter.getName())) {
            if (!owner.reader.currentChapter.isLoaded()) {
                // An unloaded chapter is reparsed from its path and replaced before being flagged,
                // so ShowTurnRunnable renders the new object.
                owner.reader.currentChapter = owner.reader.layoutData.loadChapter(CommonApplication.appContext,
                        owner.reader.currentChapter.getPath());
                owner.reader.currentChapter.setLoaded(true);
            }
            owner.reader.runOnUiThread(new ShowTurnRunnable(this));
        } else {
            // Any other finished chapter is only looked up and flagged loaded; nothing is shown.
            owner.reader.layoutData.findChapter(CommonApplication.appContext, task.getXmlName()).setLoaded(true);
        }
    }

    @Override
    public void onError(final int errCode, String xmlFileName) {
        System.out.println("onException() ... " + errCode + xmlFileName);
        // An empty name only removes the progress view. The current, still unloaded chapter swaps
        // in the reload view. Any other file also just removes the progress view.
        if (TextUtils.isEmpty(xmlFileName)) {
            owner.reader.runOnUiThread(new RemoveProgressRunnable(this));
        } else if (owner.reader.currentChapter.getName().equals(xmlFileName)
                && !owner.reader.currentChapter.isLoaded()) {
            owner.reader.runOnUiThread(new ShowReloadRunnable(this, errCode));
        } else {
            owner.reader.runOnUiThread(new RemoveProgressFallbackRunnable(this));
        }
    }

    @Override
    public void onFinish() {
        System.out.println("onComplete() ... ");
        // 任务完成后注销绑定
        owner.timer.cancel();
        owner.release();
        owner.reader.downloadTask = null;
    }

    @Override
    public void onProgress(int pkgId, int pageId) {
        System.out.println("onFinishedXml() ... " + pkgId + "--" + pageId);
        // Only the reader's current page, with an unloaded chapter that has a URL, gets the
        // progress overlay.
        if (owner.reader.getPageId() == pageId) {
            if (!owner.reader.currentChapter.isLoaded()
                    && !TextUtils.isEmpty(owner.reader.currentChapter.getUrl())) {
                owner.reader.runOnUiThread(new AddProgressRunnable(this));
            }
        }
    }
}
