/*
 * Gives every platform SDK a do-nothing default for login, lifecycle, stats, payment, share and
 * invite calls, plus two shared helpers: reading the app's manifest meta-data and posting a result
 * map to the game. onCreate must run before getDataString, because it stores the activity that the
 * lookup goes through.
 */
package com.solberen.magellan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Map;

/**
 * The base of the platform SDKs: each method does nothing unless a platform SDK overrides it.
 */
public class SimplePlatformSDK {
	// 101 is VK, 102 is OK and 103 is Ucube.
	protected int sdkType;
	protected Activity contextActivity;

	public void setSdkType(int sdkType) {
		this.sdkType = sdkType;
	}

	// The application's meta-data in AndroidManifest.xml; aapt stores a number as an Integer.
	protected String getDataString(String key) {
		try {
			// A key that is absent gives the string "null", because String.valueOf turns a null
			// value into it; an Integer value comes back as its decimal digits.
			return String.valueOf(contextActivity.getPackageManager().getApplicationInfo(
					contextActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	protected void sendResult(Map<String, String> data) {
		UnityPlatformDelegate.sendMessage("kNdCPResultNotification", data);
	}

	public void login() {
	}

	public void logout() {
	}

	public boolean isLogined() {
		return false;
	}

	public void onCreate(Activity context, Bundle savedInstanceState) {
		// An override must call this, or contextActivity stays null and getDataString cannot reach
		// the package manager.
		contextActivity = context;
	}

	public void onStart(Activity context) {
	}

	public void onPause(Activity context) {
	}

	public void onResume(Activity context) {
	}

	public void onStop(Activity context) {
	}

	public void onDestroy(Activity context) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void stat(int statType, String extra) {
	}

	public void payConfirm(String itemId, double price, String extra) {
	}

	public void share(String text, String imageFilePath) {
	}

	public void inviteAll(String text) {
	}
}
