/*
 * Strips nodes whose encoding equals the hidden marker out of a document's archive and records
 * them as a path-to-id map. It checks top-level nodes and one level of their children. It then
 * drops item strings in the document's theme collection that match one of those ids. setRoot runs
 * both steps in that order, because the name removal reads the map that the first step fills.
 */
package com.bridefen.android.online.models;

import com.bridefen.android.reader.model.Archive;
import com.bridefen.android.reader.model.Document;
import com.bridefen.android.reader.model.Node;
import com.bridefen.android.reader.model.StringCollection;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HiddenResourceIndex implements Serializable
{

	private static final long serialVersionUID = 8299478197590498266L;

	/**
	 * Compared case-sensitively with each node's encoding, so only an exact match counts as
	 * hidden.
	 */
	private static final String HIDDEN_MIME_TYPE = "Application/x-BrideFen-Hidden";

	private Document root;

	/**
	 * Maps each hidden node's path to its id. Entries accumulate across setRoot calls, and a
	 * repeated path keeps the last id.
	 */
	private Map hiddenEntries;

	public HiddenResourceIndex()
	{
		hiddenEntries = new HashMap();
	}

	public Document getRoot()
	{
		return root;
	}

	public Map getHiddenEntries()
	{
		return hiddenEntries;
	}

	public void setRoot(Document root)
	{
		// A null document, or one without an archive, leaves both root and the map unchanged.
		if (root != null)
		{
			Archive archive = root.getArchive();
			if (archive != null)
			{
				collectHiddenEntries(archive);
				removeHiddenNames(root.getTheme());
				this.root = root;
			}
		}
	}

	// Moves hidden nodes (and hidden direct children) out of the archive,
	// recording them as path -> id.
	private void collectHiddenEntries(Archive archive)
	{
		List l = archive.getNodes();
		if (l != null)
		{
			Iterator ir = l.iterator();
			while (ir.hasNext())
			{
				Node node = (Node) ir.next();
				if (HIDDEN_MIME_TYPE.equals(node.getEncoding()))
				{
					hiddenEntries.put(node.getPath(), node.getId());
					// Removing through the iterator keeps the loop valid, and the removed node's
					// children are still scanned below.
					ir.remove();
				}
				List l2 = node.getChildren();
				if (l2 != null)
				{
					Iterator ir2 = l2.iterator();
					while (ir2.hasNext())
					{
						Node n = (Node) ir2.next();
						if (HIDDEN_MIME_TYPE.equals(n.getEncoding()))
						{
							hiddenEntries.put(n.getPath(), n.getId());
							ir2.remove();
						}
					}
				}
			}
		}
	}

	private void removeHiddenNames(StringCollection names)
	{
		if (names != null)
		{
			List l = names.getItems();
			if (l != null)
			{
				Iterator ir = l.iterator();
				while (ir.hasNext())
				{
					String s = (String) ir.next();
					if (hiddenEntries.containsValue(s))
					{
						ir.remove();
					}
				}
			}
		}
	}
}
