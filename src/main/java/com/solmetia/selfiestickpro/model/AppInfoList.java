package com.solmetia.selfiestickpro.model;

import java.util.ArrayList;

/**
 * Carries the result of the background scan. getList returns the list itself, which becomes
 * CameraAppManager.apps.
 */
public class AppInfoList {
	private ArrayList list = null;

	public AppInfoList() {
		list = new ArrayList<AppInfo>();
	}

	public ArrayList getList() {
		return list;
	}

	public void add(AppInfo appInfo) {
		list.add(appInfo);
	}
}
