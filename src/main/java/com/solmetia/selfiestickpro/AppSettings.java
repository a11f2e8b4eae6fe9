/*
 * Reads and writes the app's flags in one private preferences file, fetching that file anew from
 * the given context on each call.
 */
package com.solmetia.selfiestickpro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class AppSettings {
	private static final String PREFS_NAME = "settings";
	private static final String KEY_SHOW_INTRO = "show_intro";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * True until the intro has been ended.
	 */
	public static boolean isShowIntro(Context context) {
		// A missing key counts as true, so a fresh install shows the intro.
		return getPreferences(context).getBoolean(KEY_SHOW_INTRO, true);
	}

	public static void setShowIntro(Context context, boolean showIntro) {
		getPreferences(context).edit().putBoolean(KEY_SHOW_INTRO, showIntro).apply();
	}
}
