package com.bridefen.android.online.loader;

import com.bridefen.android.online.fetch.ContentFetcher;
import com.bridefen.android.online.models.HiddenResourceIndex;
import com.bridefen.android.online.models.Manifest;
import com.bridefen.android.online.models.PageTarget;
import com.bridefen.android.online.models.Turn;
import com.bridefen.android.reader.model.Asset;
import com.bridefen.android.reader.model.Chapter;
import com.bridefen.android.reader.model.Chunk;
import com.bridefen.android.reader.model.ImageRegion;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Layer;
import com.bridefen.android.reader.model.Node;
import com.bridefen.android.reader.model.Note;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.model.Section;
import com.bridefen.android.reader.model.TextPair;
import com.bridefen.android.reader.parser.XmlParser;
import com.bridefen.android.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Downloads the pages of one online package into <baseDir><pkgId>/ on a worker thread, the pages
 * near the reader's turn first, then the hidden pages. Progress is kept in a Manifest saved with
 * the package. The drawer's thumbnails come first, and each page's files (pictures, sounds,
 * videos) come before the page itself, under their own paths in the same folder.
 */
public class ContentLoader {

	/** The region types whose href names a file of the package. */
	private static final List<String> FILE_REGIONS = Arrays.asList("image", "popup", "sound", "video");

	private final int pkgId;

	private final String dir;

	private final Manifest manifest = new Manifest();

	private DownloadCallback callback;

	/**
	 * Set from caller threads and read by the worker before each page, so a new turn takes effect
	 * without restarting it.
	 */
	private volatile Turn turn;

	/**
	 * Read by the worker between files, so a stop from another thread is seen within one file.
	 */
	private volatile boolean stopped;

	private LoaderThread thread;

	private final List<String> thumbnails = new ArrayList<String>();

	/**
	 * The content key is hidden data: it is not decoded, and the served pages are plain.
	 */
	public ContentLoader(int contentId, int pkgId, String baseDir, HiddenResourceIndex model,
			String key) {
		this.pkgId = pkgId;
		this.dir = baseDir + pkgId + "/";
		manifest.init(baseDir, pkgId, model);
		// Thumbnails are the tags of the archive's top nodes and of their children, in tree order,
		// each kept once.
		for (Node node : model.getRoot().getArchive().getNodes()) {
			add(thumbnails, node.getTag());
			for (Node child : node.getChildren())
				add(thumbnails, child.getTag());
		}
	}

	/**
	 * Whether the file of the turn's page is on disk (files arrive whole).
	 */
	public boolean isPageReady(Turn turn) {
		// A page exists under its final name only after its files have arrived and its ".part"
		// file has been moved into place.
		return new File(dir + manifest.findPage(turn).getToken()).exists();
	}

	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	public void setTurn(Turn turn) {
		this.turn = turn;
	}

	/**
	 * Starts the worker unless it is running; a running worker takes the turn for its next page.
	 */
	public synchronized void download(Turn turn) {
		// The turn and the reset flag are set before the alive check, so a worker that is still
		// running picks them up instead of a second worker starting.
		this.turn = turn;
		stopped = false;
		if (thread == null || !thread.isAlive()) {
			thread = new LoaderThread(this);
			thread.start();
		}
	}

	/**
	 * The worker ends after the file it is fetching, without reporting it.
	 */
	public void stop() {
		stopped = true;
	}

	public String getPercent() {
		return manifest.percentComplete();
	}

	/**
	 * Fetches the thumbnails that are not on disk yet (one that fails is tried again on the next
	 * download), then the next page for the current turn until every page is done, the loader
	 * stops or a fetch fails (reported with the code and page name; a new download resumes). A
	 * page is fetched aside, its files are fetched, and only then is it put in place.
	 */
	void work() {
		fetchFiles(thumbnails);
		PageTarget next;
		// The next page is asked for on every pass, so a changed turn redirects the worker after
		// the current page.
		while (!stopped && (next = manifest.nextPage(turn)) != null) {
			String page = next.getToken();
			// A negative turn index marks a hidden page: no progress report, markDone instead of
			// markPageDone, and no onPageReady.
			if (next.getTurnIndex() >= 0)
				callback.onProgress(next.getTurnIndex());
			File aside = new File(dir + page + ".part");
			int code = ContentFetcher.download(pkgId, page, aside);
			if (code == 200)
				code = fetchFiles(filesOf(new XmlParser().parsePages(aside, null)));
			// A stopped page is neither moved nor marked done, so a later download fetches it
			// again.
			if (stopped)
				return;
			if (code == 200 && !FileUtils.moveFile(aside, new File(dir + page)))
				code = -1;
			if (code != 200) {
				callback.onError(code, page);
				return;
			}
			if (next.getTurnIndex() < 0) {
				manifest.markDone(page);
			} else {
				manifest.markPageDone(next);
				Turn ready = new Turn();
				ready.setPkgId(pkgId);
				ready.setPageId(next.getTurnIndex());
				ready.setSubPageId(next.getTaskIndex());
				ready.setXmlName(page);
				callback.onPageReady(ready);
			}
		}
		// Completion is reported only when the pages ran out, not when the loop ended through
		// stop.
		if (!stopped) {
			manifest.setComplete(true);
			callback.onComplete();
		}
	}

	/**
	 * Fetches each of the names that is not on disk. A file the server does not have (404) is left
	 * out. Returns 200, or the code of the first other failure, where it stops.
	 */
	private int fetchFiles(List<String> names) {
		for (String name : names) {
			// Returns 200 on stop, so the caller's own stopped check decides what happens next.
			if (stopped)
				return 200;
			// A file already on disk counts as 200 and is not fetched again.
			int code = new File(dir + name).exists() ? 200 : ContentFetcher.download(pkgId, name, dir);
			if (code != 200 && code != 404)
				return code;
		}
		return 200;
	}

	/**
	 * The files that a page names by a relative path: its pictures, sounds and videos, its
	 * buttons', slides' and series' pictures, not its links, web regions or other pages.
	 */
	private static List<String> filesOf(PageNode page) {
		List<String> files = new ArrayList<String>();
		for (Region region : page.getItems()) {
			if (FILE_REGIONS.contains(region.getType()))
				add(files, region.getHref());
			add(files, region.getBackgroundMusic());
		}
		for (ImageRegion button : page.getButtons())
			add(files, button.getUrl());
		for (Layer audio : page.getLayers()) {
			add(files, audio.getName());
			add(files, audio.getTarget());
			add(files, audio.getAlign());
		}
		for (Asset video : page.getAssets()) {
			add(files, video.getMimeType());
			for (TextPair param : video.getAttributes())
				if ("FileName".equals(param.getKey()))
					add(files, param.getValue());
		}
		for (Chapter series : page.getChapters())
			for (Chunk frame : series.getChunks())
				add(files, frame.getName());
		for (Note sound : page.getNotes())
			add(files, sound.getText());
		for (Interaction interaction : page.getAnnotations()) {
			for (Page slide : interaction.getPages()) {
				for (Section section : slide.getSections())
					add(files, section.getTitle());
				for (Note sound : slide.getSounds())
					add(files, sound.getText());
			}
		}
		return files;
	}

	private static void add(List<String> files, String name) {
		// Null and empty names are skipped, and a repeated name keeps its first position.
		if (name != null && name.length() > 0 && !files.contains(name))
			files.add(name);
	}
}
