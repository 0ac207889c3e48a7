package com.bridefen.android.vcpaper;

import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.NewsList;
import com.bridefen.android.pad.test.R;

import java.util.concurrent.CountDownLatch;

/**
 * Fetches the first news of one channel into the channel (its sku list) and stores the result
 * code in the reader's fetchResults slot: 0, 1 network, 2 server, else the API code.
 */
class FetchTask implements Runnable {
	private final CountDownLatch latch;
	private final int index;
	private final String channelCode;
	final PaperReader reader;

	FetchTask(PaperReader reader, CountDownLatch latch, int index, String channelCode) {
		this.reader = reader;
		this.latch = latch;
		this.index = index;
		this.channelCode = channelCode;
	}

	public void run() {
		try {
			// The page size comes from a string resource; a non-numeric one throws out of run,
			// still counting down.
			int count = Integer.parseInt(reader.getString(R.string.vc_reader_newscontent_countl));
			NewsList news = ApiClient.getInstance(reader).getChannelContent(channelCode, 0, count, false, true);
			Channel channel = reader.layoutData.findChannel(channelCode);
			// Success writes nothing to the result slot, so it must start at 0; a channel not in
			// the layout is skipped.
			if (channel != null) {
				channel.setSku(news);
				ColumnCache.setFlagged(channelCode);
			}
		} catch (NetworkException e) {
			reader.fetchResults[index] = 1;
		} catch (ServerException e) {
			reader.fetchResults[index] = 2;
		} catch (ApiException e) {
			reader.fetchResults[index] = e.getCode();
		} finally {
			// Always counts down, so the waiter is released on failure too.
			latch.countDown();
		}
	}
}
