/*
 * Runs an online reading session. It builds a Turn from the reader's package, page and content
 * ids, binds OnlineService, and shows progress or reload overlays over Reader.containerLayout
 * while chapters download. Binding is asynchronous, so onlineService stays null until
 * OnlineServiceConnection fills it and calls the ReadyCallback. showProgress, showReload and
 * submitTurn use the service without a null check, so they need that first. A daemon Timer runs
 * ProgressTimerTask every two seconds. release stops polling, cancels the package and unbinds.
 */
package com.bridefen.android.reader.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.online.models.Turn;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.android.online.service.OnlineServiceApi;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 在线阅读相关控制
 */
public class ViewUtils {

    /**
     * Hosts the overlays and the binding; the listener and the runnables reach it through this
     * field.
     */
    Reader reader = null;

    /**
     * Kept so release passes the same object to unbindService.
     */
    private OnlineServiceConnection connection;
    /**
     * Set as the tag of both overlay views.
     */
    public static String tag = "OnLineControlUtil";

    // 在线阅读相关
    OnlineServiceApi onlineService;
    /**
     * Current request (package, page, sub-page, content id and chapter name), sent by the show and
     * submit methods; its xml name also filters progress results.
     */
    Turn turn;

    ReadyCallback callback;

    RelativeLayout reloadView;

    RelativeLayout progressView;

    /**
     * Fill-parent at position 0,0, shared by both overlays so each covers the whole container.
     */
    AbsoluteLayout.LayoutParams layoutParams;

    TextView progressText;

    /**
     * Built during field initialization, so it is bound to the looper of the thread constructing
     * ViewUtils.
     */
    final Handler progressHandler = new ProgressHandler(this);

    Timer timer;

    /**
     * Scheduled once; a TimerTask cannot be rescheduled, so polling cannot restart after release.
     */
    private TimerTask progressTask = new ProgressTimerTask(this);

    /**
     * Milliseconds: the first poll comes after 2 s, then one every 2 s.
     */
    private long initialDelay = 2000;
    private long period = 2000;

    public ViewUtils(Reader reader, ReadyCallback callback) {
        this.reader = reader;
        this.callback = callback;
        // Only starts the connection; onlineService is filled in later by OnlineServiceConnection.
        bindService();
        turn = new Turn();
        // parseInt throws NumberFormatException for a non-numeric id.
        turn.setPkgId(Integer.parseInt(Reader.packageId));
        turn.setPageId(reader.getPageId());
        turn.setContentId(Integer.parseInt(reader.contentId));
        // Inflated without a parent, so they can be added to and removed from the container
        // freely.
        reloadView = (RelativeLayout) LayoutInflater.from(reader).inflate(R.layout.vc_reader_reloadviewlayout, null);
        progressView = (RelativeLayout) LayoutInflater.from(reader).inflate(R.layout.vc_reader_page_progresslayout,
                null);
        layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT,
                AbsoluteLayout.LayoutParams.FILL_PARENT, 0, 0);
        progressText = (TextView) progressView.findViewById(R.id.my_textView);
        reloadView.setTag(tag);
        progressView.setTag(tag);
        reloadView.setOnClickListener(new ReloadClickListener(this));
        // Timer(true) runs its thread as a daemon.
        timer = new Timer(true);
        timer.schedule(progressTask, initialDelay, period);
    }

    private void bindService() {
        Intent intent = new Intent(reader, OnlineService.class);
        connection = new OnlineServiceConnection(this);
        reader.bindService(intent, connection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Changes only the local Turn; the service learns of it on the next submit or show call.
     */
    public void updateTurn(int pageId, int subPageId, String xmlName) {
        turn.setPageId(pageId);
        turn.setSubPageId(subPageId);
        turn.setXmlName(xmlName);
    }

    /**
     * @Description:提交在线任务
     */
    public void submitTurn(String chapter) {
        turn.setXmlName(chapter);
        try {
            // Resends the same Turn object; the service must already be connected.
            onlineService.updateTurn(turn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        // A view may have only one parent, so any earlier placement is removed before it is laid
        // on top of the container.
        if (progressView.getParent() != null) {
            ((ViewGroup) progressView.getParent()).removeView(progressView);
        }
        Reader.containerLayout.addView(progressView, layoutParams);
        // Reset so no stale percentage shows before the next poll result.
        progressText.setText("0%");
        try {
            onlineService.addTurn(turn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void showReload() {
        // Unlike showProgress, this resends the existing turn with updateTurn instead of adding
        // it.
        Reader.containerLayout.removeView(reloadView);
        if (progressView.getParent() != null) {
            ((ViewGroup) progressView.getParent()).removeView(progressView);
        }
        Reader.containerLayout.addView(progressView, layoutParams);
        progressText.setText("0%");
        try {
            onlineService.updateTurn(turn);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // Stops further polls before the service is cancelled and unbound.
        timer.cancel();
        try {

            if (onlineService != null && reader != null) {
                // Cancels this package's work only while the service is still connected.
                onlineService.cancel(Integer.parseInt(Reader.packageId));
            }
            reader.unbindService(connection);
            // Cleared so later null checks treat the service as gone.
            onlineService = null;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public Turn getTurn() {
        return turn;
    }

    public void setTurn(Turn turn) {
        this.turn = turn;
    }
}
