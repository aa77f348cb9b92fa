/*
 * Reads the root views of this process's windows by reflection on the platform's hidden window
 * manager. The static block picks the class and the name of the static field holding its instance
 * by SDK level. getWindowViews reads that instance's mViews, which may be a list or an array, and
 * returns its views as an array.
 */
package com.lanviza.ui;

import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class WindowManagerAccess {
	private static String windowManagerFieldName;
	private static Class windowManagerClass;

	static {
		try {
			String className = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ? "android.view.WindowManagerGlobal" : "android.view.WindowManagerImpl";

			windowManagerClass = Class.forName(className);

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				windowManagerFieldName = "sDefaultWindowManager";
			} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
				windowManagerFieldName = "sWindowManager";
			} else {
				windowManagerFieldName = "mWindowManager";
			}
		} catch (ClassNotFoundException e) {
			// A missing class fails class initialization, so later use raises
			// ExceptionInInitializerError instead of returning null.
			throw new RuntimeException(e);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	public static View[] getWindowViews() {
		try {
			Field viewsField = windowManagerClass.getDeclaredField("mViews");
			Field windowManagerField = windowManagerClass.getDeclaredField(windowManagerFieldName);

			viewsField.setAccessible(true);
			windowManagerField.setAccessible(true);

			// The field is static, so it is read with a null receiver.
			Object windowManager = windowManagerField.get(null);
			Object views = viewsField.get(windowManager);

			// An ArrayList is copied into a new array; any other value is cast to View[].
			if (views instanceof ArrayList) {
				ArrayList<View> tViews = (ArrayList<View>) views;
				View[] viewsArray = new View[tViews.size()];
				for (int i = 0; i < viewsArray.length; i++) {
					viewsArray[i] = tViews.get(i);
				}
				return viewsArray;
			} else {
				return (View[]) viewsField.get(windowManager);
			}
		} catch (Throwable e) {
			// Any reflection failure, such as a missing field or an unset field name, yields null.
			return null;
		}
	}
}
