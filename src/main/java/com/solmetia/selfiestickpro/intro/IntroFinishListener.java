package com.solmetia.selfiestickpro.intro;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.solmetia.selfiestickpro.AppSettings;
import com.solmetia.selfiestickpro.ui.MainActivity;

class IntroFinishListener implements View.OnClickListener {
	final IntroActivity activity;

	IntroFinishListener(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppSettings.setShowIntro(activity, false);
		Intent intent = new Intent();
		intent.setAction("com.solmetia.selfiestickpro.ACTION_INTRO_FINISH");
		intent.setComponent(new ComponentName(activity, MainActivity.class));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
