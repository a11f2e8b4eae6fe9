package com.solmetia.selfiestickpro.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmetia.selfiestickpro.R;
import com.solmetia.selfiestickpro.SelfieCameraJni;
import com.solmetia.selfiestickpro.service.AccessibilityTipService;
import com.solmetia.selfiestickpro.ui.MainActivity;

/**
 * Overlay window for the accessibility tip. It adds and removes itself through the WindowManager,
 * and sends its dismiss actions to AccessibilityTipService.
 */
public class AccessibilityTipView extends RelativeLayout implements View.OnClickListener {
	private WindowManager windowManager;
	private Context context;
	private ImageView cancelImage;
	private WindowManager.LayoutParams layoutParams;

	public AccessibilityTipView(Context context) {
		super(context);
		this.context = context;
		windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.accessibility_tips, this,
				true);
		// These params are built once and stored as the view's own layout params, so every
		// addToWindow call reuses them.
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.flags = SelfieCameraJni.getFlag();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.windowAnimations = android.R.style.Animation_InputMethod;
		setLayoutParams(layoutParams);
		cancelImage = (ImageView) findViewById(R.id.imageCancel);
		cancelImage.setOnClickListener(this);
	}

	/**
	 * NEW_TASK is required because context may not be an Activity. With CLEAR_TASK, MainActivity
	 * starts a fresh task instead of stacking on an old one.
	 */
	private void launchMainActivity() {
		ComponentName cn = new ComponentName(context, MainActivity.class);
		Intent intent = new Intent();
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	public void addToWindow() {
		// The window token is null only while the view is detached, so repeated calls never add it
		// twice. A failing addView is only logged.
		if (windowManager != null && getLayoutParams() != null && getWindowToken() == null) {
			try {
				windowManager.addView(this, getLayoutParams());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void removeFromWindow() {
		if (windowManager != null) {
			try {
				// Removing a detached view throws, so this check lets callers dismiss the tip when
				// it is already gone.
				if (getWindowToken() != null)
					windowManager.removeView(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Works whether or not the overlay is showing, because removeFromWindow does nothing once the
	 * view is detached.
	 */
	public void openAppAndDismiss(){
		launchMainActivity();
		removeFromWindow();
	}

	/**
	 * Tapping the cancel image does not remove the view here. It asks AccessibilityTipService to
	 * hide the tip.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, AccessibilityTipService.class);
		intent.setAction("com.solmetia.selfiestickpro.ACTION_HIDE_TIP");
		context.startService(intent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			Intent intent = new Intent(context, AccessibilityTipService.class);
			intent.setAction("com.solmetia.selfiestickpro.ACTION_HIDE_TIP_AND_BACK");
			context.startService(intent);
		}
		return super.dispatchKeyEvent(event);
	}

}
