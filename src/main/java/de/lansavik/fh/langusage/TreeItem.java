/*
 * Holds one node of a text tree: its label, an optional parent fixed at construction, and a
 * growable list of children that callers can read but only change through addItem.
 */
package de.lansavik.fh.langusage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TreeItem {
	private final String text;
	private final List<TreeItem> items = new ArrayList<TreeItem>();
	private final TreeItem parent;

	/**
	 * Creates a root node, whose getParent returns null.
	 */
	public TreeItem(String text) {
		this(null, text);
	}

	public TreeItem(TreeItem parent, String text) {
		this.parent = parent;
		this.text = text;
	}

	/**
	 * The child's parent is not changed here, so it should have been built with this node as
	 * parent.
	 */
	public void addItem(TreeItem item) {
		items.add(item);
	}

	public List<TreeItem> getItems() {
		return Collections.unmodifiableList(items);
	}

	public TreeItem getParent(){
		return parent;
	}

	public String getText() {
		return text;
	}
}
