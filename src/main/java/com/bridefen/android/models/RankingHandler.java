/*
 * SAX handler that fills a RankingList. The rankings element at depth 2 sets the list's own
 * attributes, each ranking at depth 3 becomes a Ranking in results, and each result at depth 4 is
 * added to the last Ranking read. Depth is the size of a stack of open element names, so for root
 * > rankings > ranking > result the sizes are 2, 3 and 4.
 */
package com.bridefen.android.models;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class RankingHandler extends DefaultHandler {
	final RankingList list;
	private Stack path = new Stack();

	RankingHandler(RankingList list) {
		this.list = list;
	}

	@Override
	public void startDocument() {
		list.results = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {

		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}

		if (localName != null && localName.length() > 0) {
			path.push(localName);
		}

		if ("rankings".equalsIgnoreCase(localName) && path.size() == 2) {
			list.parseAttributes(attrs);
		}

		if ("ranking".equalsIgnoreCase(localName) && path.size() == 3) {
			Ranking ranking = new Ranking();
			ranking.parseAttributes(attrs);
			list.results.add(ranking);
		}

		if ("result".equalsIgnoreCase(localName) && path.size() == 4) {
			RankingResult result = new RankingResult();
			result.parseAttributes(attrs);

			// A result with no earlier ranking is parsed and then dropped.
			if (list.results != null && list.results.size() > 0) {
				Ranking ranking = (Ranking) list.results
						.get(list.results.size() - 1);
				ranking.addResult(result);
			}
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)

	{
		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}

		if (localName != null && localName.length() > 0) {
			path.pop();
		}

	}

	@Override
	public void endDocument() {
	}
}
