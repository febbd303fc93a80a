/*
 * Each pass idles the main looper for 500 ms, then builds and prints whatever activity the current
 * one started. When none was started, it walks the view tree, jumping each ViewPager to its last
 * page and clicking the shown Buttons, and it gives up after 60 passes. Once on MainActivity, it
 * alternates 40 looper idles with real sleeps before printing and drawing the screen.
 */
package shopserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.szl.activity.main.MainActivity;
import com.app.szl.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): starts the stand-in server, launches the launcher activity under
 * Robolectric and lets the app go on by itself, printing each screen it reaches with its visible
 * texts. On the guide it does what a user does: swipes to the last page and taps its button. The
 * main screen is saved as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShopServer.start();
		System.out.println("shop server on " + ShopServer.domain());
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(screen);
		for (int step = 0; !(screen instanceof MainActivity); step++) {
			if (step == 60)
				throw new IllegalStateException("no way on from " + screen);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				tapGuide(screen.getWindow().getDecorView());
				continue;
			}
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			print(screen);
		}
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		print(screen);
		View decor = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/main-screen.png");
	}

	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getSimpleName() + " ==" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append("\n  ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	private static void tapGuide(View view) {
		if (view instanceof ViewPager) {
			ViewPager pager = (ViewPager) view;
			pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (view instanceof Button && view.isShown()) {
			System.out.println("  (taps " + ((Button) view).getText() + ")");
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				tapGuide(((ViewGroup) view).getChildAt(i));
		}
	}
}
