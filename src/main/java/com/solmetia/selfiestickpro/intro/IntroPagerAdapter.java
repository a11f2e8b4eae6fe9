package com.solmetia.selfiestickpro.intro;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Serves a fixed list of prebuilt views. Each view is its own key object, so isViewFromObject is a
 * reference check.
 */
public class IntroPagerAdapter extends PagerAdapter{
	private List<View> pages;
	public IntroPagerAdapter(List<View> pages){
		this.pages = pages;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
	public int getCount() {
		return pages.size();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		return page;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
}
