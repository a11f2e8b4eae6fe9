/*
 * Runs the accessibility tip overlay from start commands: a show action adds the tip to the
 * window, and either hide action takes it down and then stops the service.
 */
package com.solmetia.selfiestickpro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solmetia.selfiestickpro.view.AccessibilityTipView;

/**
 * Shows and hides the accessibility tip overlay, and stops itself once the tip is gone.
 */
public class AccessibilityTipService extends Service {
	public static final String ACTION_SHOW_TIP = "com.solmetia.selfiestickpro.ACTION_SHOW_TIP";
	public static final String ACTION_HIDE_TIP = "com.solmetia.selfiestickpro.ACTION_HIDE_TIP";
	public static final String ACTION_HIDE_TIP_AND_BACK = "com.solmetia.selfiestickpro.ACTION_HIDE_TIP_AND_BACK";

	/**
	 * One tip view per service instance, made in onCreate, so later show and hide commands act on
	 * the same view.
	 */
	private AccessibilityTipView tipView;

	@Override
	public void onCreate() {
		super.onCreate();
		tipView = new AccessibilityTipView(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent.getAction();
		if (ACTION_SHOW_TIP.equals(action)) {
			tipView.addToWindow();
		} else if (ACTION_HIDE_TIP.equals(action)) {
			tipView.removeFromWindow();
			stopSelf();
		} else if (ACTION_HIDE_TIP_AND_BACK.equals(action)) {
			tipView.openAppAndDismiss();
			stopSelf();
		}
		// A show or any other action leaves the service running; not sticky means the system does
		// not restart a killed one.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
