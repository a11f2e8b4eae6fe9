package com.solmetia.selfiestickpro.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PackageUpdateReceiver extends BroadcastReceiver {

	private final static String TAG = PackageUpdateReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.e(TAG, "Action: " + action);
		String pkgName = intent.getData().getSchemeSpecificPart();
		Log.e(TAG, "pkgName = " + pkgName);
		int uid = intent.getIntExtra("android.intent.extra.UID", -1);
		boolean data_removed = intent.getBooleanExtra(
				"android.intent.extra.DATA_REMOVED", false);
		boolean replacing = intent.getBooleanExtra(
				"android.intent.extra.REPLACING", false);
		Log.e(TAG, "uid = " + uid);
		Log.e(TAG, "data_removed = " + data_removed);
		Log.e(TAG, "replacing = " + replacing);
		if (action.equals(Intent.ACTION_PACKAGE_ADDED) && !replacing) {
			CameraAppManager.addPackage(context, pkgName);
		} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && !replacing) {
			CameraAppManager.removePackage(pkgName);
		}
	}
}
