// Stand-in for VK's answer to a request: its JSON and the model parsed from it.
package com.vk.sdk.api;

import org.json.JSONObject;

public class VKResponse {
	public final JSONObject json;
	public final Object parsedModel;

	public VKResponse(JSONObject json, Object parsedModel) {
		this.json = json;
		this.parsedModel = parsedModel;
	}
}
