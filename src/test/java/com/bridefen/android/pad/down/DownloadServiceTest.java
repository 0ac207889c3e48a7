/*
 * Robolectric tests of DownloadService and BookRecordDao. setUp points AppPaths at a StubServer
 * and a temporary download directory, then collects every "down_finish" broadcast into a list.
 * Tests drive the service by handing intents straight to onStartCommand and wait for a broadcast
 * carrying a given extra. For pause, restart and delete, a local HttpServer sends the first 8192
 * bytes of a zip and then blocks on a semaphore, so the download is caught mid-transfer until the
 * test releases it.
 */
package com.bridefen.android.pad.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bridefen.android.AppPaths;
import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.stubs.StubServer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Book downloads through DownloadService against the stand-in server (and a slow one). */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final List<Intent> broadcasts = new ArrayList<Intent>();
	/**
	 * Starts with no permits, so each slow-server handler blocks until a test or tearDown releases
	 * it.
	 */
	private final Semaphore gate = new Semaphore(0);
	private StubServer server;
	private HttpServer slow;
	private Application app;
	private DownloadService service;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new StubServer(new File("stubs/data"), new File("src/main/assets"));
		// Downloads resolve their URLs against this prefix, so the StubServer answers them.
		AppPaths.httpPrefix = server.getBaseUrl();
		AppPaths.downloadDir = tmp.getRoot() + "/";
		// The list is static, so entries from an earlier test would throw off the size check in
		// freeBookDownloadsAndUnzips.
		MyApplication.books.clear();
		service = Robolectric.setupService(DownloadService.class);
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, new IntentFilter("down_finish"));
	}

	@After
	public void tearDown() {
		// Frees any handler still blocked mid-response before the servers stop; 100 permits cover
		// more handlers than one test opens.
		gate.release(100);
		server.stop();
		if (slow != null) {
			slow.stop(0);
		}
		// Reset because the prefix is static and this test's server is now stopped.
		AppPaths.httpPrefix = null;
	}

	private Book book(String url) throws Exception {
		// Package id 201 is the id every command, record and download directory in these tests
		// uses; fee 0 makes it a free book.
		Book book = new Book("<r><content id=\"101\" name=\"Single Book\" date=\"2014-05-01\"><package id=\"201\" fee=\"0\" url=\""
				+ url + "\"/></content></r>");
		return book;
	}

	private void command(String action) {
		// With a null action the intent the code under test started is replayed; otherwise a new
		// one carries the action and id 201. Robolectric does not run started services, so
		// onStartCommand is called by hand.
		Intent intent = action == null ? shadowOf(app).getNextStartedService()
				: new Intent(app, DownloadService.class).putExtra("action", action).putExtra("id", 201);
		service.onStartCommand(intent, 0, 1);
	}

	/**
	 * Up to 500 rounds of a looper idle and a 20 ms sleep, about 10 s. The list is never cleared,
	 * so a matching broadcast from earlier in the same test also counts.
	 */
	private Intent await(String key) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent intent : broadcasts) {
				if (intent.hasExtra(key)) {
					return intent;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + key);
	}

	/** A server that sends the first 8 KB of a zip, then waits at the gate for the rest. */
	private String slowServer() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("content.opf"));
		// Random bytes barely compress, so the zip body stays near 100000 bytes, far past the 8192
		// bytes sent first; seed 1 gives the same bytes on each run.
		byte[] data = new byte[100000];
		new Random(1).nextBytes(data);
		zip.write(data);
		zip.close();
		final byte[] body = bytes.toByteArray();
		slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", exchange -> {
			// The full length is announced up front, so the client keeps waiting for the rest
			// instead of ending the transfer early.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body, 0, 8192);
			out.flush();
			// The handler thread blocks here, leaving the download with some bytes received but
			// unfinished.
			gate.acquireUninterruptibly();
			out.write(body, 8192, body.length - 8192);
			out.close();
		});
		slow.start();
		// Port 0 let the system pick a free port, read back here to build the URL.
		return "http://127.0.0.1:" + slow.getAddress().getPort() + "/p.zip";
	}

	@Test
	public void freeBookDownloadsAndUnzips() throws Exception {
		new FreeDownloadTask(book("packages/singlebook.zip"), app).execute();
		// FreeDownloadTask ends by starting DownloadService; this waits up to about 10 s for that
		// start request.
		for (int i = 0; i < 500 && shadowOf(app).peekNextStartedService() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		command(null);
		assertEquals(201, await("start_id").getIntExtra("start_id", 0));
		assertEquals("Single Book", await("complet_id").getStringExtra("complete_name"));
		// A finished download leaves the unzipped content.opf in the 201 folder and deletes
		// package.zip.
		assertTrue(new File(tmp.getRoot(), "201/content.opf").isFile());
		assertFalse(new File(tmp.getRoot(), "201/package.zip").exists());
		assertNull(DownloadHelper.getInstance(app).getRequest(201));
		// A finished book gets a record with state 0, and the request is dropped from
		// DownloadHelper.
		assertEquals(0, new BookRecordDao(app).getBookStatus(201));
		assertEquals(1, MyApplication.books.size());
	}

	/** The latest record's user is the current one, whatever the book ids. */
	@Test
	public void latestRecordGivesTheCurrentUser() {
		BookRecordDao records = new BookRecordDao(app);
		// 205 is saved first and 201 second, so ordering by rowid gives user "8" even though 201
		// is the smaller id.
		records.saveRecord(205, 0, "7");
		records.saveRecord(201, 0, "8");
		assertEquals("8", records.getCurrentUser());
	}

	@Test
	public void serverErrorPausesWithReason() throws Exception {
		// missing.zip is not on the server, so the download should pause with the reason "Download
		// failed".
		DownloadService.start(app, book("packages/missing.zip"), 17);
		command(null);
		assertEquals("Download failed", await("pause_id").getStringExtra("pause_reason"));
		// State 2 marks the failed pause, and canRestart must still allow another try.
		assertEquals(2, DownloadHelper.getInstance(app).getRequest(201).getStatus());
		assertTrue(DownloadHelper.getInstance(app).canRestart(201));
	}

	@Test
	public void pauseThenRestartCompletes() throws Exception {
		DownloadService.start(app, book(slowServer()), 17);
		command(null);
		DownloadRequest request = DownloadHelper.getInstance(app).getRequest(201);
		// This loop has no bound: it waits until the first bytes have arrived, so pause lands
		// mid-transfer.
		while (request.getDownloadedSize() == 0) {
			Thread.sleep(10);
		}
		command("pause");
		// The request's state is 1 straight after the pause command, before the pause broadcast
		// arrives.
		assertEquals(1, request.getStatus());
		await("pause_id");
		// Releasing the gate lets the blocked handler finish, so the restarted download can
		// complete.
		gate.release(100);
		command("restart");
		await("complet_id");
		assertTrue(new File(tmp.getRoot(), "201/content.opf").isFile());
	}

	@Test
	public void deleteMidDownloadCancels() throws Exception {
		DownloadService.start(app, book(slowServer()), 17);
		command(null);
		DownloadRequest request = DownloadHelper.getInstance(app).getRequest(201);
		while (request.getDownloadedSize() == 0) {
			Thread.sleep(10);
		}
		command("delete");
		await("cancel_id");
		// Released only after the cancel broadcast, so the download cannot complete before the
		// delete takes effect.
		gate.release(100);
		assertNull(DownloadHelper.getInstance(app).getRequest(201));
		assertEquals(0, DownloadHelper.getInstance(app).getActiveCount());
		// The pause and extra idle give any late broadcast time to arrive, so the loop below can
		// show that none carries complet_id.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent : broadcasts) {
			assertFalse(intent.hasExtra("complet_id"));
		}
	}
}
