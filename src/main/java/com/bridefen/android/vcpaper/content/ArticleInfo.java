/*
 * Holds one article's title, position and two growing lists of image and video strings; the
 * getters return the same lists that addImage and addVideo append to, so callers see later
 * additions.
 */
package com.bridefen.android.vcpaper.content;

import java.util.ArrayList;
import java.util.List;

public class ArticleInfo {
	private List images = new ArrayList();
	private List videos = new ArrayList();
	private String title;
	private int position;
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List getImages() {
		return images;
	}
	public void addImage(String image) {
		this.images.add(image);
	}
	public List getVideos() {
		return videos;
	}
	public void addVideo(String video) {
		this.videos.add(video);
	}
	
}
