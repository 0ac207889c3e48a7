/*
 * Fetches the next page of a channel in the background and appends it to the channel's cached list
 * for a PaperListLayout. fetchMore runs off the UI thread, stores the response in result and
 * returns a status code. showMoreResult gets that code on the UI thread, merges the items, grows
 * the adapter and ends the list view's load-more state.
 */
package com.bridefen.android.vcpaper.layout;

import android.os.AsyncTask;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.NewsList;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.vcpaper.NetInfoToaster;

class LoadMoreTask extends AsyncTask<String, Void, Integer> {

    final PaperListLayout outer;

    @Override
    protected Integer doInBackground(String... params) {
        return fetchMore(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showMoreResult(result);
    }

    NewsList result = null;

    Channel channel = null;

    public LoadMoreTask(PaperListLayout outer, Channel channel) {
        this.outer = outer;
        this.channel = channel;
    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * The channel is looked up again by the layout's channelId, replacing the constructor's value;
     * the request starts at the adapter's page count and asks for pageSize items. Codes: 0
     * success, 1 network failure, 2 server failure, else the ApiException's code.
     */
    protected Integer fetchMore(String... params) {
        channel = outer.reader.findChannel(outer.channelId);
        ApiClient api = ApiClient.getInstance(outer.context);
        try {
            result = api.getChannelContent(channel.getCode(), outer.adapter.getPageCount(),
                    PaperListLayout.pageSize, false, true);
        } catch (NetworkException e) {
            return 1;
        } catch (ServerException e) {
            return 2;
        } catch (ApiException e) {
            return e.getCode();
        }
        return 0;
    }

    // 获取更多的结果（分页的时候），更新分页和界面
    protected void showMoreResult(Integer statusCode) {
        if (statusCode == 0) {
            // 分页的情况下，更新channel数据，然后修改pager的分页数量即可；
            NewsList t_src = channel.getSku();

            if (t_src == null || result == null) {
                this.outer.listView.onLoadMoreComplete();
                return;
            }

            t_src.items.addAll(result.getItems());
            t_src.count += result.count;
            
            this.outer.adapter.setPageCount(this.outer.adapter.getPageCount()
                    + result.count);
            this.outer.adapter.notifyDataSetChanged();
            // A short page, e.g. 4 items against a pageSize of 10, means the server has no more,
            // so load-more is turned off.
            if (result.count < PaperListLayout.pageSize) {
                this.outer.listView.setHasMore(false);
            }

        } else {
            NetInfoToaster.showNetInfo(this.outer.context, statusCode);
        }
        
        this.outer.listView.onLoadMoreComplete();
    }
}
