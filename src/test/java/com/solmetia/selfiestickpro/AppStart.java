/*
 * Runs the app in Robolectric as the launcher would, following each activity it starts inside its
 * own package until the chain stops, then draws the last one to a PNG file and prints the texts
 * visible on it. Four packages are installed first: three request the camera permission and one
 * does not.
 */
package com.solmetia.selfiestickpro;

import static com.solmetia.selfiestickpro.InstalledApps.CAMERA;
import static com.solmetia.selfiestickpro.InstalledApps.install;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would, on a device that holds a few apps, then saves the screen
 * that shows to target/screen.png and prints its texts. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		install("com.android.camera2", "Camera", CAMERA);
		install("com.instagram.android", "Instagram", "android.permission.INTERNET", CAMERA);
		install("com.snapchat.android", "Snapchat", CAMERA);
		install("org.example.notes", "Notes", "android.permission.INTERNET");

		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = null;
		// The loop ends when the last activity started nothing or started one outside this
		// package, such as the accessibility settings; on a first run it follows MainActivity's
		// hop to IntroActivity.
		while (intent != null && intent.getComponent() != null
				&& context.getPackageName().equals(intent.getComponent().getPackageName())) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, intent).setup().get();
			// Idling the main looper runs posted work, so any activity the new one starts is
			// recorded before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(activity).getNextStartedActivity();
		}

		View screen = activity.getWindow().getDecorView();
		// NATIVE graphics mode makes this a real drawing of the decor view at its laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screen.png");
		// PNG is lossless, so the quality of 100 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Showing " + activity.getClass().getSimpleName() + ", saved to target/screen.png");
		printTexts(screen);
	}

	private static void printTexts(View view) {
		// Views that are hidden or wholly off screen are skipped along with their children, so
		// only texts a user could see get printed.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				printTexts(group.getChildAt(i));
		}
	}
}
