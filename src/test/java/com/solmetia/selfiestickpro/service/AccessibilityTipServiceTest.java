/*
 * Drives AccessibilityTipService by calling onStartCommand directly and watching the window
 * manager's shadow for the tip view. Each test begins with the tip shown and then acts on the tip
 * as a user would. The view answers by starting the service with a hide action, which the test
 * picks up and delivers back.
 */
package com.solmetia.selfiestickpro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.solmetia.selfiestickpro.R;
import com.solmetia.selfiestickpro.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTipServiceTest {
	private AccessibilityTipService service;
	private ShadowWindowManagerImpl windowManager;
	private View tip;

	@Before
	public void showTipTwice() {
		service = Robolectric.buildService(AccessibilityTipService.class).create().get();
		deliver(new Intent(AccessibilityTipService.ACTION_SHOW_TIP));
		// Showing twice must still leave a single tip in the window.
		deliver(new Intent(AccessibilityTipService.ACTION_SHOW_TIP));
		windowManager = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
		assertEquals(1, windowManager.getViews().size());
		tip = windowManager.getViews().get(0);
	}

	private void deliver(Intent intent) {
		// The call is made directly, not through startService, so the intent reaches the service
		// at once; the idle then runs any work the service posted.
		service.onStartCommand(intent, 0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void deliverNextStartedService() {
		// Robolectric only records the services the app starts, so the intent the tip view sent is
		// taken from that record and handed to the service.
		deliver(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void cancelImageHidesTip() {
		tip.findViewById(R.id.imageCancel).performClick();
		deliverNextStartedService();
		assertTrue(windowManager.getViews().isEmpty());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void backKeyReturnsToAppAndHidesTip() {
		// Only the up event is sent, so the tip is expected to act when the back key is released.
		tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		deliverNextStartedService();
		assertTrue(windowManager.getViews().isEmpty());
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
