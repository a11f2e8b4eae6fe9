/*
 * Goes to the intro and finishes while the intro flag is set; otherwise lists the installed camera
 * apps from CameraAppManager and opens the tapped one. The load callbacks switch the title to a
 * loading text and back, and fit an adapter over the manager's list when loading ends. A change
 * listener, set before loading starts and released in onDestroy, refreshes that adapter when the
 * list changes.
 */
package com.solmetia.selfiestickpro.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solmetia.selfiestickpro.AppSettings;
import com.solmetia.selfiestickpro.R;
import com.solmetia.selfiestickpro.intro.IntroActivity;
import com.solmetia.selfiestickpro.model.AppInfo;
import com.solmetia.selfiestickpro.model.AppListChangeListener;
import com.solmetia.selfiestickpro.model.CameraAppManager;
import com.solmetia.selfiestickpro.model.LoadListener;
import com.solmetia.selfiestickpro.service.AccessibilityTipService;

import java.util.List;

/**
 * The launcher activity: opens the intro on first run, else lists the installed camera apps.
 */
public class MainActivity extends ListActivity implements LoadListener, AppListChangeListener {
	public static final String ACTION_INTRO_FINISH = "com.solmetia.selfiestickpro.ACTION_INTRO_FINISH";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppSettings.isShowIntro(this)) {
			startActivity(new Intent(this, IntroActivity.class));
			finish();
			// Returning here skips registering the listener and loading, since the activity is
			// already finishing.
			return;
		}
		// The intro ends by starting this activity with this action; the activity then opens the
		// system accessibility settings and starts the tip service with its show action over them.
		if (ACTION_INTRO_FINISH.equals(getIntent().getAction())) {
			startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
			Intent intent = new Intent(this, AccessibilityTipService.class);
			intent.setAction(AccessibilityTipService.ACTION_SHOW_TIP);
			startService(intent);
		}
		CameraAppManager.setChangeListener(this);
		CameraAppManager.loadApps(this, this);
	}

	@Override
	protected void onDestroy() {
		CameraAppManager.clearChangeListener();
		super.onDestroy();
	}

	@Override
	public void onLoadStart() {
		setTitle(R.string.loading);
	}

	@Override
	public void onLoadFinish() {
		setTitle(R.string.app_name);
		setListAdapter(new AppAdapter(this, CameraAppManager.getApps()));
	}

	@Override
	public void onAppListChanged() {
		// A change can arrive before loading has finished and the adapter exists, and then there
		// is nothing to refresh yet.
		if (getListAdapter() != null)
			((AppAdapter) getListAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		AppInfo appInfo = (AppInfo) getListAdapter().getItem(position);
		Intent intent = getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
		// getLaunchIntentForPackage gives null for a package without a launcher activity, and the
		// tap then does nothing.
		if (intent != null)
			startActivity(intent);
	}

	/**
	 * Shows each app's label and icon, straight over the live list.
	 */
	static class AppAdapter extends ArrayAdapter<AppInfo> {
		AppAdapter(Context context, List<AppInfo> apps) {
			super(context, android.R.layout.simple_list_item_1, apps);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// simple_list_item_1 is a lone TextView, so the cast holds; the label replaces the
			// text the base class set, and the icon goes on its left.
			TextView view = (TextView) super.getView(position, convertView, parent);
			AppInfo appInfo = getItem(position);
			view.setText(appInfo.label);
			view.setCompoundDrawablesWithIntrinsicBounds(appInfo.icon, null, null, null);
			return view;
		}
	}
}
