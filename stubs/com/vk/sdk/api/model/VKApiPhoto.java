// Stand-in for VK's photo.
package com.vk.sdk.api.model;

public class VKApiPhoto {
	public final int id;
	public final long owner_id;

	public VKApiPhoto(int id, long owner_id) {
		this.id = id;
		this.owner_id = owner_id;
	}
}
