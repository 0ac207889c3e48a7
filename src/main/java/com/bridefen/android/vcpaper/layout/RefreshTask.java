/*
 * Reloads the first page of a channel in the background and replaces the channel's cached list
 * when the newest item differs. fetchLatest runs off the UI thread and returns a status code.
 * showLatestResult then updates the channel, FavoriteStore, the adapter, ChannelCache and the
 * load-more state on the UI thread, and always ends the list view's refresh.
 */
package com.bridefen.android.vcpaper.layout;

import android.os.AsyncTask;
import android.util.Log;

import com.bridefen.android.cache.ChannelCache;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.NewsList;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.vcpaper.NetInfoToaster;
import com.bridefen.android.vcpaper.FavoriteStore;
import com.bridefen.android.vcpaper.content.Record;

class RefreshTask extends AsyncTask<String, Void, Integer> {

    final PaperListLayout outer;

    @Override
    protected Integer doInBackground(String... params) {
        return fetchLatest(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showLatestResult(result);
    }

    NewsList result = null;

    Channel channel = null;

    public RefreshTask(PaperListLayout outer, Channel channl_) {
        this.outer = outer;
        this.channel = channl_;
    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * 获取最新的数据，更新channel。
     */
    protected Integer fetchLatest(String... params) {

        channel = outer.reader.findChannel(outer.channelId);

        ApiClient api = ApiClient.getInstance(outer.context);
        try {

            // Requests from offset 0 with a count parsed from the vc_reader_newscontent_countl
            // string. Status codes match LoadMoreTask's: 0 success, 1 network, 2 server, else the
            // ApiException's code.
            result = api.getChannelContent(channel.getCode(), 0,
                    Integer.parseInt(outer.context.getString(R.string.vc_reader_newscontent_countl)), false,
                    true);
        } catch (NetworkException e) {
            return 1;
        } catch (ServerException e) {
            return 2;
        } catch (ApiException e) {
            return e.getCode();
        }
        return 0;
    }

    // 获取最新的结果，更新channel和界面
    protected void showLatestResult(Integer statusCode) {

        if (statusCode == 0) {

            NewsList t_src = channel.getSku();

            // An empty response or a channel without a cached list changes nothing, and the
            // refresh still ends below.
            if (result != null && (t_src != null && result.count > 0)) {
                
                // Replaces the list only if the cache is empty or the first ids differ; equal
                // first ids, e.g. 42 and 42, leave it untouched.
                if(t_src.count==0 || t_src.items.get(0).getId()
                        != result.getItems().get(0).getId()){
                    t_src.items.clear();
                    t_src.items.addAll(result.getItems());
                    t_src.count = result.count;

                    FavoriteStore.updateChannel(channel);
    
                    // The adapter shows exactly the fetched count, dropping rows added by earlier
                    // load-more steps.
                    outer.adapter.setPageCount(result.count);
                    outer.adapter.notifyDataSetChanged();
                    new ChannelCache(outer.context).save(result, channel.getCode());
                    Log.e("onPostExecute", "33333");
                    // The threshold is the first record's date parsed as an int: 8 fetched against
                    // 10 ends load-more, and 10 or more turns it back on.
                    if(result.count < Integer.parseInt(((Record) outer.items.get(0)).getDate())){
                        outer.listView.setHasMore(false);
                    }
                    else{
                        outer.listView.setHasMore(true);
                    }
                }

            }
        } else {
            NetInfoToaster.showNetInfo(outer.context, statusCode);
        }

        this.outer.listView.onRefreshComplete();
    }
}
