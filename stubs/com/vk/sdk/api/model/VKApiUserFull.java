// Stand-in for VK's user.
package com.vk.sdk.api.model;

public class VKApiUserFull {
	public final int id;
	public final String first_name;
	public final String last_name;

	public VKApiUserFull(int id, String first_name, String last_name) {
		this.id = id;
		this.first_name = first_name;
		this.last_name = last_name;
	}
}
