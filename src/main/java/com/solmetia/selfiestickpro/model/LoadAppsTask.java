package com.solmetia.selfiestickpro.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.solmetia.selfiestickpro.SelfieCameraJni;

import java.util.List;

/**
 * Scans installed packages off the main thread and publishes the camera apps to CameraAppManager
 * when done.
 */
final class LoadAppsTask extends AsyncTask {

	final Context context;

	LoadAppsTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before the scan starts.
		if (CameraAppManager.loadListener != null)
			CameraAppManager.loadListener.onLoadStart();
	}

	protected AppInfoList loadInstalledApps(Object... params) {
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> infos = packageManager
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		AppInfoList appList = new AppInfoList();
		for (PackageInfo pkgInfo : infos) {
			// Cancelling stops the scan early. AsyncTask skips onPostExecute for a cancelled task,
			// so the partial list is never published.
			if (this.isCancelled())
				break;
			String[] permissionsStr = pkgInfo.requestedPermissions;
			// A package that requests no permissions has a null array.
			if (permissionsStr == null)
				continue;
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
				appInfo.label = pkgInfo.applicationInfo.loadLabel(
						packageManager).toString();
				appInfo.packageName = pkgInfo.packageName;
				appInfo.icon = pkgInfo.applicationInfo.loadIcon(packageManager);
				appInfo.index = index;
				appList.add(appInfo);
			}
		}
		return appList;
	}

	/**
	 * Replaces the whole list and sorts it before onLoadFinish, so the listener sees the final
	 * order.
	 */
	protected void deliverResult(AppInfoList result) {
		super.onPostExecute(result);
		CameraAppManager.apps = result.getList();
		CameraAppManager.sortApps();
		if (CameraAppManager.loadListener != null)
			CameraAppManager.loadListener.onLoadFinish();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInstalledApps(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((AppInfoList) result);
	}

}
