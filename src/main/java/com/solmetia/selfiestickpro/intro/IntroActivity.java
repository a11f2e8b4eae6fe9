package com.solmetia.selfiestickpro.intro;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solmetia.selfiestickpro.R;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends Activity {
	ViewPager viewPager;
	RadioGroup radioGroup;
	Button accessibilityButton;
	@Override
	public void onBackPressed() {
		if(viewPager == null){
			super.onBackPressed();
		}else{
			int current = viewPager.getCurrentItem();
			if(current<=0){
				super.onBackPressed();
			}else{
				viewPager.setCurrentItem(current-1,true);
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		radioGroup = (RadioGroup)findViewById(R.id.radiogroup);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The four pages are in a fixed order. PageChangeListener maps positions 0 to 3 to four
		// radio buttons, so a new page needs a matching button and case.
		List<View> pages = new ArrayList<View>();
		View page1 = inflater.inflate(R.layout.intro_layout_1, null);
		View page2 = inflater.inflate(R.layout.intro_layout_2, null);
		View page3 = inflater.inflate(R.layout.intro_layout_3, null);
		View page4 = inflater.inflate(R.layout.intro_layout_4, null);
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
		pages.add(page4);
		viewPager.setAdapter(new IntroPagerAdapter(pages));
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		// Tints the shutter image on the third page orange, rgb(255, 106, 0).
		ImageView imgShutter = (ImageView)page3.findViewById(R.id.img_pressed);
		imgShutter.setColorFilter(Color.rgb(255, 106, 0));
		// The button on the last page ends the intro.
		accessibilityButton = (Button)page4.findViewById(R.id.btnAccessibility);
		accessibilityButton.setOnClickListener(new IntroFinishListener(this));
	}

}
