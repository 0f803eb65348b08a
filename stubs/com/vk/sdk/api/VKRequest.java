// Stand-in for VK's request: answered at once, on the caller's thread, from the stand-in account
// data. Every request errs while nobody is signed in.
package com.vk.sdk.api;

import android.text.TextUtils;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKApiUserFull;
import com.vk.sdk.api.model.VKList;
import com.vk.sdk.api.model.VKPhotoArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import stubs.Accounts;

public class VKRequest {
	public enum HttpMethod {
		GET, POST
	}

	public interface VKRequestListener {
		void onComplete(VKResponse response);

		void onError(VKError error);
	}

	// The last id given to a photo or a post.
	private static int lastId;

	/**
	 * Both flags are ignored here, unlike VK's, where they choose HTTPS and the answer's language.
	 */
	public boolean secure;
	public boolean useSystemLanguage;
	private final String methodName;
	private final VKParameters parameters;

	/**
	 * The HTTP method is dropped here; VK's sends the request with it.
	 */
	public VKRequest(String methodName, VKParameters parameters, HttpMethod httpMethod) {
		this.methodName = methodName;
		this.parameters = parameters;
	}

	/**
	 * VK's sends the request over the network and calls the listener back later.
	 */
	public void executeWithListener(VKRequestListener listener) {
		VKAccessToken token = VKSdk.getAccessToken();
		String friends = Accounts.get("vk.friends");
		List<String> friendIds = Arrays.asList(friends == null ? new String[0] : TextUtils.split(
				friends, ","));
		VKList<VKApiUserFull> users = new VKList<VKApiUserFull>();
		VKPhotoArray photos = new VKPhotoArray();
		List<Object> items = new ArrayList<Object>();
		Object answer = items;
		Object model = null;
		if (token == null) {
			listener.onError(new VKError("User authorization failed: no access token"));
			return;
		} else if (methodName.equals("users.get")) {
			users.add(new VKApiUserFull(Integer.parseInt(token.userId), Accounts.get("vk.firstName"),
					Accounts.get("vk.lastName")));
			model = users;
		} else if (methodName.equals("friends.get")) {
			for (String id : friendIds) {
				users.add(new VKApiUserFull(Integer.parseInt(id), null, null));
			}
			model = users;
		} else if (methodName.equals("photos.saveWallPhoto")
				&& ((File) parameters.get("file")).exists()) {
			photos.add(new VKApiPhoto(++lastId, (Long) parameters.get("user_id")));
			model = photos;
		} else if (methodName.equals("wall.post")) {
			answer = VKParameters.from("post_id", ++lastId);
		} else if (methodName.equals("apps.sendRequest")
				&& friendIds.contains(String.valueOf(parameters.get("user_id")))) {
			answer = 1;
		} else {
			listener.onError(new VKError("Bad request: " + methodName + " " + parameters));
			return;
		}
		for (VKApiUserFull user : users) {
			items.add(VKParameters.from("id", user.id, "first_name", user.first_name, "last_name",
					user.last_name));
		}
		for (VKApiPhoto photo : photos) {
			items.add(VKParameters.from("id", photo.id, "owner_id", photo.owner_id));
		}
		listener.onComplete(new VKResponse(new JSONObject(VKParameters.from("response", answer)),
				model));
	}
}
