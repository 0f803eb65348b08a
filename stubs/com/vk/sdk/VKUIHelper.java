// Stand-in for VK's UI helper: it keeps the activity that VK's dialogs show on.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

public class VKUIHelper {
	private static Activity topActivity;

	public static Activity getTopActivity() {
		return topActivity;
	}

	public static void onCreate(Activity activity) {
		topActivity = activity;
	}

	public static void onResume(Activity activity) {
		topActivity = activity;
	}

	public static void onDestroy(Activity activity) {
		if (topActivity == activity) {
			topActivity = null;
		}
	}

	// The stand-in starts no VK screen, so no result is its own.
	public static void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
	}
}
