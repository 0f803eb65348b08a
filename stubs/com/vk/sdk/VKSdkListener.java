// Stand-in for VK's listener of sign-in results.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKSdkListener {
	void onCaptchaError(VKError captchaError);

	void onTokenExpired(VKAccessToken expiredToken);

	void onAccessDenied(VKError authorizationError);

	void onReceiveNewToken(VKAccessToken newToken);
}
