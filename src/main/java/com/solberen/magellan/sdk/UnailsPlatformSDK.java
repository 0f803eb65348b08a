/*
 * Connects the game to three login providers (VK, Odnoklassniki and Ucube), plus Chartboost
 * interstitials and Adjust tracking, choosing the provider by the inherited sdkType: 101 is VK,
 * 102 is OK and 103 is Ucube. Login is asynchronous: login() starts a provider flow, and the
 * result comes back through listeners (vkSdkListener then mRequestListener, okSdkListener then
 * GetCurrentUserTask, onActivityResult then the Ucube callbacks). Every one of those paths ends in
 * loginSuccessCallback or loginFailCallback. onCreate must run first, because it creates ucubeSdk,
 * mOdnoklassniki and chartboost, which the lifecycle, login and logout methods dereference.
 * Sharing and invites report through sendResult with type codes 1001 and 1002.
 */
package com.solberen.magellan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.chartboost.sdk.Chartboost;
import com.unalis.play168sdk.LoginSDK;
import com.unalis.play168sdk.SDKResult;
import com.unalis.play168sdk.baseLib.SdkManagr;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKRequest.VKRequestListener;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKApiUserFull;
import com.vk.sdk.api.model.VKList;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.dialogs.VKCaptchaDialog;
import com.vk.sdk.util.VKUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkTokenRequestListener;

/**
 * Also acts as the Ucube SDK listener, so checkSessionComplete and the game-account callbacks
 * below are called by ucubeSdk after it is registered in onCreate.
 */
public class UnailsPlatformSDK extends SimplePlatformSDK implements SdkManagr.SDKListener {
	public static final String DATA_KEY_CHART_BOOST_APP_ID = "DATA_KEY_CHART_BOOST_APP_ID";
	public static final String DATA_KEY_CHART_BOOST_APP_SIGNATURE = "DATA_KEY_CHART_BOOST_APP_SIGNATURE";
	public static final String DATA_KEY_OK_APP_KEY = "DATA_KEY_OK_APP_KEY";
	public static final String DATA_KEY_OK_APP_ID = "DATA_KEY_OK_APP_ID";
	public static final String DATA_KEY_OK_APP_SECRET = "DATA_KEY_OK_APP_SECRET";
	public static final String DATA_KEY_UCUBE_GAME_ID = "DATA_KEY_UCUBE_GAME_ID";
	public static final String DATA_KEY_VK_APP_ID = "DATA_KEY_VK_APP_ID";

	/**
	 * Ucube login state, kept here because isLogined reads this flag for type 103 instead of
	 * asking the SDK; checkSessionComplete, didReceiveGameAccount and logout write it.
	 */
	protected boolean isUcubeLogined;
	protected LoginSDK ucubeSdk;
	protected Odnoklassniki mOdnoklassniki;
	private Chartboost chartboost;

	/**
	 * Permission scopes passed to VKSdk.authorize when logging in with VK.
	 */
	private static final String[] sMyScope = new String[] {
			"friends", "wall", "photos" };

	@Override
	public void login() {
		// Any sdkType other than 101, 102 or 103 makes login do nothing, and neither success nor
		// failure is reported.
		switch (sdkType) {
		case 101:
			loginVK();
			break;
		case 102:
			loginOK();
			break;
		case 103:
			loginUcube();
			break;
		default:
			break;
		}
	}

	private void loginVK() {
		VKSdk.authorize(sMyScope);
	}

	private void loginOK() {

		// The outcome arrives at okSdkListener, which onCreate registers on mOdnoklassniki.
		mOdnoklassniki.requestAuthorization(contextActivity, false,
				"VALUABLE ACCESS", "PHOTO CONTENT");
	}

	private void loginUcube() {
		// Request code 9999 must match the check in onActivityResult, or the Ucube result would be
		// ignored.
		contextActivity.startActivityForResult(LoginSDK.OpenSession(),
				9999);
	}

	/**
	 * Builds the success payload; accountType is sdkType as a decimal string, so a VK login sends
	 * "101".
	 */
	protected void loginSuccessCallback(String uid, String name) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("userId", uid);
		data.put("userName", name);
		data.put("accountType", sdkType + "");

