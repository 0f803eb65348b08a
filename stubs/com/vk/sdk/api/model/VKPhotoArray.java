// Stand-in for VK's list of photos.
package com.vk.sdk.api.model;

public class VKPhotoArray extends VKList<VKApiPhoto> {
	private static final long serialVersionUID = 1L;
}
