/*
 * Checks MainActivity against a package manager filled through InstalledApps: the intro redirect
 * on first launch, which installed packages are listed and in what order, how the list follows
 * package broadcasts, and the hand-off from the intro's last page to the accessibility settings
 * and the tip service. Scanning is made synchronous, and the main looper is idled before the
 * screen is read.
 */
package com.solmetia.selfiestickpro.ui;

import static com.solmetia.selfiestickpro.InstalledApps.CAMERA;
import static com.solmetia.selfiestickpro.InstalledApps.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.solmetia.selfiestickpro.AppSettings;
import com.solmetia.selfiestickpro.R;
import com.solmetia.selfiestickpro.intro.IntroActivity;
import com.solmetia.selfiestickpro.service.AccessibilityTipService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void runScanInPlace() {
		// The executor runs each AsyncTask's background work on the calling thread right away; the
		// later looper idles deliver the results.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	private MainActivity launchAfterIntro() {
		// Clearing the flag first keeps onCreate from redirecting to the intro.
		AppSettings.setShowIntro(RuntimeEnvironment.getApplication(), false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static List<String> shownLabels(MainActivity activity) {
		// Idling first lets a pending adapter refresh and layout run; the rows read are the list's
		// laid-out child views.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.getListView();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			labels.add(((TextView) list.getChildAt(i)).getText().toString());
		return labels;
	}

	/**
	 * Delivers the broadcast as the system does to receivers declared in the manifest. Robolectric's
	 * sendBroadcast drops their data schemes, so it would never reach them.
	 */
	private static void broadcast(String action, String packageName, boolean replacing)
			throws Exception {
		Intent intent = new Intent(action, Uri.parse("package:" + packageName));
		intent.putExtra(Intent.EXTRA_REPLACING, replacing);
		Context context = RuntimeEnvironment.getApplication();
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
		// Exactly one manifest receiver must match the package broadcast; it is created and called
		// directly.
		assertEquals(1, receivers.size());
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
				.newInstance();
		receiver.onReceive(context, intent);
	}

	@Test
	public void firstLaunchOpensIntroAndLaterOneDoesNot() {
		// Preferences start empty here, so isShowIntro falls back to true.
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(IntroActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		MainActivity later = launchAfterIntro();
		assertNull(shadowOf(later).getNextStartedActivity());
		assertFalse(later.isFinishing());
	}

	@Test
	public void listsKnownCameraAppsInIndexOrderAndLaunchesOnTap() throws Exception {
		// Of these five, the test expects only packages that are on the known list and also
		// request the camera permission; the one with only the internet permission, the one with
		// none, and the unknown one that requests the camera stay out.
		install("com.snapchat.android", "Snapchat", "android.permission.INTERNET", CAMERA);
		install("com.android.camera2", "Camera", CAMERA);
		install("com.whatsapp", "WhatsApp", "android.permission.INTERNET");
		install("com.lge.camera", "LG Camera");
		install("org.example.scanner", "Scanner", CAMERA);
		MainActivity activity = launchAfterIntro();
		// The order follows getIndex: com.android.camera2, at index 1, comes before the other
		// shown package, at index 11, whatever the install order.
		assertEquals(Arrays.asList("Camera", "Snapchat"), shownLabels(activity));

		ComponentName cameraMain = new ComponentName("com.android.camera2", "com.android.camera2.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Installed packages have no launcher activity yet, so one is added to make
		// getLaunchIntentForPackage return an intent for the tapped row.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(cameraMain);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(cameraMain, launcher);
		ListView list = activity.getListView();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(cameraMain, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void installsAndRemovalsFollowOnScreen() throws Exception {
		install("com.snapchat.android", "Snapchat", CAMERA);
		install("com.sec.android.app.camera", "Galaxy Camera", CAMERA);
		MainActivity activity = launchAfterIntro();

		install("com.android.camera2", "Camera", CAMERA);
		// The broadcast inserts Camera at its getIndex place, 1, ahead of the packages at indices
		// 3 and 11.
		broadcast(Intent.ACTION_PACKAGE_ADDED, "com.android.camera2", false);
		assertEquals(Arrays.asList("Camera", "Galaxy Camera", "Snapchat"), shownLabels(activity));

		// A removal for a package name that is not listed leaves the list as it was.
		broadcast(Intent.ACTION_PACKAGE_REMOVED, "android.app.camera", false);
		assertEquals(Arrays.asList("Camera", "Galaxy Camera", "Snapchat"), shownLabels(activity));

		// A real removal drops the matching row.
		broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.sec.android.app.camera", false);
		assertEquals(Arrays.asList("Camera", "Snapchat"), shownLabels(activity));

		// With EXTRA_REPLACING true, the removal is part of an update, so the row is expected to
		// stay.
		broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.snapchat.android", true);
		assertEquals(Arrays.asList("Camera", "Snapchat"), shownLabels(activity));
	}

	@Test
	public void lastPageButtonEndsIntroAndOpensAccessibilitySettingsWithTip() {
		IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3);
		// With the pager on page 3, the click is expected to clear the intro flag, finish the
		// intro and start MainActivity with ACTION_INTRO_FINISH in a cleared task.
		activity.findViewById(R.id.btnAccessibility).performClick();
		assertFalse(AppSettings.isShowIntro(activity));
		assertTrue(activity.isFinishing());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(MainActivity.ACTION_INTRO_FINISH, started.getAction());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

		// Starting MainActivity with that intent should open the accessibility settings and start
		// the tip service with its show action.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
				shadowOf(main).getNextStartedActivity().getAction());
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(AccessibilityTipService.class.getName(), service.getComponent().getClassName());
		assertEquals(AccessibilityTipService.ACTION_SHOW_TIP, service.getAction());
	}
}
