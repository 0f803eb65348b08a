// Stand-in for VK's error of a request or of the sign-in.
package com.vk.sdk.api;

public class VKError {
	public final String errorReason;

	public VKError(String errorReason) {
		this.errorReason = errorReason;
	}

	@Override
	public String toString() {
		return "VKError: " + errorReason;
	}
}
