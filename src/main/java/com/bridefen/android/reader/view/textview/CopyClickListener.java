/*
 * Copy button handler: puts the target view's selected text on the clipboard, clears the
 * selection, hides the menu and shows a success toast.
 */
package com.bridefen.android.reader.view.textview;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;

class CopyClickListener implements View.OnClickListener {
	final SelectionMenu menu;
	private final Context context;

	CopyClickListener(SelectionMenu paramSelectionMenu,Context context) {
		this.menu = paramSelectionMenu;
		this.context=context;
	}

	public void onClick(View paramView) {
		
		ClipboardManager m = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The target must be non-null here. hide resets it to null, which is why the text and
		// selection are handled before hiding.
		m.setText(menu.target.getSelectedText());
		menu.target.clearSelection();
		menu.hide();
		Toast.makeText(context, context.getString(R.string.vc_reader_richview_copy_success), Toast.LENGTH_SHORT).show();
	}
}
