package com.bridefen.android.online.fetch;

import com.bridefen.android.AppPaths;
import com.bridefen.android.online.DownloadListener;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a package's online files. A package is served under <http_prefix>online/<pkgId>/:
 * content.opf, then the pages and hidden pages it names.
 */
public class ContentFetcher {

	/**
	 * Fetches content.opf into <baseDir><pkgId>/. A failure is reported to the listener with the
	 * code and the file name.
	 */
	public static FetchResult fetch(DownloadListener listener, String baseDir, int pkgId) {
		// The folder ends in "/" because the file name is appended to it: baseDir "/sd/" and pkgId
		// 7 give "/sd/7/content.opf".
		int code = download(pkgId, "content.opf", baseDir + pkgId + "/");
		if (code != 200)
			listener.onError(pkgId, code, "content.opf");
		return new FetchResult(code, Boolean.valueOf(code == 200));
	}

	public static int download(int pkgId, String name, String dir) {
		return download(pkgId, name, new File(dir + name));
	}

	/**
	 * Fetches the package's file name into file (through a temporary file, so a file on disk is
	 * always whole). Returns the HTTP code, or -1 when the server cannot be reached.
	 */
	public static int download(int pkgId, String name, File file) {
		try {
			URL url = new URL(AppPaths.getHttpPrefix(CommonApplication.appContext) + "online/"
					+ pkgId + "/" + name);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only a 200 reply's body is read; any other code is returned unchanged.
			int code = conn.getResponseCode();
			if (code == 200) {
				File temp = new File(file.getPath() + ".tmp");
				// The parent folder is made first, since the name may include folders below the
				// package folder.
				file.getParentFile().mkdirs();
				FileUtils.copy(conn.getInputStream(), temp);
				// A failed move returns -1, the same code as an unreachable server.
				if (!FileUtils.moveFile(temp, file))
					code = -1;
			}
			conn.disconnect();
			return code;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
