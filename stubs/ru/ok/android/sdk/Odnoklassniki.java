// Stand-in for the Odnoklassniki (OK) SDK: signs in the OK user of the stand-in account data and
// answers users.getCurrentUser with that user's fields.
package ru.ok.android.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.Accounts;

public class Odnoklassniki {
	private OkTokenRequestListener listener;
	private String accessToken;

	public static Odnoklassniki createInstance(Context context, String appId, String appSecret,
			String appKey) {
		return new Odnoklassniki();
	}

	public void setTokenRequestListener(OkTokenRequestListener listener) {
		this.listener = listener;
	}

	public void removeTokenRequestListener() {
		listener = null;
	}

	/**
	 * Answers at once here; OK's opens its sign-in screen and answers later.
	 */
	public void requestAuthorization(Activity activity, boolean useWebAuthorization,
			String... scopes) {
		if (Accounts.get("ok.uid") == null) {
			listener.onCancel();
		} else {
			accessToken = UUID.randomUUID().toString();
			listener.onSuccess(accessToken);
		}
	}

	public boolean hasAccessToken() {
		return accessToken != null;
	}

	public void clearTokens(Context context) {
		accessToken = null;
	}

	/**
	 * No network call here, unlike OK's, which sends the method to OK's API.
	 */
	public String request(String method, Map<String, String> params, String httpMethod)
			throws JSONException {
		JSONObject answer = new JSONObject();
		if (accessToken == null || !method.equals("users.getCurrentUser")) {
			answer.put("error_msg", "Bad request: " + method + ", token " + accessToken);
		} else {
			for (String field : params.get("fields").split(",")) {
				answer.putOpt(field, Accounts.get("ok." + field));
			}
		}
		return answer.toString();
	}
}