		UnityPlatformDelegate.sendMessage(
				"kNdCPLoginNotification", data);
	}

	/**
	 * Failure uses the same notification name but an empty string instead of a map, so the
	 * receiver tells outcomes apart by payload.
	 */
	protected void loginFailCallback() {
		UnityPlatformDelegate.sendMessage(
				"kNdCPLoginNotification", "");
	}

	@Override
	public void logout() {
		switch (sdkType) {
		case 101:
			VKSdk.logout();
			break;
		case 102:
			mOdnoklassniki.clearTokens(contextActivity);
			break;
		case 103:
			ucubeSdk.closeSession(contextActivity);
			// Cleared here because isLogined for Ucube depends only on this flag.
			isUcubeLogined = false;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean isLogined() {
		// Stays false for an unknown sdkType.
		boolean result = false;
		switch (sdkType) {
		case 101:
			result = VKSdk.isLoggedIn();
			break;
		case 102:
			result = mOdnoklassniki.hasAccessToken();
			break;
		case 103:
			result = isUcubeLogined;
			break;
		default:
			break;
		}

		return result;
	}

	@Override
	public void onCreate(Activity context, Bundle savedInstanceState) {
		super.onCreate(context, savedInstanceState);

		// VK
		VKUIHelper.onCreate(context);
		// The certificate fingerprints are only logged and do not affect initialization.
		String[] fingerprints = VKUtil
				.getCertificateFingerprint(context, context.getPackageName());
		if (fingerprints != null) {
			for (String fingerprint : fingerprints) {
				Log.e("VK", "Certificate fingerprint for Android: "
						+ fingerprint);
			}
		} else {
			Log.e("VK", "No Certificate fingerprint!!!!");
		}
		// Registers vkSdkListener, which later receives the token or the error that
		// VKSdk.authorize produces.
		VKSdk.initialize(vkSdkListener, getDataString(DATA_KEY_VK_APP_ID));

		// Ucube
		ucubeSdk = new LoginSDK(context);

		ucubeSdk.setEnableGameAccountForDirectPlay(false);
		ucubeSdk.setSDKListener(this);
		ucubeSdk.initWithGameID(getDataString(DATA_KEY_UCUBE_GAME_ID), "2");
		// The session check reports through checkSessionComplete, which sets the initial Ucube
		// login flag.
		ucubeSdk.checkSession();

		// OK

		mOdnoklassniki = Odnoklassniki.createInstance(context,
				getDataString(DATA_KEY_OK_APP_ID),
				getDataString(DATA_KEY_OK_APP_SECRET),
				getDataString(DATA_KEY_OK_APP_KEY)); // Initialize Odnoklassniki
														// object
		mOdnoklassniki.setTokenRequestListener(okSdkListener);

		// Chartboost
		chartboost = Chartboost.sharedChartboost();

		chartboost.onCreate(context, getDataString(DATA_KEY_CHART_BOOST_APP_ID),
				getDataString(DATA_KEY_CHART_BOOST_APP_SIGNATURE),
				null);
	}

	@Override
	public void onStart(Activity context) {
		super.onStart(context);

		chartboost.onStart(context);

		// Notify the beginning of a user session.
		chartboost.startSession();

		// An interstitial is requested on every onStart, right after the session starts.
		chartboost.showInterstitial();
	}

	@Override
	public void onPause(Activity context) {
		super.onPause(context);
		Adjust.onPause();
	}

	@Override
	public void onResume(Activity context) {
		super.onResume(context);

		VKUIHelper.onResume(context);
		Adjust.onResume(context);

	}

	@Override
	public void onStop(Activity context) {
		super.onStop(context);

		chartboost.onStop(context);
	}

	@Override
	public void onDestroy(Activity context) {
		super.onDestroy(context);

		// Detaches okSdkListener so that no login callback arrives after the activity is
		// destroyed.
		mOdnoklassniki.removeTokenRequestListener();

		VKUIHelper.onDestroy(context);

		chartboost.onDestroy(context);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwarded unconditionally so the VK helper can handle its own request codes.
		VKUIHelper.onActivityResult(contextActivity, requestCode, resultCode,
				data);

		// Matches the request code used by loginUcube. A cancel, or any status but 200, is a login
		// failure.
		if (requestCode == 9999) {
			Log.e("requestCode == LoginSDK", "start");
			// Both a RESULT_OK code and a result intent are needed; a cancel or a missing intent
			// counts as a failure.
			if (Activity.RESULT_OK == resultCode && null != data) {
				SDKResult sdkResult = (SDKResult) data
						.getSerializableExtra("com.unalis.LoginSDK.LoginResult");

				Log.i("getHttpStatus", String.valueOf(sdkResult.getHttpStatus()));
				switch (sdkResult.getHttpStatus()) {

				case 200:
					// Success continues asynchronously in didReceiveGameAccount, and failure in
					// didReceiveGameAccountFailWithError.
					ucubeSdk.fetchGameAccountFromSession();
					break;

				default:
					loginFailCallback();
					break;
				}
			} else {
				loginFailCallback();
			}
		}
	}

	@Override
	public void stat(int statType, String extra) {
		// Only stat type 10001 is forwarded, and extra is used as the Adjust event token; all
		// other types are ignored.
		if (statType == 10001) {
			Adjust.trackEvent(extra);
		}
	}

	@Override
	public void payConfirm(String itemId, double price, String extra) {
		super.payConfirm(itemId, price, extra);

		// The price is scaled by 100 before tracking, so a price of 2.5 is sent as 250.0.
		Adjust.trackRevenue(price * 100, extra);
	}

	@Override
	public void share(String text, String imageFilePath) {
		switch (sdkType) {
		case 101:
			shareByVk(text, imageFilePath);
			break;
		case 102:
			shareByOk(text, imageFilePath);
			break;
		default:
			break;
		}
	}

	/**
	 * Reports a share result as type 1001 with result "1"; shareFailCallback sends the same type
	 * with "0".
	 */
	private void shareSuccessCallback() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("type", "1001");
		data.put("result", "1");
		sendResult(data);
	}

	private void shareFailCallback() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("type", "1001");
		data.put("result", "0");
		sendResult(data);
	}

	private void shareByVk(final String text, String imageFilePath) {
		try {

			// Sharing takes two requests: upload the image as a wall photo for the logged-in user,
			// then post it. If the token's userId is not numeric, parseLong throws and the catch
			// reports failure.
			VKRequest request = VKApi
					.uploadWallPhotoRequest(new File(imageFilePath), Long
							.parseLong(VKSdk.getAccessToken().userId), 0);
			request.secure = true;
			request.useSystemLanguage = false;
			request.executeWithListener(new VKRequestListener() {
				private static final long serialVersionUID = 1L;

				@Override
				public void onComplete(VKResponse response) {
					Log.e("VK", "Photo:" + response.json);

					VKApiPhoto photoModel = ((VKPhotoArray) response.parsedModel)
							.get(0);

					// The attachment string joins owner and photo id, so owner 123 and photo 456
					// give "photo123_456".
					VKRequest post = VKApi.wall().post(
							VKParameters.from(
									"attachments",
									String.format("photo%s_%s",
											photoModel.owner_id,
											photoModel.id),
									"message", text));
					post.secure = true;
					post.useSystemLanguage = false;
					post.executeWithListener(new VKRequestListener() {
						private static final long serialVersionUID = 1L;

						@Override
						public void onComplete(VKResponse response) {
							Log.e("VK", "Wall Success:" + response.json);
							shareSuccessCallback();
						}

						@Override
						public void onError(VKError error) {
							Log.e("VK", "Wall Error:" + error.errorReason);
							shareFailCallback();
						}
					});
				}

				@Override
				public void onError(VKError error) {
					Log.e("VK", "Photo Error:" + error.errorReason);
					shareFailCallback();
				}
			});

		} catch (Exception e) {
			// Catches only errors raised while building or sending the first request; errors from
			// the server come through the onError callbacks.
			shareFailCallback();
			Log.e("VK", "share error", e);
		}

	}

	private void shareByOk(String text, String imageFilePath) {
	}

	@Override
	public void inviteAll(String text) {
		switch (sdkType) {
		case 101:
			inviteAllByVk(text);
			break;
		case 102:
			inviteAllByOk(text);
			break;
		default:
			break;
		}

	}

	private void inviteAllSuccessCallback() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("type", "1002");
		data.put("result", "1");
		sendResult(data);
	}

	private void inviteAllFailCallback() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("type", "1002");
		data.put("result", "0");
		sendResult(data);
	}

	private void inviteAllByVk(final String text) {
		try {
			// Fetches the friend list first; apps.sendRequest is then sent once for each friend
			// returned.
			VKRequest request = VKApi.friends().get(
					VKParameters
							.from("fields", "id,first_name,last_name"));

			request.secure = true;
			request.useSystemLanguage = false;
			request.executeWithListener(new VKRequestListener() {
				private static final long serialVersionUID = 1L;

				@Override
				public void onComplete(VKResponse response) {
					Log.e("VK", "invite all:" + response.json);
					// With N friends, the invite result is sent up to N times, once per request;
					// an empty list sends no result at all.
					VKList<VKApiUserFull> users = (VKList<VKApiUserFull>) response.parsedModel;

					// One app request per friend; each result is reported separately
					for (VKApiUserFull u : users) {
						VKRequest requestSend = new VKRequest(
								"apps.sendRequest",
								VKParameters.from("user_id", u.id, "text",
										text, "type", "invite"),
								VKRequest.HttpMethod.POST);

						requestSend.secure = true;
						requestSend.useSystemLanguage = false;
						requestSend
								.executeWithListener(new VKRequestListener() {
									private static final long serialVersionUID = 1L;

									@Override
									public void onComplete(VKResponse response) {
										Log.e("VK", "app send request:"
												+ response.json);
										inviteAllSuccessCallback();
									}

									@Override
									public void onError(VKError error) {
										Log.e("VK",
												"app send request error:"
														+ error.toString());
										inviteAllFailCallback();
									}

								});
					}
				}

				@Override
				public void onError(VKError error) {
					Log.e("VK", "invite all error:" + error.toString());
					inviteAllFailCallback();
				}
			});
		} catch (Exception e) {
			inviteAllFailCallback();
			Log.e("VK", "invite all by VK", e);
		}

	}

	private void inviteAllByOk(String text) {

	}

	/**
	 * Receives VK authorization outcomes; a new token starts a users.get request whose response
	 * mRequestListener turns into a login result.
	 */
	private final VKSdkListener vkSdkListener = new VKSdkListener() {
		@Override
		public void onCaptchaError(VKError captchaError) {
			// Shows the VK captcha dialog for the user to solve when VK asks for one.
			new VKCaptchaDialog(captchaError).show();
		}

		@Override
		public void onTokenExpired(VKAccessToken expiredToken) {
			loginFailCallback();
		}

		@Override
		public void onAccessDenied(VKError authorizationError) {
			loginFailCallback();
		}

		@Override
		public void onReceiveNewToken(VKAccessToken newToken) {
			VKRequest curUserRequest = VKApi.users().get(
					VKParameters.from("fields",
							"id,first_name,last_name"));
			curUserRequest.secure = true;
			curUserRequest.useSystemLanguage = false;
			curUserRequest.executeWithListener(mRequestListener);
		}
	};

	/**
	 * Takes the first user returned by users.get; first_name "A" and last_name "B" are reported as
	 * the name "A B". A missing or empty list throws, and the catch reports failure.
	 */
	VKRequestListener mRequestListener = new VKRequestListener() {
		private static final long serialVersionUID = 1L;

		@Override
		public void onComplete(VKResponse response) {
			try {
				Log.e("VK", response.json.toString());

				VKList<VKApiUserFull> users = (VKList<VKApiUserFull>) response.parsedModel;
				VKApiUserFull user = users.get(0);

				// The user id comes from the current access token rather than from the response.
				loginSuccessCallback(VKSdk.getAccessToken().userId, user.first_name
						+ " " + user.last_name);
			} catch (Exception e) {
				Log.e("VK", "Json error", e);
				loginFailCallback();
			}
		}

		@Override
		public void onError(VKError error) {
			loginFailCallback();
		}
	};
	
	/**
	 * Fetches the OK user after authorization. doInBackground makes the network request off the
	 * main thread, and onPostExecute then parses the result and reports it.
	 */
	protected final class GetCurrentUserTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = null;
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fields", "uid,name");
                // Returns the raw response text; any exception turns it into null, which
                // onPostExecute reports as a failure.
                result = mOdnoklassniki.request("users.getCurrentUser", params, "get");
            } catch (Exception exc) {
                Log.e("Odnoklassniki", "Failed to get current user info", exc);
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                Log.e("Odnoklassniki", "Get current user result: " + result);
				try {
					JSONObject json = new JSONObject(result);
					// A response without "uid" or "name" throws JSONException, which also ends in
					// loginFailCallback.
					loginSuccessCallback(json.getString("uid"), json.getString("name"));
				} catch (JSONException e) {
					Log.e("OK", "GetCurrentUserTask", e);
					loginFailCallback();
				}

            } else {
            	loginFailCallback();
            }
               
        }
    }

	private final OkTokenRequestListener okSdkListener = new OkTokenRequestListener() {
		@Override
		public void onSuccess(String token) {

			// The token argument is not used; the task calls mOdnoklassniki.request directly.
			new GetCurrentUserTask().execute();
		}

		@Override
		public void onCancel() {
			loginFailCallback();
		}

		@Override
		public void onError() {
			loginFailCallback();
		}
	};

	@Override
	public void checkSessionComplete(boolean validSession, boolean isDirectPlay) {
		// A valid session counts as logged in only when it is not direct play, matching
		// setEnableGameAccountForDirectPlay(false) in onCreate.
		if (validSession && !isDirectPlay) {
			isUcubeLogined = true;
		} else {
			isUcubeLogined = false;
		}
	}

	@Override
	public void didReceiveGameAccount(String gameAccount) {
		// 成功获取ucube账号
		Log.e("[Ucube] didReceiveGameAccount", gameAccount);
		// The Ucube account string is used as the user id, and the user name is sent empty.
		isUcubeLogined = true;
		loginSuccessCallback(gameAccount, "");
	}

	@Override
	public void didReceiveGameAccountFailWithError(String errorMsg) {
		// 获取ucube账号失败
		Log.e("[Ucube] didReceiveGameAccountFailWithError", errorMsg);
		loginFailCallback();
	}
}
