package com.bridefen.android.pad.down;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;

import java.io.Serializable;

/**
 * One book package download: the package id, its book and how far it got. Status: 0 queued,
 * 3 downloading, 4 unzipping, 1 paused, 2 failed, 5 deleted.
 */
public class DownloadRequest implements Serializable {
	/**
	 * It travels as the "task" intent extra, so the Book it holds is serialized with it.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int contentId;
	private int version;
	private String title;
	private String fileName;
	private Book content;
	/**
	 * The fields below are volatile: the download thread writes them while the UI and
	 * onStartCommand read them. The copy loop runs only while status is 3.
	 */
	private volatile int status;
	private volatile int downloadedSize;
	/**
	 * This is the Content-Length of the reply, which is -1 when the server sends none.
	 */
	private volatile int totalSize;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Book getContent() {
		return content;
	}

	public void setContent(Book content) {
		this.content = content;
	}

	/** The package's address, from the book's first package. */
	String getUrl() {
		// The book must have at least one package.
		return ((BookChapter) content.getPackages().get(0)).getUrl();
	}

	public int getStatus() {
		return status;
	}

	void setStatus(int status) {
		this.status = status;
	}

	/** Bytes downloaded so far. */
	public void setProgress(int downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public int getDownloadedSize() {
		return downloadedSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
}
