package com.bridefen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's remote servers (news and content server, account and licence server,
 * pay server) on 127.0.0.1 at a free port. Content comes from data files (stubs/data): channels.xml,
 * news/CHANNEL.xml and books/CHANNEL.xml (one element per line), news/ID.html (a news' body),
 * images/. Book packages are zips
 * of a folder under the books root. Accounts and posted comments live in memory. The licence
 * check is always refused (403); VC pay answers NotEnough, UnionPay 402: nothing is ever paid, so
 * a priced package (fee above 0 in the data) is refused with 402 to everyone.
 *
 * Paths: user/product, user/anonymous, user/register?name&email&password, user/login?name&password,
 * user/logout, user/password?name&old&password (401 when old is wrong), licence/check,
 * channels?code, news?channel&offset&count,
 * news/search?keyword&offset&count, comments?id&offset&count (POST comments?id&user&score: body =
 * text; answers the score reckoned from the data's ratings and those posted),
 * books?channel&offset&count, books?user (every book: the user's download list), book?id,
 * orders?id (a package's pay options), news/ID.html, images/NAME, packages/NAME.zip (a priced
 * package's url: 402), pay/vcpay, pay/unionpay.
 */
public class StubServer implements HttpHandler {
	private final HttpServer server;
	private final File data;
	private final File books;
	/** name to {id, email, password} */
	private final Map<String, String[]> accounts = new HashMap<String, String[]>();
	/** news or book id to its comment elements */
	private final Map<String, List<String>> comments = new HashMap<String, List<String>>();
	private int nextId = 1;

	public StubServer(File data, File books) throws IOException {
		this.data = data;
		this.books = books;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.createContext("/ADXManager/", new AdxHandler());
		server.createContext("/online/", new OnlineContentHandler(data, books));
		server.start();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		String xml = null;
		byte[] bytes = null;
		int status = 200;
		if (path.equals("user/product") || path.equals("user/anonymous")) {
			xml = user(String.valueOf(nextId++), "", "");
		} else if (path.equals("user/register")) {
			if (accounts.containsKey(q.get("name"))) {
				status = 413;
			} else {
				String[] account = { String.valueOf(nextId++), q.get("email"), q.get("password") };
				accounts.put(q.get("name"), account);
				xml = user(account[0], q.get("name"), account[1]);
			}
		} else if (path.equals("user/login") || path.equals("user/password")) {
			String[] account = accounts.get(q.get("name"));
			if (account == null) {
				status = 410;
			} else if (path.equals("user/password") && !account[2].equals(q.get("old"))) {
				status = 401;
			} else if (path.equals("user/password")) {
				account[2] = q.get("password");
				xml = "<r/>";
			} else if (!account[2].equals(q.get("password"))) {
				status = 411;
			} else {
				xml = user(account[0], q.get("name"), account[1]);
			}
		} else if (path.equals("user/logout")) {
			xml = "<r/>";
		} else if (path.equals("licence/check") || path.equals("pay/unionpay")) {
			status = path.equals("pay/unionpay") ? 402 : 403;
		} else if (path.equals("pay/vcpay")) {
			xml = "<r><vcPay result=\"NotEnough\" description=\"Not enough balance\" currency=\"0\"/></r>";
		} else if (path.equals("channels")) {
			xml = text(new File(data, "channels.xml"));
		} else if (path.equals("news") || path.equals("news/search")) {
			List<String> items = path.equals("news") ? lines(new File(data, "news/" + q.get("channel") + ".xml"))
					: find(new File(data, "news"), "name=\"[^\"]*" + Pattern.quote(q.get("keyword")));
			xml = "<r><list>" + page(items, q) + "</list></r>";
		} else if (path.equals("comments")) {
			List<String> list = comments.get(q.get("id"));
			if (list == null) {
				list = new ArrayList<String>();
				comments.put(q.get("id"), list);
			}
			if (exchange.getRequestMethod().equals("POST")) {
				String author = "guest";
				for (Map.Entry<String, String[]> account : accounts.entrySet()) {
					if (account.getValue()[0].equals(q.get("user"))) {
						author = account.getKey();
					}
				}
				list.add(0, "<comment id=\"" + nextId++ + "\" time=\""
						+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\" score=\""
						+ Math.round(Float.parseFloat(q.containsKey("score") ? q.get("score") : "0")) + "\" author=\""
						+ escape(author) + "\" content=\""
						+ escape(new String(read(exchange.getRequestBody()), "UTF-8")) + "\"/>");
				float[] score = score(q.get("id"));
				xml = "<r><score id=\"" + q.get("id") + "\" commentCount=\"" + list.size()
						+ "\" scoreCount=\"" + (int) score[1] + "\" value=\"" + score[0] + "\"/></r>";
			} else {
				xml = "<r><comments total=\"" + list.size() + "\">" + page(list, q) + "</comments></r>";
			}
		} else if (path.equals("books")) {
			List<String> items = q.containsKey("user") ? find(new File(data, "books"), "")
					: lines(new File(data, "books/" + q.get("channel") + ".xml"));
			xml = "<r><contents total=\"" + items.size() + "\">" + page(items, q) + "</contents></r>";
		} else if (path.equals("book")) {
			List<String> items = find(new File(data, "books"), " id=\"" + q.get("id") + "\"");
			xml = items.isEmpty() ? null : "<r>" + scored(items.get(0), q.get("id")) + "</r>";
			status = items.isEmpty() ? 404 : 200;
		} else if (path.equals("orders")) {
			xml = "<r><user/><purchase method=\"vcpay\" type=\"onetime\" fee=\"2\"/>"
					+ "<purchase method=\"cup\" type=\"onetime\" fee=\"2\"/></r>";
		} else if ((path.startsWith("images/") || path.matches("news/\\d+\\.html")) && new File(data, path).isFile()) {
			bytes = read(new FileInputStream(new File(data, path)));
		} else if (path.startsWith("packages/") && !free(exchange.getRequestURI().toString().substring(1))) {
			status = 402;
		} else if (path.startsWith("packages/") && path.endsWith(".zip")
				&& new File(books, path.substring(9, path.length() - 4)).isDirectory()) {
			bytes = zip(new File(books, path.substring(9, path.length() - 4)));
		} else {
			status = 404;
		}
		if (xml != null) {
			bytes = xml.getBytes("UTF-8");
		}
		if (bytes == null) {
			bytes = new byte[0];
		}
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Whether the data's package with this url is free (fee 0 or none). A priced one is served only
	 * to a user who bought it; pay never answers paid, so nobody has.
	 */
	private boolean free(String url) throws IOException {
		for (String line : find(new File(data, "books"), "")) {
			Matcher element = Pattern.compile("<package [^>]*>").matcher(line);
			while (element.find()) {
				Matcher fee = Pattern.compile(" fee=\"([0-9.]+)\"").matcher(element.group());
				if (element.group().contains(" url=\"" + escape(url) + "\"") && fee.find()
						&& Float.parseFloat(fee.group(1)) > 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The score of a book (or news) and its count of ratings: the ratings of its data (score times
	 * scoreCount) and those posted with comments here (a comment without a rating has score 0).
	 */
	private float[] score(String id) throws IOException {
		float sum = 0;
		int count = 0;
		for (String line : find(new File(data, "books"), "<content id=\"" + id + "\"")) {
			count = (int) number(line, "scoreCount");
			sum = number(line, "score") * count;
		}
		List<String> list = comments.get(id);
		for (int i = 0; list != null && i < list.size(); i++) {
			if (number(list.get(i), "score") > 0) {
				sum += number(list.get(i), "score");
				count++;
			}
		}
		return new float[] { count == 0 ? 0 : sum / count, count };
	}

	/** A book's element with the score and count that score(id) reckons. */
	private String scored(String content, String id) throws IOException {
		float[] score = score(id);
		return content.replaceFirst(" score=\"[^\"]*\"", "").replaceFirst(" scoreCount=\"[^\"]*\"", "")
				.replaceFirst("<content ", "<content score=\"" + score[0] + "\" scoreCount=\"" + (int) score[1] + "\" ");
	}

	/** The number in the element's attribute, 0 when it has none. */
	private static float number(String element, String name) {
		Matcher value = Pattern.compile(" " + name + "=\"([0-9.]+)\"").matcher(element);
		return value.find() ? Float.parseFloat(value.group(1)) : 0;
	}

	private static String user(String id, String name, String email) {
		return "<r><user id=\"" + id + "\" name=\"" + escape(name) + "\" email=\"" + escape(email)
				+ "\" status=\"1\" Currency=\"0\"/></r>";
	}

	/** The items from offset (default 0), at most count (default 10), as one text. */
	private static String page(List<String> items, Map<String, String> q) {
		int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
		int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : 10;
		StringBuilder text = new StringBuilder();
		for (int i = offset; i < items.size() && i < offset + count; i++) {
			text.append(items.get(i));
		}
		return text.toString();
	}

	/** The lines of every file in the folder that match the regular expression. */
	private static List<String> find(File folder, String regex) throws IOException {
		List<String> found = new ArrayList<String>();
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			for (String line : lines(files[i])) {
				if (line.matches(".*" + regex + ".*")) {
					found.add(line);
				}
			}
		}
		return found;
	}

	private static List<String> lines(File file) throws IOException {
		List<String> lines = new ArrayList<String>();
		if (file.isFile()) {
			for (String line : text(file).split("\n")) {
				if (line.trim().length() > 0) {
					lines.add(line.trim());
				}
			}
		}
		return lines;
	}

	private static String text(File file) throws IOException {
		return new String(read(new FileInputStream(file)), "UTF-8");
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static byte[] zip(File folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		add(zip, folder, "");
		zip.close();
		return bytes.toByteArray();
	}

	private static void add(ZipOutputStream zip, File file, String name) throws IOException {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				add(zip, child, name + child.getName() + (child.isDirectory() ? "/" : ""));
			}
			return;
		}
		zip.putNextEntry(new ZipEntry(name));
		zip.write(read(new FileInputStream(file)));
		zip.closeEntry();
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				// the first wins: the client appends its own settings (channel too) after the path's
				if (i > 0 && !q.containsKey(pair.substring(0, i))) {
					q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}
}
