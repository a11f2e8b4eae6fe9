package com.solmetia.selfiestickpro.model;

import android.graphics.drawable.Drawable;

/** app info stored in the arraylist **/
public class AppInfo {
	public String packageName;
	public Drawable icon = null;
	public String label = "";
	/**
	 * Priority from SelfieCameraJni.getIndex, -1 until set. Lower values sort first.
	 */
	int index = -1;
}
