package com.bridefen.android.pad.model;

import com.bridefen.android.models.Score;

/**
 * A rating with a comment for one book, and after sending it the server's status code and the
 * book's new score.
 */
public class CommentData {
	private int contentId;
	private float rating;
	private String content;
	/**
	 * Uses LicenseResult's codes: 200 sent, 1 no network, 2 unreadable reply, otherwise the HTTP
	 * status. It is 0 before sending.
	 */
	private int resultCode;
	/**
	 * Set only when resultCode is 200; otherwise it stays null.
	 */
	private Score result;

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public Score getResult() {
		return result;
	}

	public void setResult(Score result) {
		this.result = result;
	}
}
