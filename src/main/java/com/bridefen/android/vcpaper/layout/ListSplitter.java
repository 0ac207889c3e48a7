/*
 * Splits one interaction's pages into list pages and body pages, then shows the body as a swipe
 * view and the list through PaperListLayout. split must run before showIn, or both parts stay
 * empty. A page counts as a list page when any of its image texts contains 列表. List pages are kept
 * as they are, while body pages are rebuilt with copied images.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.layout.PageItem;
import com.bridefen.android.reader.layout.SwipeElement;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.content.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 在横纸上对横纸目录进行切分
 */
public class ListSplitter extends PageItem {
	private Interaction source;
	private Interaction listPart;
	private Interaction bodyPart;
	private PageNode config;

	public ListSplitter(Interaction source, PageNode config) {
		this.source = source;
		this.listPart = new Interaction();
		this.bodyPart = new Interaction();
		this.config = config;
	}

	public void split(LayoutData layout) {
		// Both parts share the source's mode, scene, direction, target, autoplay with its duration and
		// interval, and type, but only the list part takes the source's bounds.
		copyInteraction(this.listPart, this.source);
		copyInteraction(this.bodyPart, this.source);
		this.listPart.setStartX(this.source.getStartX());
		this.listPart.setStartY(this.source.getStartY());
		this.listPart.setEndX(this.source.getEndX());
		this.listPart.setEndY(this.source.getEndY());
		
		for (Page page : source.getPages()) {
			boolean isList = false;
			for (ImageElement image : page.getImages()) {
				// Each image text must be non-null here; the first match ends the scan for that
				// page.
				if(image.getText().contains("列表")) {
					isList = true;
					break;
				}
			}
			
			if (isList) {
				// List pages are added as the same Page objects, not copies.
				this.listPart.addPage(page);
			}
			else {
				Page newPage = new Page();
				copyPage(newPage, page, layout);
				this.bodyPart.addPage(newPage);
			}
		}
	}
	
	@Override
	public boolean showIn(Context context, AbsoluteLayout layout, LayoutData layoutData, Caption pageinfo) {
		// The body goes into a fresh container that is not added to layout here; PaperListLayout
		// receives it through setContainer.
		AbsoluteLayout container = new AbsoluteLayout(context);
		
		SwipeElement body = new SwipeElement(this.bodyPart);
		body.setAttributes(this.config);
		body.setPageEnabled(true);
		// The body is shown first, so the container already holds it when it is handed to the
		// list.
		body.showIn(context, container, layoutData, pageinfo);
		
		PaperListLayout list = new PaperListLayout(this.listPart);
		list.setContainer(container);
		List<Record> items = list.parseItems();
		
		// Runs before list.showIn, so records that lacked a summary carry the column name by then;
		// existing summaries are kept.
		for (Record record : items) {
			if (record.getSummary() == null) {
				record.setSummary(this.config.getColumnName());
			}
		}
		
		list.showIn(context, layout, layoutData, pageinfo);
		return false;
	}

	private void copyInteraction(Interaction target, Interaction source) {
		target.setMode(source.getMode());
		target.setScene(source.getScene());
		target.setDirection(source.getDirection());
		target.setTarget(source.getTarget());
		target.setEnabled(source.isMultiple());
		target.setDuration(source.getDuration());
		target.setInterval(source.getInterval());
		target.setType(source.getType());
	}
	
	private void copyPage(Page target, Page source,
			LayoutData layout) {
		target.setCaptions(source.getCaptions());
		target.setZoom(source.getZoom());
		target.setSections(source.getSections());
		target.setRotation(source.getRotation());
		target.setLabel(source.getLabel());
		target.setBackgroundColor(source
				.getBackgroundColor());
		target.setIndex(source.getPageIndex());
		target.setSounds(source.getSounds());
		target.setOffsetY(source.getOffsetY());
		target.setIndex(source.getIndex());
		target.setOffsetX(source.getOffsetX());
		
		
		// Images are copied into new elements, so the source page keeps its own margins. Each
		// margin is moved relative to the source's start point and further reduced by layout
		// values: marginLeft 300 with startX 100 and page count 4 becomes 196.
		List<ImageElement> newImages = new ArrayList<ImageElement>();
		for (ImageElement image : source.getImages()) {
			ImageElement newImage = new ImageElement();
			newImage.copyFrom(image);
			newImage.setMarginLeft(image.getMarginLeft()
					- this.source.getStartX()
					- layout.getPageCount());
			newImage.setMarginTop(image.getMarginTop()
					- this.source.getStartY()
					- layout.getLineHeight());
			newImages.add(newImage);
		}
		
		target.setImages(newImages);
	}

}
