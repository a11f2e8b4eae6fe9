package com.solmetia.selfiestickpro.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.solmetia.selfiestickpro.SelfieCameraJni;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Static holder of the camera app list. apps stays null until the first load finishes, and add and
 * remove do nothing until then.
 */
public class CameraAppManager {
	private static final String TAG = CameraAppManager.class.getSimpleName();
	static ArrayList apps = null;
	private static AsyncTask loadTask = null;
	static LoadListener loadListener = null;

	public static void clearChangeListener() {
		changeListener = null;
	}

	/**
	 * Each call replaces the listener and starts a new task. Whichever task finishes sets apps.
	 */
	public static void loadApps(Context context, LoadListener listener) {
		loadListener = listener;
		loadTask = new LoadAppsTask(context);
		loadTask.execute();
	}

	/**
	 * Uses the same test as LoadAppsTask: the package must request CAMERA and getIndex must not
	 * return -1. Unknown packages and packages requesting no permissions are skipped.
	 */
	public static void addPackage(Context context, String packageName) {
		if (apps == null)
			return;
		PackageManager packageManager = context.getPackageManager();
		PackageInfo pkgInfo = null;
		try {
			pkgInfo = packageManager.getPackageInfo(packageName,
					PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (pkgInfo == null)
			return;
		String[] permissionsStr = pkgInfo.requestedPermissions;
		if (permissionsStr == null)
			return;
		boolean cameraPermission = false;
		for (String permission : permissionsStr) {
			if (permission.equals("android.permission.CAMERA")) {
				cameraPermission = true;
				break;
			}
		}
		int index = SelfieCameraJni.getIndex(pkgInfo.packageName);
		if (cameraPermission && index != -1) {
			// it is a camera app
			AppInfo appInfo = new AppInfo();
			appInfo.label = pkgInfo.applicationInfo.loadLabel(packageManager)
					.toString();
			appInfo.packageName = pkgInfo.packageName;
			appInfo.icon = pkgInfo.applicationInfo.loadIcon(packageManager);
			appInfo.index = index;

			apps.add(appInfo);
			// Sorts before notifying, so listeners see the new entry in index order.
			sortApps();
			if (changeListener != null)
				changeListener.onAppListChanged();
		}
	}

	public static void setChangeListener(AppListChangeListener listener) {
		changeListener = listener;
	}

	private static AppListChangeListener changeListener = null;

	/**
	 * Stops at the first match, and the listener fires only when something was removed. The break
	 * also ends iteration right after remove, before the iterator could throw
	 * ConcurrentModificationException.
	 */
	public static void removePackage(String packageName) {
		if (apps == null)
			return;
		for (AppInfo appInfo : (ArrayList<AppInfo>) apps) {
			if (appInfo.packageName.equals(packageName)) {
				apps.remove(appInfo);
				if (changeListener != null)
					changeListener.onAppListChanged();
				break;
			}
		}
	}

	/**
	 * Returns the live list, not a copy, or null before the first load.
	 */
	public static ArrayList getApps() {
		return apps;
	}

	static void sortApps() {
		if (apps != null)
			Collections.sort(apps, new AppPriorityComparator());
	}
}
