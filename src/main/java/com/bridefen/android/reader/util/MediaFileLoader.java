/*
 * Picks where a page's media file is loaded from, based on the layout's display and view modes,
 * and hands it to a MediaCallback. In view mode 1 it first requests a download into
 * StoragePaths.tempDir when the temp copy is missing. Otherwise it loads by base path, or from an
 * app asset descriptor.
 */
package com.bridefen.android.reader.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.bridefen.android.download.Downloader;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.paths.StoragePaths;

import java.io.File;
import java.io.IOException;

public class MediaFileLoader {
    public void loadPageResource(Context context, LayoutData layoutData, String filePath,
            MediaCallback mediaCallback, int resId) {
        int dispMode = layoutData.getDisplayMode();
        int viewMode = layoutData.getViewMode();
        if (dispMode == 1) {
            if (viewMode == 1) {
                // Paths are joined by plain concatenation, so tempDir and the base path must end
                // with their own separator.
                File temp = new File(StoragePaths.tempDir + filePath);
                if (!temp.exists()) {
                    Downloader.download(context, layoutData.getDisplayMode(), layoutData.getBookId(),
                            layoutData.getBasePath() + filePath, StoragePaths.tempDir + filePath);
                }
                // In display mode 1 the callback still gets the base path, even after a temp copy
                // is requested.
                mediaCallback.load(layoutData.getBasePath(), filePath, resId);
            } else {
                mediaCallback.load(layoutData.getBasePath(), filePath, resId);
            }
        } else if (viewMode == 1) {
            File temp = new File(StoragePaths.tempDir + filePath);
            if (!temp.exists()) {
                Downloader.download(context, layoutData.getDisplayMode(), layoutData.getBookId(),
                        layoutData.getBasePath() + filePath, StoragePaths.tempDir + filePath);
            }
            // With any other display mode, view mode 1 loads from the temp directory.
            mediaCallback.load(StoragePaths.tempDir, filePath, resId);
        } else {
            // The remaining case reads from the APK assets; openAsset returns null when the file
            // cannot be opened.
            mediaCallback.load(openAsset(context, layoutData.getBasePath() + filePath), resId);
        }
    }

    public AssetFileDescriptor openAsset(Context context, String filePath) {
        AssetManager amgr = context.getAssets();
        AssetFileDescriptor afd = null;
        try {
            afd = amgr.openFd(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return afd;
    }
}
