/*
 * List adapter for search results. It holds a raw list of ArticleContent items and builds one row
 * per item, showing the article name in bold and its time, with a click listener that opens the
 * article. A null list counts as empty, so setItems(null) followed by notifyDataSetChanged clears
 * the list.
 */
package com.bridefen.android.vcpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.pad.test.R;

import java.text.SimpleDateFormat;
import java.util.List;

class SearchResultAdapter extends BaseAdapter{
	final SearchNewsActivity activity;
	private List items;
	
	public SearchResultAdapter(SearchNewsActivity activity) {
		this.activity = activity;
	}
	
	public void replaceItems(List items) {
		setItems( items );
	}
	
	@Override
	public int getCount() {
		return getItems() == null ? 0 : getItems().size() ;
	}
	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, not the article; code that needs the article reads
		// getItems() directly, as SearchResultClickListener does.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		
		if(getItems() != null && position > getItems().size() - 1 ){
			//超出链表范围
			return null;
		}
		// A new row is inflated on every call; the view passed in for recycling is not reused.
		LayoutInflater layoutInflater = (LayoutInflater) activity
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.vc_reader_news_searchitem,
				null);
		TextView articleTitle = (TextView) view.findViewById(R.id.faviateNewsItemTitle);
		articleTitle.setText(((ArticleContent)getItems().get(position)).getName());
		articleTitle.getPaint().setFakeBoldText(true); // 标题加粗
	    
	    TextView published = (TextView) view.findViewById(R.id.faviateNewsItemPubishedTime);
	    // A null time shows an empty string; otherwise the time is formatted as year-month-day
	    // with 24-hour time and seconds.
	    if(((ArticleContent)getItems().get(position)).getTime() == null){
	    	published.setText("");
	    }else{
	    	published.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(((ArticleContent)getItems().get(position)).getTime()));
	    }
	    
	    // Each row gets its own listener carrying its position, so a click reads the item at that
	    // index from the list the adapter holds at click time.
	    view.setOnClickListener(
					new SearchResultClickListener( this, position ) );
		return view;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
