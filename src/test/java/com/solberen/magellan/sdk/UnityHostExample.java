/*
 * Replays a text file of calls on the platform SDK of a Robolectric activity and prints each call
 * with its return value. It also lends its start and settle helpers to the test class. Each line
 * is either a public SimplePlatformSDK method name followed by its arguments, separated by |, or
 * restart, which replaces the activity. After every line, queued main-looper work and any result
 * screen get to run.
 */
package com.solberen.magellan.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Plays Unity's part with the calls of the file named by -Dcalls (see README.md). Its name leaves
 * it out of mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	static ActivityController<MagellanActivity> start() {
		// Background work runs at once, and its result waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		return Robolectric.buildActivity(MagellanActivity.class).setup();
	}

	// Gives the main looper, then a screen started for a result, their turn.
	static void settle(ActivityController<MagellanActivity> controller) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		// Only one pending result screen is handled per call, and only its onCreate runs, so the
		// screen must set its result there. Work posted by onActivityResult waits for the next
		// settle.
		ShadowActivity.IntentForResult started = shadowOf(controller.get())
				.getNextStartedActivityForResult();
		if (started != null) {
			Activity screen = Robolectric.buildActivity(
					Class.forName(started.intent.getComponent().getClassName())
							.asSubclass(Activity.class), started.intent).create().get();
			controller.get().onActivityResult(started.requestCode,
					shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		}
	}

	static Object call(String[] words) throws Exception {
		for (Method method : SimplePlatformSDK.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// Methods are matched by name and argument count only, so the first overload found
			// with that count wins. int and double arguments are parsed, and all others stay
			// strings: stat|10001|abc123 calls stat(10001, "abc123").
			if (method.getName().equals(words[0]) && types.length == words.length - 1) {
				Object[] args = new Object[types.length];
				for (int i = 0; i < args.length; i++) {
					args[i] = types[i] == int.class ? Integer.valueOf(words[i + 1])
							: types[i] == double.class ? Double.valueOf(words[i + 1]) : words[i + 1];
				}
				return method.invoke(MagellanActivity.platformSDK, args);
			}
		}
		throw new IllegalArgumentException("No such call: " + words[0]);
	}

	@Test
	public void run() throws Exception {
		ActivityController<MagellanActivity> controller = start();
		BufferedReader calls = new BufferedReader(new FileReader(System.getProperty("calls")));
		for (String line = calls.readLine(); line != null; line = calls.readLine()) {
			if (line.equals("restart")) {
				controller.pause().stop().destroy();
				controller = start();
			} else {
				// The -1 limit keeps trailing empty fields, so share|Hi| passes an empty image
				// path; a void method prints null.
				System.out.println(line + " -> " + call(line.split("\\|", -1)));
			}
			settle(controller);
		}
		calls.close();
		controller.pause().stop().destroy();
	}
}
