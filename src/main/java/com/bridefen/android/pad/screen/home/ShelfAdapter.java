/*
 * Binds the shared MyApplication.books list to the shelf grid, one ShelfItem per book, keyed by
 * the id of each book's first package. getView wires the badge to a delete-confirmation dialog and
 * the cover image to pause and resume. Confirming runs DeleteConfirmListener, which removes the
 * book from the same list and calls notifyDataSetChanged.
 */
package com.bridefen.android.pad.screen.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.widget.CustomDialogBuilder;

public class ShelfAdapter extends BaseAdapter {

	final ShelfFragment fragment;

	public ShelfAdapter(ShelfFragment fragment, Context context) {
		this.fragment = fragment;

	}

	@Override
	public int getCount() {
		return MyApplication.books == null ? 0 : MyApplication.books.size();
	}

	@Override
	public Object getItem(int position) {
		return MyApplication.books == null ? null : MyApplication.books
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions give -1; otherwise the book whose first package has id 42 gets
		// item id 42.
		return (position >= 0) && (position < MyApplication.books.size()) ? ((BookChapter) MyApplication.books
				.get(position).getPackages().get(0)).getId() : -1L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ShelfItem item = null;
		// ShelfItem is its own tag, so the recycled view and its holder are one object.
		if (convertView == null) {
			item = new ShelfItem(this.fragment.getActivity());
			item.setTag(item);
			convertView = item;
		} else {
			item = (ShelfItem) convertView.getTag();
		}
		Book book = MyApplication.books.get(position);
		// editMode and refreshing are read at bind time, so a change to either shows only after
		// notifyDataSetChanged.
		item.bind(book, this.fragment.editMode, this.fragment.refreshing);
		item.badge.setOnClickListener(new ShelfCoverClickListener(this, book));

		// The listener's position parameter receives this book id, not the grid position.
		bindActionListener(item, ((BookChapter) book.getPackages().get(0)).getId());
		return convertView;
	}

	public void bindActionListener(ShelfItem item, int Id) {
		item.coverImage
				.setOnClickListener(new ShelfActionClickListener(this, item, Id));
	}

	public void showDeleteDialog(View view, int id) {
		CustomDialogBuilder builder = new CustomDialogBuilder(
				fragment.getActivity());
		builder.setMessage(fragment.getResources().getString(
				R.string.deleteconfirm));
		builder.setTitle(R.string.deletebook);
		builder.setIcon(R.drawable.delete);
		builder.setPositiveButton(
				fragment.getResources().getString(R.string.sure),
				new DeleteConfirmListener(this, id)).setNegativeButton(
				fragment.getResources().getString(R.string.cancel),
				new CancelDialogListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
