/*
 * Prepares a task before downloading. It reports the prepare step, then on a background thread
 * clears stale data, loads the stored key and gets the package's content index. The index comes
 * from the task, a saved copy, the local content.opf or a fetch. Once the index sits in manifest,
 * the handler on that thread calls applyContent, which builds the loader and moves the task to
 * StartState. cleanupStale, loadKey and loadContent run in that order, all after execute has
 * stored the task.
 */
package com.bridefen.android.online.download;

import com.bridefen.android.online.fetch.ContentFetcher;
import com.bridefen.android.online.fetch.FetchResult;
import com.bridefen.android.online.loader.OnlineStatusRecorder;
import com.bridefen.android.online.models.HiddenResourceIndex;
import com.bridefen.android.online.models.OnlineKeyInfo;
import com.bridefen.android.reader.model.Document;
import com.bridefen.android.reader.parser.XmlParser;

import java.io.File;

/**
 * 准备
 */
public class PrepareState implements DownloadState {

	private DownloadTask task;

	HiddenResourceIndex manifest;

	@Override
	public void execute(DownloadTask task) {
		this.task = task;
		this.task.getListener().onPrepare(task.pkgId);
		Thread t = new Thread(new PrepareThread(this));
		t.start();
	}

	/**
	 * Paths are built by plain concatenation, so baseDir must end with a separator: for baseDir
	 * "/data/books/" and pkgId 12, the check is on "/data/books/12/content.opf". File.delete
	 * removes the online directory only when it is empty.
	 */
	final void cleanupStale() {
		String topOPF = new StringBuilder().append(task.getBaseDir())
				.append(task.pkgId).append("/").append("content.opf")
				.toString();
		File file = new File(topOPF);
		if (!file.exists()) {
			String onlineDir = new StringBuilder().append(task.getBaseDir())
					.append("online").toString();
			File dir = new File(onlineDir);
			if (dir.exists())
				dir.delete();
		}
	}

	/**
	 * Loads the key saved for this package only when the task holds none yet.
	 */
	final void loadKey() {
		if (task.getOnlineKey() == null) {
			OnlineKeyInfo OnlineApiKey = (OnlineKeyInfo) OnlineStatusRecorder
					.loadKey(this.task.pkgId);
			this.task.setOnlineKey(OnlineApiKey);
		}
	}

	/**
	 * When the task already has an index, it is applied here on the background thread and manifest
	 * is not set.
	 */
	public void loadContent() {
		// 如果已经获取到HiddenResourceIndex
		if (task.getContentModel() != null) applyContent(task.getContentModel());
		else {
			manifest = (HiddenResourceIndex) OnlineStatusRecorder.loadIndex(this.task.pkgId, this.task.getBaseDir());
			// A null result means no saved index, so the index is built from content.opf.
			if (manifest == null) prepareContent();
		}
	}

	/**
	 * Returns 200 when content.opf already exists locally, otherwise the fetcher's code. manifest
	 * is set only when parsing happens, and the parsed index is saved for later runs.
	 */
	public int prepareContent() {
		int code = 200;
		String onlineDir = this.task.getBaseDir() + this.task.pkgId + "/";
		File dir = new File(onlineDir);
		if (!dir.exists()) dir.mkdirs();

		String OPFPath = onlineDir + "content.opf";
		File OPFFile = new File(OPFPath);
		if (OPFFile.exists()) {
			if (this.manifest == null) {
				XmlParser parser = new XmlParser();
				Document OPFDoc = parser.parseBook(OPFFile);
				HiddenResourceIndex hiddenResource = new HiddenResourceIndex();
				hiddenResource.setRoot(OPFDoc);
				manifest = hiddenResource;
				OnlineStatusRecorder.saveIndex(manifest, this.task.pkgId, this.task.getBaseDir());
			}
		} else {
			// After the fetch, content.opf is parsed only when the fetch result is Boolean true.
			FetchResult re = ContentFetcher.fetch(task.getListener(),
					task.getBaseDir(), task.pkgId);
			Object result = re.getResult();
			if (result != null && (Boolean) result) {
				XmlParser parser = new XmlParser();
				Document OPFDoc = parser.parseBook(OPFFile);
				HiddenResourceIndex hiddenResource = new HiddenResourceIndex();
				hiddenResource.setRoot(OPFDoc);
				manifest = hiddenResource;
				OnlineStatusRecorder.saveIndex(manifest, this.task.pkgId, this.task.getBaseDir());
			}
			code = re.getCode();
		}
		return code;
	}

	/**
	 * The next state starts only if the turn's pageId is in range and the task was not stopped
	 * meanwhile. Otherwise the task stays as it is and nothing is reported.
	 */
	void applyContent(HiddenResourceIndex content) {
		task.setContentModel(content);
		task.createLoader(task.contentId, task.pkgId, task.getContentModel());
		if (!isPageOutOfRange() && task.getState() == this) {
			task.setState(new StartState());
			task.advance();
		}
	}

	/**
	 * pageId must fall in 0..pageCount-1 of the theme's page names: with 5 names, 4 is valid while
	 * 5 and -1 are out of range. task.turn must be set.
	 */
	private boolean isPageOutOfRange() {
		int pageCount = task.getContentModel().getRoot().getTheme().getPageNames()
				.size();
		int pageId = task.turn.getPageId();
		if (pageId >= pageCount || pageId < 0) return true;
		return false;
	}

	@Override
	public void describe() {
		System.out.println(" \n 准备状态...");
	}
}
