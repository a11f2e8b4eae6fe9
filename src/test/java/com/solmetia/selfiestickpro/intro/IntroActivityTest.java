/*
 * Checks that IntroActivity's radio group follows the pager's page, and that back steps the pager
 * one page back until the first page, then finishes the activity.
 */
package com.solmetia.selfiestickpro.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.solmetia.selfiestickpro.R;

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
		// With the pager on page 2, the shutter image is expected to carry this colour filter.
		assertEquals(new PorterDuffColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.SRC_ATOP),
				shutter.getColorFilter());

		activity.onBackPressed();
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals(R.id.radioButton2, activity.radioGroup.getCheckedRadioButtonId());
		// This step goes from page 1 to page 0: back still only moves the pager, so the activity
		// stays.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// On the first page, back falls through and finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
