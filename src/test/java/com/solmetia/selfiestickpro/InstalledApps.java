package com.solmetia.selfiestickpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs packages into Robolectric's package manager, as the device would hold them.
 */
public class InstalledApps {
	public static final String CAMERA = "android.permission.CAMERA";

	/**
	 * With no permissions the package requests none, and its requestedPermissions is null.
	 */
	public static void install(String packageName, String label, String... permissions) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.requestedPermissions = permissions.length == 0 ? null : permissions;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
}
