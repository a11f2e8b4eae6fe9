package com.solmetia.selfiestickpro.model;

/**
 * onLoadStart runs before the scan, and onLoadFinish runs after the list is stored and sorted.
 * Both run on the UI thread.
 */
public interface LoadListener {
	public void onLoadStart();
	public void onLoadFinish();
}
