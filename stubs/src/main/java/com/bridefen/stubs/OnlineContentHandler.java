package com.bridefen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the online reading server (the app's ContentFetcher and ContentLoader): GET
 * online/PACKAGE_ID/FILE answers FILE of the book folder of that package, the folder that the
 * package's url packages/NAME.zip names in data/books/*.xml (e.g. online/201/content.opf is
 * books/singlebook/content.opf); anything else is 404. Registered on the stand-in server with
 * server.createContext("/online/", new OnlineContentHandler(data, books)).
 */
public class OnlineContentHandler implements HttpHandler {
	private final File data;
	private final File books;

	public OnlineContentHandler(File data, File books) {
		this.data = data;
		this.books = books;
	}

	public void handle(HttpExchange exchange) throws IOException {
		// "", "online", package id, file
		String[] parts = exchange.getRequestURI().getPath().split("/", 4);
		String folder = parts.length == 4 ? folder(parts[2]) : null;
		File file = folder == null ? null : new File(books, folder + "/" + parts[3]);
		byte[] bytes = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		if (bytes != null) {
			out.write(bytes);
		}
		out.close();
	}

	/** The book folder of the package, or null when no book has it. */
	private String folder(String pkgId) throws IOException {
		Pattern pattern = Pattern.compile("<package id=\"" + Pattern.quote(pkgId)
				+ "\"[^>]* url=\"packages/([^\"/]+)\\.zip\"");
		File[] files = new File(data, "books").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			Matcher m = pattern.matcher(new String(Files.readAllBytes(files[i].toPath()), "UTF-8"));
			if (m.find()) {
				return m.group(1);
			}
		}
		return null;
	}
}
