/*
 * Inspects an Android view hierarchy: it renders trees as indented text, searches them by class,
 * class-name prefix or id, tests containment and position, and turns views into nested
 * ViewSnapshot objects for a report. Each walk is a depth-first recursion that visits a parent
 * before its children, so results keep tree order. Snapshots copy a TextView's text unless its id
 * is in the masked set or its input type marks a password.
 */
package com.lanviza.ui;

import android.opengl.GLSurfaceView;
import android.text.InputType;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ViewTreeUtils {

	/**
	 * Writes one line for this view (class, id, screen position, measured size and flags), then
	 * appends each child's text at indent plus 4, so a grandchild of the root starts with 8
	 * spaces.
	 */
	private static String describeNode(View view, int indent) {

		StringBuilder buf = new StringBuilder(32);

		// indent
		while (buf.length() < indent) {
			buf.append(' ');
		}

		buf.append(view.getClass().toString());
		buf.append(" #" + view.getId() + ' ');

		int xy[] = new int[2];
		view.getLocationOnScreen(xy);

		String info = "";

		if (view instanceof TextView) {
			TextView t = (TextView) view;
			info += " TextView.text='" + t.getText() + "'";
		}

		if (view.willNotCacheDrawing()) {
			info += " willNotCacheDrawing";
		}

		if (view.willNotDraw()) {
			info += " willNotDraw";
		}

		if (view.getVisibility() != View.VISIBLE) {
			info += " visibility=" + view.getVisibility();
		}

		if (!view.isShown()) {
			info += " !isShown";
		}

		// GLSurfaceView extends SurfaceView, so such a view is tagged by both checks.
		if (view instanceof GLSurfaceView) {
			buf.append(" GLSurfaceView");
		}

		if (view instanceof SurfaceView) {
			buf.append(" SurfaceView");
			if (view.getClass().getName().startsWith("maps.")) {
				buf.append(" GoogleMaps");
			}
		}

		// TextureView exists only from API 14, so the instanceof check stays behind the version
		// test.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (view instanceof TextureView) {
				buf.append(" TextureView");
			}
		}

		buf.append(" (" + xy[0] + "," + xy[1] + " " + view.getMeasuredWidth() + "x" + view.getMeasuredHeight() + ")" + info);

		// WebView
		if (view instanceof WebView) {
			WebView wv = (WebView) view;
			buf.append(" url: ");
			buf.append(wv.getUrl());
		}

		buf.append("\n");

		if (view instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) view;
			for (int i = 0; i < container.getChildCount(); ++i) {
				View child = container.getChildAt(i);
				buf.append(describeNode(child, indent + 4));
			}
		}

		return buf.toString();
	}

	public static String describeTree(View rootView) {
		return describeNode(rootView, 0);
	}

	/**
	 * Returns an empty list when the root is not shown. Otherwise it holds the root's class name
	 * and, for a ViewGroup, a nested list with one entry per shown child: the class name of a
	 * leaf, or the full describeTree text of a group, which also lists that group's hidden
	 * descendants.
	 */
	public static List listVisibleViews(View rootView) {

		List list = new ArrayList();

		if (rootView.isShown()) {

			list.add(rootView.getClass().getName());

			if (rootView instanceof ViewGroup) {

				ViewGroup container = (ViewGroup) rootView;

				ArrayList<String> childClasses = new ArrayList<String>();

				for (int i = 0; i < container.getChildCount(); ++i) {
					View child = container.getChildAt(i);
					if (child.isShown()) {
						if (child instanceof ViewGroup) {
							childClasses.add(describeTree(child));
						} else {
							childClasses.add(child.getClass().getName());
						}
					}
				}

				list.add(childClasses);
			}
		}

		return list;
	}

	/**
	 * Fills the caller's list, adding the view itself before its descendants, and returns that
	 * same list.
	 */
	private static List collectInstances(View view, Class cls, List list) {
		if (cls.isInstance(view)) {
			list.add(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) view;
			int childrenCount = container.getChildCount();
			for (int i = 0; i < childrenCount; ++i) {
				View child = container.getChildAt(i);
				collectInstances(child, cls, list);
			}
		}
		return list;
	}

	/**
	 * Returns list of view objects of given class (cls) such that each item in list is an instance of provided class.
	 */
	public static List findInstances(View view, Class cls) {
		return collectInstances(view, cls, new ArrayList());
	}

	/**
	 * Matches the fully qualified class name, so the prefix "android.widget." matches a TextView.
	 */
	private static List collectByClassPrefix(View view, String prefix, List list) {
		if (view.getClass().getName().startsWith(prefix)) {
			list.add(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) view;
			int childrenCount = container.getChildCount();
			for (int i = 0; i < childrenCount; ++i) {
				View child = container.getChildAt(i);
				collectByClassPrefix(child, prefix, list);
			}
		}
		return list;
	}

	public static List findByClassPrefix(View view, String prefix) {
		return collectByClassPrefix(view, prefix, new ArrayList());
	}

	/**
	 * Finds the view's slot by identity. A view absent from its parent's children also yields 0,
	 * and the parent must be a ViewGroup for the cast to succeed.
	 */
	public static int indexInParent(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		int childrenCount = parent.getChildCount();
		for (int i = 0; i < childrenCount; ++i) {
			if (parent.getChildAt(i) == view) {
				return i;
			}
		}
		return 0;
	}

	public static boolean containsView(View rootView, View view) {
		if (rootView == view) {
			return true;
		}
		if (rootView instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) rootView;
			int childNum = container.getChildCount();
			for (int i = 0; i < childNum; ++i) {
				View child = container.getChildAt(i);
				if (containsView(child, view)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Steps to getRootView until a view is its own root, the top of its attached hierarchy.
	 */
	public static View findRoot(View rootView) {

		View current = rootView;

		while (current.getRootView() != null && current != current.getRootView()) {
			current = current.getRootView();
		}

		return current;
	}

	/**
	 * Passing View.NO_ID collects every view that has no id.
	 */
	public static List findViewsById(View rootView, int id) {
		ArrayList list = new ArrayList();
		return collectViewsById(rootView, id, list);
	}

	private static List collectViewsById(View rootView, int id, List list) {
		if (rootView.getId() == id) {
			list.add(rootView);
		}
		if (rootView instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) rootView;
			for (int i = 0; i < container.getChildCount(); i++) {
				collectViewsById(container.getChildAt(i), id, list);
			}
		}
		return list;
	}

	/**
	 * Each listed view becomes one child of a top-level "app" snapshot with the given size.
	 * snapshotView catches nothing, so an exception anywhere in a view's subtree drops that whole
	 * top-level view here.
	 */
	public static ViewSnapshot buildReport(List views, Set maskedViewIds, int width, int height) {
		ViewSnapshot report = new ViewSnapshot();
		report.setName("app");
		report.setWidth(width);
		report.setHeight(height);
		Iterator it = views.iterator();
		while (it.hasNext()) {
			View view = (View) it.next();
			try {
				report.addChild(snapshotView(view, maskedViewIds));
			} catch (Exception ignored) {
				// a view that fails to snapshot is skipped
			}
		}
		return report;
	}

	private static ViewSnapshot snapshotView(View view, Set maskedViewIds) {

		ViewSnapshot vs = new ViewSnapshot();
		int xy[] = new int[2];

		vs.setName(view.getClass().toString());
		vs.setVisibility(view.getVisibility());
		view.getLocationOnScreen(xy);
		vs.setX(xy[0]);
		vs.setY(xy[1]);
		vs.setHeight(view.getMeasuredHeight());
		vs.setWidth(view.getMeasuredWidth());
		vs.setContentDescription(view.getContentDescription() == null ? "" : String.valueOf(view.getContentDescription()));
		vs.setId(view.getId());

		// Below API 14 the alpha is reported as fully opaque.
		float alpha = 1.0f;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			alpha = view.getAlpha();
		}

		vs.setAlpha(alpha);
		vs.setFocusable(view.isFocusable());
		vs.setEnabled(view.isEnabled());

		if (view instanceof TextView) {
			TextView textView = (TextView) view;

			// text of masked ids and of password fields, text or number, is hidden
			if (!maskedViewIds.contains(view.getId()) && ((textView.getInputType() & (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
					&& ((textView.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD))) {
				// Example: inputType 0x81 (text class plus password variation) gives 0x81 & 0x81
				// == 0x81, so the else branch masks it; plain text 0x01 passes both checks and is
				// copied. The second check compares class and variation together against 0x12, the
				// numeric password.
				vs.setText(textView.getText() == null ? "" : String.valueOf(textView.getText()));
			} else {
				vs.setText("*****");
			}
		}

		// Children are snapshotted with the same masked ids, so masking applies at every depth.
		if (view instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) view;
			for (int i = 0; i < container.getChildCount(); ++i) {
				View child = container.getChildAt(i);
				vs.addChild(snapshotView(child, maskedViewIds));
			}
		}

		return vs;
	}
}
