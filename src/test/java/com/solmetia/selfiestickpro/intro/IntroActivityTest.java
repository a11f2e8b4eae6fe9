package com.solmetia.selfiestickpro.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.provider.Settings;
import android.widget.ImageView;

import com.solmetia.selfiestickpro.AppSettings;
import com.solmetia.selfiestickpro.R;
import com.solmetia.selfiestickpro.service.AccessibilityTipService;
import com.solmetia.selfiestickpro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	@Test
	public void radioFollowsPageAndBackStepsBackThenLeaves() {
		IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
		assertEquals(R.id.radioButton1, activity.radioGroup.getCheckedRadioButtonId());
		activity.viewPager.setCurrentItem(2);
		assertEquals(R.id.radioButton3, activity.radioGroup.getCheckedRadioButtonId());
		ImageView shutter = (ImageView) activity.findViewById(R.id.img_pressed);
		assertEquals(new PorterDuffColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.SRC_ATOP),
				shutter.getColorFilter());

		activity.onBackPressed();
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals(R.id.radioButton2, activity.radioGroup.getCheckedRadioButtonId());
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lastPageButtonEndsIntroAndOpensAccessibilitySettingsWithTip() {
		IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
		activity.viewPager.setCurrentItem(3);
		activity.findViewById(R.id.btnAccessibility).performClick();
		assertFalse(AppSettings.isShowIntro(activity));
		assertTrue(activity.isFinishing());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(MainActivity.ACTION_INTRO_FINISH, started.getAction());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
				shadowOf(main).getNextStartedActivity().getAction());
		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(AccessibilityTipService.class.getName(), service.getComponent().getClassName());
		assertEquals(AccessibilityTipService.ACTION_SHOW_TIP, service.getAction());
	}
}
