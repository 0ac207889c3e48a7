/*
 * Receives the bind result for OnlineService on behalf of ViewUtils. On connect it stores the
 * service interface, starts the package download with a new ReaderDownloadListener, and then
 * signals the ReadyCallback. On disconnect it clears the stored interface.
 */
package com.bridefen.android.reader.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bridefen.android.online.service.OnlineServiceStub;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.paths.StoragePaths;

public class OnlineServiceConnection implements ServiceConnection {

    final ViewUtils owner;

    public OnlineServiceConnection(ViewUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder iservice) {

        System.out.println("阅读端绑定成功...");
        // From here on, ViewUtils' methods and ProgressTimerTask can reach the service.
        owner.onlineService = OnlineServiceStub.asInterface(iservice);
        try {
            // Integer.parseInt throws NumberFormatException if either id is not a decimal integer.
            owner.onlineService.start(new ReaderDownloadListener(owner), StoragePaths.shelfDir,
                    Integer.parseInt(Reader.packageId), Integer.parseInt(owner.reader.contentId));
            // Reached only if start did not throw, so onReady means the download has been started.
            owner.callback.onReady();
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // ProgressTimerTask skips its poll while this is null.
        owner.onlineService = null;
        System.out.println("绑定服务断开...");
    }

}
