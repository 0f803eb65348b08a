// Stand-in for the VK sign-in service: signs in the VK user of the stand-in account data.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

import java.util.UUID;

import stubs.Accounts;

public class VKSdk {
	private static VKSdkListener listener;
	private static VKAccessToken accessToken;
	private static boolean captchaShown;

	public static void initialize(VKSdkListener sdkListener, String appId) {
		listener = sdkListener;
	}

	/**
	 * Answers at once on the caller's thread; VK's opens its sign-in screen and answers later.
	 */
	public static void authorize(String... scope) {
		String userId = Accounts.get("vk.userId");
		if ("true".equals(Accounts.get("vk.captcha")) && !captchaShown) {
			captchaShown = true;
			listener.onCaptchaError(new VKError("Captcha needed"));
		} else if (userId == null) {
			listener.onAccessDenied(new VKError("User denied your request"));
		} else {
			accessToken = new VKAccessToken(userId, UUID.randomUUID().toString());
			listener.onReceiveNewToken(accessToken);
		}
	}

	public static void logout() {
		accessToken = null;
	}

	public static boolean isLoggedIn() {
		return accessToken != null;
	}

	public static VKAccessToken getAccessToken() {
		return accessToken;
	}
}
