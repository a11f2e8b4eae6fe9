package com.solmetia.selfiestickpro.intro;

import android.support.v4.view.ViewPager;

import com.solmetia.selfiestickpro.R;

/**
 * Keeps the indicator radio group in step with the pager position.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final IntroActivity activity;
	
	PageChangeListener(IntroActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.radioGroup.check(R.id.radioButton1);
			break;
		case 1:
			activity.radioGroup.check(R.id.radioButton2);
			break;
		case 2:
			activity.radioGroup.check(R.id.radioButton3);
			break;
		case 3:
			activity.radioGroup.check(R.id.radioButton4);
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
