// Stand-in for VK's access token of the signed-in user.
package com.vk.sdk;

public class VKAccessToken {
	public final String userId;
	public final String accessToken;

	public VKAccessToken(String userId, String accessToken) {
		this.userId = userId;
		this.accessToken = accessToken;
	}
}
