// Stand-in for the Chartboost ad service: each call is logged with the app it was created for.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final Chartboost sharedChartboost = new Chartboost();
	private String appId;

	public static Chartboost sharedChartboost() {
		return sharedChartboost;
	}

	private void log(String call) {
		Log.i("Chartboost", call + " (app " + appId + ")");
	}

	/**
	 * The delegate is ignored here, so it never hears of an ad, unlike with Chartboost.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
		this.appId = appId;
		log("onCreate with signature " + appSignature);
	}

	public void onStart(Activity activity) {
		log("onStart");
	}

	public void startSession() {
		log("startSession");
	}

	public void showInterstitial() {
		log("showInterstitial");
	}

	public void onStop(Activity activity) {
		log("onStop");
	}

	public void onDestroy(Activity activity) {
		log("onDestroy");
	}
}
