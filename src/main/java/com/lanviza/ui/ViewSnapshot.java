/*
 * A mutable record of one view: its name, size, position, visibility, id, alpha, focus and enabled
 * flags, content description and text, plus an ordered list of child records, so that a tree of
 * snapshots mirrors a view hierarchy. Setters fill it one field at a time, and only the text and
 * the children can be read back.
 */
package com.lanviza.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * What buildReport records of one view, with the snapshots of its children.
 */
public class ViewSnapshot {

	private String name;
	private int width;
	private int height;
	private int x;
	private int y;
	private int visibility;
	private String contentDescription;
	private int id;
	private float alpha;
	private boolean focusable;
	private boolean enabled;
	private String text;
	/**
	 * Final and created empty, so getChildren never returns null; it returns this same list, so a
	 * caller that changes it changes the tree, and addChild keeps insertion order.
	 */
	private final List<ViewSnapshot> children = new ArrayList<ViewSnapshot>();

	public void setName(String name) {
		this.name = name;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	public void setContentDescription(String contentDescription) {
		this.contentDescription = contentDescription;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void addChild(ViewSnapshot child) {
		children.add(child);
	}

	public List<ViewSnapshot> getChildren() {
		return children;
	}
}
