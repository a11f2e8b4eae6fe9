package com.solmetia.selfiestickpro.model;

/**
 * Notified after addPackage or removePackage changes the loaded list.
 */
public interface AppListChangeListener {
	public void onAppListChanged();
}
