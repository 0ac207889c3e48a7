/*
 * Starts the paper reader in the background. It initializes AppPaths once from string resources
 * and logs in, anonymously when no user name is stored. It then fetches the channel list for the
 * current channel code and flattens nested NEWSAGENCY channels. The first channel's code becomes
 * the current code, and the list is saved through FavoriteStore as "channel_list". Result 0 means
 * success; -1 means cancelled, reader not running, or "No Signal"; 1 is another network error; 2
 * is a server error; any other value is an ApiException code. onPostExecute runs on the UI thread,
 * adds a caption and refreshes only on 0, and shows the current chapter's columns in every case.
 */
package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.bridefen.android.AppPaths;
import com.bridefen.android.config.AdConstants;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;
import com.bridefen.android.models.Channel;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.model.Caption;

import java.util.List;

public class PaperReaderInitTask extends AsyncTask<String, Void, Integer> {
    final PaperReader reader;

    public PaperReaderInitTask(PaperReader reader) {
        this.reader = reader;
    }

    @Override
    protected void onPreExecute() {
        Log.e("PaperReader", "InitTask...");
    }

    @Override
    protected Integer doInBackground(String... params) {
        // The cancel and running check is repeated after each blocking step, so closing the reader
        // stops further network calls early.
        if (isCancelled() || !reader.running) {
            return -1;
        }
        Log.e("PaperReader", "doInBackground... ");
        // Null settings mean AppPaths has not been initialized yet. channel_level must parse as an
        // int, or a NumberFormatException is thrown here.
        if (AppPaths.settings == null) {
            AppPaths
                    .init(reader, reader.getResources().getString(R.string.http_prefix),
                            reader.getResources().getString(R.string.app_code),
                            reader.getResources().getString(R.string.channel_code),
                            reader.getResources().getString(R.string.lang),
                            reader.getResources().getString(R.string.Client_Type),
                            reader.getResources().getString(R.string.Version_Num),
                            (Integer.parseInt(reader.getResources().getString(R.string.channel_level))));
        }
        ApiClient service = ApiClient.getInstance(reader);

        if (isCancelled() || !reader.running) {
            Log.d("PaperReader", "AsyncTask ...");
            return -1;
        }
        try {
            // Falls back to the resource default when no channel code has been set.
            if (TextUtils.isEmpty(PaperReader.channelCode))   {
                PaperReader.channelCode = reader.getString(R.string.channel_code);
            }
            if (PaperReader.userInfo == null) {
                PaperReader.userInfo = AppPaths.getUserInfo(reader);

            }
            // userInfo must be non-null here. The ad user id is set from it before any login
            // attempt.
            AdConstants.userId = PaperReader.userInfo.getId();
            if (TextUtils.isEmpty(PaperReader.userInfo.getName())) {
                service.loginAnonymously();
                if (isCancelled() || !reader.running) {
                    Log.d("PaperReader", "AsyncTask login ...");
                    return -1;
                }
            } else {
                service.login(PaperReader.userInfo.getName(), PaperReader
                        .userInfo.getPasswd());
                if (isCancelled() || !reader.running) {
                    Log.d("PaperReader", "AsyncTask login(,) ...");
                    return -1;
                }
            }
            reader.channelList = service.getChannels(PaperReader.channelCode, true);
            if (isCancelled() || !reader.running) {
                Log.d("PaperReader", "AsyncTask getChannels() ...");
                return -1;
            }

        } catch (NetworkException e) {
            // "No Signal" returns -1 like a cancellation, while other network errors return 1.
            // onPostExecute treats every non-zero result the same way.
            if ("No Signal".equalsIgnoreCase(e.getMessage())) {
                return -1;
            }
            return 1;
        } catch (ServerException e) {
            return 2;
        } catch (ApiException e) {
            return e.getCode();
        }

        // While a NEWSAGENCY channel has a child at the current index, the list is replaced by its
        // children and the entry at the same index taken; reaching any other NEWSAGENCY ends the
        // search and its list becomes the channel list.
        if (reader.channelList != null && reader.channelList.getTotal() > 0) {
            List<Channel> channelsList = reader.channelList.getChannels();
            for (int i = 0; i < reader.channelList.getTotal(); i++) {
                // Example: at i = 0, channel A is NEWSAGENCY with children [B, C]. channelsList
                // becomes [B, C] and channel becomes B. If B is not NEWSAGENCY the loop stops, and
                // [B, C] later replaces the channel list. If no entry is NEWSAGENCY, the original
                // list is kept. Every channel's type must be non-null.
                Channel channel = reader.channelList.getChannels().get(i);

                // descend into nested news-agency channels that have children
                while (channel.getType().equalsIgnoreCase("NEWSAGENCY") && channel.getChildren() != null && channel.getChildren().size() > i) {
                    channelsList = channel.getChildren();
                    channel = channelsList.get(i);
                }
                if (channel.getType().equalsIgnoreCase("NEWSAGENCY")) {
                    break;
                }
            }
            // Resets the total to match the replaced list, so later getTotal calls agree with
            // getChannels.
            reader.channelList.setChannels(channelsList);
            reader.channelList.setTotal(channelsList.size());
        }
        if (reader.channelList != null && reader.channelList.getTotal() > 0) {
            // The first channel of the final list becomes the current channel code.
            PaperReader.channelCode = reader.channelList.getChannels().get(0).getCode();
        }
        // Saved even when the fetch returned a null list.
        FavoriteStore.save(reader, "channel_list", reader.channelList);

        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == 0) {

            Caption caption = new Caption();
            // currentChapter must be non-null here and in the failure branch, since its title is
            // read directly.
            caption.setText(reader.currentChapter.getTitle());
            FavoriteStore.reset(reader.channelBar);
            FavoriteStore.addCaption(reader, reader.channelBar, caption);
            reader.refreshView();
            if (isCancelled() || !reader.running) {
                Log.d("PaperReader", "AsyncTask FilterColumn() A ...");
            }
            // A new ColumnCache is created each time, but its map is static, so a chapter scanned
            // before is served from the cache.
            reader.showColumns(new ColumnCache().getColumns(reader.currentChapter), reader.currentChapter.getTitle());
            if (isCancelled() || !reader.running) {
                Log.d("PaperReader", "AsyncTask getChannels() B...");
            }

        } else {
            // On failure the channel bar is left unchanged, but the current chapter's columns are
            // still shown.
            reader.showColumns(new ColumnCache().getColumns(reader.currentChapter), reader.currentChapter.getTitle());
        }
    }
}
