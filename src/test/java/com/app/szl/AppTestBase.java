package com.app.szl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.utils.TaskExecutor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import butterknife.internal.DebouncingOnClickListener;

import shopserver.ShopServer;

/** Runs each test against a freshly reset stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		ShopServer.start();
		// ButterKnife takes a click only after the main looper ran since the last one; a test that
		// ended right after a click leaves that flag off, since its looper is dropped.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.set(null, true);
	}

	/** Runs the main looper until the condition holds (background requests finish meanwhile). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idleWhenQuiet();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				fail("condition not reached in 10 s");
			Thread.sleep(20);
		}
	}

	/**
	 * Runs the main looper once no background task of TaskExecutor is under way: the app's tasks
	 * fill adapters' lists off the main thread, which a list laid out meanwhile refuses.
	 */
	public static void idleWhenQuiet() {
		long end = System.currentTimeMillis() + 10000;
		while (backgroundBusy()) {
			if (System.currentTimeMillis() > end)
				fail("background tasks still running after 10 s");
			LockSupport.parkNanos(20000000L);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean backgroundBusy() {
		try {
			for (String name : new String[] { "serialExecutor", "netExecutor" }) {
				Field field = TaskExecutor.class.getDeclaredField(name);
				field.setAccessible(true);
				ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
				if (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())
					return true;
			}
			return false;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A click, then the main looper runs (the click handlers post to it). */
	public static void click(View view) {
		view.performClick();
		idleWhenQuiet();
	}

	/** A click on the view with the given id, then the main looper runs. */
	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** The text of the TextView with the given id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The activity that {@code from} started, which must be of the class given, created and resumed. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The first shown view under root whose text is the given one, or null. */
	public static View findByText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown())
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findByText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
