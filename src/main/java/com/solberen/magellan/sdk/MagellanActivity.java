/*
 * Hosts the game and hands every lifecycle callback, new intent and activity result on to one
 * platform SDK, which it builds in onCreate and shares through a static field. onCreate must run
 * before any other callback, since each of them goes through that field.
 */
package com.solberen.magellan.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher: it creates the platform SDK and forwards its callbacks.
 */
public class MagellanActivity extends UnityPlayerActivity {
	// The game's scripts reach the platform SDK through this member.
	public static SimplePlatformSDK platformSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		platformSDK = new UnailsPlatformSDK();
		platformSDK.onCreate(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		platformSDK.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		platformSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		// The SDK hears of pause, stop and destroy before the activity does, the reverse of the
		// order for create, start and resume.
		platformSDK.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		platformSDK.onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		platformSDK.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		platformSDK.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		platformSDK.onActivityResult(requestCode, resultCode, data);
	}
}
