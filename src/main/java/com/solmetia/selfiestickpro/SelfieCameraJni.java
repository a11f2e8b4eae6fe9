package com.solmetia.selfiestickpro;

import android.view.WindowManager;

/**
 * Plain Java in place of the native library of this name, which the project does not hold.
 */
public class SelfieCameraJni {
	/**
	 * Known camera apps, in priority order: system cameras first.
	 */
	private static final String[] CAMERA_APPS = {
			"com.android.camera",
			"com.android.camera2",
			"com.google.android.GoogleCamera",
			"com.sec.android.app.camera",
			"com.huawei.camera",
			"com.motorola.camera",
			"com.sonyericsson.android.camera",
			"com.lge.camera",
			"com.htc.camera",
			"com.oneplus.camera",
			"com.instagram.android",
			"com.snapchat.android",
			"com.whatsapp",
			"com.facebook.katana" };

	/**
	 * Returns the priority of a known camera app, lower first, or -1 for any other package.
	 */
	public static int getIndex(String packageName) {
		for (int i = 0; i < CAMERA_APPS.length; i++) {
			if (CAMERA_APPS[i].equals(packageName))
				return i;
		}
		return -1;
	}

	/**
	 * Window flags of the accessibility tip: it keeps focus, so it gets the back key, and leaves
	 * touches outside it to the window below.
	 */
	public static int getFlag() {
		return WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
	}
}
