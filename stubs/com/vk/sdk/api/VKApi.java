// Stand-in for VK's API: builds the requests that VKRequest answers.
package com.vk.sdk.api;

import java.io.File;

public class VKApi {
	public static Section users() {
		return new Section("users");
	}

	public static Section friends() {
		return new Section("friends");
	}

	public static Section wall() {
		return new Section("wall");
	}

	/**
	 * One photos.saveWallPhoto request holding the file, unlike VK's SDK, which first uploads it
	 * to a server.
	 */
	public static VKRequest uploadWallPhotoRequest(File image, long userId, int groupId) {
		return new VKRequest("photos.saveWallPhoto", VKParameters.from("file", image, "user_id",
				userId, "group_id", groupId), VKRequest.HttpMethod.POST);
	}

	// A section's requests are named "section.method".
	public static class Section {
		private final String name;

		Section(String name) {
			this.name = name;
		}

		public VKRequest get(VKParameters parameters) {
			return new VKRequest(name + ".get", parameters, VKRequest.HttpMethod.GET);
		}

		public VKRequest post(VKParameters parameters) {
			return new VKRequest(name + ".post", parameters, VKRequest.HttpMethod.POST);
		}
	}
}
