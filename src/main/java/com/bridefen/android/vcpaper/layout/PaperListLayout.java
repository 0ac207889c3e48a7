/*
 * Shows a channel's news as a pull-to-refresh, load-more list placed on a reader page. parseItems
 * turns each image text of the model's first page into a Record. showIn then builds the
 * PaperListView and PageAdapter, takes the channel id from the first record's summary and
 * registers the list view in FavoriteStore. The list view calls onRefresh and onLoadMore, which
 * hand network work to RefreshTask and LoadMoreTask; those tasks read back the reader, channelId,
 * adapter, items and listView fields.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;

import com.bridefen.android.models.Channel;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.layout.PageItem;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.OnRefreshListener;
import com.bridefen.android.reader.view.PaperListView;
import com.bridefen.android.vcpaper.FavoriteStore;
import com.bridefen.android.vcpaper.content.Record;

import java.util.ArrayList;
import java.util.List;

public class PaperListLayout extends PageItem implements OnRefreshListener {
    /**
     * Parsed Records in image order; the first supplies the channel id through its summary and, in
     * RefreshTask, the load-more threshold through its date.
     */
    List items;

    private Interaction model;
    PaperListView listView;

    /**
     * Rows added per load-more step and the count asked of the server; one value shared by every
     * instance.
     */
    static int pageSize = 10;

    PageAdapter adapter;

    Context context;
    LayoutData reader;
    String channelId;

    public PaperListLayout(Interaction model) {
        this.model = model;
        this.items = new ArrayList();
    }

    /**
     * Each call appends to items rather than replacing them, and texts with neither prefix still
     * add an empty Record.
     */
    public List parseItems() {
        List pages = this.model.getPages();
        for (ImageElement img : ((Page) pages.get(0)).getImages()) {
            String paperText = img.getText();
            Record record = new Record();

            paperText = paperText.trim();
            // Channel tag: the summary follows the first '#' before '>', and the part after it
            // holds '#title#' and '[author,date]'. E.g. '<栏目#c1>#News#[a,10]' gives summary c1,
            // title News, author a, date 10.
            if (paperText.startsWith("<栏目")) {
                String[] arrString = paperText.split(">", -1);
                int index1 = arrString[0].indexOf("#");
                if (index1 != -1) {
                    record.setSummary(arrString[0].substring(index1+1,
                            arrString[0].length()));
                }
                // A tag that ends at its closing '>' gives an empty second part.
                int index2 = arrString[1].indexOf("#");
                int index3 = arrString[1].lastIndexOf("#");
                if (index2 != -1 && index3 != -1) {
                    record.setTitle(arrString[1].substring(index2+1, index3));
                }
                int index4 = arrString[1].indexOf("[");
                int index5 = arrString[1].indexOf(",");
                if (index4 != -1 && index5 != -1) {
                    record.setAuthor(arrString[1].substring(index4 + 1, index5));
                }
                int index6 = arrString[1].indexOf("]");
                if (index6 != -1) {
                    record.setDate(arrString[1]
                            .substring(index5 + 1, index6));
                }
            } else if (paperText.startsWith("<")) {
                String[] arrString = paperText.split(">");
                int index1 = arrString[0].indexOf("#");
                int index2 = arrString[0].lastIndexOf("#");
                if (index1 != -1 && index2 != -1) {
                    record.setTitle(arrString[0].substring(index1+1, index2));
                }else if(arrString[0].contains("时间")){
                    record.setTitle("时间");
                    if(arrString[0].contains("0")){
                        record.setAuthor("-1");
                    }
                }
                int index3 = arrString[0].indexOf("[");
                int index4 = arrString[0].indexOf(",");
                if (index3 != -1 && index4 != -1) {
                    record.setAuthor(arrString[0].substring(index3+1, index4));
                }
                int index5 = arrString[0].indexOf("]");
                if (index5 != -1) {
                    record.setDate(arrString[0]
                            .substring(index4 + 1, index5));
                }
            }

            this.items.add(record);
        }

        return this.items;

    }

    /**
     * Needs parseItems to have run, since items.get(0) supplies the channel id.
     */
    @Override
    public boolean showIn(Context context, AbsoluteLayout container,
            LayoutData reader, Caption caption) {
        this.context = context;
        this.reader = reader;

        listView = new PaperListView(context);
        this.listView.setOnRefreshListener(this);

        // The adapter gets the container set through setContainer, not the container argument that
        // the list view is added to.
        this.adapter = new PageAdapter(context, reader, this.model,
                this.items, caption, this.container);
        this.listView.setAdapter(this.adapter);
        this.listView.setRefreshEnabled(true);
        this.listView.setHasMore(this.adapter.hasPageAfter(pageSize));
        channelId = ((Record) this.items.get(0)).getSummary();
        Channel channel = reader.findChannel(channelId);
        if (channel != null && channel.getSku()!= null) {
            int pageCount =channel.getSku().count;
            // A cached list shorter than the adapter's count, e.g. 6 items against 10, cuts the
            // adapter to 6 and ends load-more.
            if(pageCount < this.adapter.getPageCount()){
                this.adapter.setPageCount(pageCount);
                adapter.notifyDataSetChanged();
                this.listView.setHasMore(false);
            }
        }
        FavoriteStore.getListViews().put(
                ((Record) this.items.get(0)).getSummary(), this.listView);

        android.widget.AbsoluteLayout.LayoutParams layoutParams = createLayoutParams(
                reader, this.model.getStartX(), this.model.getStartY(),
                this.model.getEndX(), this.model.getEndY());
        if (this.listView != null) {
            container.addView(this.listView, layoutParams);
        }

        // Returns false even after the list view has been added.
        return false;
    }

    private AbsoluteLayout container;

    public AbsoluteLayout getContainer() {
        return container;
    }

    public void setContainer(AbsoluteLayout container) {
        this.container = container;
    }

    @Override
    public void onRefresh() {
        Channel channel = this.reader.findChannel(channelId);
        // With no channel the refresh ends at once; otherwise RefreshTask ends it after its
        // request.
        if (channel == null)
            this.listView.onRefreshComplete();
        else {
            new RefreshTask(this, channel).execute();
        }
    }

    @Override
    public void onLoadMore() {
        int page = this.adapter.getPageCount();

        Channel c = reader.findChannel(channelId);

        if (c != null && c.getSku() != null) {
            // Serves rows from the cached list when it holds the next pageSize rows, and fetches
            // otherwise. E.g. with 10 shown and 25 cached, 20 is within 25, so the adapter grows
            // to 20. With 15 cached, 20 exceeds 15, and LoadMoreTask requests from offset 10.
            if (page + PaperListLayout.pageSize > c.getSku().count) {
                new LoadMoreTask(this, c).execute();
            } else {
                this.adapter.setPageCount(page + PaperListLayout.pageSize);
                this.adapter.notifyDataSetChanged();
                this.listView.onLoadMoreComplete();
            }
        } else {
            this.listView.onLoadMoreComplete();
        }
    }

}
