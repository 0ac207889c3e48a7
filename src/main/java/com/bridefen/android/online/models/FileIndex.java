/*
 * Serializable record of file names in the order added, plus a separate map from file name to
 * completion flag. setFileState overwrites an earlier flag, and addFile keeps duplicates.
 */
package com.bridefen.android.online.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class FileIndex implements Serializable {

	private static final long serialVersionUID = 399073666389676598L;

	private Map fileStates = new HashMap();

	private Vector files = new Vector();

	public Map getFileStates() {
		return fileStates;
	}

	public Vector getFiles() {
		return files;
	}

	public void setFileState(String fileName, boolean complete) {
		fileStates.put(fileName, complete);
	}

	public void addFile(String file) {
		files.add(file);
	}
}
